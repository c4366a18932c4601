/*
 * Checks the app's return-after-inactivity rule. With the scores screen stopped, the test does not
 * wait: it moves ApplicationLifecycleTracker's private stopped time back by reflection. It then
 * drives the activity back through restart. After 29 minutes the screen survives. After 30 it
 * finishes and a SplashActivity intent that clears the task is started, which leads to login.
 */
package com.galsalia.xtracking

import android.app.Application
import android.content.Intent
import com.galsalia.xtracking.utils.ApplicationLifecycleTracker
import com.galsalia.xtracking.view.SplashActivity
import com.galsalia.xtracking.view.user.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ReturnTest : AppTestBase() {

    /** Moves the app's record of when it went to the background back by [minutes]. */
    private fun backgroundFor(minutes: Int) {
        // The tracker is found in the Application's private list of registered lifecycle
        // callbacks, and exactly one must be there.
        val callbacks = Application::class.java.getDeclaredField("mActivityLifecycleCallbacks")
            .apply { isAccessible = true }.get(app) as ArrayList<*>
        val tracker = callbacks.filterIsInstance<ApplicationLifecycleTracker>().single()
        val stopped = ApplicationLifecycleTracker::class.java.getDeclaredField("stoppedDate").apply { isAccessible = true }
        // The shift is in milliseconds: 30 minutes moves the stored time 1,800,000 ms earlier. The
        // `L` suffix keeps the product in Long.
        stopped.setLong(tracker, stopped.getLong(tracker) - minutes * 60_000L)
    }

    @Test
    fun returningAfterHalfAnHourRestartsAtTheLauncher() {
        signInToScores()
        val scores = current
        controller.pause().stop()
        backgroundFor(29)
        controller.restart().start().resume()
        assertFalse(scores.isFinishing)

        controller.pause().stop()
        backgroundFor(30)
        // The finish is checked right after start, with no resume, so the decision is made before
        // the screen is shown again.
        controller.restart().start()
        assertTrue(scores.isFinishing)
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        // NEW_TASK together with CLEAR_TASK starts the launcher in a fresh task with nothing left
        // behind it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
        start(restart)
        waitFor(LoginActivity::class.java)
    }
}
