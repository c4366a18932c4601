/*
 * Builds and immediately shows a dialog with a title, a message and a length-limited text field,
 * and reports the result through a CustomDialogEditTextEvent. All the work runs in the
 * constructor, so creating an instance is what opens the dialog, and no reference to the dialog is
 * kept afterwards. Accept dismisses the dialog and passes the typed text to onAccept, while cancel
 * dismisses it and calls onCancel.
 */
package com.galsalia.xtracking.view.common.components.custom_dlalog_edit_text

import android.app.AlertDialog
import android.content.Context
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.galsalia.xtracking.R

class CustomDialogEditText(context: Context,
                           title: String,
                           message: String,
                           cancelButtonText: String,
                           acceptButtonText: String,
                           maxLength: Int = 254,
                           cancellable: Boolean = false,
                           twoButtons: Boolean = true,
                           onEvent: CustomDialogEditTextEvent
) {

    // region <Class Initialization>

    init {
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.custom_dialog_edit_text, null)
        val builder = AlertDialog.Builder(context).setView(view)

        val dialog = builder.create()
        var comments = ""
        // LengthFilter keeps at most maxLength characters in the field, so with the default of 254
        // any input past 254 characters is cut off.
        val filters: Array<InputFilter> = arrayOf(InputFilter.LengthFilter(maxLength))

        dialog.show()
        dialog.setCancelable(cancellable)

        view.findViewById<TextView>(R.id.cdet_tvTitle).text = title
        view.findViewById<TextView>(R.id.cdet_tvMessage).text = message
        view.findViewById<EditText>(R.id.cdet_etComments).filters = filters

        // When twoButtons is false the cancel button is removed from the layout, so accept is the
        // only button left and onCancel is never called.
        if (twoButtons) {
            view.findViewById<Button>(R.id.cdet_btnCancel).setOnClickListener {
                dialog.dismiss()
                onEvent.onCancel()
            }
            view.findViewById<Button>(R.id.cdet_btnCancel).text = cancelButtonText
        } else {
            view.findViewById<Button>(R.id.cdet_btnCancel).visibility = View.GONE
        }

        view.findViewById<Button>(R.id.cdet_btnAccept).setOnClickListener {
            // The text is read at click time, so it holds whatever the user typed; the dialog is
            // dismissed before the callback runs.
            comments = view.findViewById<EditText>(R.id.cdet_etComments).text.toString()
            dialog.dismiss()
            onEvent.onAccept(comments)
        }
        view.findViewById<Button>(R.id.cdet_btnAccept).text = acceptButtonText

    }

    // endregion

}
