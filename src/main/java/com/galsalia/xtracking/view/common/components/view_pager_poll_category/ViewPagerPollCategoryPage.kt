package com.galsalia.xtracking.view.common.components.view_pager_poll_category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galsalia.xtracking.R
import com.galsalia.xtracking.repository.networking.api.rest_model.response.CategoriesConsultSurveyDetails
import com.galsalia.xtracking.view.common.components.adapters.CustomCategoryResponseAdapter

/**
 * Each page shows one category's questions. The category is passed in through the constructor
 * rather than through fragment arguments.
 */
class ViewPagerPollCategoryPage(private val categoriesConsultSurveyDetails: CategoriesConsultSurveyDetails): Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view: View = inflater.inflate(R.layout.page_poll_category, container, false)
        val adapterQuestions = CustomCategoryResponseAdapter(categoriesConsultSurveyDetails.questions)
        // A RecyclerView with no layout manager lays out no items, so both the manager and the
        // adapter must be set.
        val manager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.ppc_rvCategoryResponse).layoutManager = manager
        view.findViewById<RecyclerView>(R.id.ppc_rvCategoryResponse).adapter = adapterQuestions
        return view
    }
}
