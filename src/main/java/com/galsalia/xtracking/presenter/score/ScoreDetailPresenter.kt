/*
 * Drives the score detail screen. load records a screen view, shows a spinner and asks the
 * interactor for survey details, using the brand id, selected survey and brands held in
 * scoreEntity. Because init registers this presenter as the interactor's output, results come back
 * through the InteractorOutput methods. On success the details are stored and the category pager
 * is filled; on failure or logout a dialog offers a back-stack pop or a logout. scoreEntity must
 * be populated before load runs.
 */
package com.galsalia.xtracking.presenter.score

import com.galsalia.xtracking.R
import com.galsalia.xtracking.contract.score.ScoreDetailContract
import com.galsalia.xtracking.entity.ScoreEntity
import com.galsalia.xtracking.presenter.common.BaseFragmentPresenter
import com.galsalia.xtracking.repository.networking.api.rest_model.response.SurveyConsultSurveyDetails
import com.galsalia.xtracking.utils.AnalyticsService
import com.galsalia.xtracking.view.common.components.custom_dialog.CustomDialogEvent
import com.galsalia.xtracking.view.score.ScoreActivity
import com.galsalia.xtracking.view.score.ScoreDetailFragment

import javax.inject.Inject

class ScoreDetailPresenter @Inject constructor(
    private val interactor: ScoreDetailContract.InteractorInput
) : BaseFragmentPresenter<ScoreDetailContract.View>(), ScoreDetailContract.FragmentPresenter,
    ScoreDetailContract.InteractorOutput {

    /**
     * Assigned in load from view; before that every call through fragment is a silent no-op
     * because of the safe calls.
     */
    override var fragment: ScoreDetailFragment? = null
    override var scoreEntity: ScoreEntity? = null

    init {
        interactor.interactorOutput = this
    }

    override fun load() {
        // The cast throws if view is null or is not a ScoreDetailFragment.
        this.fragment = view as ScoreDetailFragment
        val analytics = AnalyticsService()
        // The !! assertions make load throw a NullPointerException when the fragment has no
        // context.
        val screenName = fragment?.fragmentContext?.resources?.getString(R.string.score_screen_name)!!
        val screenClass = fragment?.fragmentContext?.resources?.getString(R.string.score_detail_screen_class)!!
        analytics.countScreenView(this.fragment?.fragmentContext!!, screenName, screenClass)
        this.fragment?.spinnerDialog?.showSpinner()
        // These !! assertions make load throw unless scoreEntity already carries the request, the
        // selected survey and the session brands.
        val brandId = this.scoreEntity?.requestConsultSurveyList?.brandId!!
        val surveySelected = this.scoreEntity?.surveyConsultSurveyListSelected!!
        val brands = this.scoreEntity?.responseGetDataUserSession?.brands!!
        interactor.consultSurveyDetails(brandId, surveySelected, brands)
    }

    override fun callClient() {
        // The integer is only passed to the fragment's callback; the other navigation methods
        // differ just in the code they send.
        this.fragment?.fragmentCallback?.onFragmentSuccess(2)
    }

    override fun callSede() {
        this.fragment?.fragmentCallback?.onFragmentSuccess(3)
    }

    override fun onBackPressed() {
        this.fragment?.fragmentCallback?.onFragmentSuccess(99)
    }

    override fun setUI(data: SurveyConsultSurveyDetails) {
        this.fragment?.spinnerDialog?.hideSpinner()
        this.fragment?.setUI(data)
    }

    override fun isOffline() {
        this.fragment?.fragmentCallback?.onFragmentSuccess(11)
    }

    override fun hideCallClientButton() {
        this.fragment?.hideCallClientButton()
    }

    override fun hideCallSedeButton() {
        this.fragment?.hideCallSedeButton()
    }

    override fun consultSurveyDetailsSuccessful(data: SurveyConsultSurveyDetails) {
        this.fragment?.spinnerDialog?.hideSpinner()
        // If scoreEntity is null the assignment is skipped, but the pager is still loaded from
        // data.
        this.scoreEntity?.surveyConsultSurveyDetails = data
        this.fragment?.loadCategoriesViewPageAdapter(data.categories)
    }

    override fun consultSurveyDetailsFailure(title: Any, message: Any, type: String) {
        this.fragment?.spinnerDialog?.hideSpinner()
        // The cast throws unless the fragment's context is a ScoreActivity.
        val context = this.fragment?.fragmentContext as ScoreActivity
        context.showCustomDialog(title, message, null, null,
            false, false, object : CustomDialogEvent {
                // Reads fragment again when the button is pressed instead of reusing the captured
                // context.
                override fun onAccept() {
                    (this@ScoreDetailPresenter.fragment?.fragmentContext as ScoreActivity).supportFragmentManager.popBackStack()
                }

                override fun onCancel() {}
            })
    }

    override fun logOut(title: Any, message: Any, type: String) {
        this.fragment?.spinnerDialog?.hideSpinner()
        val context = this.fragment?.fragmentContext as ScoreActivity
        context.showCustomDialog(title, message, null, null,
            false, false, object : CustomDialogEvent {
                override fun onAccept() {
                    (this@ScoreDetailPresenter.fragment?.fragmentContext as ScoreActivity).scorePresenter.logOut()
                }

                override fun onCancel() {}
            })
    }
}
