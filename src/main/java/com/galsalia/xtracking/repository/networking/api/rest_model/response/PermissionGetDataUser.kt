/*
 * Gson model of one user permission entry. It forms a tree through children, which holds nested
 * entries of the same type and is null when absent.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

data class PermissionGetDataUser(
    var id : Int,

    var code : String,

    var icon : String,

    var name : String,

    @SerializedName("folder_id")
    var folder_id : Int,

    @SerializedName("is_folder")
    var is_folder : Int,

    @SerializedName("route_link")
    var route_link : String,

    var children : List<PermissionGetDataUser>?

)
