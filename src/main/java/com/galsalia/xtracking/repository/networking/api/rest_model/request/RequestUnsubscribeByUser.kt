/*
 * Gson request body with the same shape as RequestSubscribeByUser: "user_id" plus "identifier".
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.request

import com.google.gson.annotations.SerializedName

data class RequestUnsubscribeByUser(
	@SerializedName("user_id") var userId : Int,
	var identifier            : String

)
