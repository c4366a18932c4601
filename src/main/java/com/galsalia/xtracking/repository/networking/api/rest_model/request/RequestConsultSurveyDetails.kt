/*
 * Gson request body for one survey of a brand and user, with each property sent under its
 * snake_case key.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.request

import com.google.gson.annotations.SerializedName

data class RequestConsultSurveyDetails(
	@SerializedName("brand_id") var brandId          : Int,
	@SerializedName("user_id") var userId           : Int,
	@SerializedName("survey_id") var surveyId : Int
)
