/*
 * One survey type filter entry; Gson matches id, order and name by property name.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.response

data class SurveyTypeConsultDataFilter(
    var id: Int,
    var order: Int,
    var name: String
)
