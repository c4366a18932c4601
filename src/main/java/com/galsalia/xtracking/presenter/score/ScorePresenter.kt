/*
 * Runs the score screen. It swaps a main, a detail and a call-client fragment inside one
 * container, and routes between them on the integer event codes each fragment sends through its
 * callback. Each fragment builder casts the attached view to ScoreActivity, creates the fragment
 * with the shared scoreEntity, configures the container from that fragment and then adds it.
 * Dialing registers the shared PhoneCallListener for call-state changes before starting the call.
 * Logout shows a spinner and hands off to the interactor, which answers through the output methods
 * below: they hide the spinner, then open login or show an error dialog.
 */
package com.galsalia.xtracking.presenter.score

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

import com.galsalia.xtracking.R
import com.galsalia.xtracking.contract.score.ScoreContract
import com.galsalia.xtracking.entity.ScoreEntity
import com.galsalia.xtracking.presenter.common.BasePresenter
import com.galsalia.xtracking.utils.PhoneCallListener
import com.galsalia.xtracking.utils.globals.GlobalsVar
import com.galsalia.xtracking.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.xtracking.view.common.base_fragment.BaseFragmentNavigation
import com.galsalia.xtracking.view.common.components.custom_dialog.CustomDialogEvent
import com.galsalia.xtracking.view.offline.OfflineActivity
import com.galsalia.xtracking.view.score.ScoreActivity
import com.galsalia.xtracking.view.score.ScoreCallClientFragment
import com.galsalia.xtracking.view.score.ScoreDetailFragment
import com.galsalia.xtracking.view.score.ScoreMainFragment
import com.galsalia.xtracking.view.user.login.LoginActivity

import javax.inject.Inject

/**
 * Class of Presenter of a score
 */
