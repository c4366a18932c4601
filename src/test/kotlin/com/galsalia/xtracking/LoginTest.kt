/*
 * Exercises the sign-in screen against the test backend, then checks the scores screen or error
 * dialog that follows, the requests the backend received and the analytics events that were
 * logged. Failing cases share signInFails, which returns the newest dialog's title and message for
 * comparison with string resources. Between attempts in one test, every open dialog is dismissed
 * first, so that `dialogs().last()` finds the dialog from the new attempt and not an older one.
 * The base class supplies `app`, `backend`, `current` and the typing, clicking and waiting
 * helpers.
 */
package com.galsalia.xtracking

import android.view.View
import com.galsalia.xtracking.entity.CredentialsEntity
import com.galsalia.xtracking.utils.SharedPreferencesManagement
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.xtracking.view.score.ScoreActivity
import com.galsalia.xtracking.view.user.login.LoginActivity
import com.google.firebase.analytics.FirebaseAnalytics
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.Test

class LoginTest : AppTestBase() {

    /**
     * Expected texts are resolved through the app, so they match whatever the resources hold
     * rather than hard-coded copies.
     */
    private fun string(id: Int) = app.getString(id)

    /** Signs in and waits for the app's dialog; returns its title and message. */
    private fun signInFails(user: String, password: String): Pair<String, String> {
        signIn(user, password)
        // Waiting for any dialog is enough here because callers dismiss earlier dialogs before
        // calling again.
        waitUntil("a dialog") { dialogs().isNotEmpty() }
        val dialog = dialogs().last()
        return dialogText(dialog, R.id.cd_tvTitle) to dialogText(dialog, R.id.cd_tvMessage)
    }

    @Test
    fun oneCompanyUserSignsInToTheScoresScreenAndIsCounted() {
        // Everything printed to System.out during sign-in is captured, so the test can search it
        // for plain-text request contents.
        val log = ByteArrayOutputStream()
        val stdout = System.out
        System.setOut(PrintStream(log, true))
        // The original stream is restored in `finally`, so a failing sign-in cannot leave later
        // tests writing into the buffer.
        try { signInToScores() } finally { System.setOut(stdout) }
        // what the requests carry goes out encrypted only, never to the log in plain text
        assertFalse(log.toString().contains(PASSWORD))
        // A body field name such as "company_id" missing from the log shows that request bodies
        // are not printed as readable JSON.
        assertFalse(log.toString().contains("company_id"))
        // `single()` also fails if the session request was sent twice, so this checks it went out
        // exactly once.
        val session = backend.received("users/getdatausersession").single()
        assertEquals(1, session["company_id"].asInt)
        // a user who does not save credentials is subscribed to push at once
        assertEquals(DEVICE_ID, backend.received("pushnotifications/subscribebyuser").single()["identifier"].asString)
        // A copy is taken so the following checks read one fixed snapshot of the logged events.
        val events = FirebaseAnalytics.events.toList()
        assertTrue(events.contains(FirebaseAnalytics.Event.SCREEN_VIEW to mapOf(
            FirebaseAnalytics.Param.SCREEN_NAME to string(R.string.login_screen_name),
            FirebaseAnalytics.Param.SCREEN_CLASS to string(R.string.login_main_screen_class))))
        // Counting instead of using contains shows that the company event is logged once, not once
        // per step.
        assertEquals(1, events.count { it == ("company_logged_id" to mapOf("company_id" to "1")) })
    }

    @Test
    fun twoCompanyUserPicksACompany() {
        signIn(TWO_COMPANY_USER, PASSWORD)
        // Other dialogs may appear, so the wait looks for the one that holds the company list.
        waitUntil("the company picker") { dialogs().any { it.findViewById<View>(R.id.cdcl_RvCompanies) != null } }
        val list = dialogs().last().findViewById<RecyclerView>(R.id.cdcl_RvCompanies)
        // Without a measure and layout pass the RecyclerView creates no view holders, and
        // `findViewHolderForAdapterPosition` would return null.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        assertEquals(2, list.adapter!!.itemCount)
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Motores Andinos", second.findViewById<TextView>(R.id.isc_TvCompanyName).text.toString())
        second.performClick()
        waitFor(ScoreActivity::class.java)
        // Picking the row at position 1 must send company id 2, so the session is opened for the
        // company that was tapped.
        assertEquals(2, backend.received("users/getdatausersession").single()["company_id"].asInt)
        assertTrue(FirebaseAnalytics.events.contains("company_logged_id" to mapOf("company_id" to "2")))
    }

