/*
 * Gives each activity a presenter bound to it, a loading spinner and helpers for the app's
 * dialogs. In onCreate, the spinner is built first, then the subclass hands over its presenter,
 * which gets the subclass's view at once. The dialog helpers take each text as either a string or
 * a string resource id and turn it into a String through text(). The DI graph is reached through
 * the Application.
 */
package com.galsalia.xtracking.view;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galsalia.xtracking.R;
import com.galsalia.xtracking.common.BaseApplication;
import com.galsalia.xtracking.di.DiComponent;
import com.galsalia.xtracking.presenter.common.BasePresenter;
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetCompanies;
import com.galsalia.xtracking.view.common.BaseView;
import com.galsalia.xtracking.view.common.ContainerViewConfigProperties;
import com.galsalia.xtracking.view.common.components.custom_dialog.CustomDialog;
import com.galsalia.xtracking.view.common.components.custom_dialog.CustomDialogEvent;
import com.galsalia.xtracking.view.common.components.custom_dialog_companies_login.CustomDialogCompaniesLogin;
import com.galsalia.xtracking.view.common.components.custom_dialog_companies_login.CustomDialogCompaniesLoginEvent;
import com.galsalia.xtracking.view.common.components.custom_dialog_spinner_load.CustomDialogSpinnerLoad;
import com.galsalia.xtracking.view.common.components.custom_dlalog_edit_text.CustomDialogEditText;
import com.galsalia.xtracking.view.common.components.custom_dlalog_edit_text.CustomDialogEditTextEvent;

/**
 * Base of the activities: it binds the presenter to the view and shows the app's dialogs.
 * Subclasses inject their presenter before calling super.onCreate.
 */
public abstract class MainActivity<V extends BaseView, P extends BasePresenter<V>> extends AppCompatActivity {

    /**
     * Assigned only in onCreate from createPresenter, so it is null before then.
     */
    protected P presenter;

    /**
     * Built in onCreate on this activity; subclasses and fragments reach it through
     * getSpinnerDialog.
     */
    private CustomDialogSpinnerLoad spinnerDialog;

    private ContainerViewConfigProperties viewContainerConfig;

    public abstract Context getContext();

    public abstract V getView();

    public abstract P createPresenter();

    /**
     * Reaches the DI graph that the Application holds; the cast only holds when the manifest's
     * application is a BaseApplication.
     */
    public DiComponent injectorBaseActivity() {
        return ((BaseApplication) getApplication()).injector();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super comes first so the activity is set up before the spinner is built on it.
        super.onCreate(savedInstanceState);
        spinnerDialog = new CustomDialogSpinnerLoad().create(this);
        // createPresenter is called here, so whatever it returns must be ready by then; the
        // presenter has its view before any subclass code after super.onCreate runs.
        presenter = createPresenter();
        presenter.setView(getView());
    }

    public CustomDialogSpinnerLoad getSpinnerDialog() {
        return spinnerDialog;
    }

    public void containerViewConfig(ContainerViewConfigProperties fragment) {
        viewContainerConfig = fragment;
    }

    /**
     * Texts are strings or string resource ids; a null button text gets the usual word.
     */
    public void showCustomDialog(Object title, Object message, Object cancelText, Object acceptText,
                                 boolean cancellable, boolean twoButtons, CustomDialogEvent event) {
        // Title and message are converted as given; for the two button texts a null becomes the
        // cancel or accept resource. Example: cancelText null and acceptText "Sí" give the cancel
        // string and "Sí".
        new CustomDialog(this, text(title), text(message), text(cancelText, R.string.cancel),
                text(acceptText, R.string.accept), cancellable, twoButtons, event);
    }

    public void showCustomDialogEditText(Object title, Object message, Object cancelText, Object acceptText,
                                         int maxLength, boolean cancellable, boolean twoButtons,
                                         CustomDialogEditTextEvent event) {
        // Same text rules as showCustomDialog; maxLength is passed on unchanged.
        new CustomDialogEditText(this, text(title), text(message), text(cancelText, R.string.cancel),
                text(acceptText, R.string.accept), maxLength, cancellable, twoButtons, event);
    }

    public void showCustomDialogCompaniesLogin(ResponseGetCompanies data, CustomDialogCompaniesLoginEvent event) {
        new CustomDialogCompaniesLogin(this, data, event);
    }

    /**
     * Swaps a null value for the resource id whenNull, then converts as usual: text(null,
     * R.string.accept) becomes text of that Integer and so getString of it.
     */
    private String text(Object value, int whenNull) {
        return text(value == null ? whenNull : value);
    }

    private String text(Object value) {
        // Any Integer is taken as a string resource id and looked up; anything else goes through
        // String.valueOf, so a String comes back unchanged.
        return value instanceof Integer ? getString((Integer) value) : String.valueOf(value);
    }
}
