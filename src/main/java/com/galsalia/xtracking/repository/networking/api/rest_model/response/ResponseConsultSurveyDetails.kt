package com.galsalia.xtracking.repository.networking.api.rest_model.response

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class ResponseConsultSurveyDetails(var jsonResponse: String) {
    /**
     * Each call reparses jsonResponse into a new object; malformed JSON throws
     * JsonSyntaxException.
     */
    val jsonResponse_2: JsonResponseConsultSurveyDetails get() {
        var gson=Gson()
        var turnsType=object : TypeToken<JsonResponseConsultSurveyDetails>(){}.type
        var parsedResponse=gson.fromJson<JsonResponseConsultSurveyDetails>(jsonResponse, turnsType)
        return parsedResponse
    }
}
