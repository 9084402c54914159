/*
 * Hosts a transferred-tickets screen: callers build the launch intent with createIntent, and
 * onCreate reads back the same two extras and puts a TransferredTicketsFragment built from them
 * into the layout's fragment container.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.di.injection.ActivityComponent;
import com.brivovex.mobile.android.ballpark.fragments.TransferredTicketsFragment;
import com.brivovex.mobile.android.ballpark.fragments.TransferredTicketsListFragment;

public class TransferredTicketsActivity extends BaseBallparkActivity {

    public static Intent createIntent(Context context, String ballparkId, TransferredTicketsListFragment.TransferType type){
        final Intent intent = new Intent(context, TransferredTicketsActivity.class);
        intent.putExtra("ballparkId", ballparkId);
        // The enum is stored by its name so onCreate can rebuild it with valueOf; a missing or
        // unknown name would make valueOf throw there.
        intent.putExtra("type", type.name());
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transferred_tickets);

        String ballparkId = getIntent().getStringExtra("ballparkId");
        TransferredTicketsListFragment.TransferType type = TransferredTicketsListFragment.TransferType.valueOf(getIntent().getStringExtra("type"));

        // replace rather than add, so after the activity is recreated the container still holds
        // one fragment, swapped for a fresh instance.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment, TransferredTicketsFragment.newInstance(ballparkId, type))
                .commit();
    }

    @Override
    protected void inject() {
        ActivityComponent.builder()
                .applicationComponent(BallparkApplication.getInstance())
                .build()
                .inject(this);
    }
}
