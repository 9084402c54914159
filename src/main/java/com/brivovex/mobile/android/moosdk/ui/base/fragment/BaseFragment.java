/*
 * The fragment's view comes from the subclass's layout resource. The ButterKnife unbinder is held
 * from onViewCreated until onDestroyView, which first hides any progress dialog and then releases
 * the bindings. Each of the two progress dialogs is made against the host activity on its first
 * show and reused after that. Every show and hide checks the dialog's state first, so a repeated
 * call changes nothing. Back presses, cart presses and tinting are empty hooks for subclasses to
 * override.
 */
package com.brivovex.mobile.android.moosdk.ui.base.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.mobile.android.moosdk.analytics.listeners.BackPressObserver;
import com.brivovex.mobile.android.moosdk.analytics.listeners.ViewCartListener;
import com.brivovex.mobile.android.moosdk.managers.CommonErrorManager;
import com.brivovex.mobile.android.moosdk.ui.base.view.BaseView;
import com.brivovex.mobile.android.moosdk.util.AlertMessageHelper;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the SDK's fragments: inflates {@link #getLayout()}, binds its views with ButterKnife and
 * shows the progress dialogs. The injected fields are set by each subclass's inject call.
 */
public abstract class BaseFragment extends Fragment implements BaseView, BackPressObserver, ViewCartListener {

    /**
     * Package-private so the members injector in this package can assign it. It stays null until
     * the subclass's inject call runs.
     */
    @Inject
    AlertMessageHelper alertMessageHelper;

    @Inject
    CommonErrorManager commonErrorManager;

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null outside that span.
     */
    private Unbinder unbinder;
    /**
     * Created on the first show and kept from then on; null before that.
     */
    private ProgressDialog blockingProgressDialog;
    private ProgressDialog nonBlockingProgressDialog;

    @LayoutRes
    protected abstract int getLayout();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container. Passing true would make inflate return the container rather than the layout.
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so that the view exists. A subclass that reads bound views in
        // onViewCreated must call super first.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        // The dialogs are hidden before the view goes away, so neither stays on screen for a
        // fragment that has no view.
        hideDialogs();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so that a second onDestroyView does not unbind again, which the binding
            // classes reject with IllegalStateException.
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showBlockingProgressDialog() {
        // With no host activity there is no window to show a dialog in, so the call is ignored.
        if (getActivity() == null) {
            return;
        }
        // Built once. setCancelable(false) means neither back nor an outside touch dismisses it,
        // so only hideBlockingProgressDialog ends it.
        if (blockingProgressDialog == null) {
            blockingProgressDialog = new ProgressDialog(getActivity());
            blockingProgressDialog.setIndeterminate(true);
            blockingProgressDialog.setCancelable(false);
        }
        // An already visible dialog is not shown again, so repeated calls leave a single dialog
        // up.
        if (!blockingProgressDialog.isShowing()) {
            blockingProgressDialog.show();
        }
    }

    @Override
    public void hideBlockingProgressDialog() {
        // Does nothing when the dialog was never made or is already hidden.
        if (blockingProgressDialog != null && blockingProgressDialog.isShowing()) {
            blockingProgressDialog.dismiss();
        }
    }

    @Override
    public void showNonBlockingProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        if (nonBlockingProgressDialog == null) {
            nonBlockingProgressDialog = new ProgressDialog(getActivity());
            nonBlockingProgressDialog.setIndeterminate(true);
            // Back dismisses this dialog, but a touch outside it does not.
            nonBlockingProgressDialog.setCancelable(true);
            nonBlockingProgressDialog.setCanceledOnTouchOutside(false);
        }
        if (!nonBlockingProgressDialog.isShowing()) {
            nonBlockingProgressDialog.show();
        }
    }

    @Override
    public void hideNonBlockingProgressDialog() {
        if (nonBlockingProgressDialog != null && nonBlockingProgressDialog.isShowing()) {
            nonBlockingProgressDialog.dismiss();
        }
    }

    /** Hides both progress dialogs. */
    protected void hideDialogs() {
        hideBlockingProgressDialog();
        hideNonBlockingProgressDialog();
    }

    /**
     * These hooks are left empty so subclasses override only the ones they use. Here, tinting,
     * back presses and cart presses do nothing.
     */
    @Override
    public void tintWidgetsWith(int color) {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onViewCartPressed() {
    }
}
