/*
 * Fills a card for one special event: a day header, the start time, detail, venue, tickets and
 * check-in links, and an image. setData reads every field from the event and takes the accent
 * color from the ballpark's team. The two click setters attach the caller's handlers to the
 * tickets and check-in texts.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.SpecialEvent;
import com.brivovex.mobile.android.ballpark.journal.views.JournalHeaderView;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SpecialEventView extends RelativeLayout {
	JournalHeaderView header;
	TextView detailText;
	TextView timeText;
	ImageView imageView;
	TextView venueText;
	TextView moreInfoText;
	TextView checkInText;
	View container;
	/**
	 * Shared by all instances; the pattern gives weekday, month name and day, e.g. Saturday, July
	 * 4.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMMM d");
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm");
	/**
	 * Bound to the thread that builds the view, it goes to ImageLoader with each image request.
	 */
	Handler handler = new Handler();

	public SpecialEventView(Context context) {
		this(context, null);
	}

	public SpecialEventView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SpecialEventView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.view_specialevent, this);
		header = (JournalHeaderView) findViewById(R.id.header);
		detailText = (TextView) findViewById(R.id.detail);
		timeText = (TextView) findViewById(R.id.time);
		imageView = (ImageView) findViewById(R.id.image);
		venueText = (TextView) findViewById(R.id.venue);
		moreInfoText = (TextView) findViewById(R.id.more_info);
		checkInText = (TextView) findViewById(R.id.checkin);

		container = findViewById(R.id.container);
	}

	public void setData(Ballpark ballpark, SpecialEvent event, boolean showDayHeader) {
		int primaryColor = Color.BLACK;

		// Any failure to look up or parse the team color leaves the accent black.
		try {
			primaryColor = Color.parseColor(BallparkApplication.getInstance().getTeam(ballpark.getTeamId()).colorCode);
		} catch (Exception e) {
		}

		Calendar cal = Calendar.getInstance();
		cal.setTime(event.getTime().getTime());

		header.setData(dateFormat.format(cal.getTime()), null);

		// The time pattern has no AM/PM marker, so one is added here, e.g. 19:05 formats as 7:05
		// and becomes 7:05 PM.
		boolean am = cal.get(Calendar.AM_PM) == Calendar.AM;
		String period = am ? " AM" : " PM";

		timeText.setText(timeFormat.format(cal.getTime()) + period);

		moreInfoText.setTextColor(primaryColor);
		moreInfoText.setText(event.getTicketsText());

		detailText.setText(event.getDetail());

		venueText.setText(event.getBallparkText());
		
		// Null or empty check-in text hides the check-in line; otherwise the text shows in the
		// accent color.
		if (!TextUtils.isEmpty(event.getCheckInText()))
        {
			checkInText.setText(event.getCheckInText());
            checkInText.setTextColor(primaryColor);
        } else {
        	checkInText.setVisibility(View.GONE);
        }
		
		if (!TextUtils.isEmpty(event.getTicketsText()))
        {
			moreInfoText.setText(event.getTicketsText());
            moreInfoText.setTextColor(primaryColor);
        } else {
        	moreInfoText.setVisibility(View.GONE);
        }

		// showDayHeader toggles only the venue line; the day header is always filled.
		if (showDayHeader) {
			venueText.setVisibility(VISIBLE);
		} else {
			venueText.setVisibility(GONE);
		}

		// An empty URL starts no load and leaves the image view as it was.
		if (!TextUtils.isEmpty(event.getImageUrl()))
        {
        	ImageLoader.loadImage(imageView, event.getImageUrl(), handler);
        }
		
		
	}

	public void setTicketsOnClickListener(OnClickListener listener) {
		moreInfoText.setOnClickListener(listener);
	}

	public void setCheckinOnClickListener(OnClickListener listener) {
		checkInText.setOnClickListener(listener);
	}
}
