/*
 * Gson-mapped record of an id, a name and a last name read from JSON.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

data class UserGetCompanies(
    var id:Int,
    var name: String,
    @SerializedName("last_name")
    var last_name: String
) {
}
