/*
 * One filter item, with its column order and separate icons for the selected and unselected
 * states.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

/**
 * isSelected is nullable with a false default, so a null value should be treated as unselected.
 */
data class ItemsConsultDataFilter(
    var id: Int,
    @SerializedName("order_col")
    var order: Int,
    @SerializedName("icon_selected")
    var selectedIcon: String,
    @SerializedName("icon_not_selected")
    var noSelectedIcon: String,
    var isSelected: Boolean? = false,
    var size: Int
)
