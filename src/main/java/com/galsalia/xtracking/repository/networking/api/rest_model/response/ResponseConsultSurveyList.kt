package com.galsalia.xtracking.repository.networking.api.rest_model.response

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class ResponseConsultSurveyList(var jsonResponse: String) {
    /**
     * Each call reparses jsonResponse into a new object; malformed JSON throws
     * JsonSyntaxException.
     */
    val jsonResponse_2: JsonResponseConsultSurveyList get() {
        var gson=Gson()
        var turnsType=object : TypeToken<JsonResponseConsultSurveyList>(){}.type
        var parsedResponse=gson.fromJson<JsonResponseConsultSurveyList>(jsonResponse, turnsType)
        return parsedResponse
    }
}
