/*
 * Hosts a TransferredTicketDetailFragment for one transferred ticket. createIntent packs the
 * forward, the ticket and the transfer type's ordinal under the keys that onCreate reads back
 * before it places the fragment in the layout's container.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.fragments.TransferredTicketDetailFragment;
import com.brivovex.mobile.android.ballpark.fragments.TransferredTicketsListFragment.TransferType;
import com.brivovex.mobile.android.ballpark.injection.ActivityComponent;
import com.brivovex.mobile.android.ballpark.models.tickets.ForwardedTicket;
import com.brivovex.mobile.android.ballpark.models.tickets.TicketForward;

public class TransferTicketDetailActivity extends BaseBallparkActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transferred_tickets);
		
		Intent intent = getIntent();

		TicketForward ticketForward = (TicketForward) intent.getParcelableExtra("forward");
		ForwardedTicket forwardedTicket = (ForwardedTicket) intent.getParcelableExtra("ticket");
		// The type travels as its ordinal, so both sides rely on the same enum order; a missing
		// extra defaults to index 0, the first constant.
		TransferType transferType = TransferType.values()[intent.getIntExtra("type", 0)];
		
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment, TransferredTicketDetailFragment.newInstance(ticketForward, forwardedTicket, transferType)).commit();
	}
	
	public static Intent createIntent(Context caller, TicketForward forward, ForwardedTicket ticket, TransferType transferType) {
		Intent intent = new Intent(caller, TransferTicketDetailActivity.class);
		intent.putExtra("forward", forward);
		// Stored as an int ordinal and rebuilt with TransferType.values() in onCreate.
		intent.putExtra("type", transferType.ordinal());
		intent.putExtra("ticket", ticket);
		return intent;
	}

    @Override
    protected void injectDependencies()
    {
        ActivityComponent.builder().appComponent(BallparkApplication.getInstance()).build().inject(this);
    }
}
