/*
 * Declares the repository layer for general queries and call logging, mirroring the networking
 * contract one to one with repo-prefixed methods. Instead of one shared listener, each of the
 * eight operations has its own nullable output property and output interface, each pairing a
 * success callback carrying the typed response with a failure callback carrying an Int code. A
 * caller assigns the output for the operation it needs, then invokes the matching repo method,
 * whose Unit return means the result arrives only through that callback.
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

interface GenericConsultsRepositoryContract {
    interface Input {
        /**
         * A separate listener per operation lets, for example, a screen that only inserts call log
         * rows implement InsertCallLogOutput alone rather than all sixteen callbacks.
         */
        var consultDataFilterOutput: ConsultDataFilterOutput?
        var consultSurveyListOutput: ConsultSurveyListOutput?
        var consultSurveyDetailsOutput: ConsultSurveyDetailsOutput?
        var insertCallLogOutput: InsertCallLogOutput?
        var updateRowCallLogOutput: UpdateRowCallLogOutput?
        var consultHistoryCallsOutput: ConsultHistoryCallsOutput?
        var getSurveyListOutput: GetSurveyListOutput?
        var getVersionAppOutput: GetVersionAppOutput?

        fun repoConsultDataFilter(request: RequestConsultDataFilter)
        fun repoConsultSurveyList(request: RequestConsultSurveyList)
        fun repoConsultSurveyDetails(request: RequestConsultSurveyDetails)
        fun repoInsertCallLog(request: RequestInsertCallLog)
        fun repoUpdateRowCallLog(request: RequestUpdateRowCallLog)
        fun repoConsultHistoryCalls(request: RequestConsultHistoryCalls)
        /**
         * repoGetSurveyList and repoGetVersionApp take no parameters, so what they fetch is fixed
         * by the implementation rather than by the caller.
         */
        fun repoGetSurveyList()
        fun repoGetVersionApp()
    }

    interface ConsultDataFilterOutput {
        fun repoConsultDataFilterSuccessfulOutput(data: ResponseConsultDataFilter)
        fun repoConsultDataFilterFailureOutput(code: Int)
    }

    interface ConsultSurveyListOutput {
        fun repoConsultSurveyListSuccessfulOutput(data: ResponseConsultSurveyList)
        fun repoConsultSurveyListFailureOutput(code: Int)
    }

    interface ConsultSurveyDetailsOutput {
        fun repoConsultSurveyDetailsSuccessfulOutput(data: ResponseConsultSurveyDetails)
        fun repoConsultSurveyDetailsFailureOutput(code: Int)
    }

    interface InsertCallLogOutput {
        fun repoInsertCallLogSuccessfulOutput(data: ResponseInsertCallLog)
        fun repoInsertCallLogFailureOutput(code: Int)
    }

    interface UpdateRowCallLogOutput {
        fun repoUpdateRowCallLogSuccessfulOutput(data: ResponseUpdateRowCallLog)
        fun repoUpdateRowCallLogFailureOutput(code: Int)
    }

    interface ConsultHistoryCallsOutput {
        /**
         * Nullable payload here, unlike every other success callback in this contract, so
         * implementers must treat null as a possible successful result.
         */
        fun repoConsultHistoryCallsSuccessfulOutput(data: ResponseConsultHistoryCalls?)
        fun repoConsultHistoryCallsFailureOutput(code: Int)
    }

    interface GetSurveyListOutput {
        /**
         * The list payload may be empty; the type gives no guarantee of at least one survey.
         */
        fun repoGetSurveyListSuccessfulOutput(data: List<ResponseGetSurveyList>)
        fun repoGetSurveyListFailureOutput(code: Int)
    }

    interface GetVersionAppOutput {
        /**
         * Same list shape as surveys; a consumer picking a single version entry must handle an
         * empty list.
         */
        fun repoGetVersionAppSuccessfulOutput(data: List<ResponseGetVersionApp>)
        fun repoGetVersionAppFailureOutput(code: Int)
    }
}
