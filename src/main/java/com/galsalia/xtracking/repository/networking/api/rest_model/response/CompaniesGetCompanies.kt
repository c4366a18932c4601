/*
 * Company entry read from the response; company_id and company_name map to properties, while logo
 * keeps its own key.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

data class CompaniesGetCompanies(
    @SerializedName("company_id")
    var companyId: Int,
    @SerializedName("company_name")
    var companyName: String,
    var logo: String
)
