/*
 * Supplies a ViewPager2 with one page fragment per survey category, in list order: the page count
 * is the list size, and each page receives the category at its position.
 */
package com.galsalia.xtracking.view.common.components.view_pager_poll_category

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.galsalia.xtracking.repository.networking.api.rest_model.response.CategoriesConsultSurveyDetails

class ViewPagerPollCategoryAdapter(
    fragment: Fragment,
    private val categoriesConsultSurveyDetails: List<CategoriesConsultSurveyDetails>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return categoriesConsultSurveyDetails.size
    }

    override fun createFragment(posicion: Int): Fragment {
        return ViewPagerPollCategoryPage(categoriesConsultSurveyDetails[posicion])
    }
}
