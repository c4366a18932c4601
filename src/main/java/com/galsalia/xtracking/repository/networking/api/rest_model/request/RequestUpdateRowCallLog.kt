/*
 * Request payload pairing a call-log row id with its new comment text.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.request

data class RequestUpdateRowCallLog(
    var id: Int, var comment: String
)
