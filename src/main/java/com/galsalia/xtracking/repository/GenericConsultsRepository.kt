/*
 * Wraps the generic-consult network calls for a set of caller-assigned listeners and renews the
 * session when a call fails with code 7. Each repo method stores its request and hands it to the
 * networking layer. Results come back through the networking output methods and are passed to the
 * matching listener field. A code 7 failure puts an integer token into a shared ordered set, and
 * only the first token starts the renewal calls, whose results arrive through the authentication
 * and shared-preferences output methods. Each final step of the renewal walks the set, either
 * re-sending or reporting failure, and then empties it.
 */
package com.galsalia.xtracking.repository

import com.galsalia.xtracking.entity.CredentialsEntity
import com.galsalia.xtracking.repository.contracts.authentication.AuthenticationRepositoryContract
import com.galsalia.xtracking.repository.contracts.generic_consults.GenericConsultsNetworkingContract
import com.galsalia.xtracking.repository.contracts.generic_consults.GenericConsultsRepositoryContract
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesRepositoryContract
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestConsultDataFilter
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestConsultHistoryCalls
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestConsultSurveyDetails
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestConsultSurveyList
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestGetCompanies
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestGetDataUserSession
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestInsertCallLog
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestUpdateRowCallLog
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseConsultDataFilter
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseConsultHistoryCalls
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseConsultSurveyDetails
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseConsultSurveyList
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetCompanies
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetDataUserSession
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetSurveyList
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseInsertCallLog
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseUpdateRowCallLog
import com.galsalia.xtracking.repository.networking.api.rest_model.response.common.ResponseGetVersionApp
import com.galsalia.xtracking.utils.globals.GlobalsVar

import javax.inject.Inject

/**
 * Sits between callers and the generic-consult networking layer. A failure with code 7 starts a
 * session renewal chain: stored credentials, then companies, then user session, then saving the
 * session. When the chain completes, each failed request is re-sent. If any step breaks, each
 * original operation is reported as failed with code 8.
 */
