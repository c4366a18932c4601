/*
 * Hosts the offline screen. An injected presenter decides which fragment fills the frame layout,
 * and this activity serves as its view and context. Injection runs first because createPresenter
 * returns the lateinit field, which would throw if read before it was set. The presenter then
 * shows the first fragment.
 */
package com.galsalia.xtracking.view.offline

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.galsalia.xtracking.R
import com.galsalia.xtracking.contract.offline.OfflineContract
import com.galsalia.xtracking.presenter.offline.OfflinePresenter
import com.galsalia.xtracking.view.MainActivity
import com.galsalia.xtracking.view.common.BaseFragmentIOnBackPressed

import javax.inject.Inject

class OfflineActivity: MainActivity<OfflineContract.View, OfflinePresenter>(), OfflineContract.View {

    @Inject lateinit var offlinePresenter: OfflinePresenter

    override fun getContext(): Context { return this }

    override fun getView(): OfflineContract.View { return this }

    override fun createPresenter(): OfflinePresenter { return offlinePresenter }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectorBaseActivity().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline)

        offlinePresenter.onCreateFirstFragment()
    }

    override fun onBackPressed() {
        // If the frame holds no fragment, or one that is not a BaseFragmentIOnBackPressed, the
        // press is ignored. A false result from the fragment makes the presenter step back a
        // fragment.
        val fragment = supportFragmentManager.findFragmentById(R.id.ao_frmLayout) as? BaseFragmentIOnBackPressed
        if (fragment != null) {
            val isProcessed = fragment.onBackPressed()
            if (!isProcessed)
                offlinePresenter.backFragment(false)
        }
    }

}
