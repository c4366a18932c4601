/*
 * A LinearLayout row that shows a floating action button with a label for one survey type filter,
 * animates both views and reports taps to the select callback. The constructor does all the work:
 * it shows the filter name, plays an animation chosen by isOpenAnimation, and binds the click
 * handler to the root constraint layout.
 */
package com.galsalia.xtracking.view.common.components.floating_action_buttons

import android.content.Context
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.galsalia.xtracking.R
import com.galsalia.xtracking.repository.networking.api.rest_model.response.SurveyTypeConsultDataFilter

class PollTypesFloatingActionButtons(context: Context, private val surveyTypeConsultDataFilter: SurveyTypeConsultDataFilter,
                                         private val isOpenAnimation: Boolean,
                                         private val select: (SurveyTypeConsultDataFilter) -> Unit
) : LinearLayout(context) {

    // region <Class Initialization>

    init {
        // Inflating with attachToRoot set to true adds the layout as a child of this LinearLayout,
        // so the findViewById calls that follow search inside it.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.item_floating_action_button_and_textview, this, true)

        findViewById<TextView>(R.id.ifabat_tvName).text = surveyTypeConsultDataFilter.name

        // When isOpenAnimation is true, close_dispel_anim plays; otherwise open_dispel_anim plays.
        // Label and icon always get the same animation, so they move together.
        if (isOpenAnimation) {
            findViewById<TextView>(R.id.ifabat_tvName).startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.close_dispel_anim))
            findViewById<FloatingActionButton>(R.id.ifabat_fabIcon).startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.close_dispel_anim))
        } else {
            findViewById<TextView>(R.id.ifabat_tvName).startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.open_dispel_anim))
            findViewById<FloatingActionButton>(R.id.ifabat_fabIcon).startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.open_dispel_anim))
        }

        findViewById<ConstraintLayout>(R.id.ifabat_clyMain).setOnClickListener {
            // The click passes back the same filter object given to the constructor, so the
            // callback can tell which survey type was picked.
            select(surveyTypeConsultDataFilter)
        }

    }

    // endregion

}
