/*
 * Holds in one mutable object the REST layer's data-filter, survey-list, session, call-history,
 * call-log and survey-detail responses, the survey-list request, one selected survey entry,
 * auxiliary date and general values, and a version URL string.
 */
package com.galsalia.xtracking.entity

import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestConsultSurveyList
import com.galsalia.xtracking.repository.networking.api.rest_model.response.JsonResponseConsultDataFilter
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetDataUserSession
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetSurveyList
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseInsertCallLog
import com.galsalia.xtracking.repository.networking.api.rest_model.response.SurveyConsultHistoryCalls
import com.galsalia.xtracking.repository.networking.api.rest_model.response.SurveyConsultSurveyDetails
import com.galsalia.xtracking.repository.networking.api.rest_model.response.SurveyConsultSurveyList

/**
 * All twelve properties are vars, so the equals, hashCode and copy that the data class derives
 * from them reflect current values, and copy is shallow, sharing lists and nested objects. Only
 * auxiliaryDateVariables starts non-null, built fresh for each instance. Every other property
 * defaults to null, so ScoreEntity() is valid and readers must null-check.
 */
data class ScoreEntity(
    var jsonResponseConsultDataFilter: JsonResponseConsultDataFilter? = null,
    var surveyConsultSurveyList: List<SurveyConsultSurveyList>? = null,
    var getSurveyList: List<ResponseGetSurveyList>? = null,
    var surveyConsultSurveyListSelected: SurveyConsultSurveyList? = null,
    var responseGetDataUserSession: ResponseGetDataUserSession? = null,
    var requestConsultSurveyList: RequestConsultSurveyList? = null,
    var surveyConsultHistoryCalls: List<SurveyConsultHistoryCalls>? = null,
    var responseInsertCallLog: ResponseInsertCallLog? = null,
    var surveyConsultSurveyDetails: SurveyConsultSurveyDetails? = null,
    var auxiliaryDateVariables: AuxiliaryDateVariables = AuxiliaryDateVariables(),
    var auxiliaryGeneralVariables: AuxiliaryGeneralVariables? = null,
    var urlVersionApp: String? = null
)
