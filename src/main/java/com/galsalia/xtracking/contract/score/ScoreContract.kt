/*
 * Contract for the score activity. The presenter holds a ScoreEntity and switches between the
 * first, main, call-client and detail fragments. Logout goes through the interactor, which takes a
 * ContentResolver and reports either success or a failure to delete the credentials or the
 * user-session shared preferences.
 */
package com.galsalia.xtracking.contract.score

import android.content.ContentResolver
import android.content.Context
import com.galsalia.xtracking.entity.ScoreEntity
import com.galsalia.xtracking.view.common.BaseView

interface ScoreContract{

    interface View: BaseView{

        fun getContext(): Context
    }

    interface Presenter{

        /**
         * Non-null here, while every fragment presenter declares its scoreEntity nullable.
         */
        var scoreEntity: ScoreEntity

        fun onCreateFirstFragment()

        fun logOut()

        fun onCreateScoreMainFragment()

        fun onCreateScoreCallClientFragment()

        fun onCreateScoreDetailFragment()
    }

    interface InteractorInput{

        var interactorOutput: InteractorOutput?

        fun logOut(content: ContentResolver)
    }

    interface InteractorOutput{

        fun deleteCredentialsSharedPreferencesFailure(title: Any, message: Any, type: String)

        fun deleteDataUserSessionSharedPreferencesFailure(title: Any, message: Any, type: String)

        fun logOutSuccessful()
    }

}
