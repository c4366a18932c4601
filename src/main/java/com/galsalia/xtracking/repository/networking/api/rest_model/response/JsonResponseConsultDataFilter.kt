/*
 * Gson response model for the data filter that bundles the survey type list, score filter and
 * clear-filter object, each left null when its key is absent.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

data class JsonResponseConsultDataFilter(

    @SerializedName("survey_type")
    var surveyType : List<SurveyTypeConsultDataFilter>?,

    @SerializedName("filter_score")
    var filterScore : FilterScoreConsultDataFilter?,

    @SerializedName("object_clear_filter")
    var objectClearFilter : ObjectClearFilterConsultDataFilter?

)
