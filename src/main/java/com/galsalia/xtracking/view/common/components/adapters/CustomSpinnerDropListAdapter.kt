/*
 * Spinner adapter that builds both the closed view and the dropdown rows through one shared
 * method. When useHintText is true, position 0 is inflated from a hint layout and every other
 * position from a standard item layout. The resource id passed to ArrayAdapter is 0, and both
 * getView and getDropDownView are overridden, so the base class never inflates rows itself. Each
 * row shows the item's toString().
 */
package com.galsalia.xtracking.view.common.components.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.galsalia.xtracking.R

class CustomSpinnerDropListAdapter<T>(
    context: Context,
    objects: List<T>,
    private var useHintText: Boolean
) :
    ArrayAdapter<T>(context, 0, objects) {

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        return customView(position, convertView, parent)!!
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        return customView(position, convertView, parent)!!
    }

    private fun customView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertViewTmp = convertView
        // Computed up front so a recycled view, which skips the inflation branch, still chooses
        // its text view id from the position and the hint setting.
        var itemWithHint = position == 0 && useHintText
        try {
            // Inflation happens only when no recycled view is supplied; otherwise convertView is
            // reused as it is.
            if (convertViewTmp == null) {
                if (position == 0 && useHintText) {
                    convertViewTmp =
                        LayoutInflater.from(context)
                            .inflate(R.layout.custom_spinner_dropdown_hint_item, parent, false)
                    itemWithHint = true
                } else {
                    itemWithHint = false
                    convertViewTmp =
                        LayoutInflater.from(context)
                            .inflate(R.layout.custom_spinner_dropdown_item, parent, false)
                }
            }

            val item = getItem(position)

            // The two layouts use different text view ids; if a recycled view came from the other
            // layout, findViewById returns null and the text is not set.
            if (!itemWithHint) {
                val tvItemText =
                    convertViewTmp!!.findViewById<TextView>(R.id.csdi_tvItemText)
                if (item != null && tvItemText != null) tvItemText.text = item.toString()
            } else {
                val tvItemHintText =
                    convertViewTmp!!.findViewById<TextView>(R.id.csdhi_tvItemText)
                if (item != null && tvItemHintText != null) tvItemHintText.text =
                    item.toString()
            }
        } catch (e: Exception) {
            // Exceptions are printed, and whatever view has been built so far is still returned.
            e.printStackTrace()
        }
        return convertViewTmp
    }
}
