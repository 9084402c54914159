/*
 * Fills a tickets header with a found-count title and a button whose click listener and enabled
 * state come from the caller.
 */
package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.viewholders.BaseViewHolder;

public class NextEventTicketsHeaderHolder extends BaseViewHolder {

    @BindView(R.id.text)
    TextView title;

    @BindView(R.id.button)
    TextView button;

    public NextEventTicketsHeaderHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    public void bind(Context c, int displayed, int total, boolean enabled, View.OnClickListener listener) {
        Resources r = c.getResources();
        // The plural form is chosen and formatted by total. When fewer tickets are displayed, the
        // showing_n_tickets text for displayed is appended after a space. Example: displayed 5 and
        // total 12 give the 12-ticket form followed by the text for 5, while 12 of 12 gives the
        // count alone.
        String headerText = r.getQuantityString(R.plurals.tickets_found, total, total);
        if (displayed < total) {
            headerText += (" " + r.getString(R.string.showing_n_tickets, displayed));
        }
        title.setText(headerText);
        button.setOnClickListener(listener);
        if (enabled) {
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
        }
    }
}
