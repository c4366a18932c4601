/*
 * Receives which CustomDialog button was pressed, after its dismissal.
 */
package com.galsalia.xtracking.view.common.components.custom_dialog

interface CustomDialogEvent {
    fun onCancel()
    fun onAccept()
}
