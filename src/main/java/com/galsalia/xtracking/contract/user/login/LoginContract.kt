/*
 * Login screen contract: the presenter keeps a settable LoginEntity and reacts to fragment
 * creation, while the view supplies its Context.
 */
package com.galsalia.xtracking.contract.user.login

import android.content.Context

import com.galsalia.xtracking.entity.LoginEntity
import com.galsalia.xtracking.view.common.BaseView

interface LoginContract {
    interface Presenter {
        var loginEntity: LoginEntity
        fun onCreateFirstFragment()
        fun onCreateLoginMainFragment()
    }

    interface View : BaseView {
        fun getContext(): Context
    }
}
