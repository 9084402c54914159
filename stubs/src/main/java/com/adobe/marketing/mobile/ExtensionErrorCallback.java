// Stand-in for com.adobe.marketing.mobile.ExtensionErrorCallback (Adobe Mobile SDK, not served).
package com.adobe.marketing.mobile;

public interface ExtensionErrorCallback<T> {
    void error(T error);
}
