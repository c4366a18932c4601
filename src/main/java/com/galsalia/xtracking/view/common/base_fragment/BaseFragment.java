/*
 * Gives each fragment a loading spinner on its host activity and a presenter bound to its view.
 * onCreate builds the spinner; onViewCreated asks the subclass for a presenter and hands it
 * getFragmentView, so the presenter only exists once the fragment has a view. The callback, parent
 * activity context and container config are plain fields filled through setters, which a
 * subclass's createInstance can use before the fragment is shown.
 */
package com.galsalia.xtracking.view.common.base_fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galsalia.xtracking.common.BaseApplication;
import com.galsalia.xtracking.di.DiComponent;
import com.galsalia.xtracking.presenter.common.BaseFragmentPresenter;
import com.galsalia.xtracking.view.common.BaseView;
import com.galsalia.xtracking.view.common.ContainerViewConfigProperties;
import com.galsalia.xtracking.view.common.components.custom_dialog_spinner_load.CustomDialogSpinnerLoad;

/**
 * Base of the fragments. createInstance gives a fragment its activity, callback and data; the
 * presenter's view is bound in onViewCreated, before the subclass calls load().
 */
public abstract class BaseFragment<V extends BaseView, P extends BaseFragmentPresenter<V>> extends Fragment {

    /**
     * Null until onViewCreated; it is reassigned from createPresenter each time a view is created.
     */
    protected P presenter;

    /**
     * How this fragment reports back to its activity's side; null until setFragmentCallback is
     * called.
     */
    private BaseFragmentCallback fragmentCallback;

    private Context parentActivityContext;

    private ContainerViewConfigProperties viewContainerConfig;

    private CustomDialogSpinnerLoad spinnerDialog;

    public abstract <T> BaseFragment<V, P> createInstance(Context context, BaseFragmentCallback fragmentCallback, T dataFragment);

    public abstract ContainerViewConfigProperties viewContainerConfig();

    public abstract Context getFragmentContext();

    public abstract V getFragmentView();

    public abstract P createPresenter();

    /**
     * requireActivity throws when the fragment is not attached, so this only works from attachment
     * onward.
     */
    public DiComponent injectorBaseFragment() {
        return ((BaseApplication) requireActivity().getApplication()).injector();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The spinner is built on the activity, not the fragment; requireActivity holds here
        // because onCreate runs while the fragment is attached.
        spinnerDialog = new CustomDialogSpinnerLoad().create(requireActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Done here rather than in onCreate so the presenter is handed a view whose hierarchy
        // already exists.
        presenter = createPresenter();
        presenter.setView(getFragmentView());
    }

    public BaseFragmentCallback getFragmentCallback() {
        return fragmentCallback;
    }

    public void setFragmentCallback(BaseFragmentCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }

    public Context getParentActivityContext() {
        return parentActivityContext;
    }

    public void setParentActivityContext(Context parentActivityContext) {
        this.parentActivityContext = parentActivityContext;
    }

    public void setViewContainerConfig(ContainerViewConfigProperties viewContainerConfig) {
        this.viewContainerConfig = viewContainerConfig;
    }

    public CustomDialogSpinnerLoad getSpinnerDialog() {
        return spinnerDialog;
    }
}
