package com.galsalia.xtracking

import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.galsalia.xtracking.view.score.ScoreActivity
import com.galsalia.xtracking.view.score.ScoreCallClientFragment
import com.galsalia.xtracking.view.score.ScoreDetailFragment
import com.galsalia.xtracking.view.score.ScoreMainFragment
import com.google.android.material.tabs.TabLayout
import android.telephony.TelephonyManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DetailAndCallTest : AppTestBase() {

    private fun text(id: Int) = view<TextView>(id).text.toString()

    /**
     * Only ACTION_CALL intents, as their data strings, in the order they were started.
     */
    private fun dialed() = external.filter { it.action == Intent.ACTION_CALL }.map { it.dataString }

    /**
     * The fragment now in the activity's container; the cast holds only while current is a
     * ScoreActivity.
     */
    private fun top() = (current as ScoreActivity).supportFragmentManager.findFragmentById(R.id.al_frmLayout)

    @Test
    fun surveyDetailShowsTheCustomerScoreAndAnswers() {
        signInToList()
        openSurvey(0)
        assertTrue(top() is ScoreDetailFragment)
        assertEquals("Carolina Restrepo", text(R.id.fsd_tvName))
        assertTrue(text(R.id.fsd_tvScore).startsWith("Calificación:"))
        // the label before the colon is bold
        val mail = view<TextView>(R.id.fsd_tvMail).text as Spanned
        // single fails on zero or several style spans, so this also checks that only one span is
        // set.
        val bold = mail.getSpans(0, mail.length, StyleSpan::class.java).single()
        assertEquals("Correo", mail.subSequence(mail.getSpanStart(bold), mail.getSpanEnd(bold)).toString())
        val tabs = view<TabLayout>(R.id.fsd_tlCategoryResponse)
        val pages = view<ViewPager2>(R.id.fsd_vpCategoryResponse)
        assertTrue(tabs.tabCount > 0)
        assertEquals(tabs.tabCount, pages.adapter!!.itemCount)
        // The questions list sits in a pager page that is drawn after the tabs, so it is waited
        // for rather than read at once.
        waitUntil("the first category's questions") {
            current.findViewById<RecyclerView>(R.id.ppc_rvCategoryResponse)?.adapter?.itemCount ?: 0 > 0
        }
        assertEquals(View.VISIBLE, view<View>(R.id.fsd_btnCallClient).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.fsd_btnSede).visibility)
        // The list must match exactly, so each screen counts once and in this order.
        assertEquals(listOf(R.string.login_main_screen_class, R.string.score_main_screen_class,
            R.string.score_detail_screen_class).map { app.getString(it) }, screenViews())
    }

    @Test
    fun callButtonsFollowThePhoneAndTheBrandsPermissions() {
        signInToList()
        openSurvey(2) // Paula Herrera: her phone is no number
        assertEquals("Paula Herrera", text(R.id.fsd_tvName))
        // With no valid number the customer call button is gone, while the site button stays.
        assertEquals(View.GONE, view<View>(R.id.fsd_btnCallClient).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.fsd_btnSede).visibility)
    }

    @Test
    fun callingTheSiteDialsItsNumber() {
        signInToList()
        openSurvey(0)
        click(R.id.fsd_btnSede)
        waitUntil("the dialer") { dialed().isNotEmpty() }
        // Compared as an exact string, including the space after "tel:".
        assertEquals(listOf("tel: 6015550101"), dialed())
    }

    @Test
    fun callingTheCustomerLogsTheCallAndSavesTheComment() {
        signInToList()
        openSurvey(0)
        click(R.id.fsd_btnCallClient)
        waitUntil("the call history") { current.findViewById<RecyclerView>(R.id.fscc_rvHistoricalCalls)?.adapter != null }
        assertTrue(top() is ScoreCallClientFragment)
        assertEquals(app.getString(R.string.score_call_client_screen_class), screenViews().last())
        val calls = view<RecyclerView>(R.id.fscc_rvHistoricalCalls)
        assertEquals(2, calls.adapter!!.itemCount)
        // a row drawn for the call without comments, then used for the one with comments, shows them
        @Suppress("UNCHECKED_CAST")
        val adapter = calls.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // One holder is bound to row 0 and then to row 1, as a recycled row would be; the comments
        // must end visible, so binding row 1 has to undo what row 0 hid.
        val holder = adapter.createViewHolder(calls, 0)
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.ihc_tvComments).visibility)
        click(R.id.fscc_btnCallClient)
        waitUntil("the dialer") { dialed().isNotEmpty() }
        // Pressing call logs a row in survey_calls before dialing; this same row object is checked
        // again below for the saved comment.
        val row = backend.table("survey_calls").last()
        assertEquals("101", row["survey_answer_info_id"].asString)
        assertEquals(listOf("tel: +573001234567"), dialed())

        // the call goes on, ends, and the user comes back to the app
        val telephony = current.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val listener = shadowOf(telephony).listener
        // Pause and stop, as when the dialer covers the app.
        controller.pause().stop()
        // Off hook, then idle: the call starts and then ends.
        for (state in listOf(TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE)) {
            shadowOf(telephony).setCallState(state)
            // The state is set before the broadcast so the app reads the new state when it handles
            // it.
            app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // each broadcast listens with the listener already there, adding none
            assertSame(listener, shadowOf(telephony).listener)
        }
        // Coming back to the activity after the call ended is what brings up the comments dialog.
        controller.restart().start().resume()
        waitUntil("the comments dialog") { dialogs().any { it.findViewById<View>(R.id.cdet_etComments) != null } }
        val dialog = dialogs().last()
        dialog.findViewById<EditText>(R.id.cdet_etComments).setText("Dijo que \"todo\" está 'bien'")
        dialog.findViewById<Button>(R.id.cdet_btnAccept).performClick()
        waitUntil("the comment saved") { !row["comment"].isJsonNull }
        assertEquals("Dijo que todo está bien", row["comment"].asString)
        // After the comment is saved the container returns to the detail.
        waitUntil("the detail again") { top() is ScoreDetailFragment }
    }

    @Test
    fun backGoesFromCallToDetailToListAndCloses() {
        signInToList()
        openSurvey(4) // Sofía Ramírez: nobody has called her yet
        click(R.id.fsd_btnCallClient)
        waitUntil("the empty call history") { current.findViewById<View>(R.id.fscc_tvNotHistoryCalls)?.visibility == View.VISIBLE }
        assertTrue(top() is ScoreCallClientFragment)
        // With no calls only the empty message shows and the list is hidden.
        assertEquals(View.GONE, view<View>(R.id.fscc_rvHistoricalCalls).visibility)
        // Each back press goes up one level: call, then detail, then list.
        current.onBackPressed()
        waitUntil("the detail") { top() is ScoreDetailFragment }
        assertEquals("Sofía Ramírez", text(R.id.fsd_tvName))
        current.onBackPressed()
        waitUntil("the list") { top() is ScoreMainFragment }
        assertEquals(View.VISIBLE, surveyList.visibility)
        current.onBackPressed()
        // At the list the last back press finishes the activity; this is checked right away,
        // without running the looper.
        assertTrue(current.isFinishing)
    }
}
