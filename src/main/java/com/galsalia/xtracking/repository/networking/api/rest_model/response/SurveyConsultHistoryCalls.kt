/*
 * Holds one history entry from Gson; dateOrder, name and role come from snake_case keys, and only
 * comments may be null.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

data class SurveyConsultHistoryCalls(
        var date: String,
        @SerializedName("date_order") var dateOrder: String,
        @SerializedName("name_user") var name: String,
        @SerializedName("role_name") var role: String,
        var comments: String?
)
