/*
 * Gson request body sending "user_id" plus an "identifier" key named after its property.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.request

import com.google.gson.annotations.SerializedName

data class RequestSubscribeByUser(
	@SerializedName("user_id") var userId : Int,
	var identifier : String

)
