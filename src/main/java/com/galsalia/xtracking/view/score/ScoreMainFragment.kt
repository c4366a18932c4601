/*
 * Runs a score screen that lists survey summaries and lets the user filter them by a date range, a
 * grid of score filters, floating survey-type buttons and a brand spinner. createInstance stores a
 * ScoreEntity on this same instance. onViewCreated copies the entity to the presenter, wires the
 * click listeners and calls presenter.load(). From then on the presenter drives the screen by
 * calling this view's load, show and hide methods, which switch visibility and install adapters,
 * while user actions are forwarded back to the presenter. Brand selection and the clear-filter
 * button share the global GlobalsVar.globalsVar_selectBrand flag.
 */
package com.galsalia.xtracking.view.score

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.galsalia.xtracking.R
import com.galsalia.xtracking.contract.score.ScoreMainContract
import com.galsalia.xtracking.entity.ScoreEntity
import com.galsalia.xtracking.presenter.score.ScoreMainPresenter
import com.galsalia.xtracking.repository.networking.api.rest_model.response.BrandsGetDataUser
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ItemsConsultDataFilter
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ObjectClearFilterConsultDataFilter
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetSurveyList
import com.galsalia.xtracking.repository.networking.api.rest_model.response.SurveyConsultSurveyList
import com.galsalia.xtracking.repository.networking.api.rest_model.response.SurveyTypeConsultDataFilter
import com.galsalia.xtracking.utils.globals.GlobalsVar
import com.galsalia.xtracking.view.common.BaseFragmentIOnBackPressed
import com.galsalia.xtracking.view.common.ContainerViewConfigProperties
import com.galsalia.xtracking.view.common.base_fragment.BaseFragment
import com.galsalia.xtracking.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.xtracking.view.common.components.adapters.CustomPollAnswersFilterAdapter
import com.galsalia.xtracking.view.common.components.adapters.CustomPollSummaryAdapter
import com.galsalia.xtracking.view.common.components.adapters.CustomSpinnerDropListAdapter
import com.galsalia.xtracking.view.common.components.custom_dialog_date_pickers.CustomDialogSpinnerDatePicker
import com.galsalia.xtracking.view.common.components.floating_action_buttons.PollTypesFloatingActionButtons

import java.text.SimpleDateFormat
import java.util.Calendar

import javax.inject.Inject

/**
 * Passive view for ScoreMainContract: it holds no filter logic itself and only shows what the
 * presenter asks for. It also consumes back presses through BaseFragmentIOnBackPressed.
 */
class ScoreMainFragment : BaseFragment<ScoreMainContract.View, ScoreMainPresenter>(), ScoreMainContract.View, BaseFragmentIOnBackPressed {

    /**
     * Assigned by injectFragment in onCreateView; as a lateinit property, reading it before then
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var scorePresenter: ScoreMainPresenter

    /**
     * Set only in createInstance. It is read in onViewCreated to seed the presenter and by both
     * date listeners to preset their pickers.
     */
    private var scoreEntity: ScoreEntity? = null

    private var logTag = "<<ScoreMainFragment>>"

    /**
     * Returns the context stored by setParentActivityContext in createInstance, not the fragment's
     * own attached context.
     */
    override fun getFragmentContext(): Context {
        return getParentActivityContext()
    }

    override fun getFragmentView(): ScoreMainContract.View {
        return this
    }

    /**
     * Hands back the injected instance, so it only works once injection has run.
     */
    override fun createPresenter(): ScoreMainPresenter {
        return scorePresenter
    }

