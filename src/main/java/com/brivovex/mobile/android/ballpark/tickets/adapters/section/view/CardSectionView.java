/*
 * Inflates the card section layout into this RelativeLayout and exposes its single text view
 * through setData.
 */
package com.brivovex.mobile.android.ballpark.tickets.adapters.section.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;

/**
 * View to draw card section item in list view.
 */
public class CardSectionView extends RelativeLayout {
    private TextView cardText;

    public CardSectionView(Context context) {
        this(context, null);
    }

    public CardSectionView(Context context, AttributeSet attrs) {
        // Both shorter constructors funnel into the three-argument one, so inflation and the text
        // view lookup happen in one place, with -1 passed on as the default style attribute.
        this(context, attrs, -1);
    }

    public CardSectionView(Context context, AttributeSet attrs, int defaultStyleAttr) {
        super(context, attrs, defaultStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_cardsection, this);

        cardText = (TextView) findViewById(R.id.card_textview);
    }

    /**
     * Uses the text view found once in the constructor, which relies on view_cardsection
     * containing card_textview.
     */
    public void setData(String text) {
        cardText.setText(text);
    }
}
