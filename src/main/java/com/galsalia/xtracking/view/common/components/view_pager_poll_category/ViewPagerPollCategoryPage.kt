/*
 * Shows one survey category's questions as a vertical list inside a pager page. The category
 * travels through Gson. The secondary constructor writes it into the arguments bundle as JSON, and
 * onCreateView reads it back, inflates the page layout and wires a RecyclerView with a linear
 * layout manager and the questions adapter.
 */
package com.galsalia.xtracking.view.common.components.view_pager_poll_category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import com.galsalia.xtracking.R
import com.galsalia.xtracking.repository.networking.api.rest_model.response.CategoriesConsultSurveyDetails
import com.galsalia.xtracking.view.common.components.adapters.CustomCategoryResponseAdapter

/**
 * Each page shows one category's questions. The category is kept as JSON in the fragment's
 * arguments, so a page that the fragment manager re-creates shows the same category.
 */
class ViewPagerPollCategoryPage(): Fragment() {

    constructor(categoriesConsultSurveyDetails: CategoriesConsultSurveyDetails): this() {
        arguments = Bundle().apply { putString(CATEGORY, Gson().toJson(categoriesConsultSurveyDetails)) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requireArguments throws if the page was built with the empty constructor and no
        // arguments were ever set.
        val categoriesConsultSurveyDetails = Gson().fromJson(requireArguments().getString(CATEGORY), CategoriesConsultSurveyDetails::class.java)
        val view: View = inflater.inflate(R.layout.page_poll_category, container, false)
        val adapterQuestions = CustomCategoryResponseAdapter(categoriesConsultSurveyDetails.questions)
        val manager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.ppc_rvCategoryResponse).layoutManager = manager
        view.findViewById<RecyclerView>(R.id.ppc_rvCategoryResponse).adapter = adapterQuestions
        return view
    }

    private companion object {
        /**
         * Bundle key shared by the constructor, which writes the JSON, and onCreateView, which
         * reads it.
         */
        const val CATEGORY = "category"
    }
}
