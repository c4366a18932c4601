/*
 * Wraps JSON text that parsedJsonResponse converts with Gson into a JsonResponseConsultSurveyList
 * on demand.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.response

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class ResponseConsultSurveyList(var jsonResponse: String) {
    /**
     * Every read runs a new parse.
     */
    val parsedJsonResponse: JsonResponseConsultSurveyList get() {
        return Gson().fromJson<JsonResponseConsultSurveyList>(jsonResponse, object : TypeToken<JsonResponseConsultSurveyList>(){}.type)
    }
}
