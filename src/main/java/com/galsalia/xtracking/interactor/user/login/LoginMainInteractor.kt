/*
 * Runs the login flow as a chain of asynchronous repository callbacks. It validates the input,
 * fetches the user's companies, picks a company, fetches and stores the user session, saves
 * credentials when asked, subscribes the device to push notifications and finally sends the view
 * home. The private fields carry values between callbacks: getCompanies stores user, password and
 * saveCredential, and getDataUserSession stores the chosen company. The session callback stores
 * the first brand, and later steps read all of these. Automatic login starts at
 * getCredentialsSharedPreferences: saved credentials re-enter getCompanies with
 * loginWithPreferences set, and the saved company id is used in place of the returned list.
 */
package com.galsalia.xtracking.interactor.user.login

import android.content.ContentResolver
import android.provider.Settings
import com.galsalia.xtracking.R
import com.galsalia.xtracking.contract.user.login.LoginMainContract
import com.galsalia.xtracking.entity.CredentialsEntity
import com.galsalia.xtracking.repository.contracts.authentication.AuthenticationRepositoryContract
import com.galsalia.xtracking.repository.contracts.push_notification.PushNotificationRepositoryContract
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesContract
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesRepositoryContract
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestGetCompanies
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestGetDataUserSession
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestSubscribeByUser
import com.galsalia.xtracking.repository.networking.api.rest_model.response.BrandsGetDataUser
import com.galsalia.xtracking.repository.networking.api.rest_model.response.CompaniesGetCompanies
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetCompanies
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetDataUserSession
import com.galsalia.xtracking.utils.AppUtils
import com.galsalia.xtracking.utils.globals.GlobalsVar
import javax.inject.Inject

