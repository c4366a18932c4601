/*
 * Response model describing a grid of filter items, with cols giving the column count.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

/**
 * img_all fills noFilterIcon; height and width keep their JSON names.
 */
data class FilterScoreConsultDataFilter(
    @SerializedName("cols")
    var columns: Int,
    var height: Int,
    var width: Int,
    @SerializedName("img_all")
    var noFilterIcon: String,
    var items: List<ItemsConsultDataFilter>
)
