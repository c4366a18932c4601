/*
 * Login credentials for one company; saveCredentials defaults to false.
 */
package com.galsalia.xtracking.entity

data class CredentialsEntity(
var user: String,
var password: String,
var companyId: Int,
var saveCredentials: Boolean = false
)
