/*
 * Gson request body with no key renaming, so the JSON keys are "user", "password" and
 * "application".
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.request

data class RequestGetCompanies(
	var user:String,
	var password:String,
	var application:Int

)
