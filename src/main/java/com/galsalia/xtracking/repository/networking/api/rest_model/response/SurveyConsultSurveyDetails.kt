/*
 * Holds one survey's detail response, deserialized by Gson, including its list of category entries
 * and several phone fields.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

/**
 * Unannotated properties match JSON keys by their own names; level_7 and the mobile_phone_* keys
 * are mapped onto sede and the phone properties.
 */
data class SurveyConsultSurveyDetails(
    var id: Int,
    var city: String?,
    var icon: String?,
    var name: String?,
    var brand: String?,
    var email: String?,
    var score: String?,
    var survey: String?,
    var date: String?,
    @SerializedName("level_7")
    var sede: String?,
    var categories: List<CategoriesConsultSurveyDetails>,
    @SerializedName("mobile_phone_show")
    var clientPhoneShow: String?,
    @SerializedName("mobile_phone_client")
    var clientPhone: String?,
    @SerializedName("mobile_phone_level_7")
    var sedePhone: String?
)
