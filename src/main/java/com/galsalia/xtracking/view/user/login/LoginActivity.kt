/*
 * Runs the login screen: it injects its presenter, asks for the notification permission if it is
 * not granted, shows the login layout and lets the presenter place the first fragment. Back
 * presses go first to the fragment in al_frmLayout, and reach the presenter only when that
 * fragment leaves them unhandled.
 */
package com.galsalia.xtracking.view.user.login

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.galsalia.xtracking.R
import com.galsalia.xtracking.contract.user.login.LoginContract
import com.galsalia.xtracking.presenter.user.login.LoginPresenter
import com.galsalia.xtracking.view.MainActivity
import com.galsalia.xtracking.view.common.BaseFragmentIOnBackPressed
import javax.inject.Inject

class LoginActivity : MainActivity<LoginContract.View, LoginPresenter>(), LoginContract.View {

    @Inject
    lateinit var loginPresenter: LoginPresenter

    private val MY_PERMISSIONS_REQUEST_POST_NOTIFICATIONS = 123

    override fun getContext(): Context = this
    override fun getView(): LoginContract.View = this

    override fun createPresenter(): LoginPresenter = loginPresenter


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so loginPresenter is set before createPresenter or
        // the rest of onCreate reads it; reading a lateinit before it is assigned throws.
        injectorBaseActivity().inject(this)
        super.onCreate(savedInstanceState)
        // The request does not block, so the layout and first fragment load whatever the user
        // answers.
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // No tienes el permiso, solicítalo.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
                MY_PERMISSIONS_REQUEST_POST_NOTIFICATIONS
            )
        }
        setContentView(R.layout.activity_login)
        loginPresenter.onCreateFirstFragment()
    }

    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.al_frmLayout)
        // When the current fragment lacks this interface, the press does nothing; a false result
        // means the fragment left it unhandled.
        if (currentFragment is BaseFragmentIOnBackPressed)   // Handle fragment's onBackPressed
            if(!currentFragment.onBackPressed()) loginPresenter.backFragment(false)

    }


}
