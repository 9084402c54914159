package com.brivovex.mobile.android.ballpark.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the older content fragments. The subclass names its layout (getLayoutId), and optionally its root,
 * error and progress views, its menu, its title and the toolbar's colours (0: none). The fragment injects
 * itself (injectDependencies) when created, sets up the toolbar (initToolbar) and loads its data (loadData)
 * once its activity is created, and registers its listeners while resumed. A tap on the error view retries
 * (onRetry, which refreshes the content); showLoading / hideLoading / showErrorState switch the progress and
 * error views.
 */
public abstract class BaseFragment extends Fragment {

    /** Posts view work to the main thread. */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    /** The log tag of the screen: its class name. */
    protected final String tag = getClass().getSimpleName();

    protected View rootView;
    protected View errorView;
    protected View progressView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectDependencies();
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(getMenuId() != 0 || getMenuResId() != 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        return layoutId != 0 ? inflater.inflate(layoutId, container, false)
                : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = getRootViewId() != 0 ? view.findViewById(getRootViewId()) : view;
        errorView = getErrorViewId() != 0 ? view.findViewById(getErrorViewId()) : null;
        progressView = getProgressId() != 0 ? view.findViewById(getProgressId()) : null;
        if (errorView != null) {
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetry();
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initToolbar();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerListeners();
    }

    @Override
    public void onPause() {
        unregisterListeners();
        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        int menuId = getMenuId() != 0 ? getMenuId() : getMenuResId();
        if (menuId != 0) {
            inflater.inflate(menuId, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /** The fragment's layout (0: none). */
    protected int getLayoutId() {
        return 0;
    }

    protected int getRootViewId() {
        return 0;
    }

    protected int getErrorViewId() {
        return 0;
    }

    protected int getProgressId() {
        return 0;
    }

    protected int getMenuId() {
        return 0;
    }

    protected int getMenuResId() {
        return 0;
    }

    protected int getTitleResId() {
        return 0;
    }

    protected int getToolbarColorResId() {
        return 0;
    }

    protected int getToolbarTextColorResId() {
        return 0;
    }

    /** Shows the title in the action bar, in the toolbar's colours, where the fragment names them. */
    protected void initToolbar() {
        if (!(getActivity() instanceof AppCompatActivity)) {
            return;
        }
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        if (getToolbarColorResId() != 0) {
            actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), getToolbarColorResId())));
        }
        if (getTitleResId() != 0) {
            SpannableString title = new SpannableString(getString(getTitleResId()));
            if (getToolbarTextColorResId() != 0) {
                title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), getToolbarTextColorResId())),
                        0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            actionBar.setTitle(title);
        }
    }

    protected void injectDependencies() {
    }

    protected void loadData() {
    }

    protected void registerListeners() {
    }

    protected void unregisterListeners() {
    }

    public void onRefresh() {
        refreshContent();
    }

    public void onRetry() {
        refreshContent();
    }

    /** Loads the content again; by default loadData(). */
    protected void refreshContent() {
        loadData();
    }

    protected void showLoading() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideLoading() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    protected void showErrorState() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }
}
