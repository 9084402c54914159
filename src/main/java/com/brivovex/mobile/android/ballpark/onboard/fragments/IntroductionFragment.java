package com.brivovex.mobile.android.ballpark.onboard.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.mobile.android.ballpark.R;

/**
 * The onboarding screen's introduction (R.id.onboard_fragment of the onboarding layout): shown while the
 * onboarding works out where the user starts. Its page takes every click (ClickBlocker) so nothing under it reacts, and
 * its progress overlay swallows every touch (TouchBlocker) while it shows.
 */
public class IntroductionFragment extends Fragment {

    private View progressOverlay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboard_introduction, container, false);
        view.setOnClickListener(new ClickBlocker(this));
        progressOverlay = view.findViewById(R.id.onboard_introduction_progress);
        progressOverlay.setOnTouchListener(new TouchBlocker(this));
        return view;
    }

    /** Shows or hides the progress overlay (it blocks the page while it shows). */
    public void setLoading(boolean loading) {
        if (progressOverlay != null) {
            progressOverlay.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        progressOverlay = null;
        super.onDestroyView();
    }

    /**
     * Click listener bound to its IntroductionFragment; onClick takes no action.
     */
    static class ClickBlocker implements View.OnClickListener {

        final IntroductionFragment fragment;

        ClickBlocker(IntroductionFragment introductionFragment) {
            fragment = introductionFragment;
        }

        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Once attached, this makes the view swallow every touch, so the view's own handling, clicks
     * included, never runs.
     */
    static class TouchBlocker implements View.OnTouchListener {

        final IntroductionFragment fragment;

        TouchBlocker(IntroductionFragment introductionFragment) {
            fragment = introductionFragment;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // consume every touch event
            return true;
        }
    }
}
