/*
 * Header row with settable text and a separate header view that can be shown or removed from
 * layout.
 */
package com.brivovex.mobile.android.ballpark.pass.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;

public class ProgramCardsHeaderView extends FrameLayout {
    TextView text;
    View header;

    public ProgramCardsHeaderView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_program_cards_header, this);
        text = (TextView) findViewById(R.id.text);
        header = findViewById(R.id.header);
    }

    public void setData(String textString) {
        text.setText(textString);
    }

    public void setHeaderVisible(boolean visible) {
        // GONE, not INVISIBLE, frees the header's space when it is hidden.
        if (visible) {
            header.setVisibility(View.VISIBLE);
        }
        else {
            header.setVisibility(View.GONE);
        }
    }
}
