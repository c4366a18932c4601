/*
 * Declares the contract between a caller and the shared-preferences store for three kinds of saved
 * data: credentials, user session data and notification app entities. Each of these three has
 * save, get and delete operations. None of those operations returns a value; each reports its
 * result later through one success or failure method on the registered SharedPreferencesOutput.
 * The logo-company operations are the exception and return their result directly.
 */
package com.galsalia.xtracking.repository.contracts.shared_preferences

import com.galsalia.xtracking.entity.CredentialsEntity
import com.galsalia.xtracking.entity.NotificationAppFmsEntity
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetDataUserSession

interface GeneralSharedPreferencesContract {

	/**
	 * Callback side of the contract, with a success and a failure method for each operation;
	 * failures carry only a message string.
	 */
	interface SharedPreferencesOutput {

		fun saveCredentialsSuccessfulOutput()
		fun saveCredentialsFailureOutput(errorMessage: String)

		fun getCredentialsSuccessfulOutput(data: CredentialsEntity)
		fun getCredentialsFailureOutput(errorMessage: String)

		fun deleteCredentialsSuccessfulOutput()
		fun deleteCredentialsFailureOutput(errorMessage: String)


        fun saveDataUserSessionSuccessfulOutput()
        fun saveDataUserSessionFailureOutput(errorMessage: String)

        fun getDataUserSessionSuccessfulOutput(data: ResponseGetDataUserSession)
        fun getDataUserSessionFailureOutput(errorMessage: String)

        fun deleteDataUserSessionSuccessfulOutput()
        fun deleteDataUserSessionFailureOutput(errorMessage: String)


        fun saveNotificationAppFmsSuccessfulOutput()
        fun saveNotificationAppFmsFailureOutput(errorMessage: String)

        fun getNotificationAppFmsSuccessfulOutput(data: NotificationAppFmsEntity)
        fun getNotificationAppFmsFailureOutput(errorMessage: String)

        fun deleteNotificationAppFmsSuccessfulOutput()
        fun deleteNotificationAppFmsFailureOutput(errorMessage: String)
    }

	interface SharedPreferencesInput {

		/**
		 * Receives the results of the nine callback-style operations below; while it is null, the
		 * caller has nowhere to receive them.
		 */
		var sharedPreferencesOutput: SharedPreferencesOutput?

		fun saveCredentialSharedPreferences(credentialsEntity: CredentialsEntity)
		/**
		 * The loaded CredentialsEntity is not returned here; it arrives through
		 * getCredentialsSuccessfulOutput.
		 */
		fun getCredentialSharedPreferences()
		fun deleteCredentialSharedPreferences()

		fun saveDataUserSessionSharedPreferences(responseGetDataUserSession: ResponseGetDataUserSession)
        fun getDataUserSessionSharedPreferences()
        fun deleteDataUserSessionSharedPreferences()

        fun saveNotificationAppFmsSharedPreferences(notificationAppFmsEntity: NotificationAppFmsEntity)
        fun getNotificationAppFmsSharedPreferences()
        fun deleteNotificationAppFmsSharedPreferences()

        /**
         * Unlike the other operations, these report their outcome synchronously: save and delete
         * return a Boolean, and get returns a nullable String.
         */
        fun saveLogoCompanyPreferences(logoCompany: String): Boolean
        fun getLogoCompanyPreferences(): String?
        fun deleteLogoCompanyPreferences(): Boolean

	}
}
