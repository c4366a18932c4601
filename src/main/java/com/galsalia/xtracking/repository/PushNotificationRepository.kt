/*
 * Wraps push-notification token subscription and user subscribe/unsubscribe calls so that a
 * failure with code 7 renews the session and resends the failed request. Each repo* call stores
 * its request and hands it to the networking layer. On code 7 the class reads the saved
 * credentials, then requests companies, then the user session. It stores the new token globally
 * and in preferences, and finally resends the stored request. controlToken records which of the
 * three operations started this chain, and a failure at any step reports code 8 to that
 * operation's output.
 */
package com.galsalia.xtracking.repository

import com.galsalia.xtracking.entity.CredentialsEntity
import com.galsalia.xtracking.repository.contracts.authentication.AuthenticationRepositoryContract
import com.galsalia.xtracking.repository.contracts.push_notification.PushNotificationNetworkingContract
import com.galsalia.xtracking.repository.contracts.push_notification.PushNotificationRepositoryContract
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesRepositoryContract
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestGetCompanies
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestGetDataUserSession
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestSubscribeByUser
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestSubscribeToken
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestUnsubscribeByUser
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetCompanies
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetDataUserSession
import com.galsalia.xtracking.utils.globals.GlobalsVar

import javax.inject.Inject

class PushNotificationRepository @Inject constructor(
    private val pushNotificationNetworking: PushNotificationNetworkingContract.NetworkingInput,
    private val repoAuthentication: AuthenticationRepositoryContract.Input,
    private val repoGeneralSharedPreferences: GeneralSharedPreferencesRepositoryContract.Input
) : PushNotificationRepositoryContract.Input, PushNotificationNetworkingContract.NetworkingOutput,
    AuthenticationRepositoryContract.GetCompaniesOutput,
    AuthenticationRepositoryContract.GetDataUserSessionOutput,
    GeneralSharedPreferencesRepositoryContract.GetCredentialOutput,
    GeneralSharedPreferencesRepositoryContract.SaveDataUserSessionOutput {

    /**
     * Listeners set by the caller; each callback reaches them with a safe call, so results for an
     * operation whose listener is null are dropped.
     */
    override var subscribeTokenOutput: PushNotificationRepositoryContract.SubscribeTokenOutput? =
        null
    override var subscribeByUserOutput: PushNotificationRepositoryContract.SubscribeByUserOutput? =
        null
    override var unsubscribeByUserOutput: PushNotificationRepositoryContract.UnsubscribeByUserOutput? =
        null

    /**
     * Credentials read in the first refresh step, kept so the session request can use their
     * companyId.
     */
    private var credentialsEntity: CredentialsEntity? = null
    /**
     * Last request of each kind, kept so the refresh chain can resend it once the session is
     * renewed.
     */
    private var requestSubscribeToken: RequestSubscribeToken? = null
    private var requestSubscribeByUser: RequestSubscribeByUser? = null
    private var requestUnsubscribeByUser: RequestUnsubscribeByUser? = null
    /**
     * 0 means no refresh is pending; 1, 2 and 3 mark subscribe token, subscribe by user and
     * unsubscribe by user as the operation whose failure started the chain.
     */
    private var controlToken = 0

    /**
     * Registering this instance as the listener of all three collaborators routes their results
     * into the callbacks below; without it the refresh chain never advances.
     */
    init {
        pushNotificationNetworking.networkingOutput = this
        repoAuthentication.getDataUserSessionOutput = this
        repoAuthentication.getCompaniesOutput = this
        repoGeneralSharedPreferences.getCredentialSharedPreferencesOutput = this
        repoGeneralSharedPreferences.saveDataUserSessionSharedPreferencesOutput = this
    }

    /**
     * The request is stored before sending so the save step can resend it after a code 7 refresh.
     */
    override fun repoSubscribeToken(request: RequestSubscribeToken) {
        requestSubscribeToken = request
        pushNotificationNetworking.subscribeToken(request)
    }

    override fun repoSubscribeByUser(request: RequestSubscribeByUser) {
        requestSubscribeByUser = request
        pushNotificationNetworking.subscribeByUser(request)
    }

    override fun repoUnsubscribeByUser(request: RequestUnsubscribeByUser) {
        requestUnsubscribeByUser = request
        pushNotificationNetworking.unsubscribeByUser(request)
    }

    override fun subscribeTokenSuccessfulNetworkingOutput() {
        subscribeTokenOutput?.repoSubscribeTokenSuccessfulOutput()
    }

    /**
     * controlToken is set before branching so later steps know which operation to report or
     * resend. Example: subscribeToken fails with 7, controlToken becomes 1 and credentials are
     * read; any other code goes straight to subscribeTokenOutput.
     */
    override fun subscribeTokenFailureNetworkingOutput(code: Int) {
        controlToken = 1
        if (code == 7) {
            repoGeneralSharedPreferences.repoGetCredentialSharedPreferences()
        } else {
            subscribeTokenOutput?.repoSubscribeTokenFailureOutput(code)
        }
    }

    override fun subscribeByUserSuccessfulNetworkingOutput() {
        subscribeByUserOutput?.repoSubscribeByUserSuccessfulOutput()
    }

    /**
     * Same flow as the token failure, with marker 2 and the by-user output.
     */
    override fun subscribeByUserFailureNetworkingOutput(code: Int) {
        controlToken = 2
        if (code == 7) {
            repoGeneralSharedPreferences.repoGetCredentialSharedPreferences()
        } else {
            subscribeByUserOutput?.repoSubscribeByUserFailureOutput(code)
        }
    }

    override fun unsubscribeByUserSuccessfulNetworkingOutput() {
        unsubscribeByUserOutput?.repoUnsubscribeByUserSuccessfulOutput()
    }

    /**
     * Same flow, with marker 3 and the unsubscribe output.
     */
    override fun unsubscribeByUserFailureNetworkingOutput(code: Int) {
        controlToken = 3
        if (code == 7) {
            repoGeneralSharedPreferences.repoGetCredentialSharedPreferences()
        } else {
            unsubscribeByUserOutput?.repoUnsubscribeByUserFailureOutput(code)
        }
    }

    /**
     * Second refresh step: combines the user id from the companies response with the companyId of
     * the credentials stored in the first step; the !! relies on that step having run.
     */
    override fun repoGetCompaniesSuccessfulOutput(data: ResponseGetCompanies) {
        repoAuthentication.repoGetDataUserSession(
            RequestGetDataUserSession(
                data.user.id,
                credentialsEntity?.companyId!!
            )
        )
    }

    /**
     * The failing operation's handler is called with 8, which is not 7, so the failure goes to the
     * caller's output instead of starting another refresh; the marker is then cleared.
     */
    override fun repoGetCompaniesFailureOutput(code: Int) {
        if (controlToken == 1) {
            subscribeTokenFailureNetworkingOutput(8)
        } else if (controlToken == 2) {
            subscribeByUserFailureNetworkingOutput(8)
        } else if (controlToken == 3) {
            unsubscribeByUserFailureNetworkingOutput(8)
        }
        controlToken = 0
    }

    /**
     * Third step: the new token is placed in GlobalsVar, then saved to preferences, and a
     * successful save triggers the resend.
     */
    override fun repoGetDataUserSessionSuccessfulOutput(data: ResponseGetDataUserSession) {
        GlobalsVar.globalsVar_tokenApiRest = data.token
        repoGeneralSharedPreferences.repoSaveDataUserSessionSharedPreferences(data)
    }

    /**
     * Session request failed: same code 8 reporting and reset as the companies failure.
     */
    override fun repoGetDataUserSessionFailureOutput(code: Int) {
        if (controlToken == 1) {
            subscribeTokenFailureNetworkingOutput(8)
        } else if (controlToken == 2) {
            subscribeByUserFailureNetworkingOutput(8)
        } else if (controlToken == 3) {
            unsubscribeByUserFailureNetworkingOutput(8)
        }
        controlToken = 0
    }

    /**
     * First refresh step: keeps the credentials for the later companyId and requests companies
     * with the saved user and password, passing 2 as the third argument.
     */
    override fun repoGetCredentialSharedPreferencesSuccessfulOutput(data: CredentialsEntity) {
        credentialsEntity = data
        repoAuthentication.repoGetCompanies(
            RequestGetCompanies(
                data.user,
                data.password,
                2
            )
        )
    }

    /**
     * Credentials could not be read, so the chain stops here with code 8.
     */
    override fun repoGetCredentialSharedPreferencesFailureOutput(errorMessage: String) {
        if (controlToken == 1) {
            subscribeTokenFailureNetworkingOutput(8)
        } else if (controlToken == 2) {
            subscribeByUserFailureNetworkingOutput(8)
        } else if (controlToken == 3) {
            unsubscribeByUserFailureNetworkingOutput(8)
        }
        controlToken = 0
    }

    /**
     * Final step: resends the request stored by the matching repo* call, then clears the marker.
     * Example: with controlToken 2, requestSubscribeByUser goes back to the networking layer, and
     * its result again arrives in the by-user callbacks.
     */
    override fun repoSaveDataUserSessionSharedPreferencesSuccessfulOutput() {
        if (controlToken == 1) {
            pushNotificationNetworking.subscribeToken(requestSubscribeToken!!)
        } else if (controlToken == 2) {
            pushNotificationNetworking.subscribeByUser(requestSubscribeByUser!!)
        } else if (controlToken == 3) {
            pushNotificationNetworking.unsubscribeByUser(requestUnsubscribeByUser!!)
        }
        controlToken = 0
    }

    /**
     * Saving the session failed, so the stored request is not resent and code 8 is reported
     * instead.
     */
    override fun repoSaveDataUserSessionSharedPreferencesFailureOutput(errorMessage: String) {
        if (controlToken == 1) {
            subscribeTokenFailureNetworkingOutput(8)
        } else if (controlToken == 2) {
            subscribeByUserFailureNetworkingOutput(8)
        } else if (controlToken == 3) {
            unsubscribeByUserFailureNetworkingOutput(8)
        }
        controlToken = 0
    }
}
