/*
 * A list row showing a team name with its logo as a left drawable, and a record line built by
 * setTeamRecord from wins and losses.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class TeamCheckInHistoryListItem extends RelativeLayout {
	private TextView teamName;
	private TextView recordText;

	public TeamCheckInHistoryListItem(final Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.team_check_in_history_item, this);
		bindViews();
	}

	public TeamCheckInHistoryListItem(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.team_check_in_history_item, this);
		bindViews();
	}

	private void bindViews() {
		teamName = (TextView) findViewById(R.id.TeamCheckInHistoryItem_teamName);
		recordText = (TextView) findViewById(R.id.TeamCheckInHistoryItem_record);
	}

	public void setTeamLogo(final Drawable d) {
		teamName.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
	}

	public void setTeamName(final String name) {
		teamName.setText(name);
	}

	public void setTeamRecord(final int wins, final int losses) {
		// With no games played the rate is 0, so there is no division by zero.
		final double winRate = (wins + losses) > 0 ? (double) wins / (double) (wins + losses) : 0;
		String winRateString = "0.000";
		try {
			final NumberFormat nf = new DecimalFormat("0.000");
			winRateString = nf.format(winRate);
			// The leading zero is dropped only for rates strictly between 0 and 1: 7 wins and 3
			// losses give 0.700, shown as .700, while 0-0 stays 0.000 and 10-0 stays 1.000.
			winRateString = ((winRate != 0) && (winRate != 1)) ? winRateString.replace("0.", ".")
					: winRateString;
		} catch (final IllegalArgumentException e) {
			// On a format failure the rate shows as 0.000.
			Logger.error(getClass().getName(),
					"Failed to parse given win/loss percentage to String: " + e.getMessage(), e);
		}
		// Example: 2 wins and 1 loss give 0.6666…, which rounds to 0.667 and produces "2-1
		// (.667)".
		final String recordString = String.format("%d-%d (%s)", wins, losses, winRateString);
		recordText.setText(recordString);
	}

}
