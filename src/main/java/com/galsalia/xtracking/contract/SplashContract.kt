/*
 * Splash screen contract: the view exposes its Context, the presenter starts work with load, and
 * the interactor returns results only through the nullable interactorOutput property, never as
 * return values.
 */
package com.galsalia.xtracking.contract

import android.content.Context
import com.galsalia.xtracking.view.common.BaseView

interface SplashContract{

    interface View: BaseView{

        fun getContext():Context
    }

    interface Presenter{

        fun load()
    }

    interface InteractorInput{

        var interactorOutput: InteractorOutput?

        fun getNotificationAppFmsSharedPreferences()
    }

    interface InteractorOutput{

        fun getNotificationAppFmsSharedPreferencesFailure(title: Any, message: String, type: String)

        fun goToLogin()

        fun saveNotificationAppFmsSharedPreferencesFailure(title: Any, message: String, type: String)

        /**
         * Unlike the other two failure callbacks, message here is typed Any rather than String.
         */
        fun subscribeTokenFailure(title: Any, message: Any, type: String)
    }
}
