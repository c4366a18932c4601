/*
 * Declares the spinner dialog operations; create returns the concrete dialog so it can be chained
 * before showSpinner or hideSpinner.
 */
package com.galsalia.xtracking.view.common.components.custom_dialog_spinner_load

import android.content.Context

interface CustomDialogSpinnerLoadContract {

    fun create(context: Context): CustomDialogSpinnerLoad
    fun showSpinner()
    fun hideSpinner()

}
