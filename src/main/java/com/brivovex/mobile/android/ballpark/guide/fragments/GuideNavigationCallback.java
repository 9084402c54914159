package com.brivovex.mobile.android.ballpark.guide.fragments;

/**
 * The main screen as the host of the guide pages (today, ballpark home): the guide's links open through it
 * (BallparkEventListener, which the guide fragments cast their activity to).
 */
public interface GuideNavigationCallback extends BallparkEventListener {
}
