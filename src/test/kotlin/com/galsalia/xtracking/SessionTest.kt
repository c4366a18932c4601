/*
 * Covers the session lifecycle: logging out, and recovering when the backend refuses the API
 * token. `backend.expireTokens` makes the next requests fail. With saved credentials, the app
 * signs in again once, which shows as a second company lookup and session request, and resends
 * what was refused. Without saved credentials, a dialog ends the session.
 */
package com.galsalia.xtracking

import android.content.Context
import android.content.Intent
import android.view.View
import com.galsalia.xtracking.view.score.ScoreActivity
import com.galsalia.xtracking.view.user.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SessionTest : AppTestBase() {

    @Test
    fun logOutUnsubscribesAndForgetsTheSession() {
        signInToScores(save = true)
        click(R.id.am_ibLogout)
        waitFor(LoginActivity::class.java)
        // The unsubscribe request carries the user id and this device's identifier.
        val unsubscribed = backend.received("pushnotifications/unsubscribebyuser").single()
        assertEquals(1, unsubscribed["user_id"].asInt)
        assertEquals(DEVICE_ID, unsubscribed["identifier"].asString)
        for (key in listOf("credentials_user", "data_user_session")) {
            // Each preferences file is named like its key, and both values are gone after logout.
            assertTrue(app.getSharedPreferences(key, Context.MODE_PRIVATE).getString(key, null) == null)
        }
        // no automatic sign-in any more: the form shows
        waitUntil("the login form") { view<View>(R.id.flm_BtnLogin).visibility == View.VISIBLE }
        // The only company lookup is the original sign-in, so nothing signed in again after
        // logout.
        assertEquals(1, backend.received("authentication/getcompanies").size)
    }

    @Test
    fun anExpiredTokenIsRenewedWithTheSavedCredentialsAndTheRequestResent() {
        signInToList(save = true)
        backend.expireTokens()
        reloadList { click(R.id.fsm_ivRefresh) }
        waitUntil("the list again") { surveyList.adapter?.itemCount == 6 }
        assertEquals(2, backend.received("authentication/getcompanies").size)
        // Exactly one renewal took place: one extra company lookup and one extra session request.
        assertEquals(2, backend.received("users/getdatausersession").size)
        assertTrue(dialogs().isEmpty())
    }

    @Test
    fun requestsRefusedTogetherAreAllResentAfterOneRenewal() {
        signInToList(save = true)
        backend.expireTokens()
        // the scores screen opens anew: its filters and its survey types are asked for at once
        start(Intent(app, ScoreActivity::class.java))
        waitUntil("the list again") { surveyList.adapter?.itemCount == 6 }
        settle()
        assertEquals(View.VISIBLE, view<View>(R.id.fsm_clyScoreFilter).visibility)
        // A single renewal serves every refused request, and no error dialog appears.
        assertEquals(2, backend.received("authentication/getcompanies").size)
        assertTrue(dialogs().isEmpty())
    }

    @Test
    fun anExpiredTokenWithoutSavedCredentialsEndsTheSession() {
        signInToList()
        backend.expireTokens()
        click(R.id.fsm_ivRefresh)
        waitUntil("the expired-session dialog") { dialogs().isNotEmpty() }
        val dialog = dialogs().last()
        assertEquals(app.getString(R.string.expired_session_credentials), dialogText(dialog, R.id.cd_tvMessage))
        dialog.findViewById<View>(R.id.cd_btnAccept).performClick()
        waitFor(LoginActivity::class.java)
        // Accepting the expired-session dialog unsubscribes the device once.
        assertEquals(1, backend.received("pushnotifications/unsubscribebyuser").size)
    }
}
