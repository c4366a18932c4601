/*
 * Describes one application version entry with store and platform details; Gson fills the two
 * messages and the store URL from snake_case keys, and every field is nullable.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.response.common

import com.google.gson.annotations.SerializedName

data class ResponseGetVersionApp(
    var id: Int?,
    var application: String?,
    var store: String?,
    var plataform: String?,
    @SerializedName("message_version")
    var messageVersion: String?,
    @SerializedName("message_application")
    var messageAplication: String?,
    @SerializedName("url_store")
    var urlStore: String?
)
