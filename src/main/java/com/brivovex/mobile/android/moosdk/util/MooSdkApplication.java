/*
 * Plain holder for the configuration and analytics tracker supplied by the host application; each
 * getter returns null until its matching setter has been called.
 */
package com.brivovex.mobile.android.moosdk.util;

import com.brivovex.mobile.android.moosdk.client.MooAnalyticsTracker;
import com.brivovex.mobile.android.moosdk.config.MooConfiguration;

/**
 * Keep track of various objects managed by the Host application.
 *
 */
public class MooSdkApplication {

	private MooConfiguration mooConfiguration;
	private MooAnalyticsTracker analyticsTracker;

	public MooConfiguration getMooConfiguration() {
		return mooConfiguration;
	}

	public void setMooConfiguration(MooConfiguration mooConfiguration) {
		this.mooConfiguration = mooConfiguration;
	}

	public MooAnalyticsTracker getAnalyticsTracker() {
		return analyticsTracker;
	}

	public void setMooAnalyticsTracker(MooAnalyticsTracker analyticsTracker) {
		this.analyticsTracker = analyticsTracker;
	}
}
