/*
 * Drives the main login fragment and relays results between it and the interactor. load binds the
 * attached view as the fragment, shows a spinner, records a screen-view analytics event and asks
 * the interactor for stored credentials. login asks the interactor for the user's companies; on
 * success the response goes into loginEntity and a company picker is shown, and picking a company
 * logs it and requests that company's session data. Results come back through the InteractorOutput
 * overrides: each hides the spinner, then either shows a one-button dialog or signals the fragment
 * callback with code 1 (goToHome) or 11 (isOffline). load must run first, because fragment is set
 * only there and the methods that reach its context force-unwrap or cast it.
 */
package com.galsalia.xtracking.presenter.user.login

import com.galsalia.xtracking.R
import com.galsalia.xtracking.contract.user.login.LoginMainContract
import com.galsalia.xtracking.entity.LoginEntity
import com.galsalia.xtracking.presenter.common.BaseFragmentPresenter
import com.galsalia.xtracking.repository.networking.api.rest_model.response.BrandsGetDataUser
import com.galsalia.xtracking.repository.networking.api.rest_model.response.CompaniesGetCompanies
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetCompanies
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetDataUserSession
import com.galsalia.xtracking.utils.AnalyticsService
import com.galsalia.xtracking.view.common.components.custom_dialog.CustomDialogEvent
import com.galsalia.xtracking.view.common.components.custom_dialog_companies_login.CustomDialogCompaniesLoginEvent
import com.galsalia.xtracking.view.user.login.LoginActivity
import com.galsalia.xtracking.view.user.login.LoginMainFragment
import javax.inject.Inject

