/*
 * Declares seven no-argument hooks covering three account states, a link click and three back
 * clicks.
 */
package com.brivovex.mobile.android.moosdk.analytics;

public interface ECashAnalytics {

    void trackStateLinked();
    void trackStateNoAccount();
    void trackStateUnlinked();
    void trackLinkAccountClick();
    void trackLinkedBackClick();
    void trackUnlinkedBackClick();
    void trackNoAccountBackClick();

}
