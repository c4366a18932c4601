/*
 * Wraps the surveys list, read from the key of the same name.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.response

data class JsonResponseConsultSurveyList(

    var surveys: List<SurveyConsultSurveyList>?

)
