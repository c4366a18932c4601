/*
 * Shows the login form inside LoginActivity and sends the entered credentials to its presenter.
 * createInstance must run first, because it stores the callback, host context and LoginEntity;
 * onViewCreated later hands that entity to the presenter before calling load. The fragment hides
 * the activity header, wires the login and save-credential buttons, and offers showElements to
 * reveal the form. It never handles back presses, so the activity always deals with them.
 */
package com.galsalia.xtracking.view.user.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.galsalia.xtracking.R
import com.galsalia.xtracking.contract.user.login.LoginMainContract
import com.galsalia.xtracking.entity.LoginEntity
import com.galsalia.xtracking.presenter.user.login.LoginMainPresenter
import com.galsalia.xtracking.view.common.BaseFragmentIOnBackPressed
import com.galsalia.xtracking.view.common.ContainerViewConfigProperties
import com.galsalia.xtracking.view.common.base_fragment.BaseFragment
import com.galsalia.xtracking.view.common.base_fragment.BaseFragmentCallback
import javax.inject.Inject

class LoginMainFragment : BaseFragment<LoginMainContract.View, LoginMainPresenter>(),
    LoginMainContract.View, BaseFragmentIOnBackPressed {

    @Inject
    lateinit var loginPresenter: LoginMainPresenter
    override fun getFragmentContext(): Context? = this.getParentActivityContext()
    override fun getFragmentView(): LoginMainContract.View = this

    /**
     * Mirrors the save-credential RadioButton. Tapping a checked RadioButton leaves it checked, so
     * each click flips this flag and writes it back, making the button toggle: false, then a tap
     * gives true and checked, and another tap gives false and unchecked.
     */
    private var isCheckedSaveCredential: Boolean = false

    private var loginEntity : LoginEntity?= null

    override fun createPresenter(): LoginMainPresenter = loginPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection runs before inflation so loginPresenter is set by the time createPresenter and
        // onViewCreated use it.
        injectorBaseFragment().injectFragment(this)


        return inflater.inflate(R.layout.fragment_login_main, container, false)
    }

    override fun <T> createInstance(
        context: Context,
        fragmentCallback: BaseFragmentCallback,
        dataFragment: T?
    ): BaseFragment<LoginMainContract.View, LoginMainPresenter> {
        arguments = Bundle()
        setFragmentCallback(fragmentCallback)
        setParentActivityContext(context)
        setViewContainerConfig(viewContainerConfig())
        // dataFragment must be a non-null LoginEntity; a null value or any other type makes this
        // cast throw.
        loginEntity = dataFragment as LoginEntity
        return this
    }

    override fun viewContainerConfig(): ContainerViewConfigProperties =
        ContainerViewConfigProperties()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The entity is handed to the presenter before load so that load can read it.
        loginPresenter.loginEntity = loginEntity

        loginPresenter.load()

        // The host must be LoginActivity, because fragmentContext is cast to it to reach and hide
        // its header.
        val loginActivity = fragmentContext as LoginActivity
        val header = loginActivity.findViewById<ConstraintLayout>(R.id.am_clyHeader)
        header.visibility = View.GONE

        requireView().findViewById<Button>(R.id.flm_BtnLogin)
            .setOnClickListener(onClicLogin)

        requireView().findViewById<RadioButton>(R.id.flm_RbSaveCredential)
            .setOnClickListener(onClicSaveCredentials)

    }

    override fun showElements() {
        requireView().findViewById<TextInputLayout>(R.id.flm_TilUser).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.flm_TilPasword).visibility = View.VISIBLE
        requireView().findViewById<RadioButton>(R.id.flm_RbSaveCredential).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.flm_BtnLogin).visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides any spinner still showing so it does not outlive the fragment.
        getSpinnerDialog().hideSpinner()
    }

    override fun onBackPressed(): Boolean {
        // Returning false makes LoginActivity pass every back press on to its presenter.
        return false
    }

    private val onClicSaveCredentials = View.OnClickListener {
        isCheckedSaveCredential=!isCheckedSaveCredential
        requireView().findViewById<RadioButton>(R.id.flm_RbSaveCredential)
            .isChecked = isCheckedSaveCredential
    }

    /**
     * Both fields are trimmed, so leading and trailing spaces never reach login; the checked state
     * passed always equals isCheckedSaveCredential.
     */
    private val onClicLogin = View.OnClickListener {
        loginPresenter.login(
            requireView().findViewById<TextInputEditText>(R.id.flm_TietUser).text.toString().trim(),
            requireView().findViewById<TextInputEditText>(R.id.flm_TietPassword)
                .text.toString().trim(),
            requireView().findViewById<RadioButton>(R.id.flm_RbSaveCredential).isChecked
        )
    }
}
