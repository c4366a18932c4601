/*
 * Shows the details of one scored survey. createInstance receives a ScoreEntity, onCreateView
 * injects the presenter, and onViewCreated gives the entity to the presenter and starts loading.
 * The presenter then fills the screen through the contract's View methods: setUI,
 * loadCategoriesViewPageAdapter and the two hide methods. Button clicks and back presses are
 * passed on to the presenter, so createInstance has to run before the view is created.
 */
package com.galsalia.xtracking.view.score

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.galsalia.xtracking.R
import com.galsalia.xtracking.contract.score.ScoreDetailContract
import com.galsalia.xtracking.entity.ScoreEntity
import com.galsalia.xtracking.presenter.score.ScoreDetailPresenter
import com.galsalia.xtracking.repository.networking.api.rest_model.response.CategoriesConsultSurveyDetails
import com.galsalia.xtracking.repository.networking.api.rest_model.response.SurveyConsultSurveyDetails
import com.galsalia.xtracking.view.common.BaseFragmentIOnBackPressed
import com.galsalia.xtracking.view.common.ContainerViewConfigProperties
import com.galsalia.xtracking.view.common.base_fragment.BaseFragment
import com.galsalia.xtracking.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.xtracking.view.common.components.view_pager_poll_category.ViewPagerPollCategoryAdapter
import javax.inject.Inject

class ScoreDetailFragment: BaseFragment<ScoreDetailContract.View,ScoreDetailPresenter>(),ScoreDetailContract.View,BaseFragmentIOnBackPressed {

    /**
     * Filled by injectFragment in onCreateView and handed out by createPresenter. Reading it
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var scorePresenter: ScoreDetailPresenter
    /**
     * Set only in createInstance. If the fragment is created any other way it stays null, and null
     * is what onViewCreated passes to the presenter.
     */
    private var scoreEntity: ScoreEntity? = null

    override fun getFragmentContext(): Context {
        return getParentActivityContext()
    }

    override fun getFragmentView(): ScoreDetailContract.View {
        return this
    }

    override fun createPresenter(): ScoreDetailPresenter {
        return scorePresenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection runs before the layout is inflated, so the presenter exists by the time
        // onViewCreated calls it.
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate(R.layout.fragment_score_detail, container, false)
    }

    override fun <T> createInstance(
        context: Context,
        fragmentCallback: BaseFragmentCallback,
        dataFragment: T
    ): BaseFragment<ScoreDetailContract.View,ScoreDetailPresenter> {
        // This Bundle stays empty. The entity is kept only in the scoreEntity field.
        arguments = Bundle()
        this.setFragmentCallback(fragmentCallback)
        setParentActivityContext(context)
        setViewContainerConfig(viewContainerConfig())
        // The cast throws unless dataFragment is a non-null ScoreEntity. Returning this lets the
        // caller chain on the configured instance.
        scoreEntity = dataFragment as ScoreEntity
        return this
    }

    override fun viewContainerConfig(): ContainerViewConfigProperties {
        return ContainerViewConfigProperties()
    }

    override fun onResume() {
        super.onResume()
        println("==> ScoreDetailFragmentResume")
    }

    private val onClicCallClient: View.OnClickListener =
        View.OnClickListener {
            scorePresenter.callClient()
        }

    private val onClicCallSede: View.OnClickListener =
        View.OnClickListener {
            scorePresenter.callSede()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The entity is assigned before load(), so the presenter already holds it when loading
        // starts.
        scorePresenter.scoreEntity = scoreEntity
        scorePresenter.load()

        requireView().findViewById<Button>(R.id.fsd_btnCallClient).setOnClickListener(onClicCallClient)
        requireView().findViewById<Button>(R.id.fsd_btnSede).setOnClickListener(onClicCallSede)
    }

    override fun setUI(data: SurveyConsultSurveyDetails) {
        // Each field is forced with !!, so any null in data throws NullPointerException. Each
        // value is parsed as HTML, so entities and simple tags display as formatted text rather
        // than raw markup.
        requireView().findViewById<TextView>(R.id.fsd_tvName).text = HtmlCompat.fromHtml(data.name!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
        requireView().findViewById<TextView>(R.id.fsd_tvMail).text = HtmlCompat.fromHtml(data.email!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
        requireView().findViewById<TextView>(R.id.fsd_tvCity).text = HtmlCompat.fromHtml(data.city!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
        requireView().findViewById<TextView>(R.id.fsd_tvSede).text = HtmlCompat.fromHtml(data.sede!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
        requireView().findViewById<TextView>(R.id.fsd_tvPhone).text = HtmlCompat.fromHtml(data.clientPhoneShow!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
        requireView().findViewById<TextView>(R.id.fsd_tvBrand).text = HtmlCompat.fromHtml(data.brand!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
        requireView().findViewById<TextView>(R.id.fsd_tvScore).text = HtmlCompat.fromHtml(data.score!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
        requireView().findViewById<TextView>(R.id.fsd_tvSurvey).text = HtmlCompat.fromHtml(data.survey!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
        requireView().findViewById<TextView>(R.id.fsd_tvDate).text = HtmlCompat.fromHtml(data.date!!, HtmlCompat.FROM_HTML_MODE_LEGACY)

        // context!! throws if the fragment is no longer attached when setUI runs. Glide loads the
        // icon into the image view asynchronously.
        Glide.with(context!!)
            .load(data.icon)
            .into(requireView().findViewById(R.id.fsd_ivScoreImage))

        // The scale type is set after the load request is queued.
        requireView().findViewById<ImageView>(R.id.fsd_ivScoreImage).scaleType = ImageView.ScaleType.FIT_CENTER

    }

    override fun loadCategoriesViewPageAdapter(data: List<CategoriesConsultSurveyDetails>) {
        // The adapter makes one page per category. The tab labels below read the same list by
        // position, so each tab matches its page.
        val adapter = ViewPagerPollCategoryAdapter(this, data)
        requireView().findViewById<ViewPager2>(R.id.fsd_vpCategoryResponse).adapter = adapter
        // The pager's adapter is set first because TabLayoutMediator.attach throws if the
        // ViewPager2 has no adapter. After attach, tabs and pages stay in sync.
        TabLayoutMediator(requireView().findViewById(R.id.fsd_tlCategoryResponse),requireView().findViewById(R.id.fsd_vpCategoryResponse)){tab, position ->
            tab.text = data[position].name
        }.attach()
    }

    override fun hideCallClientButton() {
        // GONE also frees the button's space in the layout.
        requireView().findViewById<Button>(R.id.fsd_btnCallClient).visibility = View.GONE
    }

    override fun hideCallSedeButton() {
        requireView().findViewById<Button>(R.id.fsd_btnSede).visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides any spinner still showing when the fragment is destroyed.
        getSpinnerDialog().hideSpinner()
    }

    override fun onBackPressed(): Boolean {
        // The presenter is notified first. The method returns false whatever the presenter does.
        scorePresenter.onBackPressed()
        return false
    }
}
