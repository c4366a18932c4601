/*
 * Covers the scores screen after signInToList. Each test drives one control: refresh, the date
 * pickers, the score filter, the survey-type menu or the brand spinner. It then compares the body
 * of the last survey-list request with what the list adapter shows. reloadList wraps every action
 * that triggers a new list request, so assertions run after the new rows arrive. The
 * version-dialog tests edit the backend's app_version row before signing in, so the check made on
 * the scores screen sees the edited values.
 */
package com.galsalia.xtracking

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.xtracking.view.score.ScoreActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Calendar

class ScoresTest : AppTestBase() {

    /**
     * The calendar day `daysAgo` days before today on the device; `day(0)` is today.
     */
    private fun day(daysAgo: Int): Calendar = Calendar.getInstance().apply { add(Calendar.DATE, -daysAgo) }

    private fun text(id: Int) = view<TextView>(id).text.toString()

    @Test
    fun scoresScreenShowsTheLastTwoWeeksOfTheFirstBrandNewestFirst() {
        signInToList()
        // The greeting uses the user's first name.
        assertEquals("\u00A1Hola Ana!", text(R.id.fsm_tvBrandName))
        val request = surveyListRequests().first()
        // Every list request so far used brand 10, the first brand.
        assertTrue(surveyListRequests().all { it["brand_id"].asInt == 10 })
        val format = SimpleDateFormat("yyyy-MM-dd")
        // The default window runs from 14 days ago to today, as yyyy-MM-dd dates.
        assertEquals(format.format(day(14).time), request["date_start"].asString)
        assertEquals(format.format(day(0).time), request["date_end"].asString)
        assertEquals(6, surveyList.adapter!!.itemCount)
        // Rows are ordered newest first.
        assertEquals(listOf("Carolina Restrepo", "Jorge Martínez"), shownNames().take(2))
        // each row's initials circle keeps its own colour after the next row is bound
        val circles = (0..1).map { boundRow(it).findViewById<View>(R.id.ips_clyInitialLetters) }
        assertEquals(listOf("#1565C0", "#AD1457").map { PorterDuffColorFilter(Color.parseColor(it), PorterDuff.Mode.SRC_ATOP) },
            circles.map { it.background.colorFilter })
        assertTrue(text(R.id.fsm_tvSinceDate).endsWith(format.format(day(14).time)))
        // the company's logo is shown
        waitUntil("the brand logo") { view<ImageView>(R.id.fsm_ivDefaultBrand).drawable != null }
    }

    @Test
    fun emptyAndErrorStatesAndRefresh() {
        signInToList()
        // A refresh with unchanged filters returns the same six rows.
        reloadList { click(R.id.fsm_ivRefresh) }
        assertEquals(6, surveyList.adapter!!.itemCount)
        backend.stop()
        click(R.id.fsm_ivRefresh)
        waitUntil("the error state") { view<View>(R.id.fsm_clyConnectError).visibility == View.VISIBLE }
        // When the backend is down, the error layout replaces the list.
        assertEquals(View.GONE, surveyList.visibility)
    }

