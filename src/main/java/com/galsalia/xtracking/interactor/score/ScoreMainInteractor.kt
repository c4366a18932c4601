/*
 * Drives the score screen: takes calls from the view layer, sends queries to the
 * shared-preferences and generic-consults repositories, and receives their results through the
 * output callbacks registered in init. One chain runs session data, then the first brand's data
 * filters, then type and score filters plus the clear button. Another runs survey icons, then a
 * 14-day survey query, then the sorted survey list, then an optional app version check. Mutable
 * fields carry state between these callbacks: the stored context, the brand id, the icon list, the
 * type-filter open flag and the new-brand flag. The survey list result needs icons from an earlier
 * getSurveyList success.
 */
package com.galsalia.xtracking.interactor.score

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.galsalia.xtracking.R
import com.galsalia.xtracking.contract.score.ScoreMainContract
import com.galsalia.xtracking.repository.contracts.generic_consults.GenericConsultsRepositoryContract
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesContract
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesRepositoryContract
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestConsultDataFilter
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestConsultSurveyList
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ItemsConsultDataFilter
import com.galsalia.xtracking.repository.networking.api.rest_model.response.JsonResponseConsultDataFilter
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseConsultDataFilter
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseConsultSurveyList
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetDataUserSession
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetSurveyList
import com.galsalia.xtracking.repository.networking.api.rest_model.response.SurveyConsultSurveyList
import com.galsalia.xtracking.repository.networking.api.rest_model.response.SurveyTypeConsultDataFilter
import com.galsalia.xtracking.repository.networking.api.rest_model.response.common.ResponseGetVersionApp
import com.galsalia.xtracking.utils.AppUtils
import com.galsalia.xtracking.utils.globals.GlobalsVar
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.joda.time.DateTimeZone

class ScoreMainInteractor @Inject constructor(private val repoGeneralSharedPreferences: GeneralSharedPreferencesRepositoryContract.Input, private val repoGenericConsults: GenericConsultsRepositoryContract.Input, private val generalSharedPreferences:GeneralSharedPreferencesContract.SharedPreferencesInput):ScoreMainContract.InteractorInput, GeneralSharedPreferencesRepositoryContract.GetDataUserSessionOutput, GenericConsultsRepositoryContract.ConsultDataFilterOutput, GenericConsultsRepositoryContract.ConsultSurveyListOutput, GenericConsultsRepositoryContract.GetVersionAppOutput, GenericConsultsRepositoryContract.GetSurveyListOutput {

    /**
     * Set only by repoGetSurveyListSuccessfulOutput with a non-empty list. If it is still null
     * when the survey list arrives, the resulting exception is caught there and reported with code
     * 5.
     */
    private var icons : List<ResponseGetSurveyList>?=null
    /**
     * Kept between calls so the version check, which runs inside a later callback, can read the
     * package info.
     */
    private var context:Context? = null
    /**
     * Open/closed state of the survey type filters: loadTypeFiltersAdapter flips it and
     * hideTypePollFilters forces it to false.
     */
    private var isOpenTypePollFilters: Boolean = false
    /**
     * Holds the sorted list last shown, so hideTypePollFilters can hide exactly those items.
     */
    private var surveyTypeConsultDataFilter:List<SurveyTypeConsultDataFilter> = ArrayList()
    /**
     * Set by consultDataFilter and consumed once in repoConsultDataFilterSuccessfulOutput, which
     * then resets it.
     */
    private var newBrandIdSelected = false
    /**
     * Brand used for the survey list request built after the icons arrive.
     */
    private var brandId = 0

    override var interactorOutput: ScoreMainContract.InteractorOutput? = null

    /**
     * Registering this instance as every repository output means each repo call below returns its
     * result through the matching repo*Output method of this class.
     */
    init {
        repoGeneralSharedPreferences.getDataUserSessionSharedPreferencesOutput = this
        repoGenericConsults.consultDataFilterOutput = this
        repoGenericConsults.consultSurveyListOutput = this
        repoGenericConsults.getVersionAppOutput = this
        repoGenericConsults.getSurveyListOutput = this
    }

