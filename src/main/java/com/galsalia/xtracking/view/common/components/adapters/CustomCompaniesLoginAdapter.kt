/*
 * Lists companies to choose from, each row with a name and a logo loaded by Glide. Tapping the row
 * or the logo passes that row's company to the select callback given to the constructor. The
 * context stored in onCreateViewHolder is the one Glide uses during binding. Click listeners are
 * set again on every bind, so a recycled row always reports the company it currently shows.
 */
package com.galsalia.xtracking.view.common.components.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.galsalia.xtracking.R
import com.galsalia.xtracking.repository.networking.api.rest_model.response.CompaniesGetCompanies

class CustomCompaniesLoginAdapter(
    private val items: List<CompaniesGetCompanies>,
    private val select: (CompaniesGetCompanies) -> Unit
) :
    RecyclerView.Adapter<CustomCompaniesLoginAdapter.ViewHolder>() {
    /**
     * Set from the parent in onCreateViewHolder and dereferenced with !! while binding.
     */
    var context: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_select_company, parent, false)
        context = parent.context
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // A row whose company name is empty shows no name or logo. Any exception raised while
        // loading is printed and binding continues, so the click listeners below are still
        // attached.
        try {
            if(item.companyName.isNotEmpty()){
                holder.name?.text = item.companyName
                // The logo cross-fades in over whatever the view showed before.
                Glide.with(context!!).load(item.logo).transition(DrawableTransitionOptions.withCrossFade()).into(holder.logo!!)
                // FIT_CENTER scales the logo to fit inside the view while keeping its aspect
                // ratio.
                holder.logo!!.scaleType = ImageView.ScaleType.FIT_CENTER
            } else {
                holder.name?.text = ""
                // Clearing cancels any load still pending for the previous row and removes its
                // logo.
                Glide.with(context!!).clear(holder.logo!!)
            }
        }catch (ex: Exception){
            ex.printStackTrace()
        }
        // Each listener captures the item of this bind. A later bind of the same holder replaces
        // it.
        holder.layout?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                select(item)
            }
        })
        holder.logo?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                select(item)
            }
        })
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * The view is looked up as an ImageButton; since ImageButton extends ImageView, it can be
         * stored as an ImageView.
         */
        var logo: ImageView? = v.findViewById<ImageButton>(R.id.isc_IbCompanyLogo)
        var name: TextView? = v.findViewById(R.id.isc_TvCompanyName)
        var layout: ConstraintLayout? = v.findViewById(R.id.isc_ClyCompanyLogo)

    }

}
