/*
 * Drives the offline path directly: the test launches to the login screen, then calls the login
 * presenter's offline callback in place of a real failed connection. It checks that the offline
 * screen replaces login and that back closes it.
 */
package com.galsalia.xtracking

import android.view.View
import com.galsalia.xtracking.view.offline.OfflineActivity
import com.galsalia.xtracking.view.user.login.LoginActivity
import com.galsalia.xtracking.view.user.login.LoginMainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class OfflineTest : AppTestBase() {

    @Test
    fun aStepWithoutConnectionOpensTheOfflineScreenAndBackClosesIt() {
        pushToken()
        launch()
        waitFor(LoginActivity::class.java)
        val login = current as LoginActivity
        val fragment = login.supportFragmentManager.findFragmentById(R.id.al_frmLayout) as LoginMainFragment
        // what the sign-in step reports when it finds no connection
        fragment.loginPresenter.isOffline()
        waitFor(OfflineActivity::class.java)
        // Login finishes, so it is not left underneath the offline screen.
        assertTrue(login.isFinishing)
        assertEquals(View.GONE, view<View>(R.id.am_clyHeader).visibility)
        val shown = ArrayList<View>()
        // Matching views are collected by visible text; exactly one means the offline message
        // appears once.
        current.window.decorView.findViewsWithText(shown, app.getString(R.string.offline_message), View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, shown.size)
        current.onBackPressed()
        assertTrue(current.isFinishing)
    }
}
