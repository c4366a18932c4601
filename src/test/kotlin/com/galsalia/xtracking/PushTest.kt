/*
 * Feeds push payloads to the messaging service and reads back the notifications it posts, through
 * Robolectric's NotificationManager shadow. `receive` first checks that the manifest routes
 * MESSAGING_EVENT to MessagingService only. It then builds a service and hands it a RemoteMessage
 * whose "payload" data entry holds JSON with an `android` title and alert. Posted notifications
 * stay in the shared manager, so a second message adds to those already there.
 */
package com.galsalia.xtracking

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.galsalia.xtracking.utils.MessagingService
import com.galsalia.xtracking.view.score.ScoreActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class PushTest : AppTestBase() {

    private fun receive(payload: String) {
        // the service that the manifest declares for push messages
        val declared = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0).single()
        assertEquals(MessagingService::class.java.name, declared.serviceInfo.name)
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("xtracking@fcm.googleapis.com").addData("payload", payload).build())
    }

    private fun notifications() =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun aMessageBecomesANotificationThatOpensTheScores() {
        receive("""{"android":{"title":"Nueva encuesta","alert":"Carolina calificó su visita"}}""")
        val notification = notifications().single()
        assertEquals("Nueva encuesta", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Carolina calificó su visita", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
        assertEquals(MessagingService.CHANNEL_ID, notification.channelId)
        // The content PendingIntent's shadow records the intents it wraps; the last one is what a
        // tap would start.
        val opens = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(ScoreActivity::class.java.name, opens.component!!.className)
    }

    @Test
    fun aMessageWithoutTitleCarriesTheAppName() {
        // An empty title and a missing title must both fall back to the app name.
        receive("""{"android":{"title":"","alert":"Hay encuestas nuevas"}}""")
        receive("""{"android":{"alert":"Hay más encuestas"}}""")
        for (notification in notifications()) {
            assertEquals(app.getString(R.string.app_name), notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        }
        // Two entries show that the second message was added and did not replace the first.
        assertEquals(2, notifications().size)
    }
}
