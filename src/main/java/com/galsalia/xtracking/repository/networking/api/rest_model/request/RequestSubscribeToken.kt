/*
 * Gson request body carrying "token", "operating_system" (from operativeSystem) and "identifier".
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.request

import com.google.gson.annotations.SerializedName

data class RequestSubscribeToken(
	var token               : String,
	@SerializedName("operating_system") var operativeSystem    : String,
	var identifier          : String
)
