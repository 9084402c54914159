package com.brivovex.mobile.android.ballpark.navigation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.brivovex.mobile.android.ballpark.fragments.BallparkFragment;

import java.util.List;

/**
 * Gives an activity's fragments the first chance at a back press: the visible fragments, the last added first,
 * each after its own child fragments. A fragment takes it through BallparkFragment.onBack() or a BackHandler
 * interface. onBack() returns true when one of them handled it; the activity then does not go back.
 */
public class ActivityBackHandler implements BackHandler {

    private final FragmentActivity activity;

    public ActivityBackHandler(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onBack() {
        return dispatch(activity.getSupportFragmentManager());
    }

    private static boolean dispatch(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment == null || !fragment.isAdded() || !fragment.isVisible()) {
                continue;
            }
            if (dispatch(fragment.getChildFragmentManager())) {
                return true;
            }
            if (handles(fragment)) {
                return true;
            }
        }
        return false;
    }

    private static boolean handles(Fragment fragment) {
        if (fragment instanceof BackHandler) {
            return ((BackHandler) fragment).onBack();
        }
        if (fragment instanceof com.brivovex.mobile.android.ballpark.interfaces.BackHandler) {
            return ((com.brivovex.mobile.android.ballpark.interfaces.BackHandler) fragment).onBack();
        }
        return fragment instanceof BallparkFragment && ((BallparkFragment) fragment).onBack();
    }
}
