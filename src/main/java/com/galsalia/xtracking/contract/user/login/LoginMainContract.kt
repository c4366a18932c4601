/*
 * Defines how the main login fragment, its presenter and its interactor talk to each other. The
 * fragment presenter receives the typed user, password and save flag. The interactor input side
 * reads stored credentials, fetches companies and loads session data, and it reports each outcome
 * through the matching success or failure callback on InteractorOutput. getDataUserSession needs a
 * user id plus one selected CompaniesGetCompanies, so it can only run once a company is chosen.
 */
package com.galsalia.xtracking.contract.user.login

import android.content.ContentResolver
import android.content.Context

import com.galsalia.xtracking.entity.LoginEntity
import com.galsalia.xtracking.repository.networking.api.rest_model.response.BrandsGetDataUser
import com.galsalia.xtracking.repository.networking.api.rest_model.response.CompaniesGetCompanies
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetCompanies
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetDataUserSession
import com.galsalia.xtracking.view.common.BaseView
import com.galsalia.xtracking.view.user.login.LoginMainFragment

interface LoginMainContract {
    interface FragmentPresenter {
        /**
         * Nullable, so the presenter can exist with no fragment attached and callers must handle
         * null.
         */
        var fragment: LoginMainFragment?
        var loginEntity: LoginEntity?
        fun login(user: String, password: String, saveCredential: Boolean)
    }

    interface InteractorInput {
        /**
         * Settable and nullable, so the interactor has nowhere to send results until something
         * assigns this output.
         */
        var interactorOutput: InteractorOutput?
        fun getCredentialsSharedPreferences()
        fun getCompanies(user: String, password: String, saveCredential: Boolean)
        fun getDataUserSession(userId: Int, companySelected: CompaniesGetCompanies)
        fun subscribeByUser(content: ContentResolver)
        fun goToHome(brandsGetDataUser: BrandsGetDataUser)
    }

    interface InteractorOutput {
        fun showElements()
        fun getCredentialsSharedPreferencesSuccessful()
        /**
         * Title and message are Any here and in the other failure callbacks, so they are not
         * limited to strings; type is a String, but showMessageDialog widens it to Any.
         */
        fun getCredentialsSharedPreferencesFailure(title: Any, message: Any, type: String)
        fun getCompaniesSuccessful(data: ResponseGetCompanies)
        fun getCompaniesFailure(title: Any, message: Any, type: String)
        fun getDataUserSessionSuccessful(data: ResponseGetDataUserSession)
        fun getDataUserSessionFailure(title: Any, message: Any, type: String)
        /**
         * Receives a company id, as opposed to the full session or companies response types passed
         * to the success callbacks.
         */
        fun countCompanyLoggedIn(companyId: Int)
        fun subscribeByUserSharedPreferencesSuccessful()
        fun subscribeByUserSharedPreferencesFailure(title: Any, message: Any, type: String)
        fun goToHome(brandsGetDataUser: BrandsGetDataUser)

        //Common
        fun subscribeByUser()
        fun isOffline()
        fun showMessageDialog(title: Any, message: Any, type: Any)
    }

    interface View : BaseView {
        fun showElements()
        fun getFragmentContext(): Context?
    }
}
