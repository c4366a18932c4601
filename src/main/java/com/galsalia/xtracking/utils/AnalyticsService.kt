/*
 * Sends two kinds of Firebase Analytics events: a standard screen-view event with the screen name
 * and class, and a custom event with a company id.
 */
package com.galsalia.xtracking.utils

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

class AnalyticsService {
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    fun countScreenView(context: Context, screenName: String, screenClass: String) {
        // Each method assigns the lateinit field itself before using it, so neither call can read
        // an uninitialized property, whatever order they run in.
        firebaseAnalytics = Firebase.analytics
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            param(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
        }
    }

    fun countCompanyLoggedIn(context: Context, companyId: Int) {
        firebaseAnalytics = Firebase.analytics
        firebaseAnalytics.logEvent("company_logged_id") {
            param("company_id", companyId.toString())
        }
    }
}
