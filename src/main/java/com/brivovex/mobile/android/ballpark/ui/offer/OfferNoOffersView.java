/*
 * A constraint layout that fills itself from ViewBindingBase when built from XML attributes; the
 * single-argument constructor leaves binding null until inflate is called.
 */
package com.brivovex.mobile.android.ballpark.ui.offer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.ViewBindingBase;

public class OfferNoOffersView extends ConstraintLayout {
    public ViewBindingBase binding;

    public OfferNoOffersView(Context context) {
        super(context);
    }

    public OfferNoOffersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context);
    }

    public final void inflate(Context context) {
        // Attaches the inflated layout directly to this view.
        binding = ViewBindingBase.inflate(LayoutInflater.from(context), this, true);
    }
}
