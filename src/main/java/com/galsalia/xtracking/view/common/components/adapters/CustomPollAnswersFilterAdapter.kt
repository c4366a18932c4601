/*
 * Shows a row of answer images sized from dp values given to the adapter and lets at most one
 * answer be selected at a time. onCreateViewHolder stores the parent's context and builds holders
 * that convert the height and width from dp to pixels once per holder. onBindViewHolder picks the
 * selected or unselected icon URL from the item's isSelected flag and loads it with Glide. A click
 * changes isSelected on the shared items in place and hands the tapped item to select; the adapter
 * itself never calls notify, so redrawing rows is left to whoever receives the callback.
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
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ItemsConsultDataFilter

class CustomPollAnswersFilterAdapter constructor(
    private var items: List<ItemsConsultDataFilter>,
    private var height: Int,
    private var width: Int,
    private val select: (ItemsConsultDataFilter) -> Unit
) : RecyclerView.Adapter<CustomPollAnswersFilterAdapter.ViewHolder>() {

    /**
     * Set in onCreateViewHolder and read by Glide in onBindViewHolder, so binding relies on at
     * least one holder having been created first.
     */
    var context: Context? = null

    class ViewHolder(view: View, context: Context, height: Int, width: Int) : RecyclerView.ViewHolder(view) {
        var answer: ImageView? = view.findViewById(R.id.ispa_ivAnswer)

        init {

            // Converts dp to pixels with the screen density; for example, 48 dp at density 2.0
            // gives 96.0, truncated to 96 px by toInt.
            val heightPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                height.toFloat(), context.resources.displayMetrics
            ).toInt()

            val widthPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                width.toFloat(), context.resources.displayMetrics
            ).toInt()

            // Only the image view is resized, and requestLayout makes the changed layout params
            // take effect.
            this.answer?.layoutParams?.height = heightPx
            this.answer?.layoutParams?.width = widthPx
            this.answer?.requestLayout()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        this.context = parent.context

        val view: View =
            inflater.inflate(
                R.layout.item_select_poll_answer,
                parent,
                false
            )
        return ViewHolder(view, context!!, height, width)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        try {
            // A null flag is treated as unselected and written back to the item, which keeps the
            // later !! reads of isSelected from failing.
            if (item.isSelected == null){
                item.isSelected = false
            }

            if (item.isSelected!!) {
                // With an empty URL nothing is loaded or cleared, so the view keeps whatever image
                // it last showed.
                if (item.selectedIcon.isNotEmpty()) {
                    Glide
                        .with(context!!)
                        .load(item.selectedIcon)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.answer!!)
                    holder.answer!!.scaleType = ImageView.ScaleType.FIT_XY
                }
            } else {
                if (item.noSelectedIcon.isNotEmpty()) {
                    Glide
                        .with(context!!)
                        .load(item.noSelectedIcon)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.answer!!)
                    holder.answer!!.scaleType = ImageView.ScaleType.FIT_XY
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        holder.answer?.setOnClickListener {

            // Other items are matched by id, so with ids 1, 2 and 3, tapping 2 sets 1 and 3 to
            // false; an item sharing the tapped id keeps its flag.
            items.forEach { itemToCompare ->
                if (itemToCompare.id != item.id) {
                    itemToCompare.isSelected = false
                }
            }

            // Toggling rather than setting true means a second tap on the same answer deselects
            // it, leaving no answer selected.
            item.isSelected = !item.isSelected!!

            select(item)
        }
    }

}
