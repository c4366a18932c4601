/*
 * Contract for the main score screen, which lists surveys and filters them by score, date range,
 * survey type and brand. The fragment presenter takes user input and calls the interactor, which
 * answers only through the nullable interactorOutput. Many output methods share a name and
 * parameters with a View method, so a result can be handed straight to the view. Each of the five
 * data requests (survey list, user session, app version, survey query and filter data) has a
 * Successful and a Failure callback.
 */
package com.galsalia.xtracking.contract.score

import android.app.Activity
import android.content.Context
import android.widget.LinearLayout
import com.galsalia.xtracking.entity.ScoreEntity
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestConsultSurveyList
import com.galsalia.xtracking.repository.networking.api.rest_model.response.BrandsGetDataUser
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ItemsConsultDataFilter
import com.galsalia.xtracking.repository.networking.api.rest_model.response.JsonResponseConsultDataFilter
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ObjectClearFilterConsultDataFilter
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetDataUserSession
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetSurveyList
import com.galsalia.xtracking.repository.networking.api.rest_model.response.SurveyConsultSurveyList
import com.galsalia.xtracking.repository.networking.api.rest_model.response.SurveyTypeConsultDataFilter
import com.galsalia.xtracking.view.common.BaseView
import com.galsalia.xtracking.view.score.ScoreMainFragment

interface ScoreMainContract{

    interface View: BaseView {

        fun getFragmentContext(): Context

        fun setBrandData(userName: String)

        /**
         * The icons parameter has the type that getSurveyListSuccessful delivers, while data has
         * the type that consultSurveyListSuccessful delivers.
         */
        fun loadPollSummaryAdapter(data: List<SurveyConsultSurveyList>, icons: List<ResponseGetSurveyList>)

        fun hidePollSummaryAdapterError()

        fun hidePollSummaryAdapter()

        /**
         * The grid layout arrives precomputed as a column count plus a cell height and width, and
         * the output callback of the same name carries the same four values.
         */
        fun loadScoreFilterAdapter(data: List<ItemsConsultDataFilter>, columns: Int, height: Int, width: Int)

        fun hideScoreFilterAdapter()

        fun loadClearScoreFilterButton(data: ObjectClearFilterConsultDataFilter)

        fun hideClearScoreFilterButton()

        fun setDates(initialDate: String, finalDate: String)

        fun hideTypePollFilterButton()

        /**
         * This overload and hideTypePollFilters act on a single SurveyTypeConsultDataFilter, while
         * the overload below takes no argument.
         */
        fun showTypePollFilters(data: SurveyTypeConsultDataFilter)

        fun showTypePollFilters()

        fun hideTypePollFilters(data: SurveyTypeConsultDataFilter)

        fun removeTypePollFilterItems()

        fun showBrandLogo(urlSmallLogo: String)

        fun showBrandLogoDefault()

        fun loadBrandsSpinnerAdapter(data: List<BrandsGetDataUser>)

        fun hideBrandsSpinnerAdapter()

        fun onListeners()
    }

    interface FragmentPresenter{

        /**
         * Nullable, like scoreEntity, so the presenter can exist with no fragment attached.
         */
        var fragment: ScoreMainFragment?

        var scoreEntity: ScoreEntity?

        fun isEmptyLogo()

        /**
         * Takes only the layout, while the interactor counterpart also needs the
         * SurveyTypeConsultDataFilter list and accepts a null layout.
         */
        fun loadTypeFiltersAdapter(linearLayout: LinearLayout)

        fun scoreFilterSelected(data: ItemsConsultDataFilter)

        fun cleanScoreFilterSelected()

        /**
         * The date arrives as separate year, month and day integers, the same shape the interactor
         * method takes.
         */
        fun initialDateFilterSelected(year: Int, month: Int, day: Int)

        fun finalDateFilterSelected(year: Int, month: Int, day: Int)

        fun typePollFilterSelected(data: SurveyTypeConsultDataFilter)

        fun hideTypePollFilters(linearLayout: LinearLayout)

        fun onRefresh()

        fun itemsShowValidate(adapterItemCount: Int, itemsShow: Int)

        fun onBackPressed()

        fun goToPollDetail(data: SurveyConsultSurveyList)

        fun brandsFilterSelected(data: BrandsGetDataUser)
    }

    interface InteractorInput{

        var interactorOutput: InteractorOutput?

