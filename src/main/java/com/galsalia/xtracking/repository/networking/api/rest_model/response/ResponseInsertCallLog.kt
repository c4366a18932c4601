/*
 * Holds the fields of an insert result; each is a non-null String, so numbers arrive as text.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.response

data class ResponseInsertCallLog(
        var fieldCount: String,
        var affectedRows: String,
        var insertId: String,
        var serverStatus: String,
        var warningCount: String,
        var message: String,
        var protocol41: String,
        var changedRows: String
)
