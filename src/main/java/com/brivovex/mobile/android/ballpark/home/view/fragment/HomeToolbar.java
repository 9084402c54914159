package com.brivovex.mobile.android.ballpark.home.view.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.home.presenter.HomePresenter2;
import com.brivovex.mobile.android.ballpark.models.TeamModel;

/**
 * The home page's toolbar: the team's name on its color (the status bar follows it), a spinner while
 * the team loads, and a tap on it opens or closes the ballpark list (the team picker).
 */
public class HomeToolbar {

    private final Toolbar toolbar;
    private final ProgressBar loading;
    private final HomePresenter2 presenter;

    public HomeToolbar(View root, final HomePresenter2 presenter) {
        this.presenter = presenter;
        toolbar = (Toolbar) root.findViewById(R.id.home_toolbar);
        loading = (ProgressBar) root.findViewById(R.id.home_toolbar_progress);
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onToolbarClicked();
            }
        });
    }

    /** Lets the page color the status bar. */
    public void setupWindow(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    /** Shows the team: its name, and its color on the toolbar and the status bar. */
    public void bindTeam(TeamModel team, Window window) {
        loading.setVisibility(View.GONE);
        if (team == null) {
            return;
        }
        toolbar.setTitle(team.teamName);
        int color = Color.parseColor(team.colorCode);
        toolbar.setBackgroundColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(color);
        }
    }

    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    /** The team picker is the ballpark list: it opens over the pages. */
    public void showTeamPicker(Activity activity) {
        presenter.onToolbarClicked();
    }

    /**
     * Opens the ballpark list (in its container) or closes it; closing shows the ballpark's name as
     * the subtitle.
     */
    public void toggleBallparkList(Ballpark ballpark, View ballparkContainer) {
        if (ballparkContainer.getVisibility() == View.VISIBLE) {
            ballparkContainer.setVisibility(View.INVISIBLE);
            if (ballpark != null) {
                toolbar.setSubtitle(ballpark.getName());
            }
        } else {
            ballparkContainer.setVisibility(View.VISIBLE);
        }
    }
}
