/*
 * Launcher activity that injects its presenter, lets MainActivity bind it to this view, and then
 * asks it to load.
 */
package com.galsalia.xtracking.view

import android.content.Context
import android.os.Bundle
import com.galsalia.xtracking.R
import com.galsalia.xtracking.contract.SplashContract
import com.galsalia.xtracking.presenter.SplashPresenter
import javax.inject.Inject

/**
 * Launcher screen: hands itself to its presenter, which registers a new push token and opens login.
 */
class SplashActivity : MainActivity<SplashContract.View, SplashPresenter>(), SplashContract.View {

    @Inject
    lateinit var splashPresenter: SplashPresenter

    override fun getContext(): Context { return this }

    override fun getView(): SplashContract.View { return this }

    override fun createPresenter(): SplashPresenter { return splashPresenter }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate: MainActivity.onCreate calls createPresenter, which
        // reads the lateinit splashPresenter.
        injectorBaseActivity().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Runs after setContentView, so the presenter works on a screen whose views already exist.
        splashPresenter.load()
    }
}
