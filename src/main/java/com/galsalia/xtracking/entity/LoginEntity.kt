/*
 * Pairs a ResponseGetCompanies with a BrandsGetDataUser; both default to null, so callers can fill
 * either one alone.
 */
package com.galsalia.xtracking.entity

import com.galsalia.xtracking.repository.networking.api.rest_model.response.BrandsGetDataUser
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetCompanies

data class LoginEntity(
    var responseGetCompanies: ResponseGetCompanies? = null,
    var brandsGetDataUser: BrandsGetDataUser? = null,
)