    /**
     * Acts as a toggle: a call while closed shows every type, and the next call hides them. Items
     * are ordered by the order value set in repoConsultDataFilterSuccessfulOutput.
     */
    override fun loadTypeFiltersAdapter(
        data: List<SurveyTypeConsultDataFilter>,
        linearLayout: LinearLayout?
    ) {

        // A non-null layout means existing items are removed first, so the types are not added
        // twice.
        if(linearLayout != null){
            interactorOutput?.removeTypePollFilterItems()
        }

        try {
            surveyTypeConsultDataFilter = data.sortedBy { it.order }
            for (s in surveyTypeConsultDataFilter){

                if(!isOpenTypePollFilters){
                    interactorOutput?.showTypeFiltersAdapter(s)
                } else {
                    interactorOutput?.hideTypeFiltersAdapter(s)
                }

            }

            // Flipped after the loop, so the flag describes the state the items were just put in.
            isOpenTypePollFilters = !isOpenTypePollFilters
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // Failures here use the data filter error path with code 5.
            repoConsultDataFilterFailureOutput(5)
        }

    }

    override fun hideTypePollFilters(linearLayout: LinearLayout?) {

        if(linearLayout != null){
            interactorOutput?.removeTypePollFilterItems()
        }

        // Items are hidden only if they were open, but the flag is reset to closed either way.
        if(isOpenTypePollFilters){
            for (s in surveyTypeConsultDataFilter){
                interactorOutput?.hideTypeFiltersAdapter(s)
            }
        }

        isOpenTypePollFilters = false

    }

    override fun getDataUserSessionSharedPreferences(context: Context?) {
        // A null argument leaves any earlier context in place instead of clearing it.
        if(context != null){
            this.context = context
        }
        repoGeneralSharedPreferences.repoGetDataUserSessionSharedPreferences()
    }

    override fun consultDataFilter(brandId: Int?) {
        // The flag is set before the null check, so with a null brandId it stays set until the
        // next data filter success.
        newBrandIdSelected = true
        if (brandId != null) {
            this.brandId =  brandId
            // isOnline returns a nullable Boolean; a null would throw here.
            if (AppUtils().isOnline()!!) {
                repoGenericConsults.repoConsultDataFilter(RequestConsultDataFilter(brandId, GlobalsVar.globalsVar_userId))
            } else {
                interactorOutput?.isOffline()
            }
        }
    }

    override fun initialDateFilterSelected(year: Int, month: Int, dayOfMonth: Int) {

        // The deprecated Date constructor takes years since 1900 and a 0-based month, so the month
        // the caller passes is treated as 1-based.
        val calRegPollInitial = Date(year - 1900, month - 1, dayOfMonth)
        val calNow = Date()
        val diff: Long = calRegPollInitial.getTime() - calNow.getTime()
        // The difference is negated so past dates give positive days, and the conversion
        // truncates. Example: a date picked 10 days ago at midnight, checked at 15:00, gives 10
        // days 15 hours, which becomes 10.
        val diffInDays: Long = TimeUnit.DAYS.convert(-diff, TimeUnit.MILLISECONDS)

        interactorOutput?.setLimitsFinalDate(diffInDays.toInt(),0)

    }

    override fun finalDateFilterSelected(year: Int, month: Int, dayOfMonth: Int) {

        try{
            val calRegPollFinal = Date(year - 1900, month - 1, dayOfMonth)
            val calNow = Date()
            val diff: Long = calRegPollFinal.getTime() - calNow.getTime()
            // Gives the signed day offset, negative for past dates. Example: 3 days ago at
            // midnight, checked at 10:00, gives diff = -(3d10h); the conversion yields 3 and the
            // sign makes it -3.
            val diffInDaysFinal: Long = -1 * TimeUnit.DAYS.convert(-diff, TimeUnit.MILLISECONDS)

            // The initial date may go back at most six months
            val cal = Calendar.getInstance()
            cal.add(Calendar.MONTH, -6)
            val finalDateLimit = cal.time

            // Number of whole days between now and the date six months back, roughly 181 to 184
            // depending on the months crossed.
            val diffInDaysInitial = TimeUnit.DAYS.convert(calNow.time - finalDateLimit.time, TimeUnit.MILLISECONDS)

            interactorOutput?.setLimitsInitialDate(diffInDaysInitial.toInt(),diffInDaysFinal.toInt())
        }catch (e:Exception){
            repoConsultDataFilterFailureOutput(5)
        }
    }

