/*
 * Changes only measurement; drawing and every other mode pair are left to ImageView.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * An implementation of ImageView that measures itself as a square when its width is exact
 * and its height is not.
 * 
 */
public class SquareImageView extends ImageView {

	public SquareImageView(final Context context) {
		super(context);
	}

	public SquareImageView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareImageView(final Context context, final AttributeSet attrs,
			final int defaultStyle) {
		super(context, attrs, defaultStyle);
	}

	@Override
	public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		
		// Example: an exact width of 300 with an at-most height of 200 gives 300 by 200; with an
		// unspecified height it gives 300 by 300.
		if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
			int widthSize = MeasureSpec.getSize(widthMeasureSpec);
			
			int heightSize;
			// An at-most height caps the square, so the view never exceeds the space it is
			// offered.
			if (heightMode == MeasureSpec.AT_MOST) {
				int maxHeightSize = MeasureSpec.getSize(heightMeasureSpec);
				heightSize = Math.min(widthSize, maxHeightSize);
			} else {
				heightSize = widthSize;
			}
			setMeasuredDimension(widthSize, heightSize);
		} else {
			// When the width is not exact, or the height is exact, ImageView measures as usual.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
