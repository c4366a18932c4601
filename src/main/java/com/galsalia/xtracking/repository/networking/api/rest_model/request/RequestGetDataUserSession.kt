/*
 * Gson request body sending a user id and a company id as "user_id" and "company_id".
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.request

import com.google.gson.annotations.SerializedName

data class RequestGetDataUserSession(
	@SerializedName("user_id") var userId : Int,
	@SerializedName("company_id") var companyId : Int
)
