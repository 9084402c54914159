/*
 * A calendar picker with a close button, inflated from its own layout. Callers set the allowed
 * range, the date and a change listener. When a PopupWindow is supplied the close button appears
 * and dismisses it; otherwise the button is hidden. setDate shifts the given instant so that the
 * calendar shows the day the instant has in DateFormats.TIME_ZONE, not in the device zone.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.util.DateFormats;

import java.util.Calendar;
import java.util.TimeZone;

public class SelectDateView extends RelativeLayout {
	private CalendarView calendarView;
	private Button closeButton;
	private PopupWindow popupWindow;

	public SelectDateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_select_date, this);
		bindViews();
		popupWindow = null;
	}

	public SelectDateView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.view_select_date, this);
		bindViews();
		popupWindow = null;

	}

	private void bindViews() {
		closeButton = (Button) findViewById(R.id.SelectDateView_headingClose);
		calendarView = (CalendarView) findViewById(R.id.SelectDateView_calendarView);
	}

	public void setMaximumDate(Calendar maximumDate) {
		// The assert runs only when assertions are enabled; otherwise a null argument fails on the
		// next line.
		assert maximumDate != null;
		calendarView.setMaxDate(maximumDate.getTimeInMillis());
	}

	public void setMinimumDate(Calendar minimumDate) {
		assert minimumDate != null;
		calendarView.setMinDate(minimumDate.getTimeInMillis());
	}

	public void setOnDateChangeListener(CalendarView.OnDateChangeListener listener) {
		calendarView.setOnDateChangeListener(listener);
	}

	public void setPopupWindow(PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
		if (popupWindow != null) {
			closeButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The field is read at click time, so the click dismisses whichever window was
					// set last.
					SelectDateView.this.popupWindow.dismiss();
				}
			});
			closeButton.setVisibility(View.VISIBLE);
		} else {
			closeButton.setOnClickListener(null);
			closeButton.setVisibility(View.GONE);
		}
	}

	public void setDate(Calendar newDate) {
		TimeZone localTz = TimeZone.getDefault();
		TimeZone targetTz = DateFormats.TIME_ZONE;

		// Both offsets are those in force now, not at newDate. Example: a device at UTC+2 and a
		// target at UTC-5 give 7200000 - (-18000000) = 25200000 ms, so the instant moves seven
		// hours back and the calendar, which reads it in the device zone, shows the target zone's
		// wall clock.
		int difference = localTz.getOffset(System.currentTimeMillis())
				- targetTz.getOffset(System.currentTimeMillis());

		// The two true flags animate the change and center the date in view.
		calendarView.setDate(newDate.getTimeInMillis() - difference, true, true);
	}
}
