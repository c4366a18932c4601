/*
 * Wraps a shared-preferences store for three kinds of stored data: login credentials, the user
 * session response and a notification entity. It exposes save, get and delete for each kind and
 * relays the store's callbacks back out. Each request goes straight to the injected store, which
 * reports through the SharedPreferencesOutput overrides here; those overrides forward to one
 * nullable listener per operation. The init block registers this object as the store's output, and
 * a listener must be set before the matching call or the outcome is dropped.
 */
package com.galsalia.xtracking.repository

import com.galsalia.xtracking.entity.CredentialsEntity
import com.galsalia.xtracking.entity.NotificationAppFmsEntity
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesContract
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesRepositoryContract
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetDataUserSession

import javax.inject.Inject

class GeneralSharedPreferencesRepository @Inject constructor(
    private val generalSharedPreferences: GeneralSharedPreferencesContract.SharedPreferencesInput
): GeneralSharedPreferencesRepositoryContract.Input, GeneralSharedPreferencesContract.SharedPreferencesOutput {

    /**
     * There are nine listener fields, one per operation and data kind, and each is independent, so
     * a caller that only saves credentials never needs to set the get or delete listeners.
     */
    override var saveCredentialSharedPreferencesOutput: GeneralSharedPreferencesRepositoryContract.SaveCredentialOutput? = null
    override var getCredentialSharedPreferencesOutput: GeneralSharedPreferencesRepositoryContract.GetCredentialOutput? = null
    override var deleteCredentialSharedPreferencesOutput: GeneralSharedPreferencesRepositoryContract.DeleteCredentialOutput? = null
    override var saveDataUserSessionSharedPreferencesOutput: GeneralSharedPreferencesRepositoryContract.SaveDataUserSessionOutput? = null
    override var getDataUserSessionSharedPreferencesOutput: GeneralSharedPreferencesRepositoryContract.GetDataUserSessionOutput? = null
    override var deleteDataUserSessionSharedPreferencesOutput: GeneralSharedPreferencesRepositoryContract.DeleteDataUserSessionOutput? = null
    override var saveNotificationAppFmsSharedPreferencesOutput: GeneralSharedPreferencesRepositoryContract.SaveNotificationAppFmsOutput? = null
    override var getNotificationAppFmsSharedPreferencesOutput: GeneralSharedPreferencesRepositoryContract.GetNotificationAppFmsOutput? = null
    override var deleteNotificationAppFmsSharedPreferencesOutput: GeneralSharedPreferencesRepositoryContract.DeleteNotificationAppFmsOutput? = null

    /**
     * Without this registration the store would have no target for its callbacks, and none of the
     * Output overrides below would run; it happens at construction, before any repo call can reach
     * the store.
     */
    init { generalSharedPreferences.sharedPreferencesOutput = this }

    // INPUT
    override fun repoSaveCredentialSharedPreferences(credentialsEntity: CredentialsEntity) { generalSharedPreferences.saveCredentialSharedPreferences(credentialsEntity) }
    /**
     * This takes no argument and returns nothing; the stored credentials arrive only through
     * getCredentialsSuccessfulOutput, or an error string arrives through
     * getCredentialsFailureOutput.
     */
    override fun repoGetCredentialSharedPreferences() { generalSharedPreferences.getCredentialSharedPreferences() }
    override fun repoDeleteCredentialSharedPreferences() { generalSharedPreferences.deleteCredentialSharedPreferences() }

    /**
     * Session data is stored as the same ResponseGetDataUserSession type that
     * AuthenticationRepository's session request delivers, so a network result can be passed here
     * unchanged.
     */
    override fun repoSaveDataUserSessionSharedPreferences(responseGetDataUserSession: ResponseGetDataUserSession) { generalSharedPreferences.saveDataUserSessionSharedPreferences(responseGetDataUserSession) }
    override fun repoGetDataUserSessionSharedPreferences() { generalSharedPreferences.getDataUserSessionSharedPreferences() }
    override fun repoDeleteDataUserSessionSharedPreferences() { generalSharedPreferences.deleteDataUserSessionSharedPreferences() }

    override fun repoSaveNotificationAppFmsSharedPreferences(notificationAppFmsEntity: NotificationAppFmsEntity) { generalSharedPreferences.saveNotificationAppFmsSharedPreferences(notificationAppFmsEntity) }
    override fun repoGetNotificationAppFmsSharedPreferences() { generalSharedPreferences.getNotificationAppFmsSharedPreferences() }
    override fun repoDeleteNotificationAppFmsSharedPreferences() { generalSharedPreferences.deleteNotificationAppFmsSharedPreferences() }

    // OUTPUT
    override fun saveCredentialsSuccessfulOutput() { saveCredentialSharedPreferencesOutput?.repoSaveCredentialSharedPreferencesSuccessfulOutput() }
    /**
     * Failures carry a String message rather than the Int code used by AuthenticationRepository,
     * and the message is forwarded unchanged to the listener.
     */
    override fun saveCredentialsFailureOutput(errorMessage: String) { saveCredentialSharedPreferencesOutput?.repoSaveCredentialSharedPreferencesFailureOutput(errorMessage) }

    /**
     * The store's callbacks use the plural Credentials while the listener fields and methods use
     * the singular Credential; a read result reaches the listener only if
     * getCredentialSharedPreferencesOutput is non-null.
     */
    override fun getCredentialsSuccessfulOutput(data: CredentialsEntity) { getCredentialSharedPreferencesOutput?.repoGetCredentialSharedPreferencesSuccessfulOutput(data) }
    override fun getCredentialsFailureOutput(errorMessage: String) { getCredentialSharedPreferencesOutput?.repoGetCredentialSharedPreferencesFailureOutput(errorMessage) }

    /**
     * Delete callbacks carry no payload on success, matching the save callbacks.
     */
    override fun deleteCredentialsSuccessfulOutput() { deleteCredentialSharedPreferencesOutput?.repoDeleteCredentialSharedPreferencesSuccessfulOutput() }
    override fun deleteCredentialsFailureOutput(errorMessage: String) { deleteCredentialSharedPreferencesOutput?.repoDeleteCredentialSharedPreferencesFailureOutput(errorMessage) }

    override fun saveDataUserSessionSuccessfulOutput() { saveDataUserSessionSharedPreferencesOutput?.repoSaveDataUserSessionSharedPreferencesSuccessfulOutput() }
    override fun saveDataUserSessionFailureOutput(errorMessage: String) { saveDataUserSessionSharedPreferencesOutput?.repoSaveDataUserSessionSharedPreferencesFailureOutput(errorMessage) }

    /**
     * This returns the stored session typed as the network response, so consumers can treat a
     * cached session and a fresh one alike.
     */
    override fun getDataUserSessionSuccessfulOutput(data: ResponseGetDataUserSession) { getDataUserSessionSharedPreferencesOutput?.repoGetDataUserSessionSharedPreferencesSuccessfulOutput(data) }
    override fun getDataUserSessionFailureOutput(errorMessage: String) { getDataUserSessionSharedPreferencesOutput?.repoGetDataUserSessionSharedPreferencesFailureOutput(errorMessage) }

    override fun deleteDataUserSessionSuccessfulOutput() { deleteDataUserSessionSharedPreferencesOutput?.repoDeleteDataUserSessionSharedPreferencesSuccessfulOutput() }
    override fun deleteDataUserSessionFailureOutput(errorMessage: String) { deleteDataUserSessionSharedPreferencesOutput?.repoDeleteDataUserSessionSharedPreferencesFailureOutput(errorMessage) }

    override fun saveNotificationAppFmsSuccessfulOutput() { saveNotificationAppFmsSharedPreferencesOutput?.repoSaveNotificationAppFmsSharedPreferencesSuccessfulOutput() }
    override fun saveNotificationAppFmsFailureOutput(errorMessage: String) { saveNotificationAppFmsSharedPreferencesOutput?.repoSaveNotificationAppFmsSharedPreferencesFailureOutput(errorMessage) }

    override fun getNotificationAppFmsSuccessfulOutput(data: NotificationAppFmsEntity) { getNotificationAppFmsSharedPreferencesOutput?.repoGetNotificationAppFmsSharedPreferencesSuccessfulOutput(data) }
    override fun getNotificationAppFmsFailureOutput(errorMessage: String) { getNotificationAppFmsSharedPreferencesOutput?.repoGetNotificationAppFmsSharedPreferencesFailureOutput(errorMessage) }

    override fun deleteNotificationAppFmsSuccessfulOutput() { deleteNotificationAppFmsSharedPreferencesOutput?.repoDeleteNotificationAppFmsSharedPreferencesSuccessfulOutput() }
    /**
     * Like every Output override here, this is a one-line relay: a null listener makes the call a
     * no-op, and nothing is retried or queued.
     */
    override fun deleteNotificationAppFmsFailureOutput(errorMessage: String) { deleteNotificationAppFmsSharedPreferencesOutput?.repoDeleteNotificationAppFmsSharedPreferencesFailureOutput(errorMessage) }

}
