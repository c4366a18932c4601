/*
 * STAND-IN for the Kotlin extensions of Firebase Analytics (firebase-analytics-ktx, not served
 * here): Firebase.analytics and logEvent { param(...) }, handing each event to the recording
 * FirebaseAnalytics stand-in beside it.
 */
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val instance = FirebaseAnalytics()

val Firebase.analytics: FirebaseAnalytics
    get() = instance

class ParametersBuilder {
    val bundle = LinkedHashMap<String, String>()

    fun param(key: String, value: String) {
        bundle[key] = value
    }
}

inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    logEvent(name, ParametersBuilder().apply(block).bundle)
}
