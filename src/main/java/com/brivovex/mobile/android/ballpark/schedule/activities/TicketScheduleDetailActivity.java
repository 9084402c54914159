/*
 * Shows the detail screen for one ticket schedule event. newIntent packs the ballpark and event as
 * extras. onCreate first builds the schedule injector with the app's checkout request key, which
 * fills ntpModel. It then inflates the layout and calls readExtras, which restores both values and
 * adds the detail fragment. The inherited event routing reads ntpModel through getNtpModel, so
 * injection has to finish before any event can be selected.
 */
package com.brivovex.mobile.android.ballpark.schedule.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.injection.components.ActivityComponent;
import com.brivovex.mobile.android.ballpark.injection.components.CheckoutRequestKey;
import com.brivovex.mobile.android.ballpark.injection.modules.ActivityModule;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.ntp.data.NtpClock;
import com.brivovex.mobile.android.ballpark.schedule.injection.TicketScheduleComponent;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.schedule.fragments.TicketScheduleDetailFragment;

public class TicketScheduleDetailActivity extends TicketScheduleBaseActivity {

    @Inject
    NtpClock ntpModel;

    TicketScheduleEvent event;

    public static Intent newIntent(Context context, Ballpark ballpark, TicketScheduleEvent event) {
        Intent detailIntent = new Intent(context, TicketScheduleDetailActivity.class);
        // The keys must match the ones readExtras looks up; the event is read back with
        // getSerializableExtra, so it travels as a Serializable.
        detailIntent.putExtra("extras_ballpark", ballpark);
        detailIntent.putExtra("extras_event", event);
        return detailIntent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs right after super.onCreate and before readExtras, so ntpModel is already
        // set when the fragment is created and can call back into the base class.
        initInjector(BallparkApplication.from(this).getCheckoutRequestKey());
        setContentView(R.layout.activity_ticket_schedule_detail);

        readExtras();
    }

    /**
     * A missing extra leaves ballpark or event null, and the fragment is then created with that
     * null value.
     */
    void readExtras() {

        if (getIntent().hasExtra("extras_ballpark")) {
            ballpark = (Ballpark) getIntent().getExtras().get("extras_ballpark");
        }

        if (getIntent().hasExtra("extras_event")) {
            event = (TicketScheduleEvent) getIntent().getSerializableExtra("extras_event");
        }

        showDetailFragment();
    }

    @Override
    protected NtpClock getNtpModel() {
        return ntpModel;
    }

    private void showDetailFragment() {
        // After a configuration change the fragment manager restores the earlier fragment into the
        // container, so returning here avoids stacking a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
            return;
        }
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, TicketScheduleDetailFragment.newInstance(ballpark, event))
                .commit();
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

    /**
     * Overrides the inherited inject hook with the app-level ActivityComponent; the
     * schedule-specific fields are filled separately by initInjector in onCreate.
     */
    @Override
    protected void inject() {
        ActivityComponent.builder()
                .appComponent(BallparkApplication.from(this).getAppComponent())
                .build()
                .inject(this);
    }

}
