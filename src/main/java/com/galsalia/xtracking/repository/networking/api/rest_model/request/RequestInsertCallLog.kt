/*
 * Gson request body for a call log, where surveyId goes out under the key "survey_answer_info_id".
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.request

import com.google.gson.annotations.SerializedName

data class RequestInsertCallLog(
	@SerializedName("survey_answer_info_id") var surveyId    : Int,
	@SerializedName("user_id")               var userId      : Int,
)
