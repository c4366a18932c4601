/*
 * Hosts the login flow in LoginActivity. onCreateFirstFragment is the entry point: it casts the
 * attached view to LoginActivity, so the view must be that activity. It builds the main login
 * fragment with a result callback and the shared LoginEntity, configures the activity's container,
 * then swaps the fragment in through BaseFragmentNavigation. The callback turns the fragment's
 * result codes into navigation: 1 opens ScoreActivity and 11 opens OfflineActivity, and each
 * finishes the login activity, while other values are ignored.
 */
package com.galsalia.xtracking.presenter.user.login

import android.content.Intent
import com.galsalia.xtracking.R
import com.galsalia.xtracking.contract.user.login.LoginContract
import com.galsalia.xtracking.entity.LoginEntity
import com.galsalia.xtracking.presenter.common.BasePresenter
import com.galsalia.xtracking.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.xtracking.view.common.base_fragment.BaseFragmentNavigation
import com.galsalia.xtracking.view.offline.OfflineActivity
import com.galsalia.xtracking.view.score.ScoreActivity
import com.galsalia.xtracking.view.user.login.LoginActivity
import com.galsalia.xtracking.view.user.login.LoginMainFragment

class LoginPresenter

    : BasePresenter<LoginContract.View>()
    , BaseFragmentNavigation<LoginActivity>
    , LoginContract.Presenter {

    override var activity: LoginActivity? = null

    // The container view id handed to BaseFragmentNavigation.
    override val resourceActivity: Int = R.id.al_frmLayout

    // A single instance is passed to the fragment, so the fragment and this presenter share the
    // same login state.
    override var loginEntity: LoginEntity = LoginEntity()

    override fun onCreateFirstFragment() {

        activity = (

            view as LoginActivity
        )

        onCreateLoginMainFragment()
    }

    override fun onCreateLoginMainFragment() {

        // Re-casts the view so this method also works when it is called without
        // onCreateFirstFragment.
        activity = (

            view as LoginActivity
        )

        val baseFragment = LoginMainFragment().createInstance(

            activity!!,

            object : BaseFragmentCallback {

                override fun <T> onFragmentSuccess(data: T) {

                    // data is generic, so == compares it to boxed Ints: onFragmentSuccess(11)
                    // fails this test and takes the offline branch, while a String "1" would match
                    // neither branch.
                    if (data == 1) {

                        val intent = Intent(

                            activity?.context,

                            ScoreActivity::class.java
                        )

                        activity?.context?.let {

                            it.startActivity(intent)
                        }

                        // Finishing the activity keeps Back from returning to the login screen.
                        activity!!.finish()

                    } else

                        if (data == 11) {

                            val intent = Intent(

                                activity?.context,

                                OfflineActivity::class.java
                            )

                            activity?.context?.let {

                                it.startActivity(intent)
                            }

                            activity!!.finish()
                        }
                }

                // Fragment failures trigger no navigation.
                override fun onFragmentFailure() {}
            },

            loginEntity
        )

        // The container is configured before the fragment is swapped in; the !! throws if the
        // fragment or its config is null.
        activity!!.containerViewConfig(

            baseFragment?.viewContainerConfig()!!
        )

        replaceFragment(baseFragment)
    }
}
