package com.galsalia.xtracking.presenter

import android.content.Intent
import com.galsalia.xtracking.R
import com.galsalia.xtracking.contract.SplashContract
import com.galsalia.xtracking.presenter.common.BasePresenter
import com.galsalia.xtracking.view.SplashActivity
import com.galsalia.xtracking.view.common.base_fragment.BaseFragmentNavigation
import com.galsalia.xtracking.view.user.login.LoginActivity
import javax.inject.Inject

/**
 * Clase encargada de implementar la lógica y tomar decisiones antes de levantar la vista
 */
class SplashPresenter @Inject constructor(
    private val interactor: SplashContract.InteractorInput
) : BasePresenter<SplashContract.View>(), SplashContract.Presenter, SplashContract.InteractorOutput,
    BaseFragmentNavigation<SplashActivity> {

    override var activity: SplashActivity? = null
    override val resourceActivity: Int
        get() = R.id.as_flMain

    /**
     * Registers this presenter as the interactor's output before load() can run, so the failure
     * callbacks below reach it.
     */
    init {
        interactor.interactorOutput = this
    }

    override fun load() {
        // Throws if view is unset or is not a SplashActivity. goToLogin reads activity as well, so
        // this assignment must come before any callback.
        activity = view as SplashActivity

        interactor.getNotificationAppFmsSharedPreferences()
    }

    /**
     * finish() takes the splash screen off the back stack, so back from login does not return
     * here.
     */
    override fun goToLogin() {
        activity!!.startActivity(Intent(activity, LoginActivity::class.java))
        activity!!.finish()
    }

    /**
     * Every failure leads to login, and the title, message and type are ignored.
     */
    override fun getNotificationAppFmsSharedPreferencesFailure(
        title: Any,
        message: String,
        type: String
    ) {
        goToLogin()
    }

    override fun saveNotificationAppFmsSharedPreferencesFailure(
        title: Any,
        message: String,
        type: String
    ) {
        goToLogin()
    }

    override fun subscribeTokenFailure(
        title: Any,
        message: Any,
        type: String
    ) {
        goToLogin()
    }

}
