/*
 * Binds survey summary rows showing the client's initials in a colored circle, name, survey type,
 * site, order date and an NPS icon. The icons list works as a lookup table when an item's npsIcon
 * holds a numeric id instead of a URL. Every binding step runs inside one try block, so any
 * failure skips the remaining steps for that row and is logged. Top-line visibility and the click
 * handler are set after the catch, so they are applied to every row. Only the first row shows the
 * top line, and tapping a row's main layout passes its item to select.
 */
package com.galsalia.xtracking.view.common.components.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.galsalia.xtracking.R
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetSurveyList
import com.galsalia.xtracking.repository.networking.api.rest_model.response.SurveyConsultSurveyList
import com.galsalia.xtracking.utils.AppUtils
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class CustomPollSummaryAdapter constructor(
    private val items: List<SurveyConsultSurveyList>,
    private val icons: List<ResponseGetSurveyList>,
    private val select: (SurveyConsultSurveyList) -> Unit
) : RecyclerView.Adapter<CustomPollSummaryAdapter.ViewHolder>() {

    /**
     *  VARIABLES
     */
    private var context: Context? = null
    /**
     * Tag for the info and error log lines written while binding.
     */
    private var logTag = "<<CustPollSummAdapter>>"

    /**
     * CLASS CARD HOLDER
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Every view is looked up once when the holder is created and is nullable, so bindings on
         * views missing from the layout are skipped through safe calls.
         */
        var topLine:ConstraintLayout? = itemView.findViewById(R.id.ips_clyTopLine)
        var clMain:ConstraintLayout? = itemView.findViewById(R.id.ips_clyMain)
        var clInitialLetter:ConstraintLayout? = itemView.findViewById(R.id.ips_clyInitialLetters)
        var initialLetter:TextView? = itemView.findViewById(R.id.ips_tvInitialLetters)
        var name:TextView? = itemView.findViewById(R.id.ips_tvName)
        var typePoll:TextView? = itemView.findViewById(R.id.ips_tvTypePoll)
        var sede:TextView? = itemView.findViewById(R.id.ips_tvSede)
        var date:TextView? = itemView.findViewById(R.id.ips_tvDate)
        var nps:ImageView? = itemView.findViewById(R.id.ips_ivNps)
    }

    /**
     * INFLATE THE LAYOUT
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // get the context and inflate the layout
        val inflater = LayoutInflater.from(parent.context)
        // Kept for resource lookups, drawables and Glide during binding.
        context = parent.context
        val view: View =
            inflater.inflate(
                R.layout.item_select_poll_summary,
                parent,
                false
            )
        return ViewHolder(view)
    }

    /**
     * GET ITEM COUNT
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * BIND VIEW HOLDER
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        try {
            // Both strings are formatted from resources with the item's fields as arguments; the
            // initials are trimmed of surrounding whitespace.
            holder.initialLetter?.text = context?.resources?.getString(R.string.abbrev_name_client, item.abrev)?.trim()
            holder.name?.text = context?.resources?.getString(R.string.name_client, item.name, item.lastName)
            holder.typePoll?.text = item.surveyType
            holder.sede?.text = item.sede

            val utils = AppUtils()
            // dateOrder is handed to AppUtils together with the device's default zone, and the
            // returned DateTime is declared nullable.
            val dateTime: DateTime? = utils.convertDateTimeBetweenTimeZones(item.dateOrder,DateTimeZone.getDefault())
            // HH prints 24-hour hours and aa adds the half-day marker, so 14:05 prints as 14:05
            // PM.
            val formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm aa")

            holder.date?.text = formatter.print(dateTime)

            Log.i(logTag, item.toString())
            // SRC_ATOP tints the circle drawable with circleColor; Color.parseColor takes forms
            // such as #RRGGBB and throws IllegalArgumentException on anything else, which lands in
            // the catch and skips the icon.
            val background = AppCompatResources.getDrawable(context!!, R.drawable.circle_drawable_color)!!
            background.colorFilter = PorterDuffColorFilter(Color.parseColor(item.circleColor), PorterDuff.Mode.SRC_ATOP)
            holder.clInitialLetter?.background =  background

            // A value containing http is loaded directly as a URL, and any other non-empty value
            // is parsed as an integer id; non-numeric text throws NumberFormatException into the
            // catch.
            if (item.npsIcon!!.isNotEmpty()) {
                if (!item.npsIcon!!.contains("http")) {
                    // the icon field holds the id of one of the known survey icons
                    for (icon in icons) {
                        // The first icon with a matching id is loaded and the loop stops; if none
                        // matches, the image view is left as it was.
                        if (icon.id == item.npsIcon!!.toInt()) {
                            Glide
                                .with(context!!)
                                .load(icon.icon)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(holder.nps!!)
                            holder.nps!!.scaleType = ImageView.ScaleType.FIT_CENTER
                            break

                        }
                    }
                } else {
                    Glide
                        .with(context!!)
                        .load(item.npsIcon)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.nps!!)
                    holder.nps!!.scaleType = ImageView.ScaleType.FIT_CENTER
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
            Log.e(logTag,e.toString())
        }
        // Only position 0 shows the top line, so rows scrolled into recycled holders hide it
        // again.
        holder.topLine?.visibility = if (position != 0) View.GONE else View.VISIBLE
        holder.clMain?.setOnClickListener {
            select(item)
        }
    }

}
