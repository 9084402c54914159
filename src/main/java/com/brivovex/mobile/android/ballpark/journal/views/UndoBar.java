/*
 * Bar that shows a message next to a single button, inflated from its own layout.
 */
package com.brivovex.mobile.android.ballpark.journal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;

public class UndoBar extends LinearLayout {

    View button;
    TextView messageText;

    public UndoBar(Context context) {
        this(context, null);
    }

    public UndoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_undobar, this);

        messageText = (TextView) findViewById(R.id.undobar_message);
        button = findViewById(R.id.undobar_button);
    }

    /**
     * Sends the listener to the button instead of the bar, so taps elsewhere on the bar trigger
     * nothing. Passing null clears the button's listener.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }
}
