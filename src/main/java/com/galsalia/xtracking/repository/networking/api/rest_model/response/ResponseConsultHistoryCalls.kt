/*
 * Stores the JSON string as received and has Gson turn it into a JsonResponseConsultHistoryCalls
 * through parsedJsonResponse.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.response

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class ResponseConsultHistoryCalls(var jsonResponse: String) {
    /**
     * Each access builds a fresh object.
     */
    val parsedJsonResponse: JsonResponseConsultHistoryCalls get() {
        return Gson().fromJson<JsonResponseConsultHistoryCalls>(jsonResponse, object : TypeToken<JsonResponseConsultHistoryCalls>(){}.type)
    }
}