class LoginMainPresenter

    /**
     * The presenter implements both the fragment-facing and the interactor-output contracts, so it
     * sits between the view and the injected interactor.
     */
    @Inject constructor(private val interactor: LoginMainContract.InteractorInput)
    : BaseFragmentPresenter<LoginMainContract.View>()
    , LoginMainContract.FragmentPresenter
    , LoginMainContract.InteractorOutput {

    init {
        // Registers this presenter to receive interactor results, which arrive through the
        // InteractorOutput overrides below.
        interactor.interactorOutput = this
    }

    // Null until load runs; until then the safe calls do nothing, while the !! and cast calls
    // throw.
    override var fragment: LoginMainFragment? = null

    // Never assigned in this class; while it is null, the company and brand data are dropped by
    // the let blocks.
    override var loginEntity: LoginEntity? = null

    override fun load() {

        // The attached view must be a LoginMainFragment; any other view throws ClassCastException
        // here.
        fragment = (

            view as LoginMainFragment
        )

        fragment?.let {

            it.spinnerDialog?.showSpinner()
        }

        // Each !! throws if the fragment, its context or either screen-name string is missing.
        AnalyticsService().countScreenView(

            fragment?.fragmentContext!!,

            fragment?.fragmentContext?.resources?.getString(R.string.login_screen_name)!!,

            fragment?.fragmentContext?.resources?.getString(R.string.login_main_screen_class)!!
        )

        // The spinner stays visible until the credentials success or failure callback hides it.
        interactor.getCredentialsSharedPreferences()
    }

    override fun login(

        user: String,
        password: String,
        saveCredential: Boolean
    ) {

        fragment?.let {

            it.spinnerDialog?.showSpinner()
        }

        // The spinner shown above is hidden in getCompaniesSuccessful or getCompaniesFailure.
        interactor.getCompanies(

            user,
            password,
            saveCredential
        )
    }

    override fun goToHome(brandsGetDataUser: BrandsGetDataUser) {

        fragment?.let {

            it.spinnerDialog?.hideSpinner()
        }

        // The brand data is stored before signalling, so the code-1 receiver can read it from the
        // shared entity.
        loginEntity?.let {

            it.brandsGetDataUser = brandsGetDataUser
        }

        // Code 1 makes LoginPresenter's callback open ScoreActivity and finish the login activity.
        fragment?.let { it.fragmentCallback?.onFragmentSuccess(1) }
    }

    override fun isOffline() {

        // Code 11 makes LoginPresenter's callback open OfflineActivity.
        fragment?.let { it.fragmentCallback?.onFragmentSuccess(11) }
    }

    override fun subscribeByUser() {

        // Throws if the fragment or its context is null.
        interactor.subscribeByUser(

            fragment?.fragmentContext!!.contentResolver
        )
    }

    override fun showElements() {

        // Exceptions from the fragment are printed and not rethrown, so the interactor callback
        // that called this continues.
        try {

            fragment?.showElements()

        } catch (e: Exception) {

            e.printStackTrace()
        }
    }

    override fun countCompanyLoggedIn(

        companyId: Int
    ) {

        AnalyticsService().countCompanyLoggedIn(

            fragment?.fragmentContext!!,

            companyId
        )
    }

    // The same pattern is used by every failure callback below: hide the spinner, then show a
    // dialog through the hosting LoginActivity. The cast throws if the context is null or not a
    // LoginActivity. Both button handlers are empty, so accepting or cancelling runs no further
    // code here.
    override fun showMessageDialog(

        title: Any,
        message: Any,
        type: Any
    ) {

        fragment?.let {

            it.spinnerDialog?.hideSpinner()
        }

        (fragment?.fragmentContext as LoginActivity).showCustomDialog(

            title,
            message,
            null,
            null,
            true,
            false,

            object : CustomDialogEvent {

                override fun onCancel() {}

                override fun onAccept() {}
            }
        )
    }

    override fun getCompaniesSuccessful(

        data: ResponseGetCompanies
    ) {

        // Keeps the companies response in the shared entity before the picker is shown.
        loginEntity?.let {

            it.responseGetCompanies = data
        }

        fragment?.let {

            it.spinnerDialog?.hideSpinner()
        }

        (fragment?.fragmentContext as LoginActivity).showCustomDialogCompaniesLogin(

            data,

            object : CustomDialogCompaniesLoginEvent {

                // Picking a company requests the session for data.user.id and that company; the
                // outcome arrives in getDataUserSessionSuccessful or getDataUserSessionFailure.
                override fun onSelect(

                    companySelected: CompaniesGetCompanies
                ) {

                    // The !! throws if the fragment has lost its context by the time the user
                    // picks.
                    AnalyticsService().countCompanyLoggedIn(

                        fragment?.fragmentContext!!,

                        companySelected.companyId
                    )

                    interactor.getDataUserSession(

                        data.user.id,

                        companySelected
                    )
                }
            }
        )
    }

    override fun getCompaniesFailure(
        title: Any,
        message: Any,
        type: String
    ) {

        fragment?.let {

            it.spinnerDialog?.hideSpinner()
        }

        (fragment?.fragmentContext as LoginActivity).showCustomDialog(

            title,
            message,
            null,
            null,
            true,
            false,

            object : CustomDialogEvent {

                override fun onCancel() {}

                override fun onAccept() {}
            }
        )
    }

    override fun getDataUserSessionSuccessful(data: ResponseGetDataUserSession) {}

    override fun getDataUserSessionFailure(
        title: Any,
        message: Any,
        type: String
    ) {

        fragment?.let {

            it.spinnerDialog?.hideSpinner()
        }

        (fragment?.fragmentContext as LoginActivity).showCustomDialog(

            title,
            message,
            null,
            null,
            true,
            false,

            object : CustomDialogEvent {

                override fun onCancel() {}

                override fun onAccept() {}
            }
        )
    }

    // A successful credentials load only hides the spinner shown by load.
    override fun getCredentialsSharedPreferencesSuccessful() {

        fragment?.let {

            it.spinnerDialog?.hideSpinner()
        }
    }

    override fun getCredentialsSharedPreferencesFailure(

        title: Any,
        message: Any,
        type: String
    ) {

        fragment?.let {

            it.spinnerDialog?.hideSpinner()
        }

        (fragment?.fragmentContext as LoginActivity).showCustomDialog(

            title,
            message,
            null,
            null,
            true,
            false,

            object : CustomDialogEvent {

                override fun onCancel() {}

                override fun onAccept() {}
            }
        )
    }

    override fun subscribeByUserSharedPreferencesSuccessful() {

        TODO("Not yet implemented")
    }

    override fun subscribeByUserSharedPreferencesFailure(title: Any, message: Any, type: String) {

        TODO("Not yet implemented")
    }
}
