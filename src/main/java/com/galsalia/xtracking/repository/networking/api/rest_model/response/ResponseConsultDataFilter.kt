package com.galsalia.xtracking.repository.networking.api.rest_model.response

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class ResponseConsultDataFilter(var jsonResponse: String) {
    /**
     * Each call reparses jsonResponse into a new object; malformed JSON throws
     * JsonSyntaxException.
     */
    val jsonResponse_2: JsonResponseConsultDataFilter get() {
        var gson=Gson()
        var turnsType=object : TypeToken<JsonResponseConsultDataFilter>(){}.type
        var parsedResponse=gson.fromJson<JsonResponseConsultDataFilter>(jsonResponse, turnsType)
        return parsedResponse
    }
}
