/*
 * Contract for the survey detail screen. The fragment presenter keeps nullable fragment and
 * ScoreEntity references and offers client and sede calls. The interactor loads the survey details
 * and answers through interactorOutput with the details, a failure, an offline signal, a logout,
 * or a request to hide either call button. The view fills itself from SurveyConsultSurveyDetails
 * and pages through that survey's categories.
 */
package com.galsalia.xtracking.contract.score

import android.content.Context
import com.galsalia.xtracking.entity.ScoreEntity
import com.galsalia.xtracking.repository.networking.api.rest_model.response.BrandsGetDataUser
import com.galsalia.xtracking.repository.networking.api.rest_model.response.CategoriesConsultSurveyDetails
import com.galsalia.xtracking.repository.networking.api.rest_model.response.SurveyConsultSurveyDetails
import com.galsalia.xtracking.repository.networking.api.rest_model.response.SurveyConsultSurveyList
import com.galsalia.xtracking.view.common.BaseView
import com.galsalia.xtracking.view.score.ScoreDetailFragment

interface ScoreDetailContract{

    interface View: BaseView {

        fun getFragmentContext(): Context

        fun setUI(data: SurveyConsultSurveyDetails)

        fun loadCategoriesViewPageAdapter(data: List<CategoriesConsultSurveyDetails>)

        fun hideCallClientButton()

        fun hideCallSedeButton()
    }

    interface FragmentPresenter{

        var fragment: ScoreDetailFragment?

        var scoreEntity: ScoreEntity?

        fun callClient()

        fun callSede()

        fun onBackPressed()
    }

    /**
     * Its one request needs the brand id, the survey row picked from the list and the user's
     * brands, not just a survey id.
     */
    interface InteractorInput{

        var interactorOutput: InteractorOutput?

        fun consultSurveyDetails(brandId: Int, surveyConsultSurveyListSelected: SurveyConsultSurveyList, brandsGetDataUser: List<BrandsGetDataUser>)
    }

    interface InteractorOutput{

        fun consultSurveyDetailsFailure(title: Any, message: Any, type: String)

        fun hideCallClientButton()

        fun hideCallSedeButton()

        fun isOffline()

        fun logOut(title: Any, message: Any, type: String)

        /**
         * Both setUI and consultSurveyDetailsSuccessful carry the same SurveyConsultSurveyDetails
         * value.
         */
        fun setUI(data: SurveyConsultSurveyDetails)

        fun consultSurveyDetailsSuccessful(data: SurveyConsultSurveyDetails)
    }
}
