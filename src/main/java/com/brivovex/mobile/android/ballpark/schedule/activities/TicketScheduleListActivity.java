/*
 * Hosts the two-tab ticket schedule list for one ballpark and manages its toolbar, tabs and
 * navigation. onCreate injects the clock, presenter and team helper, binds the views and starts
 * the presenter. It then calls readExtras, which loads the ballpark, then the team colour, then
 * builds the toolbar and tabs in that order. close and openDetail are this screen's
 * TicketScheduleListView callbacks. Tab changes are reported to the presenter before the pager
 * moves, and event selections use the inherited routing, which reads ballpark and getNtpModel.
 */
package com.brivovex.mobile.android.ballpark.schedule.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.injection.components.ActivityComponent;
import com.brivovex.mobile.android.ballpark.injection.components.CheckoutRequestKey;
import com.brivovex.mobile.android.ballpark.injection.modules.ActivityModule;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.ntp.data.NtpClock;
import com.brivovex.mobile.android.ballpark.schedule.injection.TicketScheduleComponent;
import com.brivovex.mobile.android.ballpark.schedule.adapters.ScheduleTabsAdapter;
import com.brivovex.mobile.android.ballpark.schedule.presenters.TicketScheduleListPresenter;
import com.brivovex.mobile.android.ballpark.schedule.views.TicketScheduleListView;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.views.guide.Toolbar;

public class TicketScheduleListActivity extends TicketScheduleBaseActivity implements TicketScheduleListView {

    private static final String TAG = TicketScheduleListActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.pager)
    ViewPager viewPager;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @Inject
    NtpClock ntpModel;

    @Inject
    TicketScheduleListPresenter presenter;

    @Inject
    TeamModelHelper teamModelHelper;

    /**
     * Holds the team's background colour once loadTeamColor has run; getHeaderColor treats -1 as
     * "no colour".
     */
    private int teamColor;

    public static Intent newIntent(Context context, Ballpark ballpark) {
        Intent ticketScheduleIntent = new Intent(context, TicketScheduleListActivity.class);
        // Only the ballpark is passed; readExtras reads it back under the same key.
        ticketScheduleIntent.putExtra("extras_ballpark", ballpark);
        return ticketScheduleIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initInjector(BallparkApplication.from(this).getCheckoutRequestKey());
        setContentView(R.layout.activity_ticket_schedule);
        // Views must be bound before readExtras, because setupToolbar and setupTabs write to the
        // toolbar, tab layout and pager.
        ButterKnife.bind(this);
        getPresenter().start();
        readExtras();
    }

    @Override
    protected void inject() {
        ActivityComponent.builder()
                .appComponent(BallparkApplication.from(this).getAppComponent())
                .build()
                .inject(this);
    }

    /**
     * initialize the injector with the required dependencies
     */
    private void initInjector(CheckoutRequestKey key) {
        TicketScheduleComponent.builder()
                .checkoutRequestKey(key)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    void readExtras() {
        if (getIntent().hasExtra("extras_ballpark")) {
            ballpark = (Ballpark) getIntent().getExtras().get("extras_ballpark");
        }

        // the team color has to be loaded before the toolbar and tabs use it
        loadTeamColor();

        setupToolbar();
        setupTabs();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void openDetail(TicketScheduleEvent event) {
        // Passes this screen's ballpark along with the chosen event, so the detail screen can
        // route purchases for the same park.
        startActivity(TicketScheduleDetailActivity.newIntent(this, ballpark, event));
    }

    @Override
    protected NtpClock getNtpModel() {
        return ntpModel;
    }

    TicketScheduleListPresenter getPresenter() {
        return presenter;
    }

    TeamModelHelper getTeamDataStore() {
        return teamModelHelper;
    }

    /**
     * Configures navigation tabs and selection listener, as well as ViewPager
     * and its associated PagerAdapter.
     */
    private void setupTabs() {
        // Unselected tabs use the fixed gray colour; the selected tab's text and its indicator use
        // the header colour.
        tabLayout.setTabTextColors(this.getResources().getColor(R.color.gray_d2), getHeaderColor());
        tabLayout.setSelectedTabIndicatorColor(getHeaderColor());


        // The tab listener moves the pager to tab.getPosition, so this adding order maps Home to
        // page 0 and Full to page 1.
        tabLayout.addTab(tabLayout.newTab().setText("Home"));
        tabLayout.addTab(tabLayout.newTab().setText("Full"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The two listeners keep tabs and pages in step both ways: selecting a tab moves the
        // pager, and swiping the pager selects the tab through TabLayoutOnPageChangeListener.
        tabLayout.setOnTabSelectedListener(tabListener);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setAdapter(new ScheduleTabsAdapter(getSupportFragmentManager(), ballpark));
    }

    /**
     * Loads the team color for this ballpark
     */
    private void loadTeamColor() {
        if (ballpark != null) {
            // The colour comes from the team model looked up by the ballpark's team id; with no
            // ballpark the field keeps its current value.
            this.teamColor = getTeamDataStore().getTeamModelByTeamId(ballpark.getTeamId()).backgroundColor;
        }
    }

    private final int getHeaderColor() {
        // Example: a stored -1 yields the toolbar_color_dark resource, while any other stored
        // value is returned unchanged.
        return this.teamColor == -1 ? getResources().getColor(R.color.toolbar_color_dark) : teamColor;
    }

    private void setupToolbar() {
        toolbar.setBackgroundColor(getHeaderColor());
        toolbar.setArrowVisibility(View.GONE);
        toolbar.setBackButtonVisibility(View.VISIBLE);
        // The toolbar's back button behaves like the system back key by calling onBackPressed.
        toolbar.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setTitle("Schedule", false);
    }


    /**
     * Gives the tab listener a selectedTab field, so it can report which tab was left; the field
     * starts at Home to match the first tab added in setupTabs.
     */
    public static abstract class TabSelectionListener implements TabLayout.OnTabSelectedListener {
        String selectedTab = "Home";
    }

    TabSelectionListener tabListener = new TabSelectionListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            try {
                // TabLayout calls onTabUnselected on the old tab before onTabSelected on the new
                // one, so selectedTab already holds the old tab's text here. For example,
                // switching from Home to Full reports Home, then Full. Any failure, such as a tab
                // without text, is swallowed so the pager still moves.
                getPresenter().trackTab(selectedTab, tab.getText().toString());
            }
            catch (Exception ignored) {

            }
            viewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

            try {
                // Records the text of the tab being left; if reading it throws, the previous value
                // is kept.
                selectedTab = tab.getText().toString();
            }
            catch (Exception ignored) {

            }

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

}
