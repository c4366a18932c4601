/*
 * Shows a history of calls as rows with a name, role and date, plus comments only when an entry
 * has them. Comments are inserted into the comments_row string resource and parsed as HTML in
 * legacy mode, so markup in that resource is rendered, not shown as text. A top divider appears
 * only above the first row.
 */
package com.galsalia.xtracking.view.common.components.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.xtracking.R
import com.galsalia.xtracking.repository.networking.api.rest_model.response.SurveyConsultHistoryCalls

class CustomHistoryCallsAdapter(private val items: List<SurveyConsultHistoryCalls>) : RecyclerView.Adapter<CustomHistoryCallsAdapter.ViewHolder>() {
    /**
     * Captured in onCreateViewHolder and used to read the string resource while binding.
     */
    var context: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_history_calls, parent, false)
        context = parent.context
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name?.text = item.name
        holder.role?.text = item.role
        holder.date?.text = item.date
        // Null or empty comments hide the view. Visibility is set in both branches because a
        // recycled holder may have shown comments before.
        if (!item.comments.isNullOrEmpty()) {
            // The comments text is passed as the format argument to getString, and the formatted
            // result goes through HtmlCompat.fromHtml before display.
            holder.comments?.text = HtmlCompat.fromHtml(context?.resources?.getString(R.string.comments_row, item.comments)!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
            holder.comments?.visibility = View.VISIBLE
        } else {
            holder.comments?.visibility = View.GONE
        }
        // Only position 0 shows the top line. For example, rows 1, 2 and 3 of a four-row list all
        // hide it.
        if (position != 0) {
            holder.topLine?.visibility = View.GONE
        } else {
            holder.topLine?.visibility = View.VISIBLE
        }
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var topLine: ConstraintLayout? = v.findViewById(R.id.ihc_clyTopLine)
        var name: TextView? = v.findViewById(R.id.ihc_tvName)
        var role: TextView? = v.findViewById(R.id.ihc_tvRole)
        var date: TextView? = v.findViewById(R.id.ihc_tvDate)
        var comments: TextView? = v.findViewById(R.id.ihc_tvComments)

    }

}
