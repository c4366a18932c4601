/*
 * Response wrapper holding one survey, matched by its property name.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.response

data class JsonResponseConsultSurveyDetails(

    var survey : SurveyConsultSurveyDetails

)
