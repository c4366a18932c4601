/*
 * Logs the user out in a chain of repository steps, each started by the callback of the one
 * before. logOut first unsubscribes the device from push notifications, using the global user id
 * and the device's Android ID. Success and failure of that call both go on to delete the stored
 * user session data. If that succeeds, the saved credentials are deleted, and only then are the
 * in-memory token and logged-in flag cleared and the view told. A failure in either delete step
 * reports an error and ends the chain there.
 */
package com.galsalia.xtracking.interactor.score

import android.content.ContentResolver
import android.provider.Settings
import com.galsalia.xtracking.R
import com.galsalia.xtracking.contract.score.ScoreContract
import com.galsalia.xtracking.repository.contracts.push_notification.PushNotificationRepositoryContract
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesRepositoryContract
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestUnsubscribeByUser
import com.galsalia.xtracking.utils.globals.GlobalsVar
import javax.inject.Inject

class ScoreInteractor @Inject constructor(private val repoGeneralSharedPreferences: GeneralSharedPreferencesRepositoryContract.Input,
                                          private val repoPushNotification: PushNotificationRepositoryContract.Input): ScoreContract.InteractorInput, GeneralSharedPreferencesRepositoryContract.DeleteCredentialOutput, GeneralSharedPreferencesRepositoryContract.DeleteDataUserSessionOutput, PushNotificationRepositoryContract.UnsubscribeByUserOutput {
    override var interactorOutput: ScoreContract.InteractorOutput? = null

    /**
     * Registers this interactor as the receiver of each step's result; the callbacks below are
     * what move the logout chain forward.
     */
    init {
        repoGeneralSharedPreferences.deleteCredentialSharedPreferencesOutput = this
        repoGeneralSharedPreferences.deleteDataUserSessionSharedPreferencesOutput = this
        repoPushNotification.unsubscribeByUserOutput = this
    }

    /**
     * Uses the same pair of user id and Android ID that login subscribes with, so the device
     * subscription of the current user is removed.
     */
    override fun logOut(content: ContentResolver) {
        repoPushNotification.repoUnsubscribeByUser(RequestUnsubscribeByUser(GlobalsVar.globalsVar_userId, Settings.Secure.getString(content, Settings.Secure.ANDROID_ID)))
    }

    override fun repoDeleteCredentialSharedPreferencesSuccessfulOutput() {
        // Global state is reset only after both stores are deleted, so a failed delete leaves the
        // user still marked as logged in.
        GlobalsVar.globalsVar_tokenApiRest = ""
        GlobalsVar.globalsVar_isLoggedIn = false
        interactorOutput?.logOutSuccessful()
    }

    override fun repoDeleteCredentialSharedPreferencesFailureOutput(errorMessage: String) {
        interactorOutput?.deleteCredentialsSharedPreferencesFailure(R.string.we_are_sorry, errorMessage, "error")
    }

    override fun repoDeleteDataUserSessionSharedPreferencesSuccessfulOutput() {
        // Credentials are deleted only after session data is gone; this is the second delete in
        // the chain.
        repoGeneralSharedPreferences.repoDeleteCredentialSharedPreferences()
    }

    override fun repoDeleteDataUserSessionSharedPreferencesFailureOutput(errorMessage: String) {
        interactorOutput?.deleteDataUserSessionSharedPreferencesFailure(R.string.we_are_sorry, errorMessage, "error")
    }

    override fun repoUnsubscribeByUserSuccessfulOutput() {
        repoGeneralSharedPreferences.repoDeleteDataUserSessionSharedPreferences()
    }

    /**
     * The failure code is ignored: a failed push unsubscribe does not block logout and takes the
     * same path as success.
     */
    override fun repoUnsubscribeByUserFailureOutput(code: Int) {
        repoGeneralSharedPreferences.repoDeleteDataUserSessionSharedPreferences()
    }
}
