/*
 * On load, casts the attached view to the offline main fragment; a back press then goes to that
 * fragment's failure callback.
 */
package com.galsalia.xtracking.presenter.offline

import com.galsalia.xtracking.contract.offline.OfflineMainContract
import com.galsalia.xtracking.presenter.common.BaseFragmentPresenter
import com.galsalia.xtracking.view.offline.OfflineMainFragment
import javax.inject.Inject

class OfflineMainPresenter @Inject constructor() : BaseFragmentPresenter<OfflineMainContract.View>(),
    OfflineMainContract.FragmentPresenter {

    override var fragment: OfflineMainFragment? = null

    override fun load() {
        // Until this runs, fragment stays null and onBackPressed does nothing.
        fragment = view as OfflineMainFragment
    }

    override fun onBackPressed() {
        fragment?.fragmentCallback?.onFragmentFailure()
    }
}