    override fun consultSurveyList(request: RequestConsultSurveyList?) {
        // A null request is dropped without any output call.
        if(request != null){
            if (AppUtils().isOnline()!!) {
                repoGenericConsults.repoConsultSurveyList(request)
            } else {
                interactorOutput?.isOffline()
            }
        }
    }

    override fun cleanScoreFilterSelected(data: JsonResponseConsultDataFilter) {

        // filterScore and its items, columns, height and width must be non-null; a null throws an
        // exception this method does not catch.
        val scoreFilter = data.filterScore

        for (s in scoreFilter!!.items){
            s.isSelected = false
        }

        // The same layout values are reused, so only the selection state changes.
        interactorOutput?.loadScoreFilterAdapter(scoreFilter.items!!, scoreFilter.columns!!, scoreFilter.height!!, scoreFilter.width!!)

    }

    override fun validatePermission(permission: Array<String>, context: Context?, activity: Activity?) {
        val permissions = ArrayList<String>()
        for (s in permission) {
            // context must not be null. Only permissions not yet granted are requested, and
            // nothing is sent when all are granted.
            val result = ContextCompat.checkSelfPermission(context!!, s)
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissions.add(s)
            }

        }

        if (permissions.isNotEmpty()) {
            interactorOutput?.requestPermision(permissions.toTypedArray())
        }
    }

    override fun getVersionApp(context: Context?) {
        // Unlike getDataUserSessionSharedPreferences, a null context here skips the request and
        // the offline notice too.
        if(context != null){
            this.context = context
            if (AppUtils().isOnline()!!) {
                repoGenericConsults.repoGetVersionApp()
            }else{
                interactorOutput?.isOffline()
            }
        }
    }

    override fun getSurveyList() {
        // The result arrives in repoGetSurveyListSuccessfulOutput, which starts the survey list
        // query.
        repoGenericConsults.repoGetSurveyList()
    }

    override fun scoreFilterSelected(
        item: ItemsConsultDataFilter,
        requestConsultSurveyList: RequestConsultSurveyList
    ) {

        // Selecting the active score again clears the score filter
        if(item.id == requestConsultSurveyList.scoreId){
            requestConsultSurveyList.scoreId = 0
        } else {
            requestConsultSurveyList.scoreId = item.id
        }

        // The request object is changed in place and handed back, so any holder of it sees the new
        // scoreId.
        interactorOutput?.scoreFilterSelected(requestConsultSurveyList)

    }

    override fun itemsShowValidate(adapterItemCount: Int, itemsShow: Int) {
        Log.i("<<ScoreMainInteractor", "intento")
        // Completes once the adapter holds at least itemsShow entries. For example, 10 of 10
        // completes and 9 of 10 does not.
        if(adapterItemCount>=itemsShow){
            Log.i("<<ScoreMainInteractor", "Complete")
            interactorOutput?.itemsShowComplete()
        }
    }

    override fun isEmptyLogo() {
        val logoCompanyPreferences = generalSharedPreferences.getLogoCompanyPreferences()
        // A null or empty stored logo falls back to the default logo.
        if (!logoCompanyPreferences.isNullOrEmpty()) {
            interactorOutput?.showBrandLogo(logoCompanyPreferences)
        } else {
            interactorOutput?.showBrandLogoDefault()
        }
    }

    override fun repoGetDataUserSessionSharedPreferencesSuccessfulOutput(data: ResponseGetDataUserSession) {
        interactorOutput?.getDataUserSessionSharedPreferencesSuccessful(data)

        // Only the first brand is queried, so brands must be non-empty or indexing throws.
        brandId = data.brands[0].id

        consultDataFilter(data.brands[0].id)

        GlobalsVar.globalsVar_UserName = data.userData.name

        // The spinner is shown only when there is more than one brand.
        if(data.brands.size == 1) {
            interactorOutput?.hideBrandsSpinnerAdapter()
        }else{
            interactorOutput?.loadBrandsSpinnerAdapter(data.brands)
        }
    }

    override fun repoGetDataUserSessionSharedPreferencesFailureOutput(errorMessage: String) {
        interactorOutput?.getDataUserSessionSharedPreferencesFailure(R.string.we_are_sorry,errorMessage,"error")
    }

    /**
     * Prepares the filter UI from the response. Survey types get an order value, score items are
     * sorted and sized, the full response goes to the output, the clear button is shown or hidden,
     * and a pending new-brand notice is sent.
     */
    override fun repoConsultDataFilterSuccessfulOutput(data: ResponseConsultDataFilter) {

        val jsonResponse : JsonResponseConsultDataFilter = data.parsedJsonResponse

        val typePollFilter = jsonResponse.surveyType

        if(typePollFilter.isNullOrEmpty()){
            interactorOutput?.hideTypePollFilterButton()
        } else {

            // The "all" survey type is listed first
            for (f in typePollFilter){
                // The name must be non-null. Types named "Todas" (trimmed, any case) get order 1
                // and all others 2, so the sort in loadTypeFiltersAdapter puts that type first.
                if (f.name!!.trim().equals("Todas",true)){
                    f.order = 1
                } else {
                    f.order = 2
                }
            }

            interactorOutput?.showTypePollFilterButton()

        }

        val scoreFilter = jsonResponse.filterScore

        // This part is outside the try block, so a null filterScore or items throws to the caller.
        if(scoreFilter!!.items!!.isNotEmpty()) {

            scoreFilter.items = scoreFilter.items!!.sortedBy { it.order }

            for (s in scoreFilter.items!!){
                // Every score item takes the filter's height as its size.
                s.size = scoreFilter.height
            }

            interactorOutput?.loadScoreFilterAdapter(scoreFilter.items!!, scoreFilter.columns!!, scoreFilter.height!!, scoreFilter.width!!)

        } else {
            interactorOutput?.hideScoreFilterAdapter()
        }

        interactorOutput?.consultDataFilterSuccessful(jsonResponse)

        try {

            val objectClearFilter = jsonResponse.objectClearFilter

            // The clear button is shown only when the icon is non-blank and enabled equals 1; any
            // other value hides it.
            if(objectClearFilter?.noFilterIcon==null || objectClearFilter.noFilterIcon!!.isBlank() || objectClearFilter.enabled != 1){

                interactorOutput?.hideClearScoreFilterButton()

            } else {
                interactorOutput?.loadClearScoreFilterButton(objectClearFilter)
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            repoConsultDataFilterFailureOutput(5)
        }

        // The new-brand notice is sent once per consultDataFilter call, after the UI has been
        // loaded.
        if(newBrandIdSelected){
            interactorOutput?.newBrandIdSelectedOutput()
            newBrandIdSelected = false
        }

    }

    override fun repoConsultDataFilterFailureOutput(code: Int) {
        val errorMessage=AppUtils().getMessageCustomError(code)
        val title=AppUtils().getTitleCustomError(code)
        // Code 8 routes to logOut instead of the normal failure output; the same split is used for
        // the survey list and version errors.
        if(code==8){
            interactorOutput?.logOut(title,errorMessage,"error")
        }else{
            interactorOutput?.consultDataFilterFailure(title,errorMessage,"error")
        }
    }

    override fun repoConsultSurveyListSuccessfulOutput(data: ResponseConsultSurveyList) {

        // An empty raw response or an empty survey list hides the summary. surveys must be
        // non-null, since this check is outside the try block.
        if (data.jsonResponse.length <= 0 || data.parsedJsonResponse.surveys!!.isEmpty() ) {
            interactorOutput?.hidePollSummaryAdapter()
        } else {
            var surveyList: List<SurveyConsultSurveyList>
            try {
                // Sorted newest first by dateOrder after conversion to the device's default time
                // zone.
                surveyList = data.parsedJsonResponse.surveys!!.sortedByDescending { AppUtils().convertDateTimeBetweenTimeZones(it.dateOrder,DateTimeZone.getDefault())}

                interactorOutput?.consultSurveyListSuccessful(surveyList)
                interactorOutput?.loadPollSummaryAdapter(surveyList, icons!!)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                repoConsultSurveyListFailureOutput(5)
            }
        }

        // Runs whether or not surveys were found, as long as the version flag is still set.
        if(GlobalsVar.globalsVar_validateVersionApp) {
            getVersionApp(context)
        }

    }

    override fun repoConsultSurveyListFailureOutput(code: Int) {
        val errorMessage=AppUtils().getMessageCustomError(code)
        val title=AppUtils().getTitleCustomError(code)
        if(code==8){
            interactorOutput?.logOut(title,errorMessage,"error")
        }else{
            interactorOutput?.consultSurveyListFailure(title,errorMessage,"error")
        }
    }

    override fun repoGetVersionAppSuccessfulOutput(data: List<ResponseGetVersionApp>) {

        if(data.isNotEmpty()){

            // Only the first entry is checked.
            val app = data[0]

            try {

                    // The stored context must not be null. It is stored by
                    // getDataUserSessionSharedPreferences or getVersionApp; any exception here is
                    // reported with code 5.
                    val pInfo=context!!.packageManager.getPackageInfo(context!!.packageName, 0)

                    val versionName = pInfo.versionName
                    if(GlobalsVar.globalsVar_validateVersionApp){
                        // A newer application level forces the update; otherwise a different store version suggests it
                        when {
                            app.application != null && 7 < app.application!!.toDouble() -> interactorOutput?.getVersionAppSuccessful(app.messageAplication!!,app.urlStore!!,false)
                            app.store != null && versionName != app.store -> interactorOutput?.getVersionAppSuccessful(app.messageVersion!!,app.urlStore!!,true)
                        }
                        // Cleared only after a check completes without error; if an exception
                        // occurs first, the flag stays set and the next survey list success tries
                        // again.
                        GlobalsVar.globalsVar_validateVersionApp = false
                    }

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                repoGetVersionAppFailureOutput(5)
            }


        }

    }

    override fun repoGetVersionAppFailureOutput(code: Int) {

        val errorMessage=AppUtils().getMessageCustomError(code)
        val title=AppUtils().getTitleCustomError(code)

        if(code==8){
            interactorOutput?.logOut(title,errorMessage,"error")
        }else{
            interactorOutput?.getVersionAppFailure(title,errorMessage,"error")
        }

    }

    override fun repoGetSurveyListSuccessfulOutput(data: List<ResponseGetSurveyList>) {

        // An empty list changes nothing, and icons keep their earlier value.
        if(data.isNotEmpty()) {

            icons = data

            try {

                val calRegPollInitial = Calendar.getInstance()
                // The default query window starts 14 days before now.
                calRegPollInitial.add(Calendar.DAY_OF_YEAR, -14)

                val calNow = Calendar.getInstance()

                val diff = calNow.time.time - calRegPollInitial.time.time
                // Normally 14. Both date pickers get this as their first limit with 0 as the
                // second.
                val diffInDays: Long = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)

                interactorOutput?.setLimitsInitialDate(diffInDays.toInt(), 0)
                interactorOutput?.setLimitsFinalDate(diffInDays.toInt(), 0)

                // Dates are formatted yyyy-MM-dd in the default time zone, with the two trailing
                // fields set to 0.
                val requestConsultSurveyList = RequestConsultSurveyList(brandId, GlobalsVar.globalsVar_userId, SimpleDateFormat("yyyy-MM-dd").format(calRegPollInitial.time), SimpleDateFormat("yyyy-MM-dd").format(calNow.time), 0, 0)

                consultSurveyList(requestConsultSurveyList)
                // The output receives the same request object used for the query, so later edits
                // such as scoreFilterSelected act on it.
                interactorOutput?.loadRequestConsultSurveyList(requestConsultSurveyList)

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                repoGetSurveyListFailureOutput(5)
            }


        }

    }

    override fun repoGetSurveyListFailureOutput(code: Int) {
        val errorMessage=AppUtils().getMessageCustomError(code)
        val title=AppUtils().getTitleCustomError(code)
        // Unlike the other failure handlers, code 8 gets no logOut branch here.
        interactorOutput?.getSurveyListFailure(title,errorMessage,"error")
    }

}
