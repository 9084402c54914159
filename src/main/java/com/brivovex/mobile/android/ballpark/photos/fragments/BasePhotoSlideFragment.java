/*
 * Abstract base for photo slide screens. It inflates a layout that holds a page-count text view
 * and an AdvancedPager with touch enabled. After view creation it passes the arguments, or else
 * the saved state, to the subclass's readArguments and then calls setupViews. Once the activity
 * exists, the action bar shows an up arrow and the title "Photos". Subclasses supply the adapter,
 * the page-change listener, the photo count and page selection handling; the load hooks are empty
 * and may be overridden.
 */
package com.brivovex.mobile.android.ballpark.photos.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.fragments.BaseBallparkFragment;
import com.brivovex.mobile.android.ballpark.widget.AdvancedPager;

public abstract class BasePhotoSlideFragment extends BaseBallparkFragment {

    protected TextView pageCountView;
    protected AdvancedPager pager;
    protected PagerAdapter pagerAdapter;
    /** The application context, kept by the subclass when it attaches. */
    protected Context context;

    public BasePhotoSlideFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout returned by getLayoutId must contain num_photos_textview and the id from
        // getPagerId; if the pager is missing, setTouchEnabled throws a NullPointerException.
        View view = inflater.inflate(getLayoutId(), container, false);
        pageCountView = (TextView) view.findViewById(R.id.num_photos_textview);
        pager = (AdvancedPager) view.findViewById(getPagerId());
        pager.setTouchEnabled(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // readArguments runs before setupViews, so subclasses can build views from the parsed
        // values.
        if (getArguments() != null) {
            readArguments(getArguments());
        } else if (savedInstanceState != null) {
            readArguments(savedInstanceState);
        }
        setupViews();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupActionBar();
    }

    protected void setupActionBar() {
        if (isAdded()) {
            // The host must be an AppCompatActivity with a support action bar, or this cast or the
            // next call throws.
            ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setDisplayShowTitleEnabled(true);
            getActivity().setTitle("Photos");
        }
    }

    /**
     * Empty hooks for subclasses to report loading progress.
     */
    protected void onLoadStarted() {

    }

    protected void onLoadFinished() {

    }

    protected void onLoadFailed() {

    }

    protected void onRefreshed() {

    }

    protected int getLayoutId() {
        return R.layout.fragment_base_ballpark_photos_slide;
    }

    protected abstract void onPageSelected(int index);

    protected abstract void readArguments(Bundle bundle);

    protected abstract void setupViews();

    protected abstract int getPhotoCount();

    protected int getPagerId() {
        return R.id.viewpager;
    }

    protected abstract PagerAdapter getPageAdapter();

    protected abstract ViewPager.OnPageChangeListener getPageChangeListener();

    /**
     * These default to 0, a value no Android resource id takes.
     */
    protected int getHeaderId() {
        return 0;
    }

    protected int getFooterId() {
        return 0;
    }

    protected int getSubtitleId() {
        return 0;
    }

    // The slide layout has no progress, retry or empty view.

    @Override
    protected int getProgressViewId() {
        return 0;
    }

    @Override
    protected int getRetryViewId() {
        return 0;
    }

    @Override
    protected int getEmptyViewId() {
        return 0;
    }
}
