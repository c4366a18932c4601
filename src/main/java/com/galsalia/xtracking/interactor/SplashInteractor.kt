/*
 * Drives the splash startup check: it reads the stored notification entity from shared preferences
 * and, when that entity is marked as a new registration, subscribes its token with the
 * push-notification repository, saves the entity back with the flag cleared, and then asks the
 * output to go to login. The init block makes this object the receiver of both repositories'
 * results, so each step continues in one of the Output callbacks below rather than returning a
 * value. The entity read at the start is kept in a field between the subscribe request and its
 * success callback. A failed read is retried after a delay until a counter reaches its limit, and
 * only then is an error reported.
 */
package com.galsalia.xtracking.interactor

import android.util.Log
import com.galsalia.xtracking.R
import com.galsalia.xtracking.contract.SplashContract
import com.galsalia.xtracking.entity.NotificationAppFmsEntity
import com.galsalia.xtracking.repository.contracts.push_notification.PushNotificationRepositoryContract
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesRepositoryContract
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestSubscribeToken
import com.galsalia.xtracking.utils.AppUtils
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashInteractor @Inject constructor(

    private val repoPushNotification: PushNotificationRepositoryContract.Input,
    private val repoGeneralSharedPreferences: GeneralSharedPreferencesRepositoryContract.Input

    ) : SplashContract.InteractorInput,
    PushNotificationRepositoryContract.SubscribeTokenOutput,
    GeneralSharedPreferencesRepositoryContract.SaveNotificationAppFmsOutput,
    GeneralSharedPreferencesRepositoryContract.GetNotificationAppFmsOutput {

    /**
     * Set only on the new-register path, so the subscribe success callback can clear the flag on
     * the same entity and save it.
     */
    private var notificationAppFmsEntity: NotificationAppFmsEntity? = null
    /**
     * Counts failed preference reads; it returns to zero after a successful read and after the
     * limit has been reported.
     */
    private var tryCounter = 0

    override var interactorOutput: SplashContract.InteractorOutput? = null

    //logs
    private var logTag: String = "<<SplashInteractor>>"

    /**
     * Without these assignments the repositories would have no receiver, and none of the Output
     * methods here would run.
     */
    init {

        repoPushNotification.subscribeTokenOutput = this
        repoGeneralSharedPreferences.saveNotificationAppFmsSharedPreferencesOutput = this
        repoGeneralSharedPreferences.getNotificationAppFmsSharedPreferencesOutput = this

    }


    /**
     * Starts the flow; the result arrives in the read success or read failure callback of this
     * class.
     */
    override fun getNotificationAppFmsSharedPreferences() {

        repoGeneralSharedPreferences.repoGetNotificationAppFmsSharedPreferences()

    }


    override fun repoSubscribeTokenSuccessfulOutput() {

        Log.i(logTag, "Se registra token")

        notificationAppFmsEntity?.isNewRegister = false

        // Depends on notificationAppFmsEntity having been set by the read success handler before
        // the subscribe request was sent.
        repoGeneralSharedPreferences.repoSaveNotificationAppFmsSharedPreferences(notificationAppFmsEntity!!)

    }


    /**
     * The entity is not saved here, so its new-register flag stays set in storage.
     */
    override fun repoSubscribeTokenFailureOutput(code: Int) {

        Log.e(logTag, code.toString())

        val messageCustomError = AppUtils().getMessageCustomError(code)
        val titleCustomError = AppUtils().getTitleCustomError(code)

        interactorOutput?.subscribeTokenFailure(titleCustomError, messageCustomError, "error")

    }


    /**
     * A successful save ends the new-register path.
     */
    override fun repoSaveNotificationAppFmsSharedPreferencesSuccessfulOutput() {

        interactorOutput?.goToLogin()

    }


    override fun repoSaveNotificationAppFmsSharedPreferencesFailureOutput(errorMessage: String) {

        Log.e(logTag, errorMessage)

        interactorOutput?.saveNotificationAppFmsSharedPreferencesFailure(
                R.string.we_are_sorry, errorMessage, "error")

    }


    override fun repoGetNotificationAppFmsSharedPreferencesSuccessfulOutput(data: NotificationAppFmsEntity) {

        tryCounter = 0

        // A stored entity that is already registered skips the subscription and goes straight to
        // login.
        if (data.isNewRegister){

            notificationAppFmsEntity = data

            val requestSubscribeToken = RequestSubscribeToken(
                    data.token,
                    "android",
                data.androidId

            )

            repoPushNotification.repoSubscribeToken(requestSubscribeToken)

        }
        else{

            interactorOutput?.goToLogin()

        }

    }


    override fun repoGetNotificationAppFmsSharedPreferencesFailureOutput(errorMessage: String) {

        Log.e(logTag, errorMessage)

        // For example, with tryCounter at 0, 1 or 2 the read is repeated after a 2000 ms delay,
        // and each new failure comes back here; once the counter reaches 3, the error is reported
        // instead.
        if (tryCounter < 3){

            GlobalScope.launch {

                delay(2000)
                repoGeneralSharedPreferences.repoGetNotificationAppFmsSharedPreferences()
                tryCounter++

            }

        }
        else{

            // Reset so that a later failure sequence counts from zero again.
            tryCounter = 0
            interactorOutput?.getNotificationAppFmsSharedPreferencesFailure(
                    R.string.we_are_sorry, errorMessage, "error")

        }

    }

}
