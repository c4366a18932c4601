/*
 * Hosts the score screens. The injected presenter chooses fragments for the frame layout, and this
 * activity acts as its view and context. onCreate injects before anything else, lets the presenter
 * show the first fragment and wires the header's logout button to the presenter. Back presses go
 * first to the current fragment.
 */
package com.galsalia.xtracking.view.score

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageButton

import androidx.fragment.app.Fragment

import com.galsalia.xtracking.R
import com.galsalia.xtracking.contract.score.ScoreContract
import com.galsalia.xtracking.presenter.score.ScorePresenter
import com.galsalia.xtracking.view.MainActivity
import com.galsalia.xtracking.view.common.BaseFragmentIOnBackPressed

import javax.inject.Inject

class ScoreActivity: MainActivity<ScoreContract.View, ScorePresenter>(), ScoreContract.View {

    @Inject lateinit var scorePresenter: ScorePresenter

    /**
     * Built with the activity but reads the lateinit presenter only when clicked, after onCreate
     * has injected it.
     */
    private var onClicLogOut = View.OnClickListener {
        scorePresenter.logOut()
    }

    override fun getContext(): Context { return this }

    override fun getView(): ScoreContract.View { return this }

    override fun createPresenter(): ScorePresenter { return scorePresenter }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectorBaseActivity().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_score)

        scorePresenter.onCreateFirstFragment()

        val imbLogOut = findViewById<ImageButton>(R.id.am_ibLogout)
        imbLogOut.setOnClickListener(onClicLogOut)
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.al_frmLayout) as? BaseFragmentIOnBackPressed
        if (fragment != null) {
            val isProcessed = fragment.onBackPressed()
            if (!isProcessed)
                scorePresenter.backFragment(false)
        }
    }

}