    /** Taps the date filter [id], picks the day [daysAgo] and waits for the list. */
    private fun pickDate(id: Int, daysAgo: Int): Calendar {
        click(id)
        // The picker is a DialogFragment found by its "datePicker" tag.
        val picker = (current as ScoreActivity).supportFragmentManager.findFragmentByTag("datePicker") as DialogFragment
        val dialog = picker.dialog as DatePickerDialog
        val day = day(daysAgo)
        // DatePickerDialog takes the month as zero-based, just like Calendar.MONTH, so no
        // adjustment is needed.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE))
        reloadList { dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        return day
    }

    @Test
    fun datePickersChangeTheWindow() {
        signInToList()
        val from = pickDate(R.id.fsm_clyInitialDateFilter, 31)
        assertTrue(text(R.id.fsm_tvSinceDate).endsWith(SimpleDateFormat("yyyy-MM-dd").format(from.time)))
        // the request carries the picked day's start in the backend's time zone, Bogotá
        val bogota = from.toInstant().atZone(ZoneId.systemDefault()).toLocalDate().atStartOfDay(ZoneId.systemDefault())
            .withZoneSameInstant(ZoneId.of("America/Bogota")).toLocalDate()
        assertEquals(bogota.toString(), surveyListRequests().last()["date_start"].asString)
        // Widening the start to 31 days ago brings the list to nine rows.
        assertEquals(9, surveyList.adapter!!.itemCount)

        val to = pickDate(R.id.fsm_clyFinalDateFilter, 20)
        // Moving the end back to 20 days ago leaves two rows.
        assertEquals(2, surveyList.adapter!!.itemCount)
        assertTrue(text(R.id.fsm_tvUntilDate).endsWith(SimpleDateFormat("yyyy-MM-dd").format(to.time)))
    }

    @Test
    fun scoreFilterPickPickAgainAndClear() {
        signInToList()
        val scores = view<RecyclerView>(R.id.fsm_rvScoreFilter)
        assertEquals(View.VISIBLE, view<View>(R.id.fsm_clyScoreFilter).visibility)
        // Finds the answer icon in the score-filter row at `position`.
        fun score(position: Int) = scores.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<ImageView>(R.id.ispa_ivAnswer)
        reloadList { score(0).performClick() }
        // The row at position 0 sends score_id 1 and narrows the list to two rows.
        assertEquals(1, surveyListRequests().last()["score_id"].asInt)
        assertEquals(2, surveyList.adapter!!.itemCount)
        // picking the active score again clears it
        reloadList { score(0).performClick() }
        // A score_id of 0 means the score filter is off, and the full six rows return.
        assertEquals(0, surveyListRequests().last()["score_id"].asInt)
        assertEquals(6, surveyList.adapter!!.itemCount)
        reloadList { score(2).performClick() }
        assertEquals(3, surveyList.adapter!!.itemCount)
        // The clear icon is visible while a score is selected.
        assertEquals(View.VISIBLE, view<View>(R.id.fsm_ivCleanScoreFilter).visibility)
        reloadList { click(R.id.fsm_ivCleanScoreFilter) }
        assertEquals(0, surveyListRequests().last()["score_id"].asInt)
        assertEquals(6, surveyList.adapter!!.itemCount)
    }

    @Test
    fun surveyTypeMenuFiltersTheList() {
        signInToList()
        click(R.id.fsm_fabTypePollFilters)
        val menu = view<LinearLayout>(R.id.fsm_lyTypePollFilters)
        assertEquals(View.VISIBLE, menu.visibility)
        // Menu entries are read from the views built into the floating menu.
        val names = (0 until menu.childCount).map { menu.getChildAt(it).findViewById<TextView>(R.id.ifabat_tvName).text.toString() }
        assertEquals("Todas", names.first())
        assertEquals(setOf("Todas", "Postventa", "Venta", "Taller"), names.toSet())
        val venta = menu.getChildAt(names.indexOf("Venta"))
        reloadList { venta.findViewById<View>(R.id.ifabat_clyMain).performClick() }
        assertEquals(2, surveyListRequests().last()["survey_type_id"].asInt)
        assertEquals(2, surveyList.adapter!!.itemCount)
        // The transparent backdrop is gone after the pick, so the menu closed itself.
        assertEquals(View.GONE, view<View>(R.id.fsm_clyTransparentBackground).visibility)
    }

    @Test
    fun brandSpinnerSwitchesTheBrand() {
        signInToList()
        val spinner = view<AppCompatSpinner>(R.id.fsm_spBrand)
        assertEquals(View.VISIBLE, view<View>(R.id.fsm_clyBrand).visibility)
        assertEquals(2, spinner.adapter.count)
        // a row that the spinner hands back for another brand shows that brand
        val row = spinner.adapter.getView(1, null, spinner)
        assertEquals("Mazda Valle", (spinner.adapter.getView(0, row, spinner) as TextView).text.toString())
        reloadList { spinner.setSelection(1) }
        waitUntil("the second brand's list") { shownNames() == listOf("Felipe Moreno", "Laura Cárdenas") }
        // Selecting the second brand sends brand_id 11.
        assertEquals(11, surveyListRequests().last()["brand_id"].asInt)
    }

    /**
     * Sets the application and store fields on the Android row of the backend's app_version table,
     * then signs in and returns the newest dialog.
     */
    private fun versionDialog(application: String, store: String): android.app.AlertDialog {
        backend.table("app_version").first { it["platform"].asString == "android" }.apply {
            addProperty("application", application)
            addProperty("store", store)
        }
        signInToList()
        waitUntil("the version dialog") { dialogs().isNotEmpty() }
        return dialogs().last()
    }

    @Test
    fun forcedUpdateOpensTheStoreAndCloses() {
        val dialog = versionDialog("8", "1.0.10")
        assertEquals(app.getString(R.string.new_version_title), dialogText(dialog, R.id.cd_tvTitle))
        assertTrue(dialogText(dialog, R.id.cd_tvMessage).startsWith("Esta versión ya no es compatible"))
        // This dialog cannot be cancelled, so the user can only go to the store.
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.findViewById<View>(R.id.cd_btnAccept).performClick()
        waitUntil("the store") { external.any { it.action == Intent.ACTION_VIEW } }
        assertEquals(Intent.ACTION_VIEW, external.last().action)
        assertEquals("https://play.google.com/store/apps/details?id=com.galsalia.xtracking", external.last().dataString)
        // After opening the store, the scores screen finishes.
        assertTrue(current.isFinishing)
    }

    @Test
    fun optionalUpdateOffersTheStoreOnce() {
        val dialog = versionDialog("7", "1.0.11")
        assertTrue(dialogText(dialog, R.id.cd_tvMessage).startsWith("Hay una nueva versión disponible"))
        // This dialog can be cancelled, and the screen stays open after the store opens.
        assertTrue(shadowOf(dialog).isCancelable)
        dialog.findViewById<View>(R.id.cd_btnAccept).performClick()
        waitUntil("the store") { external.any { it.action == Intent.ACTION_VIEW } }
        assertFalse(current.isFinishing)
        // the check runs once: a reload shows no second dialog
        reloadList { click(R.id.fsm_ivRefresh) }
        assertTrue(dialogs().isEmpty())
        assertNotNull(surveyList.adapter)
    }
}
