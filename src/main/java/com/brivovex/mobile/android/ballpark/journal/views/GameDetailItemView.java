/*
 * List-style button that shows one label taken from a layout attribute. Clicks on the inner text
 * view are passed on to the listener with this outer view as the source, and a separate
 * no-argument setEnabled() gives the text its button background and text colors.
 */
package com.brivovex.mobile.android.ballpark.journal.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;

/**
 * Displays the text that shows inside a list type button
 * 
 */
public class GameDetailItemView extends LinearLayout {

    TextView itemTextView;

    public GameDetailItemView(Context context) {
        this(context, null);
    }

    public GameDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.game_detail_list_item, this);

        itemTextView = (TextView) findViewById(R.id.GameDetail_itemTextView);

        // The label is read from the first attribute of the GameDetailItemView styleable, and a
        // missing attribute gives a null label. The TypedArray is recycled once the text is set.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GameDetailItemView, 0, 0);
        String text = a.getString(0);

        itemTextView.setText(text);

        a.recycle();
    }

    /* Clicks on the inner text view are reported with this view as the source */
    @Override
    public void setOnClickListener(final OnClickListener listener) {
        
        // A null listener clears the inner text view's listener. The outer view itself never gets
        // a listener from this override.
        if(listener != null) {
            itemTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Callers get GameDetailItemView.this, not the inner TextView, so they can
                    // compare the clicked view with the view they registered on.
                    listener.onClick(GameDetailItemView.this);
                }
            });
        } else {
            itemTextView.setOnClickListener(null);
        }
        
    }

    /**
     * This no-argument method does not override View.setEnabled(boolean) and does not change the
     * enabled state. It only swaps in the button selector background and the selector text colors.
     */
    public void setEnabled() {
        itemTextView.setBackgroundResource(R.drawable.ballpark_button_selector);
        itemTextView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.ballpark_button_text_selector));
    }
}
