/*
 * Backs the screen that scores a client call for a survey. It loads the user's call history for
 * that survey, inserts a call-log row, and updates a row with comments, and each request goes
 * through the generic consults repository. Every request method first checks connectivity; when
 * the device is offline it reports isOffline and sends nothing. Results return asynchronously to
 * the Output callbacks registered in init. These either forward data to interactorOutput or turn
 * the error code into a title and message through AppUtils. Code 8 routes to logOut instead of the
 * per-operation failure. onResume shows the comments dialog when a global flag is set and then
 * clears that flag.
 */
package com.galsalia.xtracking.interactor.score

import com.galsalia.xtracking.contract.score.ScoreCallClientContract
import com.galsalia.xtracking.repository.contracts.generic_consults.GenericConsultsRepositoryContract
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestConsultHistoryCalls
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestInsertCallLog
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestUpdateRowCallLog
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseConsultHistoryCalls
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseInsertCallLog
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseUpdateRowCallLog
import com.galsalia.xtracking.utils.AppUtils
import com.galsalia.xtracking.utils.globals.GlobalsVar
import javax.inject.Inject
import org.joda.time.DateTimeZone

class ScoreCallClientInteractor @Inject constructor(

        private val repoGenericConsults: GenericConsultsRepositoryContract.Input

) : ScoreCallClientContract.InteractorInput,
        GenericConsultsRepositoryContract.ConsultHistoryCallsOutput,
        GenericConsultsRepositoryContract.InsertCallLogOutput,
        GenericConsultsRepositoryContract.UpdateRowCallLogOutput {

    override var interactorOutput: ScoreCallClientContract.InteractorOutput? = null

    private var surveyId = 0

    /**
     * Registers this object for all three repository result types; without it the callbacks below
     * would never fire.
     */
    init {

        repoGenericConsults.consultHistoryCallsOutput = this
        repoGenericConsults.insertCallLogOutput = this
        repoGenericConsults.updateRowCallLogOutput = this

    }

    override fun onResume() {

        if (GlobalsVar.globalsVar_comeBackPhoneCalling) {
            interactorOutput?.showCommentsDialog()
        }

        // The flag is cleared whether or not it was set, so the dialog appears at most once each
        // time the flag is raised.
        GlobalsVar.globalsVar_comeBackPhoneCalling = false

    }

    /**
     * The request combines the global user id with the given survey id; the answer arrives in
     * repoConsultHistoryCallsSuccessfulOutput or repoConsultHistoryCallsFailureOutput.
     */
    override fun consultHistoryCalls(surveyId: Int) {

        this.surveyId = surveyId

        if (AppUtils().isOnline()!!) {

            val requestConsultHistoryCalls = RequestConsultHistoryCalls(

                    GlobalsVar.globalsVar_userId,
                    surveyId

            )

            repoGenericConsults.repoConsultHistoryCalls(requestConsultHistoryCalls)

        } else {

            interactorOutput?.isOffline()

        }

    }

    /**
     * The argument order here is survey id and then user id, the reverse of the history request.
     */
    override fun insertCallLog(surveyId: Int) {

        if (AppUtils().isOnline()!!) {

            val requestInsertCallLog = RequestInsertCallLog(

                    surveyId,
                    GlobalsVar.globalsVar_userId

            )

            repoGenericConsults.repoInsertCallLog(requestInsertCallLog)

        } else {

            interactorOutput?.isOffline()

        }

    }

    /**
     * The result arrives in the update-row callbacks below.
     */
    override fun updateRowCallLog(rowId: Int, comments: String) {

        if (AppUtils().isOnline()!!) {

            // Removes every single and double quote before sending, so the text He said "it's ok"
            // is sent as He said its ok.
            val comments = comments.replace("([\"'])".toRegex(), "")

            val requestUpdateRowCallLog = RequestUpdateRowCallLog(

                    rowId,
                    comments


            )

            repoGenericConsults.repoUpdateRowCallLog(requestUpdateRowCallLog)

        } else {

            interactorOutput?.isOffline()

        }

    }

    override fun repoConsultHistoryCallsSuccessfulOutput(data: ResponseConsultHistoryCalls?) {

        // Either an empty raw response or a null or empty parsed list hides the history view
        // rather than showing an empty list.
        if (data!!.jsonResponse!!.isEmpty() ||
                data!!.parsedJsonResponse.surveysCalls.isNullOrEmpty()) {

            interactorOutput?.hideHistoryCallLog()

        } else {

            val surveysCalls = data!!.parsedJsonResponse.surveysCalls!!

            // Sorts newest first by dateOrder converted to the device's default time zone; for
            // example, entries at 10:00 and 12:00 come out with 12:00 first.
            val surveysCallsSortedDescending = surveysCalls.sortedByDescending {

                AppUtils().convertDateTimeBetweenTimeZones(
                        it!!.dateOrder,
                        DateTimeZone.getDefault()
                )


            }


            interactorOutput?.consultHistoryCallsSuccessful(surveysCallsSortedDescending)

        }

    }


    override fun repoConsultHistoryCallsFailureOutput(code: Int) {

        val messageCustomError = AppUtils().getMessageCustomError(code)
        val titleCustomError = AppUtils().getTitleCustomError(code)

        // This code 8 check is repeated in each failure handler: the user is logged out instead of
        // being shown an operation error.
        if (code == 8) {

            interactorOutput?.logOut(titleCustomError, messageCustomError, "error")

        } else {

            interactorOutput?.consultHistoryCallsFailure(titleCustomError, messageCustomError,
                    "error")

        }

    }


    /**
     * The insert response passes to the output unchanged.
     */
    override fun repoInsertCallLogSuccessfulOutput(data: ResponseInsertCallLog) {

        interactorOutput?.insertCallLogSuccessful(data)

    }

    override fun repoInsertCallLogFailureOutput(code: Int) {

        val messageCustomError = AppUtils().getMessageCustomError(code)
        val titleCustomError = AppUtils().getTitleCustomError(code)

        if (code == 8) {
            interactorOutput?.logOut(titleCustomError, messageCustomError, "error")
        } else {
            interactorOutput?.insertCallLogFailure(titleCustomError, messageCustomError,
                    "error")
        }

    }

    /**
     * The update response passes to the output unchanged.
     */
    override fun repoUpdateRowCallLogSuccessfulOutput(data: ResponseUpdateRowCallLog) {

        interactorOutput?.updateRowCallLogSuccessful(data)

    }

    /**
     * The error mapping follows the same pattern as the other two failure handlers.
     */
    override fun repoUpdateRowCallLogFailureOutput(code: Int) {

        val messageCustomError = AppUtils().getMessageCustomError(code)
        val titleCustomError = AppUtils().getTitleCustomError(code)

        if (code == 8) {

            interactorOutput?.logOut(titleCustomError, messageCustomError, "error")

        } else {

            interactorOutput?.updateRowCallLogFailure(titleCustomError, messageCustomError,
                    "error")

        }

    }

}
