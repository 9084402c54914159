/*
 * Inflates the schedule layout and gives its text view a background built by BuildUtils from the
 * framework's dark red color.
 */
package com.brivovex.mobile.android.ballpark.tickets.adapters.section.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.util.BuildUtils;

/**
 * View to show schedule text.
 */
public class ScheduleView extends RelativeLayout {

    private TextView scheduleText;
    private Context context;

    public ScheduleView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(getLayoutId(), this);

        scheduleText = (TextView) findViewById(R.id.schedule_textview);
        // The background is set once here; getColor reads the framework holo_red_dark resource,
        // and setBackgroundDrawable is the older form of setBackground, available on every API
        // level.
        scheduleText.setBackgroundDrawable(BuildUtils.createBackgroundDrawable(getResources()
                .getColor(android.R.color.holo_red_dark), false));
    }

    private int getLayoutId() {
        return R.layout.view_schedule;
    }

}
