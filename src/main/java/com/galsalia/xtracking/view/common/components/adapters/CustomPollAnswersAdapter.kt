/*
 * Shows the answer icons of one survey category as image cells; CustomCategoryResponseAdapter puts
 * these cells into a grid. The sizeItem height, in dp, is handed to each ViewHolder when it is
 * created. The holder then converts it to pixels once and fixes the icon's height. Binding only
 * loads or clears the icon, and the icon's size stays as the holder set it.
 */
package com.galsalia.xtracking.view.common.components.adapters

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.galsalia.xtracking.R
import com.galsalia.xtracking.repository.networking.api.rest_model.response.AnswersConsultSurveyDetails

class CustomPollAnswersAdapter(private val items: List<AnswersConsultSurveyDetails>, private val sizeItem: Int) : RecyclerView.Adapter<CustomPollAnswersAdapter.ViewHolder>() {
    /**
     * Set in onCreateViewHolder before being passed to the holder, so the !! there always sees the
     * parent's context.
     */
    var context: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_select_poll_answer, parent, false)
        context = parent.context
        return ViewHolder(v, context!!, sizeItem)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        try {
            // Nothing is loaded when the icon is empty, and the holder's previous icon is cleared.
            // Exceptions from the load are printed instead of thrown.
            if (item.icon.isNotEmpty()) {
                // The icon cross-fades in, and FIT_CENTER keeps its aspect ratio inside the
                // resized view.
                Glide.with(context!!).load(item.icon).transition(DrawableTransitionOptions.withCrossFade()).into(holder.answer!!)
                holder.answer!!.scaleType = ImageView.ScaleType.FIT_CENTER
            } else {
                Glide.with(context!!).clear(holder.answer!!)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Sizing happens in init, so it runs once per inflated view, not on every bind.
     */
    class ViewHolder(v: View, context: Context, sizeItem: Int) : RecyclerView.ViewHolder(v) {
        var answer: ImageView? = v.findViewById(R.id.ispa_ivAnswer)

        init {
            val layoutParamImage = answer?.layoutParams
            // Converts dp to pixels with the screen density and truncates the result. For example,
            // 50 dp at density 2.0 gives 100 px, so the icon becomes 80 px tall.
            val sizePixelHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeItem.toFloat(), context.resources.displayMetrics).toInt()
            // The answer icon takes 80% of the item height given in dp
            layoutParamImage?.height = (sizePixelHeight * 0.80).toInt()
            // Asks for a new layout pass so the changed height takes effect.
            answer?.requestLayout()
        }
    }

}
