/*
 * Builds and shows an alert dialog from a custom layout as soon as the class is constructed,
 * filling in the title, the HTML-formatted message and the button labels. Each visible button
 * dismisses the dialog and then reports the choice to the CustomDialogEvent. When twoButtons is
 * false, the cancel button is hidden and only accept is wired.
 */
package com.galsalia.xtracking.view.common.components.custom_dialog

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.galsalia.xtracking.R

class CustomDialog(context: Context, title: String, message: String, cancelButtonText: String, acceptButtonText: String, cancellable: Boolean = false, twoButtons:Boolean=true, onEvent: CustomDialogEvent) {


    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.custom_dialog, null)
        val dialog = AlertDialog.Builder(context).setView(view).create()
        dialog.show()
        // This is applied after show. With cancellable true, back or an outside touch closes the
        // dialog without calling onCancel, because no cancel listener is set.
        dialog.setCancelable(cancellable)
        view.findViewById<TextView>(R.id.cd_tvTitle).text=title
        // The message is parsed as HTML, so tags such as <b> render as styling rather than as
        // text.
        view.findViewById<TextView>(R.id.cd_tvMessage).text=HtmlCompat.fromHtml(message,HtmlCompat.FROM_HTML_MODE_LEGACY)
        if (twoButtons){
            view.findViewById<Button>(R.id.cd_btnCancel).setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View?) {
                    // The dialog is dismissed before onCancel runs.
                    if (dialog.isShowing){
                        dialog.dismiss()
                    }
                    onEvent.onCancel()
                }
            })
            view.findViewById<Button>(R.id.cd_btnCancel).text=cancelButtonText
        }else{
            // The cancel button gets no listener or label in this branch.
            view.findViewById<Button>(R.id.cd_btnCancel).visibility=View.GONE
        }

        view.findViewById<Button>(R.id.cd_btnAccept).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                if (dialog.isShowing){
                    dialog.dismiss()
                }
                onEvent.onAccept()
            }
        })
        view.findViewById<Button>(R.id.cd_btnAccept).text=acceptButtonText
    }
}
