/*
 * Gson writes this request body as JSON under the keys "brand_id" and "user_id".
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.request

import com.google.gson.annotations.SerializedName

data class RequestConsultDataFilter(
	@SerializedName("brand_id") var brandId : Int,
	@SerializedName("user_id") var userId : Int)
