/*
 * Passes authentication requests for companies and user session data to an injected networking
 * object, and hands each of its success or failure callbacks to a listener the caller assigns. The
 * constructor registers this object as the networking object's output, so replies come back
 * through the NetworkingOutput overrides. A listener that is null when a reply arrives means the
 * safe call drops that reply.
 */
package com.galsalia.xtracking.repository

import com.galsalia.xtracking.repository.contracts.authentication.AuthenticationNetworkingContract
import com.galsalia.xtracking.repository.contracts.authentication.AuthenticationRepositoryContract
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestGetCompanies
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestGetDataUserSession
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetCompanies
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetDataUserSession

import javax.inject.Inject

class AuthenticationRepository @Inject constructor(
    private val authenticationNetworking: AuthenticationNetworkingContract.NetworkingInput
): AuthenticationRepositoryContract.Input, AuthenticationNetworkingContract.NetworkingOutput {

    /**
     * The consumer sets this before calling repoGetCompanies; only one listener is held, so
     * assigning a new one replaces the previous one.
     */
    override var getCompaniesOutput: AuthenticationRepositoryContract.GetCompaniesOutput? = null
    override var getDataUserSessionOutput: AuthenticationRepositoryContract.GetDataUserSessionOutput? = null

    /**
     * This runs during construction, so the callback link exists before any repo call can reach
     * the networking object.
     */
    init { authenticationNetworking.networkingOutput = this }

    // INPUT
    override fun repoGetCompanies(request: RequestGetCompanies) { authenticationNetworking.getCompanies(request) }
    override fun repoGetDataUserSession(request: RequestGetDataUserSession) { authenticationNetworking.getDataUserSession(request) }

    // NETWORKING OUTPUT
    override fun getCompaniesSuccessfulNetworkingOutput(data: ResponseGetCompanies) {
        getCompaniesOutput?.repoGetCompaniesSuccessfulOutput(data)
    }

    /**
     * The failure path passes the integer code through unchanged; this class does not interpret
     * it.
     */
    override fun getCompaniesFailureNetworkingOutput(code: Int){
        getCompaniesOutput?.repoGetCompaniesFailureOutput(code)
    }

    override fun getDataUserSessionSuccessfulNetworkingOutput(data: ResponseGetDataUserSession) {
        getDataUserSessionOutput?.repoGetDataUserSessionSuccessfulOutput(data)
    }

    override fun getDataUserSessionFailureNetworkingOutput(code: Int) {
        getDataUserSessionOutput?.repoGetDataUserSessionFailureOutput(code)
    }

}
