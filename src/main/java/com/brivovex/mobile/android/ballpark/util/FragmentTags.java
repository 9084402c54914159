package com.brivovex.mobile.android.ballpark.util;

/**
 * Fragment tags used by the app's pagers.
 */
public final class FragmentTags {

    private FragmentTags() {
    }

    /**
     * The tag that a FragmentPagerAdapter gives the page fragment at position in the pager viewId
     * ("android:switcher:" + viewId + ":" + position), so the page can be found again by tag.
     */
    public static String makePagerTag(int viewId, long position) {
        return "android:switcher:" + viewId + ":" + position;
    }
}
