/*
 * Debounces clicks: canProcessClick accepts a click only after 2000 ms of elapsed realtime since
 * the last accepted one, and rejected clicks don't restart the wait.
 */
package com.brivovex.mobile.android.moosdk.util;

import android.os.SystemClock;

public class ViewHelper {
	private static final int CLICK_THRESHOLD = 2000;// 2 seconds in millisec

	private long lastClickTime = 0;

	public boolean canProcessClick() {
		if (SystemClock.elapsedRealtime() - lastClickTime < CLICK_THRESHOLD) {
			return false;
		}
		lastClickTime = SystemClock.elapsedRealtime();
		return true;
	}
}
