package com.galsalia.xtracking.repository.networking.api.rest_model.request.common

/**
 * Request body that carries every parameter in one string field, jsonParams.
 */
data class BaseRequestBodyProximate(
    var jsonParams: String
)
