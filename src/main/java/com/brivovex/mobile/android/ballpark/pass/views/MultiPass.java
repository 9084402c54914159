/*
 * Seat row that fills section, row and seat text from a PassSeatInfo. It reuses
 * MultiPassSubHeader's inflated layout but swaps in darker, bold styling and shows the second
 * header.
 */
package com.brivovex.mobile.android.ballpark.pass.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import com.brivovex.mobile.android.ballpark.passdata.PassSeatInfo;
import com.brivovex.mobile.android.ballpark.views.CustomTypefaceSpan;

public class MultiPass extends MultiPassSubHeader {
    public MultiPass(Context context) {
        super(context);
        int dark = Color.parseColor("#4E4E43");
        sectionView.setTextColor(dark);
        seatView.setTextColor(dark);
        rowView.setTextColor(dark);

        // This replaces the parent's regular typeface, so the change must run after super returns.
        Typeface typeface = CustomTypefaceSpan.getTypeface(context, "RobotoCondensed-Bold.ttf");
        sectionView.setTypeface(typeface);
        seatView.setTypeface(typeface);
        rowView.setTypeface(typeface);

        // The parent constructor hides header2, so this call re-enables it afterwards.
        setHeader2Visible(true);
    }

    public void setData(PassSeatInfo seatInfo) {
        if (seatInfo != null) {
            sectionView.setText(seatInfo.getSection());
            rowView.setText(seatInfo.getRow());
            seatView.setText(seatInfo.getSeat());
            sectionView.setVisibility(View.VISIBLE);
            rowView.setVisibility(View.VISIBLE);
            seatView.setVisibility(View.VISIBLE);
        }
        else {
            // INVISIBLE rather than GONE keeps the space of the three fields, so the row keeps its
            // height when the seat info is null.
            sectionView.setVisibility(View.INVISIBLE);
            rowView.setVisibility(View.INVISIBLE);
            seatView.setVisibility(View.INVISIBLE);
        }
    }
}