    override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Injection runs before inflation so that scorePresenter is ready by the time
        // onViewCreated uses it.
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate(R.layout.fragment_score_main, container, false)
    }


    override fun <T> createInstance(
        context: Context,
        fragmentCallback: BaseFragmentCallback,
        dataFragment: T
    ): BaseFragment<ScoreMainContract.View, ScoreMainPresenter> {
        // Configures and returns this same instance rather than a new one, so each call overwrites
        // the callback, context and entity.
        // The arguments bundle stays empty; the entity is kept only in the scoreEntity field.
        arguments = Bundle()
        setFragmentCallback(fragmentCallback)
        setParentActivityContext(context)
        setViewContainerConfig(viewContainerConfig())
        // The cast throws ClassCastException if dataFragment is not a ScoreEntity; a null
        // dataFragment also throws, because the target type is non-null.
        scoreEntity = dataFragment as ScoreEntity
        return this
    }

    /**
     * A default-constructed configuration; createInstance passes it to setViewContainerConfig.
     */
    override fun viewContainerConfig(): ContainerViewConfigProperties {
        return ContainerViewConfigProperties()
    }

    override fun onResume() {
        super.onResume()
        println("==> ScoreMainFragmentResume")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The entity must reach the presenter before load(), and onListeners must run before it,
        // so that refresh is wired when the first data arrives.
        scorePresenter.scoreEntity = scoreEntity
        onListeners()
        scorePresenter.load()

        requireView().findViewById<ConstraintLayout>(R.id.fsm_clyInitialDateFilter).setOnClickListener(onClicInitialDateFilter)

        requireView().findViewById<ConstraintLayout>(R.id.fsm_clyFinalDateFilter).setOnClickListener(onClicFinalDateFilter)

        requireView().findViewById<FloatingActionButton>(R.id.fsm_fabTypePollFilters).setOnClickListener(onClicTypePollFilter)

        requireView().findViewById<ImageView>(R.id.fsm_ivCleanScoreFilter).setOnClickListener(onClicClearScoreFilter)

    }


    /**
     * Collapses the survey-type panel first, then opens a date picker preset to the entity's
     * current endDate. The chosen date goes to finalDateFilterSelected using DatePickerDialog's
     * zero-based month, so picking the third month passes monthOfYear 2.
     */
    private val onClicFinalDateFilter = View.OnClickListener{

        scorePresenter.hideTypePollFilters(requireView().findViewById(R.id.fsm_lyTypePollFilters))
        try {
            val calendar = Calendar.getInstance()
            val simpleFormat = SimpleDateFormat("yyyy-MM-dd")
            // Expects endDate as "yyyy-MM-dd". A null entity, request or date (through !!), a
            // parse failure, or a fragment with no activity all land in the catch block and show
            // the error dialog instead of crashing.
            calendar.time = simpleFormat.parse(scoreEntity?.requestConsultSurveyList?.endDate!!)
            val customDialogSpinnerDatePicker = CustomDialogSpinnerDatePicker.newInstance(DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                scorePresenter.finalDateFilterSelected(year, monthOfYear, dayOfMonth)
            }, 180, 0, calendar)
            // Fails with NullPointerException, which is caught below, if the fragment is not
            // attached to an activity.
            customDialogSpinnerDatePicker.show(activity!!.supportFragmentManager, "datePicker")
        } catch (e: Exception) {
            e.printStackTrace()
            // The same dialog is shown for any failure in the block, whether a missing date, a bad
            // format or no activity.
            scorePresenter.showMessageDialog(
                R.string.we_are_sorry,
                R.string.date_picker_error,
                "error"
            )
        }
    }

    /**
     * Mirror of onClicFinalDateFilter, but it is preset from startDate and reports to
     * initialDateFilterSelected. Its failures take the same catch path.
     */
    private val onClicInitialDateFilter = View.OnClickListener{

        scorePresenter.hideTypePollFilters(requireView().findViewById(R.id.fsm_lyTypePollFilters))
        try {
            val calendar = Calendar.getInstance()
            val simpleFormat = SimpleDateFormat("yyyy-MM-dd")
            calendar.time = simpleFormat.parse(scoreEntity?.requestConsultSurveyList?.startDate!!)
            val customDialogSpinnerDatePicker = CustomDialogSpinnerDatePicker.newInstance(DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                scorePresenter.initialDateFilterSelected(year, monthOfYear, dayOfMonth)
            }, 180, 0, calendar)
            customDialogSpinnerDatePicker.show(activity!!.supportFragmentManager, "datePicker")
        } catch (e: Exception) {
            e.printStackTrace()
            scorePresenter.showMessageDialog(
                R.string.we_are_sorry,
                R.string.date_picker_error,
                "error"
            )
        }
    }

    /**
     * Shows the transparent backdrop before handing the panel container to the presenter, which
     * fills it.
     */
    private val onClicTypePollFilter = View.OnClickListener{
        requireView().findViewById<ConstraintLayout>(R.id.fsm_clyTransparentBackground).visibility = View.VISIBLE
        scorePresenter.loadTypeFiltersAdapter(requireView().findViewById(R.id.fsm_lyTypePollFilters))
    }

    /**
     * Collapses the type panel before clearing, so the panel is never left open over the reset
     * list.
     */
    private val onClicClearScoreFilter = View.OnClickListener{
        scorePresenter.hideTypePollFilters(requireView().findViewById(R.id.fsm_lyTypePollFilters))
        scorePresenter.cleanScoreFilterSelected()
    }


    /**
     * Shows the score-filter area and lays the items out in a grid with the given number of
     * columns. The height and width go to the adapter unchanged.
     */
    override fun loadScoreFilterAdapter(data: List<ItemsConsultDataFilter>, columns: Int, height: Int, width: Int) {
        requireView().findViewById<ConstraintLayout>(R.id.fsm_clyScoreFilter).visibility = View.VISIBLE
        val customPollAnswersFilterAdapter = CustomPollAnswersFilterAdapter(data, height, width, fun(itemsConsultDataFilter: ItemsConsultDataFilter){
            // Every cell is rebound before the selection is forwarded, so the grid redraws its
            // selection state along with the presenter update.
            requireView().findViewById<RecyclerView>(R.id.fsm_rvScoreFilter).adapter?.notifyDataSetChanged()
            // Uses the base-class presenter property, so the call is skipped silently when that
            // property is null.
            presenter?.scoreFilterSelected(itemsConsultDataFilter)
        })
        val layoutManager = GridLayoutManager(context, columns)
        requireView().findViewById<RecyclerView>(R.id.fsm_rvScoreFilter).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.fsm_rvScoreFilter).adapter = customPollAnswersFilterAdapter
    }

    override fun hideScoreFilterAdapter() {
        requireView().findViewById<ConstraintLayout>(R.id.fsm_clyScoreFilter).visibility = View.GONE
    }


    /**
     * Sizes the clear button from data given in dp: a height of 40 on a screen with density 2.0
     * gives 80 px, and toInt truncates any fraction.
     */
    override fun loadClearScoreFilterButton(data: ObjectClearFilterConsultDataFilter) {
        requireView().findViewById<ImageView>(R.id.fsm_ivCleanScoreFilter).visibility = View.VISIBLE
        val customHeight: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, data.height.toFloat(), context?.resources?.displayMetrics).toInt()
        val customWidth: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, data.width.toFloat(), context?.resources?.displayMetrics).toInt()
        requireView().findViewById<ImageView>(R.id.fsm_ivCleanScoreFilter).layoutParams?.height = customHeight
        requireView().findViewById<ImageView>(R.id.fsm_ivCleanScoreFilter).layoutParams?.width = customWidth
        // context!! throws if the fragment is detached when the presenter calls this.
        Glide.with(context!!).load(R.drawable.ic_all_surveys).into(requireView().findViewById(R.id.fsm_ivCleanScoreFilter))
        requireView().findViewById<ImageView>(R.id.fsm_ivCleanScoreFilter).scaleType = ImageView.ScaleType.FIT_CENTER
        // The flag is set by onItemSelectedHouse. Loading this button is the point at which a
        // brand change counts as done, so the spinner is hidden once and the flag is reset for the
        // next selection.
        if (GlobalsVar.globalsVar_selectBrand){
            GlobalsVar.globalsVar_selectBrand = false
            spinnerDialog.hideSpinner()
        }
    }

    override fun hideClearScoreFilterButton() {
        requireView().findViewById<ImageView>(R.id.fsm_ivCleanScoreFilter).visibility = View.GONE
    }



    /**
     * Shows the backdrop and the panel, then appends buttons built with false and a callback.
     * Tapping a type forwards it to the presenter and collapses the panel. addView appends, so
     * earlier buttons stay until removeTypePollFilterItems clears the container.
     */
    override fun showTypePollFilters(data: SurveyTypeConsultDataFilter) {
        requireView().findViewById<ConstraintLayout>(R.id.fsm_clyTransparentBackground).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.fsm_lyTypePollFilters).visibility = View.VISIBLE
        val rootTypePollFiltersButtons = PollTypesFloatingActionButtons(getFragmentContext(), data, false) {
            scorePresenter.typePollFilterSelected(it)
            scorePresenter.hideTypePollFilters(requireView().findViewById(R.id.fsm_lyTypePollFilters))
        }
        requireView().findViewById<LinearLayout>(R.id.fsm_lyTypePollFilters).addView(rootTypePollFiltersButtons)
    }

    /**
     * This overload takes no data and only reveals the floating button that opens the panel.
     */
    override fun showTypePollFilters() {
        requireView().findViewById<FloatingActionButton>(R.id.fsm_fabTypePollFilters).visibility = View.VISIBLE
    }

    /**
     * Hides the backdrop and the panel, then still adds a button set built with true and a no-op
     * callback into the now-hidden container.
     */
    override fun hideTypePollFilters(data: SurveyTypeConsultDataFilter) {
        requireView().findViewById<ConstraintLayout>(R.id.fsm_clyTransparentBackground).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.fsm_lyTypePollFilters).visibility = View.GONE
        val rootTypePollFiltersButtons = PollTypesFloatingActionButtons(getFragmentContext(), data, true) {}
        requireView().findViewById<LinearLayout>(R.id.fsm_lyTypePollFilters).addView(rootTypePollFiltersButtons)
    }

    override fun hideTypePollFilterButton() {
        requireView().findViewById<FloatingActionButton>(R.id.fsm_fabTypePollFilters).visibility = View.GONE
    }

    /**
     * Empties the panel of every view added by either showTypePollFilters(data) or
     * hideTypePollFilters.
     */
    override fun removeTypePollFilterItems() {
        requireView().findViewById<LinearLayout>(R.id.fsm_lyTypePollFilters).removeAllViews()
    }



    /**
     * Each call builds a new adapter from data and re-attaches onItemSelectedHouse to the spinner.
     */
    override fun loadBrandsSpinnerAdapter(data: List<BrandsGetDataUser>) {
        val customSpinnerBrandHouseAdapter = CustomSpinnerDropListAdapter(getFragmentContext(), data, false)
        requireView().findViewById<AppCompatSpinner>(R.id.fsm_spBrand).adapter = customSpinnerBrandHouseAdapter
        requireView().findViewById<AppCompatSpinner>(R.id.fsm_spBrand).onItemSelectedListener = onItemSelectedHouse

    }

    override fun hideBrandsSpinnerAdapter() {
        requireView().findViewById<ConstraintLayout>(R.id.fsm_clyBrand).visibility = View.GONE
    }

    /**
     * Raises the global brand flag before forwarding the selection, so that a later
     * loadClearScoreFilterButton knows to hide the spinner.
     */
    private val onItemSelectedHouse = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            GlobalsVar.globalsVar_selectBrand = true
            // The cast assumes every spinner item is a BrandsGetDataUser, which holds as long as
            // the adapter is built from that list in loadBrandsSpinnerAdapter.
            val selectedBrand = requireView().findViewById<AppCompatSpinner>(R.id.fsm_spBrand).selectedItem as BrandsGetDataUser
            scorePresenter.brandsFilterSelected(selectedBrand)
        }
        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }



    /**
     * The since and until resources take the date as a format argument. The result is parsed as
     * HTML in legacy mode so that markup in those strings renders.
     */
    override fun setDates(initialDate: String, finalDate: String) {
        requireView().findViewById<TextView>(R.id.fsm_tvSinceDate).text = HtmlCompat.fromHtml(getFragmentContext().getResources().getString(R.string.since, initialDate), HtmlCompat.FROM_HTML_MODE_LEGACY)
        requireView().findViewById<TextView>(R.id.fsm_tvUntilDate).text = HtmlCompat.fromHtml(getFragmentContext().getResources().getString(R.string.until, finalDate), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }


    override fun setBrandData(userName: String) {
        // The presenter is asked about the logo before the greeting is set. Which of showBrandLogo
        // and showBrandLogoDefault runs is left to that call.
        scorePresenter.isEmptyLogo()
        requireView().findViewById<TextView>(R.id.fsm_tvBrandName).text = "\u00A1Hola $userName!"
    }
    /**
     * Glide fetches the URL into the brand image view; context!! throws if the fragment is
     * detached.
     */
    override fun showBrandLogo(urlSmallLogo: String) { Glide.with(context!!).load(urlSmallLogo).into(requireView().findViewById(R.id.fsm_ivDefaultBrand)) }
    override fun showBrandLogoDefault(){ Glide.with(context!!).load(R.drawable.ic_logo_default).into(requireView().findViewById(R.id.fsm_ivDefaultBrand)) }



    /**
     * Switches to the list state by hiding the empty and error views. Item taps go to
     * goToPollDetail.
     */
    override fun loadPollSummaryAdapter(data: List<SurveyConsultSurveyList>, icons: List<ResponseGetSurveyList>) {
        requireView().findViewById<ConstraintLayout>(R.id.fsm_clyNotSurveyList)?.visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.fsm_clyConnectError)?.visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.fsm_rvPollSummary)?.visibility = View.VISIBLE
        val customPollSummaryAdapter = CustomPollSummaryAdapter(data, icons, fun(itemsConsultSurveyList: SurveyConsultSurveyList){
            scorePresenter.goToPollDetail(itemsConsultSurveyList)
        })
        val layoutManager = object : LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
            // After each layout pass it reports the adapter's item count and how many rows fit on
            // screen: rows 0 through 4 visible gives 4 - 0 + 1 = 5. With nothing laid out, both
            // find calls return NO_POSITION (-1), which works out to 1.
            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                super.onLayoutChildren(recycler, state)
                val firstVisibleItemPosition = findFirstVisibleItemPosition()
                val visibleItemCount = findLastVisibleItemPosition() - firstVisibleItemPosition + 1
                scorePresenter.itemsShowValidate(customPollSummaryAdapter.itemCount, visibleItemCount)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.fsm_rvPollSummary).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.fsm_rvPollSummary).adapter = customPollSummaryAdapter
    }

    /**
     * Empty state: shows only the no-surveys view. Together with the list state and the error
     * state, exactly one of the three views is left visible.
     */
    override fun hidePollSummaryAdapter() {
        requireView().findViewById<ConstraintLayout>(R.id.fsm_clyNotSurveyList)?.visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.fsm_clyConnectError)?.visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.fsm_rvPollSummary)?.visibility = View.GONE
    }

    /**
     * Connection-error state: shows only the error view and hides both the list and the empty
     * message.
     */
    override fun hidePollSummaryAdapterError() {
        requireView().findViewById<ConstraintLayout>(R.id.fsm_clyNotSurveyList)?.visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.fsm_clyConnectError)?.visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.fsm_rvPollSummary)?.visibility = View.GONE
    }




    /**
     * Only the refresh icon is wired here; the filter listeners are set separately in
     * onViewCreated.
     */
    override fun onListeners() {
        requireView().findViewById<ImageView>(R.id.fsm_ivRefresh).setOnClickListener{
            scorePresenter.onRefresh()
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        // Hides spinnerDialog whatever globalsVar_selectBrand holds, which also covers a brand
        // change whose clear button never loaded.
        spinnerDialog.hideSpinner()
    }

    /**
     * Always returns true, so the press counts as handled here and navigation is left to the
     * presenter.
     */
    override fun onBackPressed(): Boolean {
        scorePresenter.onBackPressed()
        return true
    }

}
