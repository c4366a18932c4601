/*
 * Holds a raw JSON body and exposes it as a JsonResponseConsultSurveyDetails, parsed by Gson when
 * parsedJsonResponse is read.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.response

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class ResponseConsultSurveyDetails(var jsonResponse: String) {
    /**
     * Parsing repeats on every read.
     */
    val parsedJsonResponse: JsonResponseConsultSurveyDetails get() {
        return Gson().fromJson<JsonResponseConsultSurveyDetails>(jsonResponse, object : TypeToken<JsonResponseConsultSurveyDetails>(){}.type)
    }
}
