/*
 * Drives the call-client step of the score flow: it loads the selected survey's call history, logs
 * a new call and attaches comments to that call log, sending each request through the interactor
 * and reacting to its callbacks. The init block registers this presenter as the interactor's
 * output, so every result arrives back here. State is shared through scoreEntity: the selected
 * survey id feeds both the history and insert requests, and the insert response saved on success
 * supplies the id that the comment update later uses. Each request shows the spinner, and most
 * callbacks hide it before updating the fragment or showing a dialog.
 */
package com.galsalia.xtracking.presenter.score

import com.galsalia.xtracking.R
import com.galsalia.xtracking.contract.score.ScoreCallClientContract
import com.galsalia.xtracking.entity.ScoreEntity
import com.galsalia.xtracking.presenter.common.BaseFragmentPresenter
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseInsertCallLog
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseUpdateRowCallLog
import com.galsalia.xtracking.repository.networking.api.rest_model.response.SurveyConsultHistoryCalls
import com.galsalia.xtracking.utils.AnalyticsService
import com.galsalia.xtracking.view.common.components.custom_dialog.CustomDialogEvent
import com.galsalia.xtracking.view.common.components.custom_dlalog_edit_text.CustomDialogEditTextEvent
import com.galsalia.xtracking.view.score.ScoreActivity
import com.galsalia.xtracking.view.score.ScoreCallClientFragment
import javax.inject.Inject

class ScoreCallClientPresenter @Inject constructor(private val interactor: ScoreCallClientContract.InteractorInput) : BaseFragmentPresenter<ScoreCallClientContract.View>(), ScoreCallClientContract.FragmentPresenter, ScoreCallClientContract.InteractorOutput {

    override var fragment: ScoreCallClientFragment? = null
    override var scoreEntity: ScoreEntity? = null


    init {
        // Registered at construction so that results of any request made later are delivered to
        // this presenter.
        interactor.interactorOutput = this
    }

    override fun load() {
        // The other methods reach the screen only through this field, so load must run before them
        // or their fragment calls do nothing.
        fragment = view as ScoreCallClientFragment

// Send screen view
        AnalyticsService().countScreenView(fragment?.fragmentContext!!, fragment?.fragmentContext?.resources?.getString(R.string.score_screen_name)!!, fragment?.fragmentContext?.resources?.getString(R.string.score_call_client_screen_class)!!)

        fragment?.spinnerDialog?.showSpinner()
        // Throws NullPointerException if no survey was selected in the shared entity before the
        // screen loads.
        val idSurvey: Int = scoreEntity?.surveyConsultSurveyListSelected?.id!!
        interactor.consultHistoryCalls(idSurvey)

    }

    override fun callClient() {
        fragment?.spinnerDialog?.showSpinner()
        // Uses the same survey id as the history request, so the new call log is tied to the
        // survey whose history is shown.
        val idSurvey: Int = scoreEntity?.surveyConsultSurveyListSelected?.id!!
        interactor.insertCallLog(idSurvey)
    }

    override fun onResume() {
        interactor.onResume()
    }

    override fun onBackPressed() {
        fragment?.fragmentCallback?.onFragmentSuccess(99)
    }

    override fun showCommentsDialog() {
        (fragment?.fragmentContext as ScoreActivity).showCustomDialogEditText(R.string.comments_title, R.string.comments_message, null, R.string.send, 500, true,false, object : CustomDialogEditTextEvent {
            override fun onAccept(comments: String) {
                fragment?.spinnerDialog?.showSpinner()
                // The id comes from the insert response stored by insertCallLogSuccessful, so
                // accepting this dialog before a call was logged throws NullPointerException.
                val idcallLog = scoreEntity?.responseInsertCallLog?.insertId!!
                // Converting through Double accepts a value such as 42.0 and truncates it to the
                // integer 42 before sending.
                interactor.updateRowCallLog(idcallLog.toDouble().toInt(), comments)
            }

            override fun onCancel() {}
        })
    }

    override fun isOffline() {
        fragment?.fragmentCallback?.onFragmentSuccess(11)
    }

    override fun hideHistoryCallLog() {
        fragment?.spinnerDialog?.hideSpinner()
        fragment?.hideHistoryCallLog()
    }

    override fun consultHistoryCallsSuccessful(data: List<SurveyConsultHistoryCalls>) {
        fragment?.spinnerDialog?.hideSpinner()
        // Caches the history in the shared entity as well as showing it, so other users of
        // scoreEntity can read it.
        scoreEntity?.surveyConsultHistoryCalls = data
        fragment?.loadHistoryCallLog(data)
    }

    override fun consultHistoryCallsFailure(title: Any, message: Any, type: String) {
        fragment?.spinnerDialog?.hideSpinner()
        (fragment?.fragmentContext as ScoreActivity).showCustomDialog(title, message, null, null, false, false, object : CustomDialogEvent {
            // With no history to show, accepting the error leaves this screen by popping the back
            // stack.
            override fun onAccept() {
                (fragment?.fragmentContext as ScoreActivity).supportFragmentManager.popBackStack()
            }

            override fun onCancel() {
            }
        })
    }

    override fun insertCallLogSuccessful(data: ResponseInsertCallLog) {
        fragment?.spinnerDialog?.hideSpinner()
        // Saving the response here is what later gives the comments dialog its row id to update.
        scoreEntity?.responseInsertCallLog = data
        fragment?.fragmentCallback?.onFragmentSuccess(2)
    }

    /**
     * The dialog only reports the error; the user stays on the screen and can try the call again.
     */
    override fun insertCallLogFailure(title: Any, message: Any, type: String) {
        fragment?.spinnerDialog?.hideSpinner()
        (fragment?.fragmentContext as ScoreActivity).showCustomDialog(title, message, null, null, false, false, object : CustomDialogEvent {
            override fun onAccept() {
            }

            override fun onCancel() {
            }
        })
    }

    /**
     * Once the comments are stored, the step is finished, so the screen is closed.
     */
    override fun updateRowCallLogSuccessful(data: ResponseUpdateRowCallLog) {
        fragment?.spinnerDialog?.hideSpinner()
        (fragment?.fragmentContext as ScoreActivity).supportFragmentManager.popBackStack()
    }

    override fun updateRowCallLogFailure(title: Any, message: Any, type: String) {
        fragment?.spinnerDialog?.hideSpinner()
        (fragment?.fragmentContext as ScoreActivity).showCustomDialog(title, message, null, null, false, false , object : CustomDialogEvent {
            override fun onAccept() {
            }

            override fun onCancel() {
            }
        })
    }


    override fun logOut(title: Any, message: Any, type: String) {
        fragment?.spinnerDialog?.hideSpinner()
        (fragment?.fragmentContext as ScoreActivity).showCustomDialog(title, message, null, null, false, false, object : CustomDialogEvent {
            // Logging out is handed to the activity's own presenter, and only after the user
            // accepts the dialog.
            override fun onAccept() {
                (fragment?.fragmentContext as ScoreActivity).scorePresenter.logOut()
            }

            override fun onCancel() {
            }
        })
    }
}
