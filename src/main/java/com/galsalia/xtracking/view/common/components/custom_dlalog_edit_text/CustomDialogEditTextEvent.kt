/*
 * Callbacks for CustomDialogEditText: onAccept receives the entered text, and onCancel signals a
 * press of the cancel button.
 */
package com.galsalia.xtracking.view.common.components.custom_dlalog_edit_text

interface CustomDialogEditTextEvent {

    fun onAccept(comments: String)
    fun onCancel()

}
