package com.brivovex.mobile.android.ballpark.data;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * Container class holding a menu item's drawable and intent.
 */
public class MainMenuData {
	private Drawable _drawable;
	private Intent _intent;
	
	/**
	 * Both values are stored as given; neither is checked for null.
	 */
	public MainMenuData(Drawable drawable, Intent intent) {
		_drawable = drawable;
		_intent = intent;
	}
	
	public Drawable getDrawable() {
		return _drawable;
	}

	public Intent getIntent() {
		return _intent;
	}
}
