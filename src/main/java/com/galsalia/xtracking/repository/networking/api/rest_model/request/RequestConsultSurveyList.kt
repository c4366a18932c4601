/*
 * Gson request body that filters surveys by brand, user, date range, score and survey type, with
 * each property renamed to a snake_case key.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.request

import com.google.gson.annotations.SerializedName

data class RequestConsultSurveyList(
	@SerializedName("brand_id") var brandId          : Int,
	@SerializedName("user_id") var userId           : Int,
	@SerializedName("date_start") var startDate : String,
	@SerializedName("date_end") var endDate   : String,
	@SerializedName("score_id") var scoreId          : Int,
	@SerializedName("survey_type_id") var surveyTypeId    : Int
)