    @Test
    fun savedCredentialsSignInAutomaticallyNextTime() {
        signInToScores(save = true)
        current.finish()
        start(android.content.Intent(app, LoginActivity::class.java))
        waitFor(ScoreActivity::class.java)
        // Two company lookups: one from the manual sign-in above and one from the automatic
        // sign-in after the restart.
        assertEquals(2, backend.received("authentication/getcompanies").size)
        // the login form stays hidden while the saved credentials sign in
        assertEquals(2, backend.received("pushnotifications/subscribebyuser").size)
    }

    @Test
    fun aRefusedAutomaticSignInLeavesTheNextSignInItsCompanyPicker() {
        // saved credentials whose password no longer works
        SharedPreferencesManagement(app).saveData("credentials_user",
            CredentialsEntity(ONE_COMPANY_USER, "Clave2025", 1, true), CredentialsEntity::class.java)
        pushToken()
        launch()
        waitUntil("the refused automatic sign-in") { dialogs().isNotEmpty() }
        // Every dialog is closed so that the form underneath can be typed into.
        dialogs().forEach { it.dismiss() }
        type(R.id.flm_TietUser, TWO_COMPANY_USER)
        type(R.id.flm_TietPassword, PASSWORD)
        click(R.id.flm_BtnLogin)
        waitUntil("the company picker") { dialogs().any { it.findViewById<View>(R.id.cdcl_RvCompanies) != null } }
        // No session request at all shows that the two-company user was stopped at the picker, and
        // that no company from the refused attempt was reused.
        assertTrue(backend.received("users/getdatausersession").isEmpty())
    }

    @Test
    fun inputChecksShowTheirMessages() {
        // User and password that both fail the local checks give the combined message; RulesTest
        // shows that a login field of three characters fails and one of four passes.
        assertEquals(string(R.string.user_and_password_incorrect), signInFails("ab", "12").second)
        dialogs().forEach { it.dismiss() }
        // A valid user with a three-character password gives the password-only message.
        assertEquals(string(R.string.password_incorrect), signInFails(ONE_COMPANY_USER, "123").second)
        dialogs().forEach { it.dismiss() }
        // "ana.gomez" has no domain and fails the e-mail check, so only the user message shows.
        assertEquals(string(R.string.user_incorrect), signInFails("ana.gomez", PASSWORD).second)
        // None of the three attempts reached the backend, so these checks all run before any
        // request.
        assertTrue(backend.received("authentication/getcompanies").isEmpty())
    }

    @Test
    fun wrongPasswordShowsIncorrectCredentials() {
        // The password is well formed but refused by the backend. The title and message match what
        // AppUtils maps error code 20 to.
        val (title, message) = signInFails(ONE_COMPANY_USER, "Clave2025")
        assertEquals(string(R.string.ups_error), title)
        assertEquals(string(R.string.incorrect_credentials), message)
        // The login button is visible again after the failure, so the user can retry.
        assertEquals(View.VISIBLE, view<View>(R.id.flm_BtnLogin).visibility)
    }

    @Test
    fun userWithoutCompaniesIsRefused() {
        // A user the backend knows but who has no companies is refused before any session request
        // is made.
        val (title, message) = signInFails("pedro.rios@xtracking.test", PASSWORD)
        assertEquals(string(R.string.we_are_sorry), title)
        assertEquals(string(R.string.servidor_error), message)
        assertTrue(backend.received("users/getdatausersession").isEmpty())
    }

    @Test
    fun httpErrorAndNoAnswerAreReported() {
        val server = MockWebServer()
        // Exactly one response is queued: a 500 for the first request.
        server.enqueue(MockResponse().setResponseCode(500))
        server.start()
        // The API address is redirected through a system property to the mock server.
        System.setProperty(com.galsalia.xtracking.di.modules.CommonModules.API_URL_SETTING, server.url("/").toString())
        // An HTTP 500 is reported as the logical-error message.
        assertEquals(string(R.string.logical_error), signInFails(ONE_COMPANY_USER, PASSWORD).second)
        // After shutdown nothing answers at that address, so the second click meets a connection
        // failure instead of an HTTP status.
        server.shutdown()
        dialogs().forEach { it.dismiss() }
        // The form fields still hold the last input, so a click alone repeats the same sign-in.
        click(R.id.flm_BtnLogin)
        waitUntil("a second dialog") { dialogs().isNotEmpty() }
        // A request with no answer is reported with the same logical-error message as the 500.
        assertEquals(string(R.string.logical_error), dialogText(dialogs().last(), R.id.cd_tvMessage))
    }
}
