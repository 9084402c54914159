/*
 * Row view for a dropdown that shows a value either as a plain item line or, when collapsed, as an
 * upper-case title with an arrow. setText fills both forms and setExpanded picks which one is on
 * screen.
 */
package com.brivovex.mobile.android.ballpark.journal.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.views.CustomTextView;
import com.brivovex.mobile.android.ballpark.views.Triangle;

public class JournalRecordSpinnerItemView extends RelativeLayout {

    Triangle arrow;
    TextView titleText;
    TextView itemText;

    public JournalRecordSpinnerItemView(final Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_journal_record_spinner_item, this);
        itemText = (CustomTextView) findViewById(R.id.dropDownItemText);
        titleText = (CustomTextView) findViewById(R.id.dropDownTitle);
        arrow = (Triangle) findViewById(R.id.arrow);
    }

    public void setText(String text) {
        itemText.setText(text);
        // text must be non-null. The title holds the same text upper-cased with the default
        // locale.
        titleText.setText(text.toUpperCase());
    }

    public void setExpanded(boolean isExpanded) {
        if (isExpanded) {

            titleText.setVisibility(View.GONE);
            itemText.setVisibility(View.VISIBLE);
            arrow.setVisibility(GONE);
        } else {
            arrow.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the item line's space in the layout while only the
            // title and arrow show.
            itemText.setVisibility(View.INVISIBLE);
        }
    }
}
