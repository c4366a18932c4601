package com.galsalia.xtracking

import android.view.View
import com.galsalia.xtracking.view.user.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class StartTest : AppTestBase() {

    @Test
    fun launcherReachesTheLoginForm() {
        launch()
        waitFor(LoginActivity::class.java)
        waitUntil("the login form") { view<View>(R.id.flm_BtnLogin).visibility == View.VISIBLE }
        for (id in listOf(R.id.flm_TilUser, R.id.flm_TilPasword, R.id.flm_RbSaveCredential)) {
            assertEquals(View.VISIBLE, view<View>(id).visibility)
        }
    }
}
