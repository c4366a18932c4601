/*
 * Wraps the JSON survey_calls array, which is exposed here as surveysCalls.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

data class JsonResponseConsultHistoryCalls(

    @SerializedName("survey_calls")
    var surveysCalls : List<SurveyConsultHistoryCalls>?

)
