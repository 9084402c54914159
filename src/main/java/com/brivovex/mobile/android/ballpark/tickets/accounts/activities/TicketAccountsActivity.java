/*
 * Opens the ticket accounts screen by placing a TicketAccountsFragment into its container. The
 * ballpark id and account type come from the launching intent, and from saved state only when the
 * intent has no extras. The id is resolved to a Ballpark through BallparkLookup, and both values
 * are handed to the fragment. createIntent writes the same two extra keys that readArguments
 * reads, so the two must be changed together.
 */
package com.brivovex.mobile.android.ballpark.tickets.accounts.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.BaseBallparkActivity;
import com.brivovex.mobile.android.ballpark.injection.components.ActivityComponent;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.tickets.accounts.fragments.TicketAccountsFragment;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;

public class TicketAccountsActivity extends BaseBallparkActivity {

    private static final String logTag = TicketAccountsActivity.class.getSimpleName();

    private TicketAccountsFragment.AccountType accountType;
    private Ballpark ballpark;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Intent extras take priority, so saved state is consulted only when the activity was
        // started without extras.
        if (getIntent().getExtras() != null) {
            readArguments(getIntent().getExtras());
        } else if (savedInstanceState != null) {
            readArguments(savedInstanceState);
        }

        // After recreation the framework has already restored the fragment under its tag. Reusing
        // it keeps its state instead of building a fresh one.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TicketAccountsFragment.FRAGMENT_TAG);
        if (fragment == null) {
            fragment = TicketAccountsFragment.newInstance(ballpark, accountType);
        }
        // replace rather than add, so the container never holds two copies of the fragment under
        // the same tag.
        getSupportFragmentManager().beginTransaction().replace(getContainerId(), fragment, TicketAccountsFragment.FRAGMENT_TAG).commit();
    }

    private void readArguments(Bundle args) {
        // The ballpark travels as an id and is looked up again here, so the ballpark must be one
        // that BallparkLookup knows by that id.
        ballpark = BallparkLookup.getInstance().getBallparkById(args.getString("extras_ballpark_id"));
        accountType = (TicketAccountsFragment.AccountType) args.get("extras_account_type");
    }

    private int getLayoutId() { return R.layout.activity_ticket_accounts; }
    private int getContainerId() { return R.id.ticket_accounts_main_container; }

    /**
     * ballpark must be non-null because its id is read. The enum account type is stored as a
     * Serializable extra.
     */
    public static Intent createIntent(Context context, Ballpark ballpark, TicketAccountsFragment.AccountType accountType) {
        Intent intent = new Intent(context, TicketAccountsActivity.class);
        intent.putExtra("extras_ballpark_id", ballpark.getId());
        intent.putExtra("extras_account_type", accountType);

        return intent;

    }

    /**
     * Builds the activity component on top of the application's component and injects this
     * activity's dependencies.
     */
    @Override
    protected void injectDaggerComponent() {
        ActivityComponent
                .builder()
                .appComponent(BallparkApplication.from(this).getAppComponent())
                .build().inject(this);
    }
}
