package com.galsalia.xtracking.contract.offline

import android.content.Context
import com.galsalia.xtracking.view.common.BaseView
import com.galsalia.xtracking.view.offline.OfflineMainFragment

interface OfflineMainContract{

    interface View: BaseView {

        fun getFragmentContext(): Context?
    }

    interface FragmentPresenter{

        /**
         * Nullable: onBackPressed does nothing until the implementation holds a fragment.
         */
        var fragment: OfflineMainFragment?

        fun onBackPressed()
    }
}
