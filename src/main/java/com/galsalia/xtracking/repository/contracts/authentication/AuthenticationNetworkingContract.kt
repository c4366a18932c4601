/*
 * Declares the authentication networking boundary, where each request returns nothing and its
 * outcome is delivered later through one shared output listener, as a response object on success
 * or an Int code on failure.
 */
package com.galsalia.xtracking.repository.contracts.authentication

import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestGetCompanies
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestGetDataUserSession
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetCompanies
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetDataUserSession

interface AuthenticationNetworkingContract {
    interface NetworkingInput {
        /**
         * Single listener for both requests; it is nullable, so a caller that wants results
         * assigns it before calling either method.
         */
        var networkingOutput: NetworkingOutput?

        fun getCompanies(request: RequestGetCompanies)
        fun getDataUserSession(request: RequestGetDataUserSession)
    }

    interface NetworkingOutput {
        fun getCompaniesSuccessfulNetworkingOutput(data: ResponseGetCompanies)
        fun getCompaniesFailureNetworkingOutput(code: Int)

        fun getDataUserSessionSuccessfulNetworkingOutput(data: ResponseGetDataUserSession)
        fun getDataUserSessionFailureNetworkingOutput(code: Int)
    }
}
