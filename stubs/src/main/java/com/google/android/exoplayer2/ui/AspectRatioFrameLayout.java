/* Stand-in for ExoPlayer 2's AspectRatioFrameLayout (see Player): the resize modes that the app names. */
package com.google.android.exoplayer2.ui;

public final class AspectRatioFrameLayout {
    public static final int RESIZE_MODE_FIT = 0;
    public static final int RESIZE_MODE_ZOOM = 4;

    private AspectRatioFrameLayout() {
    }
}
