/*
 * Holds one user together with a list of companies.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.response

data class ResponseGetCompanies(var user: UserGetCompanies,
                                var companies: List<CompaniesGetCompanies>)
