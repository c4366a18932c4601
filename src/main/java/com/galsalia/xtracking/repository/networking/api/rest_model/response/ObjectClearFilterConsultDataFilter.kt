/*
 * Clear-filter control description: the icon string comes from key ico, alongside height, width
 * and an integer enabled field.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

data class ObjectClearFilterConsultDataFilter(

    @SerializedName("ico")
    var noFilterIcon : String,

    var height : Int,

    var width : Int,

    var enabled : Int

)
