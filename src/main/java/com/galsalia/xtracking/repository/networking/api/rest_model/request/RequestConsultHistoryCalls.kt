/*
 * Gson request body pairing a user with a survey under the keys "user_id" and "survey_id".
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.request

import com.google.gson.annotations.SerializedName

data class RequestConsultHistoryCalls(
	@SerializedName("user_id") var userId : Int,
	@SerializedName("survey_id") var surveyId : Int
)
