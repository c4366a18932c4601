/*
 * Tracks call state in GlobalsVar flags so other code can react when the user returns from a call.
 * Going off-hook marks a call in progress. Returning to idle after such a call sets
 * globalsVar_comeBackPhoneCalling. Ringing alone changes nothing.
 */
package com.galsalia.xtracking.utils

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

import com.galsalia.xtracking.utils.globals.GlobalsVar

class PhoneCallListener: PhoneStateListener() {
    override fun onCallStateChanged(state: Int, incomingNumber: String?) {
        when(state){
            TelephonyManager.CALL_STATE_OFFHOOK -> { GlobalsVar.globalsVar_isPhoneCalling = true }
            TelephonyManager.CALL_STATE_RINGING -> {}
            TelephonyManager.CALL_STATE_IDLE -> {
                println("Entrando")
                if (GlobalsVar.globalsVar_isPhoneCalling) {
                    println("Restart")
                    GlobalsVar.globalsVar_comeBackPhoneCalling = true
                }
                // Cleared on each idle, so a later idle with no off-hook before it does not flag a
                // return again.
                GlobalsVar.globalsVar_isPhoneCalling = false
            }
        }
    }

    companion object {
        /**
         * The one listener that the app registers: listening with it again replaces its
         * registration instead of adding another listener.
         */
        val shared by lazy { PhoneCallListener() }
    }
}
