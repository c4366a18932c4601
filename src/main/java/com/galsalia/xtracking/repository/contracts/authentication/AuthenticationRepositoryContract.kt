/*
 * Declares the repository-side authentication contract: callers invoke repoGetCompanies or
 * repoGetDataUserSession and receive the outcome through a per-operation output listener instead
 * of a return value, with a typed response on success and an Int code on failure.
 */
package com.galsalia.xtracking.repository.contracts.authentication

import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestGetCompanies
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestGetDataUserSession
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetCompanies
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetDataUserSession

interface AuthenticationRepositoryContract {
    interface Input {
        /**
         * Each operation has its own nullable listener, so company results and session results can
         * go to different objects; a listener left null has no other declared path for its
         * results.
         */
        var getCompaniesOutput: GetCompaniesOutput?
        var getDataUserSessionOutput: GetDataUserSessionOutput?

        fun repoGetCompanies(request: RequestGetCompanies)
        fun repoGetDataUserSession(request: RequestGetDataUserSession)
    }

    interface GetCompaniesOutput {
        fun repoGetCompaniesSuccessfulOutput(data: ResponseGetCompanies)
        fun repoGetCompaniesFailureOutput(code: Int)
    }

    interface GetDataUserSessionOutput {
        fun repoGetDataUserSessionSuccessfulOutput(data: ResponseGetDataUserSession)
        fun repoGetDataUserSessionFailureOutput(code: Int)
    }
}
