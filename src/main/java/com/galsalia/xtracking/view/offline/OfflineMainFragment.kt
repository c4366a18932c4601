/*
 * Main fragment of the offline flow, shown inside OfflineActivity. createInstance prepares it
 * before it is shown by storing the callback, the parent context and an empty container
 * configuration. onCreateView injects the presenter, and onViewCreated asks the presenter to load
 * and hides the activity's header. The back key is always handed to the presenter and reported as
 * handled.
 */
package com.galsalia.xtracking.view.offline

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.galsalia.xtracking.R
import com.galsalia.xtracking.contract.offline.OfflineMainContract
import com.galsalia.xtracking.presenter.offline.OfflineMainPresenter
import com.galsalia.xtracking.view.common.BaseFragmentIOnBackPressed
import com.galsalia.xtracking.view.common.ContainerViewConfigProperties
import com.galsalia.xtracking.view.common.base_fragment.BaseFragment
import com.galsalia.xtracking.view.common.base_fragment.BaseFragmentCallback

import javax.inject.Inject

class OfflineMainFragment: BaseFragment<OfflineMainContract.View, OfflineMainPresenter>(),
    OfflineMainContract.View, BaseFragmentIOnBackPressed {

    @Inject lateinit var offlinePresenter: OfflineMainPresenter

    override fun getFragmentContext(): Context? { return getParentActivityContext() }

    override fun getFragmentView(): OfflineMainContract.View { return this }

    override fun createPresenter(): OfflineMainPresenter { return offlinePresenter }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // offlinePresenter is lateinit and is set here, so it must not be touched before
        // onCreateView runs.
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate(R.layout.fragment_offline_main, container, false)
    }

    override fun <T> createInstance(
        context: Context,
        fragmentCallback: BaseFragmentCallback,
        dataFragment: T
    ): BaseFragment<OfflineMainContract.View, OfflineMainPresenter> {
        // dataFragment is not used, and arguments is replaced with an empty bundle.
        arguments = Bundle()
        setFragmentCallback(fragmentCallback)
        setParentActivityContext(context)
        setViewContainerConfig(viewContainerConfig())

        return this
    }

    override fun viewContainerConfig(): ContainerViewConfigProperties {
        return ContainerViewConfigProperties()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        offlinePresenter.load()

        (getFragmentContext() as OfflineActivity).findViewById<ConstraintLayout>(R.id.am_clyHeader).visibility = View.GONE
    }

    /**
     * Returning true tells OfflineActivity the press was handled, so the activity never calls
     * backFragment for this fragment; going back is left to the presenter.
     */
    override fun onBackPressed(): Boolean {
        offlinePresenter.onBackPressed()
        return true
    }
}
