/*
 * Keeps raw JSON text and has Gson parse it into a JsonResponseConsultDataFilter whenever
 * parsedJsonResponse is read.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.response

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class ResponseConsultDataFilter(var jsonResponse: String) {
    /**
     * No caching: each read parses again.
     */
    val parsedJsonResponse: JsonResponseConsultDataFilter get() {
        return Gson().fromJson<JsonResponseConsultDataFilter>(jsonResponse, object : TypeToken<JsonResponseConsultDataFilter>(){}.type)
    }
}
