/*
 * Drives a launch to the login form and checks what the backend received: with a push token set,
 * the first launch subscribes it exactly once with the platform and the device id, and a relaunch
 * after the login screen is finished must not subscribe again.
 */
package com.galsalia.xtracking

import android.view.View
import com.galsalia.xtracking.view.user.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class StartTest : AppTestBase() {

    private fun launchToLoginForm() {
        launch()
        waitFor(LoginActivity::class.java)
        waitUntil("the login form") { view<View>(R.id.flm_BtnLogin).visibility == View.VISIBLE }
    }

    @Test
    fun launcherRegistersANewPushTokenOnceThenOpensLogin() {
        pushToken("token-A")
        launchToLoginForm()
        for (id in listOf(R.id.flm_TilUser, R.id.flm_TilPasword, R.id.flm_RbSaveCredential)) {
            assertEquals(View.VISIBLE, view<View>(id).visibility)
        }
        // single() fails the test unless exactly one subscription has arrived by this point.
        val subscribed = backend.received("pushnotifications/subscribetoken").single()
        assertEquals("token-A", subscribed["token"].asString)
        assertEquals("android", subscribed["operating_system"].asString)
        assertEquals(DEVICE_ID, subscribed["identifier"].asString)
        current.finish()
        launchToLoginForm()
        assertEquals(1, backend.received("pushnotifications/subscribetoken").size)
    }
}
