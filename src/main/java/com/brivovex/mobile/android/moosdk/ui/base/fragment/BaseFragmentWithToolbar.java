/*
 * Once the views are bound, a toolbar found in the layout becomes the activity's support action
 * bar. It shows the up arrow, takes the primary tint once customizations are loaded, and passes
 * its own taps to onToolbarClicked. Titles are set on both the toolbar and the action bar. A title
 * given as a string resource is looked up in the override strings when those were injected, and
 * otherwise in the fragment's resources. Each step that touches the activity first checks that it
 * is an AppCompatActivity, so under any other host the action bar is left alone.
 */
package com.brivovex.mobile.android.moosdk.ui.base.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.calvetra.config.strings.OverrideStrings;

import javax.inject.Inject;

import butterknife.BindView;

/**
 * A fragment whose layout holds the screen's toolbar: it becomes the activity's action bar, with
 * the up arrow, coloured with the venue's primary tint.
 */
public abstract class BaseFragmentWithToolbar extends BaseFragment {

    @Inject
    protected CustomizationsHelper customizationsHelper;

    @Inject
    protected OverrideStrings overrideStrings;

    /**
     * Null when the layout has no view with id moo_toolbar, which is why every use checks it
     * first.
     */
    @Nullable
    @BindView(R.id.moo_toolbar)
    protected Toolbar toolbar;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Must come first, because the toolbar field is only bound in the superclass's
        // onViewCreated.
        super.onViewCreated(view, savedInstanceState);
        if (toolbar != null && getActivity() instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.setSupportActionBar(toolbar);
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            // The tint is applied only once customizations exist; until then the toolbar keeps its
            // layout colour.
            if (customizationsHelper != null && customizationsHelper.getCustomizations() != null) {
                toolbar.setBackgroundColor(customizationsHelper.getPrimaryTint());
            }
            toolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onToolbarClicked();
                }
            });
        }
    }

    /** Called when the user taps the toolbar itself (not one of its buttons). */
    public void onToolbarClicked() {
    }

    /** Shows a close (X) icon instead of the up arrow, for screens that are dismissed. */
    protected void setHomeIconToClose() {
        // Does nothing when the host is not an AppCompatActivity or has no action bar yet, for
        // example before onViewCreated has installed the toolbar.
        if (getActivity() instanceof AppCompatActivity
                && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar()
                    .setHomeAsUpIndicator(android.R.drawable.ic_menu_close_clear_cancel);
        }
    }

    protected void setTitle(String title) {
        // With no bound toolbar, only the activity's action bar title changes.
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
        if (getActivity() instanceof AppCompatActivity
                && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
        }
    }

    protected void setTitle(@StringRes int titleResId) {
        // Falls back to the fragment's resources when no override strings were injected. That
        // fallback throws if the fragment is not attached to a context.
        setTitle(overrideStrings != null ? overrideStrings.getString(titleResId) : getString(titleResId));
    }
}
