/*
 * Turns each incoming Firebase data message into a system notification and stores each new
 * Firebase token in shared preferences. onMessageReceived parses the JSON under the "payload" data
 * key into a PushNotificationEntity and fills in a default title and alert. It then builds a
 * ScoreActivity intent whose extras depend on the action fields, wraps it in a PendingIntent
 * through a TaskStackBuilder, and posts it on the CHANNEL_ID channel. onNewToken pairs the token
 * with the device's ANDROID_ID and hands it to saveObject, which writes it as JSON. Both paths
 * catch every exception and only log it.
 */
package com.galsalia.xtracking.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.RingtoneManager
import android.os.Build
import android.provider.Settings
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.galsalia.xtracking.R
import com.galsalia.xtracking.entity.NotificationAppFmsEntity
import com.galsalia.xtracking.entity.PushNotificationEntity
import com.galsalia.xtracking.utils.globals.GlobalsVar
import com.galsalia.xtracking.view.score.ScoreActivity

import java.util.Random

class MessagingService: FirebaseMessagingService() {

    private var logTag = "<<MessagingService>>"

    override fun onMessageReceived(message: RemoteMessage) {
        try {
            Log.e(logTag, "Entramos a una push")
            val context = applicationContext
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val gson = Gson()
            // A missing "payload" key gives the text "null", which Gson parses to a null entity,
            // so handling ends in the catch block.
            val pushNotificationResponse: PushNotificationEntity = gson.fromJson(message.data["payload"].toString(), PushNotificationEntity::class.java)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                // Creating a channel whose ID already exists does not add a second one, so this
                // can run on every message.
                notificationManager.createNotificationChannel(NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance))
            }

            // A null or empty title falls back to the app name.
            if (pushNotificationResponse.android.title != null){
                if (pushNotificationResponse.android.title?.isEmpty()!!){
                    pushNotificationResponse.android.title = context.getString(R.string.app_name)
                }
            } else {
                pushNotificationResponse.android.title = context.getString(R.string.app_name)
            }

            val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val rand = Random()
            // nextInt(9999) yields 0 to 9998. The same number is the PendingIntent request code,
            // the notification ID and the "Id_Notification" extra, so a new notification replaces
            // an earlier one only when both draw the same number.
            val number = rand.nextInt(9999)

            // GENERAL means no action, SINBOTON an action without a category, and CONBOTON an
            // action with one; the later check overrides the earlier.
            var keyType = "GENERAL"
            if (pushNotificationResponse.android.action != null) keyType = "SINBOTON"
            if (pushNotificationResponse.android.action?.category != null) keyType = "CONBOTON"

            // A null key becomes an empty string so the "keyNotification" extra is a string; with
            // no action at all the safe call does nothing.
            if (pushNotificationResponse.android.action?.key == null){
                pushNotificationResponse.android.action?.key = ""
            }

            val notificationIntent: Intent = if (GlobalsVar.globalsVar_isLoggedIn){
                Intent(this, ScoreActivity::class.java)
            }  else {
                Intent(this, ScoreActivity::class.java)
            }

            // Only messages with an action get flags and extras; GENERAL messages open
            // ScoreActivity with a bare intent.
            if (keyType != "GENERAL") {
                notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_CLEAR_TASK
                notificationIntent.action = Intent.ACTION_CLOSE_SYSTEM_DIALOGS
                notificationIntent.putExtra("keyNotification", pushNotificationResponse.android.action?.key)
                notificationIntent.putExtra("Id_Notification", number)
                if (keyType == "CONBOTON") {
                    // The category text itself is the extra name, set to true; a category "news"
                    // gives the extra news=true.
                    notificationIntent.putExtra(pushNotificationResponse.android.action?.category, true)
                } else {
                    notificationIntent.putExtra("OPEN_SECCION", true)
                }
            }

            val stackBuilder = TaskStackBuilder.create(context)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                stackBuilder.addNextIntent(notificationIntent)
            }

            // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with the same request code, so
            // stale extras are not reused; Android 12 and later require FLAG_IMMUTABLE or
            // FLAG_MUTABLE.
            val resultPendingIntent = stackBuilder.getPendingIntent(
                number,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // An empty or missing alert is shown as "-".
            if (pushNotificationResponse.android.alert == null || pushNotificationResponse.android.alert!!.isEmpty())
                pushNotificationResponse.android.alert = "-"
            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(pushNotificationResponse.android.title)
                .setTicker(pushNotificationResponse.android.title)
                .setContentText(pushNotificationResponse.android.alert)
                .setStyle(NotificationCompat.BigTextStyle().bigText(pushNotificationResponse.android.alert))
                .setAutoCancel(true)
                .setSmallIcon(getNotificationIcon())
                .setContentIntent(resultPendingIntent)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setSound(soundUri)
                .setColor(context.resources.getColor(R.color.colorAccent))
                .build()
            notification.defaults = 20
            notificationManager.notify(CHANNEL_ID, number, notification)

        } catch (exception: Exception) {
            exception.printStackTrace()
            Log.e(logTag, "Push notification error => ${exception.message}")
        }
    }

    companion object {
        const val CHANNEL_ID = "xtracking"
        const val CHANNEL_NAME = "xtracking"
    }

    private fun getNotificationIcon(): Int {
        // Lollipop and later get the white logo, older versions the colored one.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) R.drawable.ic_logo_white else R.drawable.ic_logo_color
    }

    override fun onNewToken(token: String) {

        Log.i(logTag, token)

        val context = applicationContext
        val androidId = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )


        saveObject(NotificationAppFmsEntity( token, androidId, true))

    }

    /**
     * Serializes with NotificationAppFmsEntity as the declared type, so it expects that type. The
     * preferences file and its entry are both named "tag_gms", and apply writes in the background.
     */
    private fun saveObject(objectToSave: Any){
        try {

            val preferences: SharedPreferences =  application.applicationContext.getSharedPreferences("tag_gms",
                Context.MODE_PRIVATE)

            val editor = preferences.edit()


            editor.putString("tag_gms", Gson().toJson(objectToSave, NotificationAppFmsEntity::class.java))

            editor.apply()
        } catch (error: Exception){
            error.printStackTrace()
            Log.e(logTag, "Error MessagingService => ${error.message}")
        }
    }

}
