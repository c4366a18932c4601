/*
 * Declares the networking boundary for general queries and call logging: filter data, survey lists
 * and details, inserting and updating call log rows, call history, the survey catalogue and the
 * app version. Every request method returns Unit, so results travel back only through the single
 * networkingOutput listener, which has one success and one failure callback per operation.
 * Failures carry only an Int code, while successes carry the typed response for that operation.
 */
package com.galsalia.xtracking.repository.contracts.generic_consults

import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestConsultDataFilter
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestConsultHistoryCalls
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestConsultSurveyDetails
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestConsultSurveyList
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestInsertCallLog
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestUpdateRowCallLog
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseConsultDataFilter
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseConsultHistoryCalls
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseConsultSurveyDetails
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseConsultSurveyList
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetSurveyList
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseInsertCallLog
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseUpdateRowCallLog
import com.galsalia.xtracking.repository.networking.api.rest_model.response.common.ResponseGetVersionApp

interface GenericConsultsNetworkingContract {
    interface NetworkingInput {
        /**
         * Shared by all eight operations, so one listener receives every outcome and tells them
         * apart only by which callback fires; assign it before issuing requests.
         */
        var networkingOutput: NetworkingOutput?

        fun consultDataFilter(request: RequestConsultDataFilter)
        fun consultSurveyList(request: RequestConsultSurveyList)
        fun consultSurveyDetails(request: RequestConsultSurveyDetails)
        fun insertCallLog(request: RequestInsertCallLog)
        fun updateRowCallLog(request: RequestUpdateRowCallLog)
        fun consultHistoryCalls(request: RequestConsultHistoryCalls)
        /**
         * Unlike the other requests, this and getVersionApp take no request object and answer with
         * a list, which the type allows to be empty.
         */
        fun getSurveyList()
        fun getVersionApp()
    }

    interface NetworkingOutput {
        fun consultDataFilterSuccessfulNetworkingOutput(data: ResponseConsultDataFilter)
        fun consultDataFilterFailureNetworkingOutput(code: Int)

        fun consultSurveyListSuccessfulNetworkingOutput(data: ResponseConsultSurveyList)
        fun consultSurveyListFailureNetworkingOutput(code: Int)

        fun consultSurveyDetailsSuccessfulNetworkingOutput(data: ResponseConsultSurveyDetails)
        fun consultSurveyDetailsFailureNetworkingOutput(code: Int)

        fun insertCallLogSuccessfulNetworkingOutput(data: ResponseInsertCallLog)
        fun insertCallLogFailureNetworkingOutput(code: Int)

        fun updateRowCallLogSuccessfulNetworkingOutput(data: ResponseUpdateRowCallLog)
        fun updateRowCallLogFailureNetworkingOutput(code: Int)

        /**
         * Only success callback here whose payload is nullable, so a listener must handle a null
         * history response as a successful outcome.
         */
        fun consultHistoryCallsSuccessfulNetworkingOutput(data: ResponseConsultHistoryCalls?)
        fun consultHistoryCallsFailureNetworkingOutput(code: Int)

        fun getSurveyListSuccessfulNetworkingOutput(data: List<ResponseGetSurveyList>)
        fun getSurveyListFailureNetworkingOutput(code: Int)

        fun getVersionAppSuccessfulNetworkingOutput(data: List<ResponseGetVersionApp>)
        fun getVersionAppFailureNetworkingOutput(code: Int)
    }
}