class LoginMainInteractor @Inject constructor(private val repoAuthentication: AuthenticationRepositoryContract.Input,
                                              private val repoPushNotification: PushNotificationRepositoryContract.Input,
                                              private val repoGeneralSharedPreferences: GeneralSharedPreferencesRepositoryContract.Input,
                                              private val generalSharedPreferences: GeneralSharedPreferencesContract.SharedPreferencesInput): LoginMainContract.InteractorInput, AuthenticationRepositoryContract.GetCompaniesOutput, AuthenticationRepositoryContract.GetDataUserSessionOutput, PushNotificationRepositoryContract.SubscribeByUserOutput, GeneralSharedPreferencesRepositoryContract.SaveCredentialOutput, GeneralSharedPreferencesRepositoryContract.GetCredentialOutput, GeneralSharedPreferencesRepositoryContract.SaveDataUserSessionOutput {

    override var interactorOutput: LoginMainContract.InteractorOutput? = null
    private var user: String = ""
    private var password: String = ""
    /**
     * Read in goToHome to decide whether credentials are saved before the push subscription is
     * requested.
     */
    private var saveCredential: Boolean = false
    /**
     * Company id from saved credentials; used only while loginWithPreferences is true.
     */
    private var companyId: Int = 0
    private var loginWithPreferences: Boolean = false
    /**
     * Set from the session response and read with !! in the save and subscribe callbacks, so those
     * callbacks rely on the session response having arrived first.
     */
    private var brandsGetDataUser: BrandsGetDataUser? = null
    private var companySelected: CompaniesGetCompanies? = null

    /**
     * Registers this interactor for every repository result it handles; each callback below starts
     * the next step of the chain.
     */
    init {
        repoAuthentication.getCompaniesOutput = this
        repoAuthentication.getDataUserSessionOutput = this
        repoPushNotification.subscribeByUserOutput = this
        repoGeneralSharedPreferences.saveCredentialSharedPreferencesOutput = this
        repoGeneralSharedPreferences.getCredentialSharedPreferencesOutput = this
        repoGeneralSharedPreferences.saveDataUserSessionSharedPreferencesOutput = this
    }

    override fun getCredentialsSharedPreferences() {
        repoGeneralSharedPreferences.repoGetCredentialSharedPreferences()
    }

    /**
     * Called directly after a single company or automatic login, or by the view once the user
     * picks one of several companies. The company is kept because goToHome needs its id to save
     * credentials.
     */
    override fun getDataUserSession(userId: Int, companySelected: CompaniesGetCompanies) {
        this.companySelected = companySelected

        // A blank logo such as "  " is not saved, which keeps any logo stored earlier.
        if(companySelected.logo.trim().isNotEmpty()) {
            generalSharedPreferences.saveLogoCompanyPreferences(companySelected.logo)
        }

        if(AppUtils().isOnline()!!) {
            repoAuthentication.repoGetDataUserSession(RequestGetDataUserSession(userId, companySelected.companyId))
        }
        else{
            // When offline no request is sent, so the chain stops until the view retries.
            interactorOutput?.isOffline()
        }

    }

    /**
     * Stores the inputs first, because later callbacks (goToHome) read them.
     */
    override fun getCompanies(user: String, password: String, saveCredential: Boolean) {

        // Stays null on the online and offline paths, so a dialog is shown only when validation
        // fails.
        var finalMessage: Int? = null

        this.user = user
        this.password = password
        this.saveCredential = saveCredential

        // Worked cases: a user that fails both checks with an invalid password gets the combined
        // message. A valid user with an invalid password gets password_incorrect. An invalid user
        // with a valid password falls to the last branch, user_incorrect.
        if(!AppUtils().emailValidation(user) && !AppUtils().fieldLoginValidation(user) && !AppUtils().fieldLoginValidation(password)) {
            finalMessage = R.string.user_and_password_incorrect
        }
        else if(AppUtils().emailValidation(user) && AppUtils().fieldLoginValidation(user)) {
            if(!AppUtils().fieldLoginValidation(password)) {
                finalMessage = R.string.password_incorrect
            }
            else {
                if(AppUtils().isOnline()!!) {
                    repoAuthentication.repoGetCompanies(RequestGetCompanies(user, password, 2))
                }
                else{
                    interactorOutput?.isOffline()
                }
            }
        }
        else {
            finalMessage = R.string.user_incorrect
        }

        if(finalMessage != null) {
            interactorOutput?.showMessageDialog(R.string.we_are_sorry, finalMessage, "error")
        }

    }

    /**
     * With saveCredential the subscription is requested from the save-success callback; otherwise
     * it is requested at once. The entity is saved with its flag set to true, so the next launch
     * logs in automatically. Automatic login passes false here, so credentials are not saved
     * again.
     */
    override fun goToHome(brandsGetDataUser: BrandsGetDataUser) {
        if(saveCredential) {
            repoGeneralSharedPreferences.repoSaveCredentialSharedPreferences(CredentialsEntity(user, password, companySelected!!.companyId, true))
        }
        else {
            interactorOutput?.subscribeByUser()
        }
    }

    override fun subscribeByUser(content: ContentResolver) {
        // The global user id was set when companies were returned, so this must run after that
        // response.
        repoPushNotification.repoSubscribeByUser(RequestSubscribeByUser(GlobalsVar.globalsVar_userId, Settings.Secure.getString(content, Settings.Secure.ANDROID_ID)))
    }

    override fun repoGetCompaniesSuccessfulOutput(data: ResponseGetCompanies) {
        // Stored globally before branching because the push subscription later reads it.
        GlobalsVar.globalsVar_userId = data.user.id
        // On automatic login the saved company id is used and the returned company list is
        // ignored. The flag holds for that one attempt only, so a later manual login picks again.
        if(loginWithPreferences) {
            loginWithPreferences = false
            interactorOutput?.countCompanyLoggedIn(companyId)
            getDataUserSession(data.user.id, CompaniesGetCompanies(companyId, "", ""))
        }
        else {
            // An empty list goes through the normal failure path with code 3, which maps the code
            // to a title and message.
            if (data.companies.isEmpty()) {
                repoGetCompaniesFailureOutput(3)
            } else {

                // A single company is chosen automatically; with several, the view shows them and
                // later calls getDataUserSession with the user's choice.
                if (data.companies.size == 1) {
                    interactorOutput?.countCompanyLoggedIn(data.companies[0].companyId)
                    getDataUserSession(data.user.id, data.companies[0])
                } else {
                    interactorOutput?.getCompaniesSuccessful(data)
                }

            }
        }
    }

    override fun repoGetCompaniesFailureOutput(code: Int) {
        // Clears the automatic-login flag so that a failed attempt does not make the next manual
        // login reuse the saved company id.
        loginWithPreferences = false
        // Restores the login form before the error is shown.
        interactorOutput?.showElements()
        val finalMessage = AppUtils().getMessageCustomError(code)
        val finalTitle = AppUtils().getTitleCustomError(code)
        interactorOutput?.getCompaniesFailure(finalTitle, finalMessage, "error")
    }

    override fun repoSaveCredentialSharedPreferencesSuccessfulOutput() {
        interactorOutput?.subscribeByUser()
    }

    override fun repoSaveCredentialSharedPreferencesFailureOutput(errorMessage: String) {
        interactorOutput?.showElements()
        interactorOutput?.getCredentialsSharedPreferencesFailure(R.string.we_are_sorry, errorMessage, "error")
    }

    override fun repoGetCredentialSharedPreferencesSuccessfulOutput(data: CredentialsEntity) {
        // Only credentials saved with the flag set start automatic login; saveCredential is passed
        // as false so they are not written again.
        if(data.saveCredentials) {
            companyId = data.companyId
            loginWithPreferences = true
            getCompanies(data.user, data.password, false)
        }
        else {
            interactorOutput?.showElements()
            interactorOutput?.getCredentialsSharedPreferencesSuccessful()
        }
    }

    /**
     * A failed read is handled like having no saved credentials: the login form is shown.
     */
    override fun repoGetCredentialSharedPreferencesFailureOutput(errorMessage: String) {
        interactorOutput?.getCredentialsSharedPreferencesSuccessful()
        interactorOutput?.showElements()
    }

    override fun repoSaveDataUserSessionSharedPreferencesSuccessfulOutput() {
        // The user counts as logged in once the session is stored, before credentials are saved or
        // the device is subscribed.
        GlobalsVar.globalsVar_isLoggedIn = true
        goToHome(brandsGetDataUser!!)
    }

    override fun repoSaveDataUserSessionSharedPreferencesFailureOutput(errorMessage: String) {
        interactorOutput?.getDataUserSessionFailure(R.string.we_are_sorry, errorMessage, "error")
    }

    override fun repoGetDataUserSessionSuccessfulOutput(data: ResponseGetDataUserSession) {
        // The token is stored globally, and only the first brand is kept for the navigation home.
        GlobalsVar.globalsVar_tokenApiRest = data.token
        brandsGetDataUser = data.brands[0]
        repoGeneralSharedPreferences.repoSaveDataUserSessionSharedPreferences(data)
    }

    override fun repoGetDataUserSessionFailureOutput(code: Int) {
        interactorOutput?.showElements()
        val finalMessage = AppUtils().getMessageCustomError(code)
        val finalTitle = AppUtils().getTitleCustomError(code)
        interactorOutput?.getDataUserSessionFailure(finalTitle, finalMessage, "error")
    }

    override fun repoSubscribeByUserSuccessfulOutput() {
        interactorOutput?.goToHome(brandsGetDataUser!!)
    }

    /**
     * The failure code is ignored; a failed push subscription still sends the user home, just like
     * success.
     */
    override fun repoSubscribeByUserFailureOutput(code: Int) {
        interactorOutput?.goToHome(brandsGetDataUser!!)
    }
}
