/*
 * Casts the attached view to the offline activity and builds the offline main fragment with a
 * callback that finishes the activity on failure. It then applies the fragment's container
 * settings and passes the fragment to replaceFragment.
 */
package com.galsalia.xtracking.presenter.offline

import com.galsalia.xtracking.R
import com.galsalia.xtracking.contract.offline.OfflineContract
import com.galsalia.xtracking.presenter.common.BasePresenter
import com.galsalia.xtracking.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.xtracking.view.common.base_fragment.BaseFragmentNavigation
import com.galsalia.xtracking.view.offline.OfflineActivity
import com.galsalia.xtracking.view.offline.OfflineMainFragment
import javax.inject.Inject

class OfflinePresenter @Inject constructor() :
    BasePresenter<OfflineContract.View>(), BaseFragmentNavigation<OfflineActivity>,
    OfflineContract.Presenter {

    override var activity: OfflineActivity? = null
    override val resourceActivity: Int
        get() = R.id.ao_frmLayout

    override fun onCreateFirstFragment() {
        activity = view as OfflineActivity

        onCreateOfflineMainFragment()
    }

    override fun onCreateOfflineMainFragment() {
        // Casting again here lets this method work when called directly, not only through
        // onCreateFirstFragment; it throws if view is not an OfflineActivity.
        activity = view as OfflineActivity

        val fragmentCallback = object :BaseFragmentCallback{
            override fun onFragmentFailure() {
                activity!!.finish()
            }

            // Success is ignored; only failure has an effect.
            override fun <T> onFragmentSuccess(data: T) {
            }
        }

        val offlineMainFragment = OfflineMainFragment().createInstance(activity!!, fragmentCallback, null)

        // The !! throws if createInstance returned null.
        activity!!.containerViewConfig(
            offlineMainFragment?.viewContainerConfig()!!
        )

        replaceFragment(offlineMainFragment)
    }

}
