/*
 * Receives the company tapped in CustomDialogCompaniesLogin, just before that dialog is dismissed.
 */
package com.galsalia.xtracking.view.common.components.custom_dialog_companies_login

import com.galsalia.xtracking.repository.networking.api.rest_model.response.CompaniesGetCompanies

interface CustomDialogCompaniesLoginEvent {
    fun onSelect(companySelected: CompaniesGetCompanies)
}
