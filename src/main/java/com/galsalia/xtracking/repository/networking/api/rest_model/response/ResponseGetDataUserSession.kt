/*
 * Gson maps a session response here; userData reads JSON key user_data, other properties match
 * their own names.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

data class ResponseGetDataUserSession(
    @SerializedName("user_data")
    var userData: UserDataGetDataUser,
    var permission: List<PermissionGetDataUser>,
    var brands: List<BrandsGetDataUser>,
    var token: String
)
