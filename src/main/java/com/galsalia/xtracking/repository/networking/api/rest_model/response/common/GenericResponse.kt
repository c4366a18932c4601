/*
 * Wraps a typed payload with status, code and message, all defaulting to null.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.response.common

data class GenericResponse<T>(
    var status: Boolean?=null,
    var codeStatus: String ?=null,
    var message: String ?=null,
    var data: T ?=null
)
