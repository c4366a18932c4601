/*
 * Presenter for the score screen that sits between ScoreMainFragment and the interactor. Filter
 * and date choices from the view update the shared RequestConsultSurveyList in scoreEntity and
 * start interactor queries. Results come back through the InteractorOutput callbacks below, which
 * either store data in scoreEntity or forward it to the fragment. load() must run first because it
 * is the only place fragment is set. The loading spinner is shown before each request and hidden
 * by the failure, completion or empty-result callbacks.
 */
package com.galsalia.xtracking.presenter.score

import android.Manifest
import android.widget.LinearLayout
import com.galsalia.xtracking.R
import com.galsalia.xtracking.contract.score.ScoreMainContract
import com.galsalia.xtracking.entity.AuxiliaryGeneralVariables
import com.galsalia.xtracking.entity.ScoreEntity
import com.galsalia.xtracking.presenter.common.BaseFragmentPresenter
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestConsultSurveyList
import com.galsalia.xtracking.repository.networking.api.rest_model.response.BrandsGetDataUser
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ItemsConsultDataFilter
import com.galsalia.xtracking.repository.networking.api.rest_model.response.JsonResponseConsultDataFilter
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ObjectClearFilterConsultDataFilter
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetDataUserSession
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetSurveyList
import com.galsalia.xtracking.repository.networking.api.rest_model.response.SurveyConsultSurveyList
import com.galsalia.xtracking.repository.networking.api.rest_model.response.SurveyTypeConsultDataFilter
import com.galsalia.xtracking.utils.AnalyticsService
import com.galsalia.xtracking.utils.AppUtils
import com.galsalia.xtracking.utils.globals.GlobalsVar
import com.galsalia.xtracking.view.common.components.custom_dialog.CustomDialogEvent
import com.galsalia.xtracking.view.score.ScoreActivity
import com.galsalia.xtracking.view.score.ScoreMainFragment
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class ScoreMainPresenter @Inject constructor(private val interactor: ScoreMainContract.InteractorInput)
    :BaseFragmentPresenter<ScoreMainContract.View>(),
        ScoreMainContract.FragmentPresenter,
        ScoreMainContract.InteractorOutput{

    init {
        // Registers this presenter as the interactor's output so that every asynchronous result is
        // routed back to the callbacks in this class.
        this.interactor.interactorOutput = this
    }

    /**
     * Stays null until load() casts the attached view, so every view call made before then is
     * silently skipped by the safe calls.
     */
    override var fragment: ScoreMainFragment? = null
    /**
     * Never assigned in this class, so it must be set from outside before use. While it is null,
     * writes through it are dropped, and the non-null assertions in the date, filter and type
     * methods throw.
     */
    override var scoreEntity: ScoreEntity? = null
    private var logTag: String = "<<ScoreMainPresenter>>"

    /**
     * The order matters: session data is read before getSurveyList() so that brandId and userId
     * are already in the request.
     */
    override fun load() {
        fragment = (view as ScoreMainFragment)
        AnalyticsService().countScreenView(fragment?.fragmentContext!!,
                fragment?.fragmentContext?.resources?.getString(R.string.score_screen_name)!!,
                fragment?.fragmentContext?.resources?.getString(R.string.score_main_screen_class)!!)
        // The context is cast to ScoreActivity, so hosting this fragment in any other activity
        // throws ClassCastException.
        interactor.validatePermission(arrayOf(Manifest.permission.READ_PHONE_STATE,Manifest.permission.CALL_PHONE),
                fragment?.fragmentContext, fragment?.fragmentContext as ScoreActivity)
        fragment?.spinnerDialog?.showSpinner()
        interactor.getDataUserSessionSharedPreferences(fragment?.fragmentContext)
        fragment?.setBrandData(GlobalsVar.globalsVar_UserName)
        interactor.getSurveyList()
    }

    override fun loadScoreFilterAdapter(data: List<ItemsConsultDataFilter>, columns: Int, height: Int, width: Int)
    {
        fragment?.loadScoreFilterAdapter(data, columns, height, width)
    }

    override fun hideClearScoreFilterButton()
    {
        fragment?.hideClearScoreFilterButton()
    }

    override fun loadClearScoreFilterButton(data: ObjectClearFilterConsultDataFilter)
    {
        fragment?.loadClearScoreFilterButton(data)
    }

    override fun loadPollSummaryAdapter(data: List<SurveyConsultSurveyList>, icons: List<ResponseGetSurveyList>)
    {
        fragment?.loadPollSummaryAdapter(data, icons)
    }

    override fun hidePollSummaryAdapter()
    {
        fragment?.hidePollSummaryAdapter()
        fragment?.spinnerDialog?.hideSpinner()
    }

    override fun removeTypePollFilterItems()
    {
        fragment?.removeTypePollFilterItems()
    }

    override fun hideScoreFilterAdapter()
    {
        fragment?.hideScoreFilterAdapter()
    }

    override fun loadTypeFiltersAdapter(linearLayout: LinearLayout)
    {
        // Throws if consultDataFilter has not yet stored a response with a surveyType list.
        interactor.loadTypeFiltersAdapter(scoreEntity?.jsonResponseConsultDataFilter?.surveyType!!, linearLayout)
    }

    override fun hideTypePollFilters(linearLayout: LinearLayout)
    {
        interactor.hideTypePollFilters(linearLayout)
    }

    override fun goToPollDetail(data: SurveyConsultSurveyList)
    {
        // The selected survey is stored on the shared entity so the screen reached through
        // callback code 1 can read it.
        scoreEntity?.surveyConsultSurveyListSelected = data
        fragment?.fragmentCallback?.onFragmentSuccess(1)
    }

    /**
     * The month argument is zero-based and is shifted by one before formatting; for example, month
     * 8 and day 3 become the "09" and "03" parts of the yyyy-MM-dd string.
     */
    override fun initialDateFilterSelected(year: Int, month: Int, day: Int)
    {
        fragment?.spinnerDialog?.showSpinner()
        var date: DateTime = AppUtils().convertDateTimeInitialToColombiaTimeZone(
                year
                        .toString() + "-" + AppUtils().getTwoDigits(month + 1) + "-" + AppUtils().getTwoDigits(
                        day
                )
        )
        // The request gets the day of the timezone-converted DateTime, while setDates below shows
        // the raw picked string.
        var startDateString: String = DateTimeFormat.forPattern("yyyy-MM-dd").print(date)
        scoreEntity?.requestConsultSurveyList?.startDate = startDateString
        // The query starts before the display update, and the display reads endDate with a
        // non-null assertion, so a missing end date throws after the request has gone out.
        interactor.consultSurveyList(scoreEntity?.requestConsultSurveyList)
        fragment?.setDates(
                year
                        .toString() + "-" + AppUtils().getTwoDigits(month + 1) + "-" + AppUtils().getTwoDigits(
                        day
                ), scoreEntity?.requestConsultSurveyList?.endDate!!)
        // The interactor receives the already one-based month.
        interactor.initialDateFilterSelected(year, month + 1, day)
    }

    override fun finalDateFilterSelected(year: Int, month: Int, day: Int)
    {
        fragment?.spinnerDialog?.showSpinner()
        // Mirrors initialDateFilterSelected but uses the end-of-range conversion and writes
        // endDate.
        var date: DateTime = AppUtils().convertDateTimeFinalToColombiaTimeZone(
                year
                        .toString() + "-" + AppUtils().getTwoDigits(month + 1) + "-" + AppUtils().getTwoDigits(
                        day
                )
        )
        var endDateString: String = DateTimeFormat.forPattern("yyyy-MM-dd").print(date)
        scoreEntity?.requestConsultSurveyList?.endDate = endDateString
        interactor.consultSurveyList(scoreEntity?.requestConsultSurveyList)
        // Reads startDate with a non-null assertion, which throws if no start date was ever
        // loaded.
        fragment?.setDates(scoreEntity?.requestConsultSurveyList?.startDate!!,
                year
                        .toString() + "-" + AppUtils().getTwoDigits(month + 1) + "-" + AppUtils().getTwoDigits(
                        day
                ))
        interactor.finalDateFilterSelected(year, month + 1, day)
    }

    /**
     * Changing the brand does not query surveys directly; it only refreshes the filter data for
     * the new brand id.
     */
    override fun brandsFilterSelected(data: BrandsGetDataUser)
    {
        scoreEntity?.auxiliaryGeneralVariables?.brandsGetDataUser = data
        scoreEntity?.requestConsultSurveyList?.brandId = data.id
        fragment?.spinnerDialog?.showSpinner()
        interactor.consultDataFilter(scoreEntity?.requestConsultSurveyList?.brandId)
    }

    override fun typePollFilterSelected(data: SurveyTypeConsultDataFilter)
    {
        fragment?.spinnerDialog?.showSpinner()
        scoreEntity?.requestConsultSurveyList?.surveyTypeId = data.id
        interactor.consultSurveyList(scoreEntity?.requestConsultSurveyList)
    }

    override fun scoreFilterSelected(data: ItemsConsultDataFilter)
    {
        // Throws if the request is null. The outcome comes back through the overload that takes a
        // RequestConsultSurveyList.
        interactor.scoreFilterSelected(data, scoreEntity?.requestConsultSurveyList!!)
    }

    override fun cleanScoreFilterSelected()
    {
        fragment?.spinnerDialog?.showSpinner()
        // The score filter is cleared by writing 0 to scoreId before the list is reloaded with the
        // cleared request.
        scoreEntity?.requestConsultSurveyList?.scoreId = 0
        interactor.cleanScoreFilterSelected(scoreEntity?.jsonResponseConsultDataFilter!!)
        interactor.consultSurveyList(scoreEntity?.requestConsultSurveyList)
    }

    override fun onBackPressed() {
        fragment?.fragmentCallback?.onFragmentFailure()
    }

    override fun itemsShowValidate(adapterItemCount: Int, itemsShow: Int) {
        interactor.itemsShowValidate(adapterItemCount, itemsShow)
    }

    override fun isEmptyLogo() {
        interactor.isEmptyLogo()
    }

    /**
     * Accepting the dialog reports failure to the fragment callback; cancelling does nothing.
     */
    override fun showMessageDialog(title: Any, message: Any, type: String)
    {
        fragment?.spinnerDialog?.hideSpinner()
        (fragment?.fragmentContext as ScoreActivity).showCustomDialog(
                title,
                message,
                null, null, false, false,
                object: CustomDialogEvent{
                    override fun onCancel(){}
                    override fun onAccept(){ fragment?.fragmentCallback?.onFragmentFailure() }
                }
        )
    }

    override fun showTypeFiltersAdapter(data: SurveyTypeConsultDataFilter)
    {
        fragment?.showTypePollFilters(data)
    }

    override fun hideTypeFiltersAdapter(data: SurveyTypeConsultDataFilter)
    {
        fragment?.hideTypePollFilters(data)
    }

    override fun hideTypePollFilterButton()
    {
        fragment?.hideTypePollFilterButton()
    }

    override fun showTypePollFilterButton()
    {
        fragment?.showTypePollFilters()
    }

    override fun loadBrandsSpinnerAdapter(data: List<BrandsGetDataUser>) {
        // A fresh AuxiliaryGeneralVariables replaces any earlier one, and the first brand becomes
        // the default selection, so an empty list throws here.
        scoreEntity?.auxiliaryGeneralVariables = AuxiliaryGeneralVariables(null)
        scoreEntity?.auxiliaryGeneralVariables?.brandsGetDataUser = data[0]
        fragment?.loadBrandsSpinnerAdapter(data)
    }

    override fun hideBrandsSpinnerAdapter() {
        fragment?.hideBrandsSpinnerAdapter()
    }

    override fun requestPermision(permission: Array<String>) {
        // Uses request code 1, which the permission result handler has to match.
        fragment?.requestPermissions(
                permission,
                1
        )
    }

    /**
     * Replaces the whole stored request with the given object, so fields changed earlier and not
     * carried in data are lost.
     */
    override fun scoreFilterSelected(data: RequestConsultSurveyList)
    {
        scoreEntity?.requestConsultSurveyList = data
        fragment?.spinnerDialog?.showSpinner()
        interactor.consultSurveyList(scoreEntity?.requestConsultSurveyList)
    }

    override fun isOffline()
    {
        // Offline handling is delegated to the host through success code 11.
        fragment?.fragmentCallback?.onFragmentSuccess(11)
    }

    override fun itemsShowComplete()
    {
        fragment?.spinnerDialog?.hideSpinner()
    }

    override fun showBrandLogo(urlSmallLogo: String)
    {
        fragment?.showBrandLogo(urlSmallLogo)
    }

    override fun showBrandLogoDefault()
    {
        fragment?.showBrandLogoDefault()
    }

    /**
     * Adopts the interactor's request as the shared one and shows its dates, which later date
     * picks read through non-null assertions.
     */
    override fun loadRequestConsultSurveyList(request: RequestConsultSurveyList)
    {
        scoreEntity?.requestConsultSurveyList = request
        fragment?.setDates(request.startDate, request.endDate)
    }

    /**
     * These writes are dropped if auxiliaryDateVariables is null, since it is not created in this
     * class.
     */
    override fun setLimitsInitialDate(minimunDaysInitialDate: Int, maximunDaysInitialDate: Int)
    {
        scoreEntity?.auxiliaryDateVariables?.minimunDaysInitialDate = minimunDaysInitialDate
        scoreEntity?.auxiliaryDateVariables?.maximunDaysInitialDate = maximunDaysInitialDate
    }

    override fun setLimitsFinalDate(minimunDaysFinalDate: Int, maximunDaysFinalDate: Int)
    {
        scoreEntity?.auxiliaryDateVariables?.minimunDaysFinalDate = minimunDaysFinalDate
        scoreEntity?.auxiliaryDateVariables?.maximunDaysFinalDate = maximunDaysFinalDate
    }

    /**
     * Defaults the request to the first brand of the session, so a session with no brands throws.
     */
    override fun getDataUserSessionSharedPreferencesSuccessful(data: ResponseGetDataUserSession)
    {
        scoreEntity?.responseGetDataUserSession = data
        scoreEntity?.requestConsultSurveyList?.brandId = data.brands[0].id
        scoreEntity?.requestConsultSurveyList?.userId = GlobalsVar.globalsVar_userId
    }

    override fun getDataUserSessionSharedPreferencesFailure(title: Any, message: Any, type: String)
    {
        fragment?.spinnerDialog?.hideSpinner()
        (fragment?.fragmentContext as ScoreActivity).showCustomDialog(
                title,
                message,
                null, null, false, false,
                object: CustomDialogEvent {
                    override fun onAccept(){
                        fragment?.fragmentCallback?.onFragmentFailure()
                    }
                    override fun onCancel(){}
                }
        )
    }

    /**
     * Success callbacks only store data and leave the spinner on; it is hidden by
     * itemsShowComplete, hidePollSummaryAdapter or a failure path.
     */
    override fun consultDataFilterSuccessful(data: JsonResponseConsultDataFilter)
    {
        scoreEntity?.jsonResponseConsultDataFilter = data
    }

    /**
     * Filter-data failures ignore their title, message and type and show the inline error state
     * instead of a dialog.
     */
    override fun consultDataFilterFailure(title: Any, message: Any, type: String)
    {
        fragment?.spinnerDialog?.hideSpinner()
        fragment?.hidePollSummaryAdapterError()
    }

    override fun consultSurveyListSuccessful(data: List<SurveyConsultSurveyList>)
    {
        scoreEntity?.surveyConsultSurveyList = data
    }

    override fun consultSurveyListFailure(title: Any, message: Any, type: String)
    {
        fragment?.spinnerDialog?.hideSpinner()
        fragment?.hidePollSummaryAdapterError()
    }

    override fun onRefresh()
    {
        fragment?.spinnerDialog?.showSpinner()
        interactor.consultSurveyList(scoreEntity?.requestConsultSurveyList)
    }

    /**
     * On accept, the update URL is stored for the host, which is notified with code 2. When
     * cancellable is false the activity is finished, so a mandatory update leaves no way back to
     * this screen.
     */
    override fun getVersionAppSuccessful(message: String, url: String, cancellable: Boolean)
    {
        fragment?.spinnerDialog?.hideSpinner()
        (fragment?.fragmentContext as ScoreActivity).showCustomDialog(
                R.string.new_version_title,
                message,
                null, null, cancellable, false,
                object: CustomDialogEvent {
                    override fun onAccept(){
                        scoreEntity?.urlVersionApp = url
                        fragment?.fragmentCallback?.onFragmentSuccess(2)
                        if (!cancellable)
                        {
                            (fragment?.fragmentContext as ScoreActivity).finish()
                        }
                    }
                    override fun onCancel(){}
                }
        )
    }

    /**
     * Any failure of the version check ends the screen through the failure callback once the
     * dialog is accepted.
     */
    override fun getVersionAppFailure(title: Any, message: Any, type: String)
    {
        fragment?.spinnerDialog?.hideSpinner()
        (fragment?.fragmentContext as ScoreActivity).showCustomDialog(
                title,
                message,
                null, null, false, false,
                object: CustomDialogEvent {
                    override fun onAccept(){
                        fragment?.fragmentCallback?.onFragmentFailure()
                    }
                    override fun onCancel(){}
                }
        )
    }

    override fun getSurveyListSuccessful(data: List<ResponseGetSurveyList>)
    {
        scoreEntity?.getSurveyList = data
    }

    override fun getSurveyListFailure(title: Any, message: Any, type: String)
    {
        fragment?.spinnerDialog?.hideSpinner()
        fragment?.hidePollSummaryAdapterError()
    }

    /**
     * Accepting hands logout to the hosting activity's presenter; no state is cleared here.
     */
    override fun logOut(title: Any, message: Any, type: String)
    {
        fragment?.spinnerDialog?.hideSpinner()
        (fragment?.fragmentContext as ScoreActivity).showCustomDialog(
                title,
                message,
                null, null, false, false,
                object: CustomDialogEvent {
                    override fun onAccept(){
                        (fragment?.fragmentContext as ScoreActivity).scorePresenter.logOut()
                    }
                    override fun onCancel(){}
                }
        )
    }

    /**
     * A newly selected brand triggers the same spinner-and-reload path as pull-to-refresh, using
     * the current request.
     */
    override fun newBrandIdSelectedOutput() {
        onRefresh()
    }
}
