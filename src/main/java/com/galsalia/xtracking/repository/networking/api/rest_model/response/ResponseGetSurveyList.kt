/*
 * Holds an id and an icon, either of which may be null.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.response

data class ResponseGetSurveyList(
  var id: Int?,
  var icon: String?
)
