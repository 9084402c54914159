/*
 * Hosts JournalStatsHomeFragment, opened on the stats tab whose ordinal arrives in the "type"
 * extra. createIntent encodes that ordinal and forwards the caller's extras and data URI onto the
 * new intent. Back presses go to ActivityBackHandler first and reach the default handling only if
 * it declines.
 */
package com.brivovex.mobile.android.ballpark.journal.activities;

import android.content.Intent;
import android.os.Bundle;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.BaseDeviceActivity;
import com.brivovex.mobile.android.ballpark.injection.component.ActivityComponent;
import com.brivovex.mobile.android.ballpark.journal.fragments.JournalStatsHomeFragment;
import com.brivovex.mobile.android.ballpark.navigation.ActivityBackHandler;

public class JournalStatsHomeActivity extends BaseDeviceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journal_stats_home);

        // A missing "type" extra gives 0, the first StatsTab constant. For example, the third
        // constant is stored as 2 and read back as values()[2]. The mapping follows enum
        // declaration order, and an out-of-range value throws ArrayIndexOutOfBoundsException.
        JournalStatsHomeFragment f = JournalStatsHomeFragment.newInstance(JournalStatsHomeFragment.StatsTab.values()[getIntent().getIntExtra("type", 0)]);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment, f)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // Default back behaviour, usually finishing the activity, runs only when the handler
        // reports the event as unhandled.
        ActivityBackHandler abh = new ActivityBackHandler(this);
        boolean handled = abh.onBack();
        if (!handled) {
            super.onBackPressed();
        }
    }

    /**
     * The host's extras are copied after "type" is put, so a "type" extra in hostIntent replaces
     * the tab chosen here. A null hostIntent simply skips the copying.
     */
    public static Intent createIntent(JournalStatsHomeFragment.StatsTab type, Intent hostIntent) {
        Intent intent = new Intent(BallparkApplication.getInstance(), JournalStatsHomeActivity.class);
        intent.putExtra("type", type.ordinal());
        if (hostIntent != null) {
            if (hostIntent.getExtras() != null) {
                intent.putExtras(hostIntent.getExtras());
            }
            if (hostIntent.getData() != null) {
                intent.setData(hostIntent.getData());
            }
        }
        return intent;
    }


    @Override
    protected void injectDaggerComponent() {
        ActivityComponent.builder()
                .appComponent(BallparkApplication.from(this)
                        .getAppComponent())
                .build().inject(this);
    }
}
