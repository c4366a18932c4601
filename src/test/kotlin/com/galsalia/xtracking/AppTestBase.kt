package com.galsalia.xtracking

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.galsalia.xtracking.di.modules.CommonModules
import com.galsalia.xtracking.stubs.backend.BackendStub
import com.galsalia.xtracking.utils.MessagingService
import com.galsalia.xtracking.utils.globals.GlobalsVar
import com.galsalia.xtracking.view.score.ScoreActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Runs the app as a user would: from the manifest's launcher, with the real Application and DI,
 * against the backend stand-in on loopback. Activities the app starts are followed; other intents
 * (dialing, the store) are kept in [external].
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {

    lateinit var backend: BackendStub
    lateinit var current: Activity
    lateinit var controller: ActivityController<out Activity>
    val external = mutableListOf<Intent>()
    val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startBackend() {
        // the app's globals outlive a test in the same JVM: back to their starting values
        GlobalsVar.globalsVar_tokenApiRest = ""
        GlobalsVar.globalsVar_userId = 0
        GlobalsVar.globalsVar_UserName = ""
        GlobalsVar.globalsVar_isLoggedIn = false
        GlobalsVar.globalsVar_validateVersionApp = true
        GlobalsVar.globalsVar_selectBrand = false
        GlobalsVar.globalsVar_isPhoneCalling = false
        GlobalsVar.globalsVar_comeBackPhoneCalling = false
        FirebaseAnalytics.events.clear()
        // the device's identity, which every device has and Robolectric leaves unset
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, DEVICE_ID)
        backend = BackendStub().start()
        System.setProperty(CommonModules.API_URL_SETTING, backend.url)
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    fun launch(): Activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        controller = Robolectric.buildActivity(type, intent).setup()
        current = controller.get()
        return current
    }

    /** Lets the main looper run (network answers arrive there) until [condition] holds. */
    fun waitUntil(what: String = "the app", timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let {
                if (it.component?.packageName == app.packageName) start(it) else external += it
            }
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Waits until the app has sent no request to the backend for half a second. */
    fun settle() {
        var last = -1
        var since = 0L
        waitUntil("the app to settle") {
            val now = backend.receivedCount()
            if (now != last) { last = now; since = System.currentTimeMillis() }
            System.currentTimeMillis() - since > 500
        }
    }

    fun waitFor(type: Class<out Activity>) = waitUntil(type.simpleName) { type.isInstance(current) && !current.isFinishing }

    fun <T : View> view(id: Int): T = current.findViewById(id)

    fun click(id: Int) {
        assertTrue(view<View>(id).performClick())
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun type(id: Int, text: String) {
        view<TextView>(id).text = text
    }

    /** The app's own dialogs (CustomDialog and its kin, not the loading spinner) showing, newest last. */
    fun dialogs(): List<AlertDialog> = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .filter { it.isShowing && it.findViewById<View>(R.id.cdsl_ivLoad) == null }

    fun dialogText(dialog: AlertDialog, id: Int): String = dialog.findViewById<TextView>(id).text.toString()

    /** The push service hands the app a token, as it does on a device's first start. */
    fun pushToken(token: String = "token-1") =
        Robolectric.buildService(MessagingService::class.java).create().get().onNewToken(token)

    /** The screen classes counted as viewed by analytics, oldest first. */
    fun screenViews(): List<String?> = FirebaseAnalytics.events.filter { it.first == FirebaseAnalytics.Event.SCREEN_VIEW }
        .map { it.second[FirebaseAnalytics.Param.SCREEN_CLASS] }

    /** Opens the app and signs in; a one-company user lands on the scores screen. */
    fun signIn(user: String = ONE_COMPANY_USER, password: String = PASSWORD, save: Boolean = false) {
        pushToken()
        launch()
        waitUntil("the login form") { current.findViewById<View>(R.id.flm_BtnLogin)?.visibility == View.VISIBLE }
        type(R.id.flm_TietUser, user)
        type(R.id.flm_TietPassword, password)
        if (save) click(R.id.flm_RbSaveCredential)
        click(R.id.flm_BtnLogin)
    }

    fun signInToScores(save: Boolean = false) {
        signIn(save = save)
        waitFor(ScoreActivity::class.java)
    }

    companion object {
        const val ONE_COMPANY_USER = "ana.gomez@xtracking.test"
        const val TWO_COMPANY_USER = "luis.perez@xtracking.test"
        const val PASSWORD = "Clave2026"
        const val DEVICE_ID = "test-device"
    }
}

/** The scores list and the requests behind it. */
val AppTestBase.surveyList: RecyclerView get() = view(R.id.fsm_rvPollSummary)

fun AppTestBase.surveyListRequests(): List<JsonObject> = backend.received("generic/store")
    .filter { it["key"].asString == "list_survey_app" }
    .map { JsonParser.parseString(it["parameters"].asJsonArray[0].asString).asJsonObject }

/** Does [action] and waits until the scores list is drawn anew, or its empty or error state shows. */
fun AppTestBase.reloadList(action: () -> Unit) {
    val before = surveyList.adapter
    val requests = surveyListRequests().size
    action()
    waitUntil("the scores list") {
        surveyListRequests().size > requests && (surveyList.adapter !== before ||
            view<View>(R.id.fsm_clyNotSurveyList).visibility == View.VISIBLE ||
            view<View>(R.id.fsm_clyConnectError).visibility == View.VISIBLE)
    }
}

/** The row of the scores list at [position], bound by the list's adapter as it draws it. */
fun AppTestBase.boundRow(position: Int): View {
    @Suppress("UNCHECKED_CAST")
    val adapter = surveyList.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    val holder = adapter.createViewHolder(surveyList, adapter.getItemViewType(position))
    adapter.bindViewHolder(holder, position)
    return holder.itemView
}

/** The names that the rows of the scores list show, top first. */
fun AppTestBase.shownNames(): List<String> =
    (0 until surveyList.adapter!!.itemCount).map { boundRow(it).findViewById<TextView>(R.id.ips_tvName).text.toString() }

fun AppTestBase.signInToList(save: Boolean = false) {
    signInToScores(save)
    waitUntil("the first scores list") { surveyList.adapter != null }
    settle()
}

/** Taps the row of the scores list at [position], which opens that survey's detail. */
fun AppTestBase.openSurvey(position: Int) {
    boundRow(position).findViewById<View>(R.id.ips_clyMain).performClick()
    waitUntil("the survey detail") { current.findViewById<TextView>(R.id.fsd_tvName)?.text?.isNotEmpty() == true }
}
