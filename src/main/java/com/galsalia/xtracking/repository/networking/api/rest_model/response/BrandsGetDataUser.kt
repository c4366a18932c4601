/*
 * Gson model for a brand, where snake_case JSON keys map to camelCase properties and the flag-like
 * values arrive as Ints.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

data class BrandsGetDataUser(
    var id: Int,
    var name: String,
    @SerializedName("call_level_7")
    var callLevel7: Int,
    @SerializedName("call_customer")
    var callCustomer: Int,
    @SerializedName("data_confidential")
    var confidentialData: Int
) {
    /**
     * Returns only the name, so any widget that renders items through toString shows the brand
     * name.
     */
    override fun toString(): String {
        return name
    }
}
