/*
 * Shows a cancellable dialog listing the companies from a ResponseGetCompanies in a two-column
 * grid. When the adapter invokes its lambda with a company, that company goes to the
 * CustomDialogCompaniesLoginEvent and the dialog is dismissed.
 */
package com.galsalia.xtracking.view.common.components.custom_dialog_companies_login

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galsalia.xtracking.R
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetCompanies
import com.galsalia.xtracking.view.common.components.adapters.CustomCompaniesLoginAdapter

class CustomDialogCompaniesLogin(
    context: Context,
    responseGetCompanies: ResponseGetCompanies,
    onSelect: CustomDialogCompaniesLoginEvent
) {
    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.custom_dialog_companies_login, null)
        val dialog = AlertDialog.Builder(context).setView(view).create()
        dialog.show()
        // Back or an outside touch closes the dialog without calling onSelect.
        dialog.setCancelable(true)
        // onSelect runs before dismiss, so the listener is called while the dialog is still open.
        val adapter=CustomCompaniesLoginAdapter(responseGetCompanies.companies, {
            onSelect.onSelect(it)
            dialog.dismiss()
        })
        val manager = GridLayoutManager(context,2)
        view.findViewById<RecyclerView>(R.id.cdcl_RvCompanies).layoutManager=manager
        view.findViewById<RecyclerView>(R.id.cdcl_RvCompanies).adapter=adapter
    }
}