        fun getSurveyList()

        /**
         * The context is nullable here, as in getVersionApp and validatePermission, although the
         * View's getFragmentContext is non-null.
         */
        fun getDataUserSessionSharedPreferences(context: Context?)

        fun getVersionApp(context: Context?)

        /**
         * The request is nullable here, while loadRequestConsultSurveyList on the output always
         * carries a non-null one.
         */
        fun consultSurveyList(request: RequestConsultSurveyList?)

        fun consultDataFilter(brandId: Int?)

        /**
         * Takes the picked filter item together with the current query, and the output's
         * scoreFilterSelected hands back a RequestConsultSurveyList.
         */
        fun scoreFilterSelected(item: ItemsConsultDataFilter, requestConsultSurveyList: RequestConsultSurveyList)

        /**
         * Needs the whole JsonResponseConsultDataFilter, the same type that
         * consultDataFilterSuccessful delivers.
         */
        fun cleanScoreFilterSelected(data: JsonResponseConsultDataFilter)

        fun initialDateFilterSelected(year: Int, month: Int, day: Int)

        fun finalDateFilterSelected(year: Int, month: Int, day: Int)

        fun loadTypeFiltersAdapter(data: List<SurveyTypeConsultDataFilter>, linearLayout: LinearLayout?)

        fun hideTypePollFilters(linearLayout: LinearLayout?)

        fun itemsShowValidate(adapterItemCount: Int, itemsShow: Int)

        /**
         * The output side has requestPermision, which takes the same kind of permission array.
         */
        fun validatePermission(permission: Array<String>, context: Context?, activity: Activity?)

        fun isEmptyLogo()
    }

    interface InteractorOutput{

        fun showTypeFiltersAdapter(data: SurveyTypeConsultDataFilter)

        fun loadRequestConsultSurveyList(request: RequestConsultSurveyList)

        fun hideTypeFiltersAdapter(data: SurveyTypeConsultDataFilter)

        fun itemsShowComplete()

        fun isOffline()

        fun logOut(title: Any, message: Any, type: String)

        fun consultDataFilterFailure(title: Any, message: Any, type: String)

        fun consultDataFilterSuccessful(data: JsonResponseConsultDataFilter)

        fun consultSurveyListFailure(title: Any, message: Any, type: String)

        fun consultSurveyListSuccessful(data: List<SurveyConsultSurveyList>)

        fun loadPollSummaryAdapter(data: List<SurveyConsultSurveyList>, icons: List<ResponseGetSurveyList>)

        fun setLimitsFinalDate(minimunDaysFinalDate: Int, maximunDaysFinalDate: Int)

        fun setLimitsInitialDate(minimunDaysInitialDate: Int, maximunDaysInitialDate: Int)

        fun getDataUserSessionSharedPreferencesFailure(title: Any, message: Any, type: String)

        fun getDataUserSessionSharedPreferencesSuccessful(data: ResponseGetDataUserSession)

        fun getSurveyListFailure(title: Any, message: Any, type: String)

        fun getSurveyListSuccessful(data: List<ResponseGetSurveyList>)

        fun getVersionAppFailure(title: Any, message: Any, type: String)

        /**
         * The version result carries a message, a URL and a cancellable flag rather than a version
         * value.
         */
        fun getVersionAppSuccessful(message: String, url: String, cancellable: Boolean)

        fun showMessageDialog(title: Any, message: Any, type: String)

        fun scoreFilterSelected(data: RequestConsultSurveyList)

        fun loadScoreFilterAdapter(data: List<ItemsConsultDataFilter>, columns: Int, height: Int, width: Int)

        fun hideScoreFilterAdapter()

        fun loadClearScoreFilterButton(data: ObjectClearFilterConsultDataFilter)

        fun hideClearScoreFilterButton()

        fun hidePollSummaryAdapter()

        fun showTypePollFilterButton()

        fun hideTypePollFilterButton()

        fun removeTypePollFilterItems()

        fun requestPermision(permission: Array<String>)

        fun showBrandLogo(urlSmallLogo: String)

        fun showBrandLogoDefault()

        fun loadBrandsSpinnerAdapter(data: List<BrandsGetDataUser>)

        fun hideBrandsSpinnerAdapter()

        /**
         * Carries no brand id itself.
         */
        fun newBrandIdSelectedOutput()
    }
}
