package com.brivovex.mobile.android.ballpark.util;

import android.support.v7.widget.RecyclerView;

/**
 * Hides the host's bottom navigation while a list scrolls down and shows it again when the list scrolls up.
 */
public class BottomNavigationScrollListener extends RecyclerView.OnScrollListener {

    /** An activity with a bottom navigation bar that lists can hide and show. */
    public interface BottomNavigationHost {
        void showBottomNavigation();

        void hideBottomNavigation();
    }

    private final BottomNavigationHost host;

    public BottomNavigationScrollListener(BottomNavigationHost host) {
        this.host = host;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0) {
            host.hideBottomNavigation();
        } else if (dy < 0) {
            host.showBottomNavigation();
        }
    }
}