class GenericConsultsRepository @Inject constructor(
    private val genericConsultsNetworking: GenericConsultsNetworkingContract.NetworkingInput,
    private val repoAuthentication: AuthenticationRepositoryContract.Input,
    private val repoGeneralSharedPreferences: GeneralSharedPreferencesRepositoryContract.Input
): GenericConsultsRepositoryContract.Input,
    GenericConsultsNetworkingContract.NetworkingOutput,
    AuthenticationRepositoryContract.GetCompaniesOutput,
    AuthenticationRepositoryContract.GetDataUserSessionOutput,
    GeneralSharedPreferencesRepositoryContract.GetCredentialOutput,
    GeneralSharedPreferencesRepositoryContract.SaveDataUserSessionOutput {

    /**
     * Listeners assigned by callers; each stays null until set, and the safe calls below drop any
     * result whose listener is null.
     */
    override var consultDataFilterOutput: GenericConsultsRepositoryContract.ConsultDataFilterOutput? = null
    override var consultSurveyListOutput: GenericConsultsRepositoryContract.ConsultSurveyListOutput? = null
    override var consultSurveyDetailsOutput: GenericConsultsRepositoryContract.ConsultSurveyDetailsOutput? = null
    override var consultHistoryCallsOutput: GenericConsultsRepositoryContract.ConsultHistoryCallsOutput? = null
    override var insertCallLogOutput: GenericConsultsRepositoryContract.InsertCallLogOutput? = null
    override var updateRowCallLogOutput: GenericConsultsRepositoryContract.UpdateRowCallLogOutput? = null
    override var getSurveyListOutput: GenericConsultsRepositoryContract.GetSurveyListOutput? = null
    override var getVersionAppOutput: GenericConsultsRepositoryContract.GetVersionAppOutput? = null

    // Marks which operations failed, so each can be retried or reported once the session is renewed
    private val controlTokens = linkedSetOf<Int>()
    /**
     * Credentials read at the start of renewal, kept so the companies step can take the company id
     * from them.
     */
    private var credentialsEntity: CredentialsEntity? = null

    /**
     * Last request sent for each operation, kept so renewal can re-send it; a newer call of the
     * same kind overwrites the older one, so only the latest is retried.
     */
    private var requestConsultDataFilter: RequestConsultDataFilter? = null
    private var requestConsultSurveyList: RequestConsultSurveyList?  = null
    private var requestConsultSurveyDetails: RequestConsultSurveyDetails? = null
    private var requestConsultHistoryCalls: RequestConsultHistoryCalls? = null
    private var requestInsertCallLog: RequestInsertCallLog? = null
    private var requestUpdateRowCallLog: RequestUpdateRowCallLog? = null

    /**
     * Copied into outgoing requests only when above zero; at 0 each request keeps the userId its
     * caller set.
     */
    private var userId = 0

    /**
     * Registers this instance as the callback receiver of each collaborator, so every networking,
     * authentication and preference result lands in the override methods below; without it no
     * result would come back here.
     */
    init {
        genericConsultsNetworking.networkingOutput = this
        repoAuthentication.getDataUserSessionOutput = this
        repoAuthentication.getCompaniesOutput = this
        repoGeneralSharedPreferences.getCredentialSharedPreferencesOutput = this
        repoGeneralSharedPreferences.saveDataUserSessionSharedPreferencesOutput = this
    }

    /**
     * Overwrites the caller's userId when userId is positive, then stores the request before
     * sending so a later code 7 can re-send this same object.
     */
    override fun repoConsultDataFilter(request: RequestConsultDataFilter) {
        if (userId > 0) request.userId = userId
        requestConsultDataFilter = request
        genericConsultsNetworking.consultDataFilter(request)
    }

    override fun repoConsultSurveyList(request: RequestConsultSurveyList) {
        if(userId > 0) request.userId = userId
        requestConsultSurveyList = request
        genericConsultsNetworking.consultSurveyList(request)
    }

    override fun repoConsultSurveyDetails(request: RequestConsultSurveyDetails) {
        if (userId > 0) request.userId = userId
        requestConsultSurveyDetails = request
        genericConsultsNetworking.consultSurveyDetails(request)
    }

    override fun repoConsultHistoryCalls(request: RequestConsultHistoryCalls) {
        if (userId > 0) request.userId = userId
        requestConsultHistoryCalls = request
        genericConsultsNetworking.consultHistoryCalls(request)
    }

    override fun repoInsertCallLog(request: RequestInsertCallLog) {
        if (userId > 0) request.userId = userId
        requestInsertCallLog = request
        genericConsultsNetworking.insertCallLog(request)
    }

    /**
     * Unlike the other stored requests, this one is sent with its userId as given.
     */
    override fun repoUpdateRowCallLog(request: RequestUpdateRowCallLog) {
        requestUpdateRowCallLog = request
        genericConsultsNetworking.updateRowCallLog(request)
    }

    /**
     * No request is stored here; a retry after renewal simply calls this method again.
     */
    override fun repoGetSurveyList() {
        genericConsultsNetworking.getSurveyList()
    }

    override fun repoGetVersionApp() {
        genericConsultsNetworking.getVersionApp()
    }

    /**
     * Successful results bypass the renewal logic and go straight to the listener.
     */
    override fun consultDataFilterSuccessfulNetworkingOutput(data: ResponseConsultDataFilter) {
        consultDataFilterOutput?.repoConsultDataFilterSuccessfulOutput(data)
    }

    /**
     * Code 7 holds back the failure until renewal ends, starting it if none is running. Any other
     * code goes straight to the listener, including the 8 produced when renewal fails.
     */
    override fun consultDataFilterFailureNetworkingOutput(code: Int) {
        if (code == 7) {
            renewSession(1)
        } else {
            consultDataFilterOutput?.repoConsultDataFilterFailureOutput(code)
        }
    }

    override fun consultSurveyListSuccessfulNetworkingOutput(data: ResponseConsultSurveyList) {
        consultSurveyListOutput?.repoConsultSurveyListSuccessfulOutput(data)
    }

    /**
     * Token 2 identifies the survey-list consult in the retry and report loops further down.
     */
    override fun consultSurveyListFailureNetworkingOutput(code: Int) {
        if (code == 7) {
            renewSession(2)
        } else {
            consultSurveyListOutput?.repoConsultSurveyListFailureOutput(code)
        }
    }

    override fun consultSurveyDetailsSuccessfulNetworkingOutput(data: ResponseConsultSurveyDetails) {
        consultSurveyDetailsOutput?.repoConsultSurveyDetailsSuccessfulOutput(data)
    }

    override fun consultSurveyDetailsFailureNetworkingOutput(code: Int) {
        if (code == 7) {
            renewSession(3)
        } else {
            consultSurveyDetailsOutput?.repoConsultSurveyDetailsFailureOutput(code)
        }
    }

    override fun consultHistoryCallsSuccessfulNetworkingOutput(data: ResponseConsultHistoryCalls?) {
        consultHistoryCallsOutput?.repoConsultHistoryCallsSuccessfulOutput(data)
    }

    override fun consultHistoryCallsFailureNetworkingOutput(code: Int) {
        if (code == 7) {
            renewSession(4)
        } else {
            consultHistoryCallsOutput?.repoConsultHistoryCallsFailureOutput(code)
        }
    }

    override fun insertCallLogSuccessfulNetworkingOutput(data: ResponseInsertCallLog) {
        insertCallLogOutput?.repoInsertCallLogSuccessfulOutput(data)
    }

    override fun insertCallLogFailureNetworkingOutput(code: Int) {
        if (code == 7) {
            renewSession(5)
        } else {
            insertCallLogOutput?.repoInsertCallLogFailureOutput(code)
        }
    }

    override fun updateRowCallLogSuccessfulNetworkingOutput(data: ResponseUpdateRowCallLog) {
        updateRowCallLogOutput?.repoUpdateRowCallLogSuccessfulOutput(data)
    }

    override fun updateRowCallLogFailureNetworkingOutput(code: Int) {
        if (code == 7) {
            renewSession(6)
        } else {
            updateRowCallLogOutput?.repoUpdateRowCallLogFailureOutput(code)
        }
    }

    override fun getSurveyListSuccessfulNetworkingOutput(data: List<ResponseGetSurveyList>) {
        getSurveyListOutput?.repoGetSurveyListSuccessfulOutput(data)
    }

    override fun getSurveyListFailureNetworkingOutput(code: Int) {
        if (code == 7) {
            // This operation is token 8 and the version request below is token 7, so token numbers
            // do not follow the order of the methods.
            renewSession(8)
        } else {
            getSurveyListOutput?.repoGetSurveyListFailureOutput(code)
        }
    }

    override fun getVersionAppSuccessfulNetworkingOutput(data: List<ResponseGetVersionApp>) {
        getVersionAppOutput?.repoGetVersionAppSuccessfulOutput(data)
    }

    override fun getVersionAppFailureNetworkingOutput(code: Int) {
        if (code == 7) {
            renewSession(7)
        } else {
            getVersionAppOutput?.repoGetVersionAppFailureOutput(code)
        }
    }

    /**
     * Holds back the failed operation [token]. The first one held starts the renewal; operations
     * that fail while it runs wait for the same renewal.
     */
    private fun renewSession(token: Int) {
        // add returns false for a token already held, and size is 1 only for the first token of a
        // renewal. Example: token 2 fails into an empty set, giving {2} and starting the
        // credentials read; token 5 then gives {2, 5} and only waits; a second failure of token 2
        // changes nothing. Insertion order is kept, so retries and reports follow the order of
        // failure.
        if (controlTokens.add(token) && controlTokens.size == 1) {
            repoGeneralSharedPreferences.repoGetCredentialSharedPreferences()
        }
    }

    override fun repoGetCredentialSharedPreferencesSuccessfulOutput(data: CredentialsEntity) {
        credentialsEntity = data
        // Second step of renewal: the stored user and password are sent to fetch companies, and
        // the result arrives in repoGetCompaniesSuccessfulOutput or repoGetCompaniesFailureOutput.
        val requestGetCompanies = RequestGetCompanies(data.user, data.password, 2)
        repoAuthentication.repoGetCompanies(requestGetCompanies)
    }

    /**
     * Renewal stopped here. Each pending operation is re-reported with code 8, which is not 7, so
     * it reaches its listener instead of restarting renewal. With none held nothing is reported.
     */
    override fun repoGetCredentialSharedPreferencesFailureOutput(errorMessage: String) {
        // Iterates over a copy of the set, because the calls inside the loop go back through the
        // failure handlers. Token 7 maps to the version request and token 8 to the survey list,
        // matching the values passed to renewSession.
        for (controlToken in controlTokens.toList()) when(controlToken) {
            1 -> consultDataFilterFailureNetworkingOutput(8)
            2 -> consultSurveyListFailureNetworkingOutput(8)
            3 -> consultSurveyDetailsFailureNetworkingOutput(8)
            4 -> consultHistoryCallsFailureNetworkingOutput(8)
            5 -> insertCallLogFailureNetworkingOutput(8)
            6 -> updateRowCallLogFailureNetworkingOutput(8)
            7 -> getVersionAppFailureNetworkingOutput(8)
            8 -> getSurveyListFailureNetworkingOutput(8)
        }
        // Reset after dispatch.
        controlTokens.clear()
    }

    override fun repoGetCompaniesSuccessfulOutput(data: ResponseGetCompanies) {
        // The user id is published globally before the company check, so it is set even when this
        // step then ends in failure.
        GlobalsVar.globalsVar_userId = data.user.id
        // An empty company list ends renewal as a failure; the code 3 passed along is not used by
        // the failure handler, which reports 8 for each held token.
        if (data.companies.isNotEmpty()) {
            // Third step: the company id comes from the credentials stored in the previous step,
            // and the !! throws if that value is null.
            val requestGetDataUserSession = RequestGetDataUserSession(data.user.id, credentialsEntity?.companyId!!)
            repoAuthentication.repoGetDataUserSession(requestGetDataUserSession)
        } else {
            repoGetCompaniesFailureOutput(3)
        }
    }

    override fun repoGetCompaniesFailureOutput(code: Int) {
        // Same dispatch as the credentials failure: each held token is reported with code 8 in the
        // order it was added, then the set is emptied so the next code 7 starts a new renewal.
        for (controlToken in controlTokens.toList()) when(controlToken) {
            1 -> consultDataFilterFailureNetworkingOutput(8)
            2 -> consultSurveyListFailureNetworkingOutput(8)
            3 -> consultSurveyDetailsFailureNetworkingOutput(8)
            4 -> consultHistoryCallsFailureNetworkingOutput(8)
            5 -> insertCallLogFailureNetworkingOutput(8)
            6 -> updateRowCallLogFailureNetworkingOutput(8)
            7 -> getVersionAppFailureNetworkingOutput(8)
            8 -> getSurveyListFailureNetworkingOutput(8)
        }
        controlTokens.clear()
    }

    /**
     * The new token is published globally before saving, and the failed requests are re-sent only
     * after the save reports success.
     */
    override fun repoGetDataUserSessionSuccessfulOutput(data: ResponseGetDataUserSession) {
        GlobalsVar.globalsVar_tokenApiRest = data.token
        // Fourth step: the outcome of saving arrives in one of the two SaveDataUserSession outputs
        // below.
        repoGeneralSharedPreferences.repoSaveDataUserSessionSharedPreferences(data)
    }

    override fun repoGetDataUserSessionFailureOutput(code: Int) {
        // Failure of the user-session fetch ends renewal the same way: code 8 for each held token,
        // then an empty set.
        for (controlToken in controlTokens.toList()) when(controlToken) {
            1 -> consultDataFilterFailureNetworkingOutput(8)
            2 -> consultSurveyListFailureNetworkingOutput(8)
            3 -> consultSurveyDetailsFailureNetworkingOutput(8)
            4 -> consultHistoryCallsFailureNetworkingOutput(8)
            5 -> insertCallLogFailureNetworkingOutput(8)
            6 -> updateRowCallLogFailureNetworkingOutput(8)
            7 -> getVersionAppFailureNetworkingOutput(8)
            8 -> getSurveyListFailureNetworkingOutput(8)
        }
        controlTokens.clear()
    }

    /**
     * Tokens 1 to 6 re-send their stored request; tokens 7 and 8 send theirs anew, as they carry
     * none. Each !! relies on the matching repo method having stored its request before the
     * failure that set the token.
     */
    override fun repoSaveDataUserSessionSharedPreferencesSuccessfulOutput() {
        // Re-sending goes through the public repo methods, so the userId rule applies again and
        // each request is stored again; a new code 7 from a re-sent request goes back to
        // renewSession.
        for (controlToken in controlTokens.toList()) when(controlToken) {
            1 -> repoConsultDataFilter(requestConsultDataFilter!!)
            2 -> repoConsultSurveyList(requestConsultSurveyList!!)
            3 -> repoConsultSurveyDetails(requestConsultSurveyDetails!!)
            4 -> repoConsultHistoryCalls(requestConsultHistoryCalls!!)
            5 -> repoInsertCallLog(requestInsertCallLog!!)
            6 -> repoUpdateRowCallLog(requestUpdateRowCallLog!!)
            7 -> repoGetVersionApp()
            8 -> repoGetSurveyList()
        }
        // Emptied after the loop, so the next code 7 failure finds an empty set and starts a fresh
        // renewal.
        controlTokens.clear()
    }

    override fun repoSaveDataUserSessionSharedPreferencesFailureOutput(errorMessage: String) {
        // Last point where the chain can break; like the other failure handlers it reports code 8
        // for each held token and then empties the set.
        for (controlToken in controlTokens.toList()) when(controlToken) {
            1 -> consultDataFilterFailureNetworkingOutput(8)
            2 -> consultSurveyListFailureNetworkingOutput(8)
            3 -> consultSurveyDetailsFailureNetworkingOutput(8)
            4 -> consultHistoryCallsFailureNetworkingOutput(8)
            5 -> insertCallLogFailureNetworkingOutput(8)
            6 -> updateRowCallLogFailureNetworkingOutput(8)
            7 -> getVersionAppFailureNetworkingOutput(8)
            8 -> getSurveyListFailureNetworkingOutput(8)
        }
        controlTokens.clear()
    }

}
