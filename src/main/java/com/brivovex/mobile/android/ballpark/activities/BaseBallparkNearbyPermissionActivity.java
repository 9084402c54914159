/*
 * Common base for screens built on the nearby-permission activity, tying them into Adobe lifecycle
 * analytics and shared back handling. Subclasses supply injectDependencies, which runs right after
 * super.onCreate and must set the fields that onStart and onResume use. Each resume hands the
 * Adobe SDK a task that looks up the advertising ID and restarts lifecycle collection, and each
 * pause stops collection. Back presses go first to a drawer view, otherwise to fragments
 * implementing BackHandler, and the Home button is routed into the same back logic.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.adobe.mobile.Config;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.navigation.BackHandler;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.OnboardingHelper;
import com.brivovex.mobile.android.bambeaconlib.activity.NearbyPermissionActivity;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import timber.log.Timber;

public abstract class BaseBallparkNearbyPermissionActivity extends NearbyPermissionActivity {

    protected AnalyticsTracker2 analyticsTracker;

    TeamModelHelper teamModelHelper;

    BallparkLookup ballparkLookup;

    /**
     * Called unconditionally in onStart, so injectDependencies must set it during onCreate.
     */
    OnboardingHelper lifecycleTracker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleTracker.onActivityStarted(this);
    }

    /**
     * Injects the dependencies into the derived Activity.
     */
    protected abstract void injectDependencies();

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so later getIntent calls see the newest extras instead of the
        // launching ones.
        setIntent(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Hands the advertising identifier to the Adobe SDK
        Config.submitAdvertisingIdentifierTask(new Callable() {
            public String getAdvertisingId() throws Exception {
                Context context = getApplicationContext();
                String advertisingId = null;
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    if (adInfo != null) {
                        advertisingId = adInfo.getId();
                    }

                } catch (Exception e) {
                    Timber.e(e, e.getLocalizedMessage(), new Object[0]);
                }
                // Null when no info is returned or the lookup throws; the exception is logged, not
                // rethrown.
                return advertisingId;
            }

            @Override
            public Object call() throws Exception {
                return this.getAdvertisingId();
            }
        });
        // Paired with pauseCollectingLifecycleData in onPause; analyticsTracker must already be
        // injected here.
        Config.collectLifecycleData(this, analyticsTracker.getContextData());
    }

    @Override
    protected void onPause() {
        super.onPause();
        Config.pauseCollectingLifecycleData();
    }

    @Override
    public void onBackPressed() {
        View drawer = findViewById(R.id.drawer);
        if (drawer != null) {
            // A drawer that consumes the synthetic BACK key-down ends handling. Fragments are
            // consulted only when the layout has no drawer view.
            if (drawer.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK))) {
                return;
            }
        } else {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null) {
                // The first BackHandler fragment whose onBack returns true stops the loop. Null
                // entries and other fragments are skipped, and if none consumes the press the
                // default back runs.
                for (Fragment fragment : fragments) {
                    if (fragment != null &&
                            BackHandler.class.isAssignableFrom(fragment.getClass())) {
                        final BackHandler handler = (BackHandler) fragment;
                        if (handler.onBack()) {
                            return;
                        }
                    }
                }
            }
        }
        super.onBackPressed();
    }

    /**
     * Subclasses return false to keep the Home button from acting as back.
     */
    protected boolean isHomeNavigationEnabled() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass gets the first chance; Home becomes a back press only when the superclass
        // left the item unhandled.
        boolean selectionCaptured = super.onOptionsItemSelected(item);
        if (!selectionCaptured) {
            if (item.getItemId() == android.R.id.home &&
                    isHomeNavigationEnabled()) {
                // This is used to handle navigation
                onBackPressed();
                selectionCaptured = true;
            }
        }
        return selectionCaptured;
    }
}
