/*
 * On each received broadcast, gets the telephony service and registers the shared
 * PhoneCallListener instance for call-state changes, keeping the manager in a public field.
 */
package com.galsalia.xtracking.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

class CallServiceReceiver : BroadcastReceiver() {

    var telephony: TelephonyManager? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        this.telephony = (context?.getSystemService(Context.TELEPHONY_SERVICE)) as TelephonyManager
        this.telephony?.listen(PhoneCallListener.shared, PhoneStateListener.LISTEN_CALL_STATE)
    }
}
