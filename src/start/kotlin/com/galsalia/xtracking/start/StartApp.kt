package com.galsalia.xtracking.start

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.galsalia.xtracking.di.modules.CommonModules
import com.galsalia.xtracking.stubs.backend.BackendStub
import com.galsalia.xtracking.utils.MessagingService
import com.google.android.material.textfield.TextInputLayout
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import kotlin.system.exitProcess

/**
 * The start: runs the app on its host, Robolectric. It starts the backend stand-in on loopback,
 * points the API setting at it, launches the manifest's launcher activity with the real
 * Application and DI, lets the main looper run, follows each activity the app starts and prints
 * each screen it reaches. The system property push.token, when set, is a token that the push
 * service hands the app first, as on a device's first start.
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(StartHost::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
class StartHost {

    @Test
    fun start() {
        val backend = BackendStub().start()
        System.setProperty(CommonModules.API_URL_SETTING, backend.url)
        println("Backend stand-in on ${backend.url}")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // the device's identity, which every device has and Robolectric leaves unset
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "start-device")
        System.getProperty("push.token")?.takeIf { it.isNotBlank() }?.let {
            println("Push service hands the app the token $it")
            Robolectric.buildService(MessagingService::class.java).create().get().onNewToken(it)
        }
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var lastScreen = ""
        var quietSince = System.currentTimeMillis()
        val startedAt = quietSince
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            intent = null
            quietSince = System.currentTimeMillis()
            while (intent == null && System.currentTimeMillis() - quietSince < 10000 &&
                System.currentTimeMillis() - startedAt < 60000) {
                shadowOf(Looper.getMainLooper()).idle()
                val screen = screen(activity)
                if (screen != lastScreen) {
                    println(screen)
                    lastScreen = screen
                    quietSince = System.currentTimeMillis()
                }
                // the app's own activities are followed; others (a permission request) are not
                intent = shadowOf(app).nextStartedActivity?.takeIf { it.component?.packageName == app.packageName }
                Thread.sleep(50)
            }
        }
        for (endpoint in listOf("pushnotifications/subscribetoken")) {
            backend.received(endpoint).forEach { println("Backend received $endpoint: $it") }
        }
        backend.stop()
    }

    private fun screen(activity: Activity): String {
        val texts = mutableListOf<String>()
        collect(activity.window.decorView, texts)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let {
            texts += "[dialog]"
            collect(it, texts)
        }
        return "== Screen ${activity.javaClass.simpleName}: " + texts.joinToString(" | ")
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is TextInputLayout -> view.hint?.let { texts += "$it: ${view.editText?.text}" }
            is TextView -> if (!view.text.isNullOrBlank()) texts += view.text.toString()
        }
        if (view is ViewGroup && view !is TextInputLayout) {
            for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
        }
    }
}
