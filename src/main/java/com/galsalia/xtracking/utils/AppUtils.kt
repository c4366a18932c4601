/*
 * Stateless helpers for checking login input, normalizing phone text, hiding the keyboard and
 * zero-padding numbers. They also convert date strings into the America/Bogota zone with Joda-Time
 * and map numeric error codes to string resources. Each method works only on its arguments.
 */
package com.galsalia.xtracking.utils

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.galsalia.xtracking.R
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat.forPattern
import org.joda.time.format.DateTimeFormatter

class AppUtils {

    fun emailValidation(email: String): Boolean {
        return email.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z0-9.]+".toRegex())
    }

    fun getPhoneNumber(phoneNumber: String): String {
        // Only hyphens, spaces and parentheses are dropped, so "(300) 123-4567" becomes
        // "3001234567"; plus signs and other symbols stay.
        return phoneNumber.replace("([\\- ()])".toRegex(), "")
    }

    fun fieldLoginValidation(text: String): Boolean {
        // Trim only rejects blank input, and the length check uses the untrimmed text, so "abcd"
        // passes and "abc" fails.
        return text.trim().length != 0 && text.length > 3
    }

    fun hideKeyboard(activity: Activity) {
        val view = activity.findViewById<View>(android.R.id.content)
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun isOnline(): Boolean? {
        return try {
            true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            false
        }
    }

    fun getTwoDigits(number: Int): String {
        var result = ""
        // For example, 7 gives "07" and 12 gives "12".
        if (number <= 9) {
            result = "0$number"
        } else {
            result += number
        }
        return result
    }

    fun convertDateTimeBetweenTimeZones(
        dateTimeOrigin: String,
        timeZoneDestiny: DateTimeZone
    ): DateTime {
        // The text is read as Bogota wall time, and then the same instant is shown in the target
        // zone. For example, 10:00 in Bogota (UTC-5) becomes 15:00 in UTC.
        val format: DateTimeFormatter = forPattern("yyyy-MM-dd HH:mm:ss.SSSSSS")
            .withZone(DateTimeZone.forID("America/Bogota"))
        return format.parseDateTime(dateTimeOrigin).withZone(timeZoneDestiny)
    }

    fun convertDateTimeInitialToColombiaTimeZone(dateTimeOrigin: String): DateTime {
        val dateTime =
            forPattern("yyyy-MM-dd").withZone(DateTimeZone.getDefault()).parseDateTime(
                dateTimeOrigin
            )
        val formatter: DateTimeFormatter = forPattern("yyyy-MM-dd HH:mm:ss.SSSSSS")
        // Printing and re-parsing with a zone-less formatter reads the text back in the default
        // zone, so the instant is unchanged. withZone only changes how it is shown: local midnight
        // at UTC+1 appears as 18:00 of the previous day in Bogota.
        return formatter.parseDateTime(formatter.print(dateTime))
            .withZone(DateTimeZone.forID("America/Bogota"))
    }

    fun convertDateTimeFinalToColombiaTimeZone(dateTimeOrigin: String): DateTime {
        // The last instant of the given day, so that the whole final day stays in the range
        val dateTime =
            forPattern("yyyy-MM-dd").withZone(DateTimeZone.getDefault()).parseDateTime(
                dateTimeOrigin
            ).plusDays(1).minusMillis(1)
        val formatter: DateTimeFormatter = forPattern("yyyy-MM-dd HH:mm:ss.SSSSSS")
        return formatter.parseDateTime(formatter.print(dateTime))
            .withZone(DateTimeZone.forID("America/Bogota"))
    }

    fun getMessageCustomError(code: Int): Int {
        return when (code) {
            20 -> R.string.incorrect_credentials
            1, 4 -> R.string.logical_error
            2, 3 -> R.string.servidor_error
            5 -> R.string.servidor_error
            8 -> R.string.expired_session_credentials
            else -> R.string.servidor_error
        }
    }

    fun getTitleCustomError(code: Int): Int {
        return when (code) {
            20 -> R.string.ups_error
            else -> R.string.we_are_sorry
        }
    }
}