class ScorePresenter @Inject constructor(private val interactor: ScoreContract.InteractorInput) : BasePresenter<ScoreContract.View>(), BaseFragmentNavigation<ScoreActivity>,
    ScoreContract.Presenter, ScoreContract.InteractorOutput {

    // region Variables
    /**
     * Property of a Activity
     */
    override var activity: ScoreActivity? = null

    /**
     * Property of a ResourceActivity
     */
    override val resourceActivity: Int = R.id.al_frmLayout

    /**
     * The same instance is passed to every fragment built here. The update URL and phone numbers
     * are read from it only when an event arrives, so whatever it holds at that moment is what
     * gets opened or dialed.
     */
    override var scoreEntity: ScoreEntity = ScoreEntity()

    // endregion

    init {
        // Registers this presenter as the interactor's output, so logout results come back to
        // logOutSuccessful or the failure methods. This must happen before any call to
        // interactor.logOut.
        interactor.interactorOutput = this
    }

    // region Events XML
    /**
     * Event use to logout
     */
    override fun logOut() {
        activity?.spinnerDialog?.showSpinner()

        // Throws if activity is still null, so logout only works after onCreateFirstFragment has
        // assigned the activity.
        interactor.logOut(activity?.contentResolver!!)
    }

    //endregion

    // region Methods

    /**
     * Method to creates the first Fragment of the Fragments Container
     */
    override fun onCreateFirstFragment() {
        // The cast throws ClassCastException if the attached view is not a ScoreActivity. Later
        // steps dereference activity with !!, so it must be assigned here first.
        activity = view as ScoreActivity
        onCreateScoreMainFragment()
    }

    /**
     * Method to creates the fragment - [ScoreMainFragment]
     */
    override fun onCreateScoreMainFragment() {
        activity = view as ScoreActivity

        val fragment = ScoreMainFragment().createInstance(
            activity!!,
            object : BaseFragmentCallback {
                // data is the event code sent by the fragment
                override fun <T> onFragmentSuccess(data: T) {
                    // Main fragment codes: 1 opens the detail fragment, 2 opens the update URL in
                    // a viewer, and 3 and 11 both open OfflineActivity and close this screen. Any
                    // other code is ignored. Because data is generic, == uses equals, so a boxed
                    // Int 1 matches but a Long 1L would not.
                    if(data == 1){
                        onCreateScoreDetailFragment()
                    }else if(data == 2){
                        val uri = Uri.parse(scoreEntity.urlVersionApp)
                        val intent = Intent(Intent.ACTION_VIEW, uri)

                        activity?.context?.startActivity(intent)
                    }else if(data == 3) {
                        val intent = Intent(activity?.context, OfflineActivity::class.java)

                        activity?.context?.startActivity(intent)

                        // Finishing right after starting OfflineActivity removes the score screen,
                        // so Back cannot return to it.
                        activity!!.finish()

                    }else if(data == 11) {

                        val intent = Intent(activity?.context, OfflineActivity::class.java)

                        activity?.context?.startActivity(intent)

                        activity!!.finish()
                    }
                }

                // Any fragment failure closes the whole activity rather than recovering.
                override fun onFragmentFailure() {
                    activity!!.finish()
                }
            },
            scoreEntity
        )

        // Throws NullPointerException if createInstance returns null. The container must be
        // configured before the fragment is added.
        activity!!.containerViewConfig(fragment?.viewContainerConfig()!!)

        addFragment(fragment!!)
    }

    /**
     * Method to creates the fragment - [ScoreDetailFragment]
     */
    override fun onCreateScoreDetailFragment() {
        activity = view as ScoreActivity

        val fragment = ScoreDetailFragment().createInstance(
            activity!!,
            object : BaseFragmentCallback {
                // data is the event code sent by the fragment
                override fun <T> onFragmentSuccess(data: T) {
                    // Detail fragment codes: 2 opens call-client, 1 returns to main, 3 dials the
                    // sede phone, 99 calls removeFragment and 11 goes offline. The same number
                    // means different things in each fragment, so each callback must match the
                    // codes its own fragment sends.
                    if(data == 2){
                        onCreateScoreCallClientFragment()

                        // The flag is cleared only after the call-client fragment has been created
                        // and added.
                        GlobalsVar.globalsVar_comeBackPhoneCalling = false
                    }else if(data == 1) {

                        onCreateScoreMainFragment()

                    }else if(data == 3) {

                        // The call-state listener is registered before the call starts, so state
                        // changes from the outset are observed. Each dial registers the same shared
                        // listener again, which replaces its registration.
                        val telephonyManager = activity!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        telephonyManager.listen(PhoneCallListener.shared, PhoneStateListener.LISTEN_CALL_STATE)

                        val intent = Intent(Intent.ACTION_CALL)

                        // Throws if surveyConsultSurveyDetails or sedePhone is null. ACTION_CALL
                        // dials directly and needs the CALL_PHONE permission; without it,
                        // startActivity throws SecurityException.
                        intent.data = Uri.parse(
                            "tel: " + scoreEntity.surveyConsultSurveyDetails?.sedePhone!!
                        )

                        activity?.context?.startActivity(intent)

                    }else if(data == 99){
                        removeFragment()

                    }else if(data == 11) {

                        val intent = Intent(activity?.context, OfflineActivity::class.java)

                        activity?.context?.startActivity(intent)

                        activity!!.finish()

                    }
                }

                override fun onFragmentFailure() {
                    activity!!.finish()
                }
            },
            scoreEntity
        )

        activity!!.containerViewConfig(fragment?.viewContainerConfig()!!)

        addFragment(fragment!!)
    }

    /**
     * Method to creates the fragment - [ScoreCallClientFragment]
     */
    override fun onCreateScoreCallClientFragment() {
        activity = view as ScoreActivity

        val fragment = ScoreCallClientFragment().createInstance(
            activity!!,
            object : BaseFragmentCallback {
                // data is the event code sent by the fragment
                override fun <T> onFragmentSuccess(data: T) {
                    // Call-client codes: 1 returns to detail, 2 dials the client phone, 3 returns
                    // to main, 99 calls removeFragment and 11 goes offline.
                    if(data == 1){
                        onCreateScoreDetailFragment()
                    }else if(data == 2) {

                        val telephonyManager = activity!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        telephonyManager.listen(PhoneCallListener.shared, PhoneStateListener.LISTEN_CALL_STATE)

                        // The listener is registered and isPhoneCalling is reset before the call
                        // starts, so the first state change the listener reports belongs to this
                        // call.
                        GlobalsVar.globalsVar_isPhoneCalling = false

                        val intent = Intent(Intent.ACTION_CALL)

                        // Throws if surveyConsultSurveyDetails or clientPhone is null.
                        intent.data = Uri.parse(
                            "tel: " + scoreEntity.surveyConsultSurveyDetails?.clientPhone!!
                        )

                        activity?.context?.startActivity(intent)

                    }else if(data == 3){

                        onCreateScoreMainFragment()

                    }else if(data == 99){
                        removeFragment()

                    }else if(data == 11) {
                        val intent = Intent(activity?.context, OfflineActivity::class.java)

                        activity?.context?.startActivity(intent)

                        activity!!.finish()

                    }
                }

                override fun onFragmentFailure() {
                    activity!!.finish()
                }
            },
            scoreEntity
        )

        activity!!.containerViewConfig(fragment?.viewContainerConfig()!!)

        addFragment(fragment!!)
    }


    /**
     * Called by the interactor after a successful logout. It hides the spinner, opens
     * LoginActivity and finishes this activity so Back does not return to the score screen.
     */
    override fun logOutSuccessful() {

        activity?.spinnerDialog?.hideSpinner()

        val intent = Intent(activity?.context, LoginActivity::class.java)

        activity?.context?.startActivity(intent)

        activity!!.finish()
    }

    //region Error
    override fun deleteDataUserSessionSharedPreferencesFailure(title: Any, message: Any, type: String) {
        // Hides the spinner started in logOut, then shows the interactor's title and message. The
        // type argument is not used here.
        activity?.spinnerDialog?.hideSpinner()

        activity!!.showCustomDialog(
            title,
            message,
            null,
            null,
            false,
            false,
            object : CustomDialogEvent {
                // Both dialog callbacks do nothing, so closing the dialog leaves the user on the
                // score screen, still logged in locally.
                override fun onAccept() {

                }

                override fun onCancel() {

                }
            })
    }

    /**
     * Same handling as the shared-preferences session failure: hide the spinner and show a dialog
     * that takes no action when dismissed.
     */
    override fun deleteCredentialsSharedPreferencesFailure(title: Any, message: Any, type: String) {
        activity?.spinnerDialog?.hideSpinner()

        activity!!.showCustomDialog(
            title,
            message,
            null,
            null,
            false,
            false,
            object : CustomDialogEvent {
                override fun onAccept() {

                }

                override fun onCancel() {

                }
            })
    }
    //endregion
    // endregion
}
