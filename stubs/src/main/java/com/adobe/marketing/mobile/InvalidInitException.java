// Stand-in for com.adobe.marketing.mobile.InvalidInitException (Adobe Mobile SDK, not served).
package com.adobe.marketing.mobile;

public class InvalidInitException extends Exception {
    public InvalidInitException() {
        super();
    }
}
