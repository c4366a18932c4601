/*
 * Contract for the call-client screen of the score feature. The fragment presenter holds nullable
 * references to its fragment and the shared ScoreEntity. The interactor works on a survey's call
 * logs: it consults the history, inserts a log and updates a row's comments. It answers through
 * interactorOutput, where each of these three operations has a success and a failure callback. The
 * view can show the call history list or hide it.
 */
package com.galsalia.xtracking.contract.score

import android.content.Context
import com.galsalia.xtracking.entity.ScoreEntity
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseInsertCallLog
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseUpdateRowCallLog
import com.galsalia.xtracking.repository.networking.api.rest_model.response.SurveyConsultHistoryCalls
import com.galsalia.xtracking.view.common.BaseView
import com.galsalia.xtracking.view.score.ScoreCallClientFragment

interface ScoreCallClientContract{

    interface View: BaseView {

        fun getFragmentContext(): Context?

        fun loadHistoryCallLog(data: List<SurveyConsultHistoryCalls>)

        fun hideHistoryCallLog()
    }

    interface FragmentPresenter{

        var fragment: ScoreCallClientFragment?

        var scoreEntity: ScoreEntity?

        fun callClient()

        fun onBackPressed()

        fun onResume()
    }

    interface InteractorInput{

        var interactorOutput: InteractorOutput?

        fun consultHistoryCalls(surveyId: Int)

        fun insertCallLog(surveyId: Int)

        /**
         * Targets one existing log row by rowId rather than by survey, attaching the comments text
         * to it.
         */
        fun updateRowCallLog(rowId: Int, comments: String)

        fun onResume()
    }

    interface InteractorOutput{

        fun consultHistoryCallsFailure(title: Any, message: Any, type: String)

        fun consultHistoryCallsSuccessful(data: List<SurveyConsultHistoryCalls>)

        fun hideHistoryCallLog()

        fun insertCallLogFailure(title: Any, message: Any, type: String)

        fun insertCallLogSuccessful(data: ResponseInsertCallLog)

        fun isOffline()

        /**
         * Uses the same signature as the failure callbacks: title and message are untyped Any, and
         * type is a String.
         */
        fun logOut(title: Any, message: Any, type: String)

        fun showCommentsDialog()

        fun updateRowCallLogFailure(title: Any, message: Any, type: String)

        fun updateRowCallLogSuccessful(data: ResponseUpdateRowCallLog)
    }
}
