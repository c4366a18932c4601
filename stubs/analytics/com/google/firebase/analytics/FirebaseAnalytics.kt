/*
 * STAND-IN for Firebase Analytics. No registry here serves it and the analytics service can't be
 * had, so this keeps just what AnalyticsService calls: it records each event it is given (name and
 * parameters) in FirebaseAnalytics.events, where a test can read them. Nothing is sent anywhere.
 */
package com.google.firebase.analytics

import java.util.Collections

class FirebaseAnalytics {

    object Event {
        const val SCREEN_VIEW = "screen_view"
    }

    object Param {
        const val SCREEN_NAME = "screen_name"
        const val SCREEN_CLASS = "screen_class"
    }

    fun logEvent(name: String, params: Map<String, String>) {
        events.add(name to params)
    }

    companion object {
        /** Every event logged in this process, oldest first. */
        @JvmField
        val events: MutableList<Pair<String, Map<String, String>>> = Collections.synchronizedList(mutableListOf())
    }
}
