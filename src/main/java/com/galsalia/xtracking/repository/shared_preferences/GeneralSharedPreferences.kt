/*
 * Saves, reads and deletes the user credentials, the user session data, a notification entity and
 * a company logo through SharedPreferencesManagement, each under its own fixed key. The first
 * three kinds return nothing: each operation reports through the optional sharedPreferencesOutput
 * listener by calling its matching Successful or Failure callback, and a failure passes the
 * exception text along. The logo operations instead hand back a Boolean or the String directly.
 * Any exception is caught and printed, so no call here throws to its caller.
 */
package com.galsalia.xtracking.repository.shared_preferences

import com.galsalia.xtracking.entity.CredentialsEntity
import com.galsalia.xtracking.entity.NotificationAppFmsEntity
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesContract
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetDataUserSession
import com.galsalia.xtracking.utils.SharedPreferencesManagement

import javax.inject.Inject

class GeneralSharedPreferences @Inject constructor(
    private val sharedPreferences: SharedPreferencesManagement
) : GeneralSharedPreferencesContract.SharedPreferencesInput {

    /**
     * Receiver of the callback-style results; while it is null, every save, get and delete still
     * runs, but the safe calls drop its outcome without notice.
     */
    override var sharedPreferencesOutput: GeneralSharedPreferencesContract.SharedPreferencesOutput? =
        null

    /**
     * The success callback fires only if saveData returns without throwing; otherwise the
     * exception string goes to the failure callback instead.
     */
    override fun saveCredentialSharedPreferences(credentialsEntity: CredentialsEntity) {
        try {
            sharedPreferences.saveData(
                "credentials_user",
                credentialsEntity,
                CredentialsEntity::class.java
            )
            sharedPreferencesOutput?.saveCredentialsSuccessfulOutput()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            sharedPreferencesOutput?.saveCredentialsFailureOutput(e.toString())
        }
    }

    override fun getCredentialSharedPreferences() {
        try {
            // If getData yields null or an object of another type, the non-null cast throws, and
            // the failure callback receives that error rather than an empty result.
            val data = sharedPreferences.getData(
                "credentials_user",
                CredentialsEntity::class.java
            ) as CredentialsEntity
            sharedPreferencesOutput?.getCredentialsSuccessfulOutput(data)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            sharedPreferencesOutput?.getCredentialsFailureOutput(e.toString())
        }
    }

    /**
     * Reports success once deleteData returns; only an exception thrown by deleteData leads to the
     * failure callback.
     */
    override fun deleteCredentialSharedPreferences() {
        try {
            sharedPreferences.deleteData(
                "credentials_user"
            )
            sharedPreferencesOutput?.deleteCredentialsSuccessfulOutput()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            sharedPreferencesOutput?.deleteCredentialsFailureOutput(e.toString())
        }
    }

    /**
     * Same save pattern as the credentials, but under the data_user_session key with the session
     * response type.
     */
    override fun saveDataUserSessionSharedPreferences(responseGetDataUserSession: ResponseGetDataUserSession) {
        try {
            sharedPreferences.saveData(
                "data_user_session",
                responseGetDataUserSession,
                ResponseGetDataUserSession::class.java
            )
            sharedPreferencesOutput?.saveDataUserSessionSuccessfulOutput()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            sharedPreferencesOutput?.saveDataUserSessionFailureOutput(e.toString())
        }
    }

    override fun getDataUserSessionSharedPreferences() {
        try {
            // The cast to ResponseGetDataUserSession fails the same way as the credentials read
            // when the stored value is missing or of another type.
            val data = sharedPreferences.getData(
                "data_user_session",
                ResponseGetDataUserSession::class.java
            ) as ResponseGetDataUserSession
            sharedPreferencesOutput?.getDataUserSessionSuccessfulOutput(data)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            sharedPreferencesOutput?.getDataUserSessionFailureOutput(e.toString())
        }
    }

    override fun deleteDataUserSessionSharedPreferences() {
        try {
            sharedPreferences.deleteData(
                "data_user_session"
            )
            sharedPreferencesOutput?.deleteDataUserSessionSuccessfulOutput()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            sharedPreferencesOutput?.deleteDataUserSessionFailureOutput(e.toString())
        }
    }

    /**
     * The notification entity is kept under tag_gms, so the matching get and delete must use that
     * same key to reach it.
     */
    override fun saveNotificationAppFmsSharedPreferences(notificationAppFmsEntity: NotificationAppFmsEntity) {
        try {
            sharedPreferences.saveData(
                "tag_gms",
                notificationAppFmsEntity,
                NotificationAppFmsEntity::class.java
            )
            sharedPreferencesOutput?.saveNotificationAppFmsSuccessfulOutput()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            sharedPreferencesOutput?.saveNotificationAppFmsFailureOutput(e.toString())
        }
    }

    override fun getNotificationAppFmsSharedPreferences() {
        try {
            // A missing or mistyped value makes the cast throw, which is reported through the
            // notification failure callback.
            val data = sharedPreferences.getData(
                "tag_gms",
                NotificationAppFmsEntity::class.java
            ) as NotificationAppFmsEntity
            sharedPreferencesOutput?.getNotificationAppFmsSuccessfulOutput(data)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            sharedPreferencesOutput?.getNotificationAppFmsFailureOutput(e.toString())
        }
    }

    override fun deleteNotificationAppFmsSharedPreferences() {
        try {
            sharedPreferences.deleteData(
                "tag_gms"
            )
            sharedPreferencesOutput?.deleteNotificationAppFmsSuccessfulOutput()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            sharedPreferencesOutput?.deleteNotificationAppFmsFailureOutput(e.toString())
        }
    }

    /**
     * Unlike the callback methods, reports success as its return value: true once saveData
     * completes, false if it threw; the output listener is not involved.
     */
    override fun saveLogoCompanyPreferences(logoCompany: String): Boolean {
        return try {
            sharedPreferences.saveData(
                "logo_company",
                logoCompany,
                String::class.java
            )
            true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Returns the stored logo text, or an empty string when the read or the String cast throws, so
     * callers cannot tell a failure from a stored empty value.
     */
    override fun getLogoCompanyPreferences(): String {
        return try {
            sharedPreferences.getData(
                "logo_company",
                String::class.java
               ) as String
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Returns true after deleteData completes and false if it throws, again without notifying the
     * output listener.
     */
    override fun deleteLogoCompanyPreferences(): Boolean {
        return try {
            sharedPreferences.deleteData("logo_company")
            true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            false
        }
    }
}
