/*
 * Declares the repository-level contract for the same three stored kinds as the shared-preferences
 * contract: credentials, user session data and notification app entities. Instead of one shared
 * output, each of the nine operations has its own small output interface with one success and one
 * failure method. Input holds a separate nullable property for each of those outputs, so a caller
 * registers only the listeners for the operations it uses. Each repo method matches by name one
 * output property, and its result arrives through that property rather than as a return value.
 */
package com.galsalia.xtracking.repository.contracts.shared_preferences

import com.galsalia.xtracking.entity.CredentialsEntity
import com.galsalia.xtracking.entity.NotificationAppFmsEntity
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetDataUserSession

interface GeneralSharedPreferencesRepositoryContract {
	/**
	 * One output interface per operation means a listener for a save does not have to implement
	 * get or delete callbacks.
	 */
	interface SaveCredentialOutput {
		fun repoSaveCredentialSharedPreferencesSuccessfulOutput()
		fun repoSaveCredentialSharedPreferencesFailureOutput(errorMessage: String)
	}

	interface GetCredentialOutput {
		/**
		 * The success callback for a get carries the loaded entity; the failure callback carries
		 * only a message.
		 */
		fun repoGetCredentialSharedPreferencesSuccessfulOutput(data: CredentialsEntity)
		fun repoGetCredentialSharedPreferencesFailureOutput(errorMessage: String)
	}

	interface DeleteCredentialOutput {
		fun repoDeleteCredentialSharedPreferencesSuccessfulOutput()
		fun repoDeleteCredentialSharedPreferencesFailureOutput(errorMessage: String)
	}

	interface SaveDataUserSessionOutput {
		fun repoSaveDataUserSessionSharedPreferencesSuccessfulOutput()
		fun repoSaveDataUserSessionSharedPreferencesFailureOutput(errorMessage: String)
	}

	interface GetDataUserSessionOutput {
		fun repoGetDataUserSessionSharedPreferencesSuccessfulOutput(data: ResponseGetDataUserSession)
		fun repoGetDataUserSessionSharedPreferencesFailureOutput(errorMessage: String)
	}

    interface DeleteDataUserSessionOutput {
        fun repoDeleteDataUserSessionSharedPreferencesSuccessfulOutput()
        fun repoDeleteDataUserSessionSharedPreferencesFailureOutput(errorMessage: String)
    }


    interface SaveNotificationAppFmsOutput {
        fun repoSaveNotificationAppFmsSharedPreferencesSuccessfulOutput()
        fun repoSaveNotificationAppFmsSharedPreferencesFailureOutput(errorMessage: String)
    }

    interface GetNotificationAppFmsOutput {
        fun repoGetNotificationAppFmsSharedPreferencesSuccessfulOutput(data: NotificationAppFmsEntity)
        fun repoGetNotificationAppFmsSharedPreferencesFailureOutput(errorMessage: String)
    }

    interface DeleteNotificationAppFmsOutput {
        fun repoDeleteNotificationAppFmsSharedPreferencesSuccessfulOutput()
        fun repoDeleteNotificationAppFmsSharedPreferencesFailureOutput(errorMessage: String)
    }

	/**
	 * Entry point for callers. Each of its nine operations returns Unit, so a caller must set the
	 * matching output property before calling if it needs the result.
	 */
	interface Input {

		/**
		 * Each of these nine properties is independent. Setting one does not register a listener
		 * for the other operations, and each property starts unset unless an implementation
		 * assigns it.
		 */
		var getCredentialSharedPreferencesOutput: GetCredentialOutput?
		var saveCredentialSharedPreferencesOutput: SaveCredentialOutput?
		var deleteCredentialSharedPreferencesOutput: DeleteCredentialOutput?

        var getDataUserSessionSharedPreferencesOutput: GetDataUserSessionOutput?
		var saveDataUserSessionSharedPreferencesOutput: SaveDataUserSessionOutput?
		var deleteDataUserSessionSharedPreferencesOutput: DeleteDataUserSessionOutput?


        var getNotificationAppFmsSharedPreferencesOutput: GetNotificationAppFmsOutput?
        var saveNotificationAppFmsSharedPreferencesOutput: SaveNotificationAppFmsOutput?
        var deleteNotificationAppFmsSharedPreferencesOutput: DeleteNotificationAppFmsOutput?

		fun repoGetCredentialSharedPreferences()
		/**
		 * Takes the entity to store as a parameter; the outcome comes back only through
		 * SaveCredentialOutput.
		 */
		fun repoSaveCredentialSharedPreferences(credentialsEntity: CredentialsEntity)
		fun repoDeleteCredentialSharedPreferences()
		
        /**
         * The loaded session data arrives as a ResponseGetDataUserSession through
         * GetDataUserSessionOutput, not as a return value.
         */
        fun repoGetDataUserSessionSharedPreferences()
		fun repoSaveDataUserSessionSharedPreferences(responseGetDataUserSession: ResponseGetDataUserSession)
		fun repoDeleteDataUserSessionSharedPreferences()


        /**
         * Notification app operations follow the same get, save and delete pattern with their own
         * three output interfaces.
         */
        fun repoGetNotificationAppFmsSharedPreferences()
        fun repoSaveNotificationAppFmsSharedPreferences(notificationAppFmsEntity: NotificationAppFmsEntity)
        fun repoDeleteNotificationAppFmsSharedPreferences()
	}
}
