/*
 * Gson response model for an answer's display data, with the JSON key ico filling icon.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

data class AnswersConsultSurveyDetails(
    @SerializedName("ico")
    var icon: String,
    var order: Int,
    var size: Int
)
