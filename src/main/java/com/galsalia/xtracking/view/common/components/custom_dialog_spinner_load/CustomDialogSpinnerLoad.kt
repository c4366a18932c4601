/*
 * Wraps a non-cancellable AlertDialog that shows a spinner image loaded through Glide. Callers
 * must call create first: it builds the dialog and returns this same instance, so showSpinner can
 * be chained onto it. Until create runs, the dialog field stays null, so showSpinner and
 * hideSpinner do nothing.
 */
package com.galsalia.xtracking.view.common.components.custom_dialog_spinner_load

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.galsalia.xtracking.R

class CustomDialogSpinnerLoad : CustomDialogSpinnerLoadContract {

    // region <Spinner Variables>

    private var alertDialog: AlertDialog? = null

    // endregion

    // region <Create Custom Dialog Methods>

    override fun create(context: Context): CustomDialogSpinnerLoad {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.custom_dialog_spinner_load, null)
        val builder: AlertDialog.Builder = AlertDialog.Builder(context).setView(view)

        val imageViewLoad: ImageView = view.findViewById(R.id.cdsl_ivLoad)
        Glide.with(context).load(context.getDrawable(R.drawable.spinner)).into(imageViewLoad)

        alertDialog = builder.create()
        // A non-cancellable dialog cannot be closed with the back key or an outside tap, so only
        // hideSpinner closes it.
        alertDialog?.setCancelable(false)
        // A transparent window background removes the default dialog frame, so only the inflated
        // layout shows.
        alertDialog?.window?.setBackgroundDrawable(ContextCompat.getDrawable(context, android.R.color.transparent))
        return this
    }

    // endregion

    // region <Dialog Show-Hide Methods>

    override fun showSpinner() {
        alertDialog?.show()
    }

    override fun hideSpinner() {
        // Any exception from dismiss is printed and swallowed, so hideSpinner never throws to its
        // caller.
        try {
            alertDialog?.dismiss()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    // endregion

}
