/*
 * Holds a user's data parsed by Gson; the user_id, last_name and to_role_id keys map onto
 * camelCase properties.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

data class UserDataGetDataUser(
    var name: String,
    var email: String,
    @SerializedName("user_id")
    var userId: Int,
    @SerializedName("last_name")
    var lastName: String,
    @SerializedName("to_role_id")
    var toRoleId: Int
)
