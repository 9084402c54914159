/*
 * A RelativeLayout that reports its own bounds to one registered listener after every layout pass,
 * whether or not the bounds changed.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RelativeLayoutCompat extends RelativeLayout {
	private LayoutChangeListener listener;

	public RelativeLayoutCompat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RelativeLayoutCompat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RelativeLayoutCompat(Context context) {
		super(context);
	}
	
	/**
	 * Replaces any earlier listener; passing null stops the callbacks.
	 */
	public void setOnLayoutChangeListener(LayoutChangeListener listener) {
		this.listener = listener;
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// The superclass lays out the children first, so the listener sees a finished layout.
		super.onLayout(changed, left, top, right, bottom);
        if (listener != null) {
        	listener.onLayoutChanged(left, top, right, bottom);
        }		
	}
	
	public interface LayoutChangeListener {
		public void onLayoutChanged(int left, int top, int right, int bottom);
	}
}
