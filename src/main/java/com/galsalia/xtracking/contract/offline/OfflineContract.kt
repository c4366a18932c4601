/*
 * Offline screen contract: a view exposing its Context and a presenter that creates the offline
 * fragments, with no interactor layer.
 */
package com.galsalia.xtracking.contract.offline

import android.content.Context
import com.galsalia.xtracking.view.common.BaseView

interface OfflineContract{

    interface View: BaseView {

        fun getContext(): Context
    }

    interface Presenter{

        fun onCreateOfflineMainFragment()

        fun onCreateFirstFragment()
    }
}
