/*
 * Base for screens that use the bound BallparkService and an action bar built from intent extras.
 * onCreate sets up analytics, listens for changes to the ballpark preference key, may show a
 * blocking upgrade dialog, and binds the service; onDestroy undoes the binding and the listener.
 * setupActionBar derives the title from extras and a checked-in ballpark, then puts the bar in
 * standard navigation mode. isRootScreen tests for that mode, while refreshTitle only rebuilds the
 * bar in list mode. The options menu hides refresh unless the screen is Refreshable and routes
 * Home to finish or back.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.analytics.AnalyticsInitializer;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.CheckIn;
import com.brivovex.mobile.android.ballpark.models.MarketType;
import com.brivovex.mobile.android.ballpark.service.BallparkService;
import com.brivovex.mobile.android.ballpark.service.ServiceBinder;
import com.brivovex.mobile.android.ballpark.util.AppVersionUtils;
import com.brivovex.mobile.android.ballpark.util.DateUtils;
import com.brivovex.mobile.android.lib.calvetra_services.data.json.Highlight;

import java.io.Serializable;
import java.util.List;

public abstract class BaseDeviceActivity extends BaseBallparkActivity {
    /**
     * Set only once the binding connects and reset to null on disconnect, so it is still null
     * right after bindService in onCreate and must be checked before use.
     */
    protected BallparkService service;

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (binder != null) {
                // A null binder leaves the field unchanged; the cast assumes the binder is a
                // ServiceBinder.
                service = (BallparkService) ((ServiceBinder) binder).getService();
            }
        }
    };

    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            if (key.equals("ballpark")) {
                refreshTitle();
            }
        }
    };

    private void refreshTitle() {
        // Mode 1 is list navigation. Since setupActionBar switches to mode 0, a rebuild happens
        // only while something else has put the bar in list mode.
        if (getSupportActionBar().getNavigationMode() == 1) {
            setupActionBar();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsInitializer.initialize(this, new Handler());
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(preferenceListener);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Any non-empty upgrade message blocks the screen with a dialog that cannot be cancelled.
        // Both buttons finish the activity, and OK first opens the store page chosen by the app's
        // market type.
        if (!"".equals(AppVersionUtils.getUpgradeMessage(this))) {
            final AlertDialog.Builder dlg = new AlertDialog.Builder(this);
            final DialogInterface.OnClickListener ocl = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        MarketType marketType = BallparkApplication.getInstance().getMarketType();
                        String marketUrl = MarketType.AMAZON.equals(marketType) ? AppVersionUtils.getAmazonStoreUrl(BaseDeviceActivity.this) : AppVersionUtils.getStoreUrl(BaseDeviceActivity.this);
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
                        startActivity(intent);
                    }
                    finish();
                }
            };

            dlg.setInverseBackgroundForced(true);

            dlg.setMessage(AppVersionUtils.getUpgradeMessage(this))
                    .setPositiveButton("OK", ocl)
                    .setNegativeButton("No Thanks", ocl)
                    .setCancelable(false)
                    .show();
        }
        // Runs even while the upgrade dialog is shown; BIND_AUTO_CREATE starts the service if
        // needed, and onDestroy unbinds it.
        bindService(new Intent(this, BallparkService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    public void setupActionBar() {
        Resources resources = getResources();
        Intent i = this.getIntent();
        String title = i.getStringExtra("actionBar_title");

        // The title is filled in only when there is a ballpark extra and this is a ballpark
        // context. An explicit actionBar_title wins, then the ballpark name, then the activity
        // title; without the extra the title stays as passed, possibly null.
        if (getIntent().hasExtra("ballpark") && isBallparkContext()) {
            try {
                Ballpark ballpark = (Ballpark) getIntent().getSerializableExtra("ballpark");
                if (ballpark != null) {
                    // When no title was given and the check-in is a CheckIn, the ballpark matching
                    // its venue ID in the stored ballparks data replaces the intent's ballpark.
                    // Any failure in this lookup is swallowed and the intent's ballpark is kept.
                    if (i.hasExtra("checkin")) {
                        try {
                            Serializable checkin = i.getSerializableExtra("checkin");
                            if (checkin instanceof CheckIn) {
                                CheckIn checkInFromIntent = (CheckIn) checkin;
                                if (title == null || title.length() == 0) {
                                    Highlight highlight = (Highlight) DateUtils.getInstance().getBallparksData(BaseDeviceActivity.this);
                                    final List<Ballpark> ballparks = Ballpark.convertBallparksJsonToModel(highlight, true);
                                    Ballpark checkinBallpark = DateUtils.findBallparkByVenueId(ballparks, checkInFromIntent.getVenueId());
                                    if (checkinBallpark != null) {
                                        ballpark = checkinBallpark;
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                    if (title == null || title.length() == 0) {
                        title = ballpark.getName();
                    }
                }

                if(TextUtils.isEmpty(title)) {
                    title = getTitle().toString();
                }

                // An exception anywhere above, such as a failed cast of the ballpark extra, skips
                // this call, but the action bar setup below still runs.
                BallparkApplication.getInstance().setScreenTitle(this, title, null, null);
            } catch (Exception e) {
                // Nothing to do here
            }
        }

        // can_go_back defaults to false, so the Up arrow appears only when the launching intent
        // asks for it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("can_go_back", false));
        getSupportActionBar().setHomeButtonEnabled(getIntent().getBooleanExtra("can_go_back", false));
        getSupportActionBar().setNavigationMode(0);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    /**
     * Call to indicate this context has a Ballpark component.
     * By default, this is true. It can be overridden to disable this feature.
     */
    protected boolean isBallparkContext() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(serviceConnection);
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(preferenceListener);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.action_bar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        boolean superResult = true;
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            // Home finishes a root screen. Otherwise it calls the superclass back handling
            // directly, bypassing any onBackPressed override in subclasses.
            if (isRootScreen()) {
                finish();
            } else {
                super.onBackPressed();
            }
        } else if (!BallparkApplication.getInstance().handleOptionsItem(this, item)) {
            superResult = super.onOptionsItemSelected(item);
        }

        return superResult;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getBooleanExtra("show_audio_popup", false)) {
                intent.removeExtra("show_audio_popup"); // Make sure popup doesn't show again
            }
        }


        // The refresh item is kept only for screens that implement Refreshable.
        if (!(this instanceof Refreshable)) {
            menu.removeItem(R.id.ActionBarMenuItem_refresh);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    public boolean isRootScreen() {
        // Mode 0 is standard navigation, which setupActionBar always sets, so any screen that has
        // run it counts as root.
        return getSupportActionBar().getNavigationMode() == 0;
    }
}
