/*
 * Inflates the multipass subheader layout and exposes the section, seat and row TextViews to
 * subclasses. Toggle methods control the two header views and switch between the section container
 * and a no-tickets message. The constructor applies light-gray regular text and starts with both
 * headers gone and tickets shown; subclasses restyle after calling super.
 */
package com.brivovex.mobile.android.ballpark.pass.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.views.CustomTypefaceSpan;

public class MultiPassSubHeader extends FrameLayout {
    /**
     * Protected so subclasses such as MultiPass can set text, color and typeface directly.
     */
    protected TextView sectionView;
    protected TextView seatView;
    protected TextView rowView;
    private View headerView;
    private View sectionContainer;
    private TextView noTicketsView;
    private View header2View;

    public MultiPassSubHeader(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_multipass_pass_subheader, this);
        sectionView = (TextView) findViewById(R.id.section);
        seatView = (TextView) findViewById(R.id.seat);
        rowView = (TextView) findViewById(R.id.row);
        headerView = findViewById(R.id.header);
        sectionContainer = findViewById(R.id.section_container);
        noTicketsView = (TextView) findViewById(R.id.no_tickets);
        header2View = findViewById(R.id.header2);

        int lightGray = Color.parseColor("#828279");
        sectionView.setTextColor(lightGray);
        seatView.setTextColor(lightGray);
        rowView.setTextColor(lightGray);

        Typeface typeface = CustomTypefaceSpan.getTypeface(context, "RobotoCondensed-Regular.ttf");
        sectionView.setTypeface(typeface);
        seatView.setTypeface(typeface);
        rowView.setTypeface(typeface);

        setHeaderVisible(false);
        setHeader2Visible(false);
        setHasTickets(true);
    }

    public void setHeaderVisible(boolean visible) {
        // GONE removes the header from layout entirely, so the view shrinks while it is hidden.
        if (visible) headerView.setVisibility(View.VISIBLE);
        else headerView.setVisibility(View.GONE);
    }

    public void setHeader2Visible(boolean visible) {
        if (visible) header2View.setVisibility(View.VISIBLE);
        else header2View.setVisibility(View.GONE);
    }

    public void setHasTickets(boolean hasTickets) {
        // After each call, exactly one of the section container and the no-tickets message is
        // visible.
        if (hasTickets) {
            sectionContainer.setVisibility(View.VISIBLE);
            noTicketsView.setVisibility(View.GONE);
        }
        else {
            noTicketsView.setVisibility(View.VISIBLE);
            sectionContainer.setVisibility(View.GONE);
        }
    }
}
