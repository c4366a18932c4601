package com.galsalia.xtracking.repository.networking.api.rest_model.response

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class ResponseConsultHistoryCalls(var jsonResponse: String) {
    /**
     * Each call reparses jsonResponse into a new object; malformed JSON throws
     * JsonSyntaxException.
     */
    val jsonResponse_2: JsonResponseConsultHistoryCalls get() {
        var gson=Gson()
        var turnsType=object : TypeToken<JsonResponseConsultHistoryCalls>(){}.type
        var parsedResponse=gson.fromJson<JsonResponseConsultHistoryCalls>(jsonResponse, turnsType)
        return parsedResponse
    }
}
