/*
 * Shows a list of survey category entries, each row with a description, an optional image, a
 * comments heading and text, and a nested grid of answer icons. onCreateViewHolder inflates the
 * row and keeps the parent's context, and onBindViewHolder then uses that context for Glide and
 * for the grid's layout manager. Binding therefore relies on at least one holder having been
 * created first. Each bind gives the row's inner RecyclerView a new CustomPollAnswersAdapter,
 * built from the entry's answers and height. It also gives it a GridLayoutManager whose span count
 * is the entry's columns. The bottom divider is hidden on the last row only.
 */
package com.galsalia.xtracking.view.common.components.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.galsalia.xtracking.R
import com.galsalia.xtracking.repository.networking.api.rest_model.response.QuestionsConsultSurveyDetails

class CustomCategoryResponseAdapter(private val items: List<QuestionsConsultSurveyDetails>) : RecyclerView.Adapter<CustomCategoryResponseAdapter.ViewHolder>() {
    /**
     * Null until onCreateViewHolder runs; binding dereferences it with !!, which relies on a
     * holder having been created first.
     */
    var context: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_select_category_poll_response, parent, false)
        context = parent.context
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title?.text = item.description
        // Images that are null, empty or the literal text "null" are treated as absent, so the row
        // hides its image instead of trying a load.
        if(!item.image.isNullOrEmpty() && item.image != "null"){
            // The listener only switches visibility: a failed load hides the image view and a
            // finished one shows it. Both callbacks return false, so Glide still applies the
            // result or error to the target itself.
            Glide.with(context!!).load(item.image).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    println("entró acá")
                    holder.image?.visibility = View.GONE
                    return false
                }
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    println("entró acá")
                    holder.image?.visibility = View.VISIBLE
                    return false
                }
            }).into(holder.image!!)
        } else {
            // A load still running for the row this holder showed before is cancelled first.
            Glide.with(context!!).clear(holder.image!!)
            holder.image?.visibility = View.GONE
        }
        // Text and visibility are set on every bind because holders are recycled and would
        // otherwise keep the previous row's values.
        holder.commentsTitle?.text = item.answerComments
        holder.comments?.text = item.comments
        // The divider separates rows, so it is hidden after the last one. With three items,
        // positions 0 and 1 show it and position 2 hides it. A single item hides it at position 0.
        if (items.size == 1)
            holder.bottomLine?.visibility = View.GONE
        else if (items.size > 1 && position +1 == items.size)
            holder.bottomLine?.visibility = View.GONE
        else
            holder.bottomLine?.visibility = View.VISIBLE
        // A new inner adapter and layout manager are made on each bind, replacing whatever the
        // recycled holder's grid held before. GridLayoutManager rejects a span count below 1, so
        // item.columns must be at least 1.
        val customPollAnswersAdapter = CustomPollAnswersAdapter(item.answers, item.height)
        val layoutManager = GridLayoutManager(context, item.columns)
        holder.categoryScore?.layoutManager = layoutManager
        holder.categoryScore?.adapter = customPollAnswersAdapter
    }

    /**
     * Views are looked up once per inflated row. A missing id leaves a field null, and the safe
     * calls skip it.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var title: TextView? = v.findViewById(R.id.iscpr_tvTitle)
        var categoryScore: RecyclerView? = v.findViewById(R.id.iscpr_rvCategoryScore)
        var commentsTitle: TextView? = v.findViewById(R.id.iscpr_tvCommentsTitle)
        var comments: TextView? = v.findViewById(R.id.iscpr_tvComments)
        var bottomLine: ConstraintLayout? = v.findViewById(R.id.iscpr_clyBottom)
        var image: ImageView? = v.findViewById(R.id.iscpr_ivImage)
    }

}
