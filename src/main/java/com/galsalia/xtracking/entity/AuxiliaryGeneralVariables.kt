/*
 * Wraps an optional BrandsGetDataUser, which is null until assigned.
 */
package com.galsalia.xtracking.entity

import com.galsalia.xtracking.repository.networking.api.rest_model.response.BrandsGetDataUser

data class AuxiliaryGeneralVariables(
    var brandsGetDataUser: BrandsGetDataUser? = null,
)
