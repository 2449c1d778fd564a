/*
 * Injection comes first, in onAttach, then inflation of getFragmentLayoutId, then afterViewCreate
 * with the created view. A single LoadingDialog is kept per fragment: showLoading creates it on
 * first use and shows it over the host activity, hideLoading dismisses it, and onDestroyView hides
 * it so it does not outlive the view.
 */
package base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.backpress.BackPressFragment;
import app.storage.LoadingDialog;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import injection.InjectionHelper;
import injection.InjectorProvider;

import javax.inject.Inject;

/**
 * A fragment injected by Dagger when it attaches, with its layout from getFragmentLayoutId and
 * its set-up in afterViewCreate. Back presses reach it through onBackPressedImpl.
 */
public abstract class BaseDaggerFragment extends Fragment implements InjectorProvider, BackPressFragment {
    /**
     * Set by injection in onAttach and handed out by androidInjector() as this fragment's
     * injector.
     */
    @Inject
    public DispatchingAndroidInjector<Object> androidInjector;

    private LoadingDialog loadingDialog;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injected before super.onAttach, so @Inject fields are set before any lifecycle code.
        InjectionHelper.inject(this);
        super.onAttach(context);
    }

    public abstract int getFragmentLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(getFragmentLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // afterViewCreate runs after the framework's own onViewCreated work, with the same view
        // and saved state.
        afterViewCreate(view, savedInstanceState);
    }

    /** The view is inflated: bind and set it up. */
    public void afterViewCreate(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public boolean onBackPressedImpl() {
        // Returns false, so this fragment does not handle the back press unless a subclass
        // overrides it.
        return false;
    }

    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(boolean cancelable) {
        // With no activity, there is nothing to show the dialog over, so the call does nothing.
        if (getActivity() == null) {
            return;
        }
        // Created on first use and reused by every later call, so repeated calls show the same
        // dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        loadingDialog.show(getActivity(), cancelable);
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // A dialog still showing when the view goes is dismissed first.
        hideLoading();
        super.onDestroyView();
    }
}
