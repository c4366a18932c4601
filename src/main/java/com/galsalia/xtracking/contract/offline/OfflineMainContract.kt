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
         * Non-null with no default, so the implementation must hold a fragment before
         * onBackPressed is called.
         */
        var fragment: OfflineMainFragment?

        fun onBackPressed()
    }
}
