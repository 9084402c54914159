// Stand-in for com.adobe.marketing.mobile.VisitorID (Adobe Mobile SDK, not served): its authentication states.
package com.adobe.marketing.mobile;

public class VisitorID {
    public enum AuthenticationState {
        UNKNOWN, AUTHENTICATED, LOGGED_OUT
    }
}
