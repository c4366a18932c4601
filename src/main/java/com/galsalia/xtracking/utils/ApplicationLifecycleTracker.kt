/*
 * Sends the app back to the splash screen, clearing the task, when a non-splash activity starts 30
 * or more minutes after the last recorded time. That single timestamp is updated whenever any
 * activity stops and whenever the splash activity starts.
 */
package com.galsalia.xtracking.utils

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.galsalia.xtracking.view.SplashActivity
import java.util.Date

class ApplicationLifecycleTracker : Application.ActivityLifecycleCallbacks {
    /**
     * This stays zero until the first stop or splash start, so a non-splash activity that starts
     * before either sees a huge gap and triggers the reset.
     */
    private var stoppedDate: Long = 0
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        try {
            val currentDate = Date()
            // Milliseconds become whole minutes through integer division, so 29 minutes 59 seconds
            // counts as 29 and does not reset.
            val totalTime = (currentDate.time - stoppedDate) / 1000 / 60
            if (activity !is SplashActivity) {
                if (totalTime >= 30) {
                    val intent = Intent(activity, SplashActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    println("==> Se reseteo")
                    activity.startActivity(intent)
                    activity.finish()
                    stoppedDate = Date().time
                }
            } else {
                stoppedDate = Date().time
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        stoppedDate = Date().time
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
