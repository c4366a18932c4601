/*
 * Describes one row of a survey list response, deserialized by Gson from snake_case JSON keys.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

/**
 * date and dateOrder come from separate keys; npsIcon and circleColor stay as raw strings.
 */
data class SurveyConsultSurveyList(
    var id: Int,
    var date: String,
    @SerializedName("date_order")
    var dateOrder: String,
    var name: String?,
    var abrev: String,
    @SerializedName("level_7")
    var sede: String?,
    @SerializedName("ico_nps")
    var npsIcon: String?,
    @SerializedName("last_name")
    var lastName: String?,
    @SerializedName("type_survey")
    var surveyType: String,
    @SerializedName("color_circle")
    var circleColor: String
)
