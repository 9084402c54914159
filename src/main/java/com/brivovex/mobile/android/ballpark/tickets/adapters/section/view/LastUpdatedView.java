/*
 * Inflates the last-updated layout into this RelativeLayout and keeps a reference to its text
 * view.
 */
package com.brivovex.mobile.android.ballpark.tickets.adapters.section.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;

/**
 * An item to show last updated text in the list view.
 *
 */

public class LastUpdatedView extends RelativeLayout {

    private TextView lastUpdatedText;
    private Context context;

    public LastUpdatedView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(getLayoutId(), this);

        // Looked up only after inflation, because the text view exists in this hierarchy only once
        // view_last_updated has been attached to this view.
        lastUpdatedText = (TextView) findViewById(R.id.last_updated_textview);
    }

    private int getLayoutId() {
        return R.layout.view_last_updated;
    }

}
