/*
 * Shows a client's call history for a score entry and lets the user call the client.
 * createInstance stores the ScoreEntity passed in as data, and onViewCreated hands it to the
 * presenter, triggers load and wires the call button. The presenter answers through
 * loadHistoryCallLog or hideHistoryCallLog, which swap between the list and an empty-history
 * message. Back presses go to the presenter and are reported as unhandled, so the activity also
 * steps back.
 */
package com.galsalia.xtracking.view.score

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galsalia.xtracking.R
import com.galsalia.xtracking.contract.score.ScoreCallClientContract
import com.galsalia.xtracking.entity.ScoreEntity
import com.galsalia.xtracking.presenter.score.ScoreCallClientPresenter
import com.galsalia.xtracking.repository.networking.api.rest_model.response.SurveyConsultHistoryCalls
import com.galsalia.xtracking.view.common.BaseFragmentIOnBackPressed
import com.galsalia.xtracking.view.common.ContainerViewConfigProperties
import com.galsalia.xtracking.view.common.base_fragment.BaseFragment
import com.galsalia.xtracking.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.xtracking.view.common.components.adapters.CustomHistoryCallsAdapter

import javax.inject.Inject

class ScoreCallClientFragment: BaseFragment<ScoreCallClientContract.View, ScoreCallClientPresenter>(),
    ScoreCallClientContract.View, BaseFragmentIOnBackPressed {

    /**
     * Held in a field rather than in arguments, so it stays null if the framework re-creates the
     * fragment without calling createInstance.
     */
    private var scoreEntity: ScoreEntity? = null

    @Inject lateinit var scorePresenter: ScoreCallClientPresenter

    private var onClicCallClient = View.OnClickListener {
        scorePresenter.callClient()
    }

    override fun getFragmentContext(): Context? { return getParentActivityContext() }

    override fun getFragmentView(): ScoreCallClientContract.View { return this }

    override fun createPresenter(): ScoreCallClientPresenter { return scorePresenter }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate(R.layout.fragment_score_call_client, container, false)
    }

    override fun <T> createInstance(
        context: Context,
        fragmentCallback: BaseFragmentCallback,
        dataFragment: T
    ): BaseFragment<ScoreCallClientContract.View, ScoreCallClientPresenter> {
        arguments = Bundle()
        setFragmentCallback(fragmentCallback)
        setParentActivityContext(context)
        setViewContainerConfig(viewContainerConfig())
        // A null or non-ScoreEntity value makes this cast throw, since the target type is non-null
        // ScoreEntity.
        scoreEntity = dataFragment as ScoreEntity

        return this
    }

    override fun viewContainerConfig(): ContainerViewConfigProperties {
        return ContainerViewConfigProperties()
    }

    override fun onResume() {
        super.onResume()
        scorePresenter.onResume()
        println("==> ScoreCallClientFragmentResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before load so the presenter already holds this score's entity when loading.
        scorePresenter.scoreEntity = scoreEntity
        scorePresenter.load()

        requireView().findViewById<Button>(R.id.fscc_btnCallClient).setOnClickListener(onClicCallClient)
    }

    override fun loadHistoryCallLog(data: List<SurveyConsultHistoryCalls>) {
        // Shows the list and hides the empty-history message; hideHistoryCallLog does the reverse.
        requireView().findViewById<RecyclerView>(R.id.fscc_rvHistoricalCalls).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.fscc_tvNotHistoryCalls).visibility = View.GONE

        // A new adapter and layout manager are built on each call, replacing whatever list was
        // shown before.
        val adapter = CustomHistoryCallsAdapter(data)

        val manager = LinearLayoutManager(getFragmentContext())
        requireView().findViewById<RecyclerView>(R.id.fscc_rvHistoricalCalls).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.fscc_rvHistoricalCalls).adapter = adapter
    }

    override fun hideHistoryCallLog() {
        requireView().findViewById<RecyclerView>(R.id.fscc_rvHistoricalCalls).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.fscc_tvNotHistoryCalls).visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the loading spinner when the fragment is destroyed, so a spinner left showing does
        // not stay after this screen is gone.
        getSpinnerDialog().hideSpinner()
    }

    override fun onBackPressed(): Boolean {
        scorePresenter.onBackPressed()
        // false makes ScoreActivity also call backFragment(false) after the presenter has handled
        // the press.
        return false
    }
}
