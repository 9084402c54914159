package com.brivovex.mobile.android.ballpark.guide.viewholders;

import com.brivovex.mobile.android.ballpark.data.Link;

/**
 * Told when a guide link is clicked. Listeners are chained (a gate first, then special links, then
 * the parent fragment), so the result says whether this listener handled the click.
 */
public interface LinkClickListener {

    /** @return true when this listener handled the click of {@code link}. */
    boolean onClick(Link link);
}
