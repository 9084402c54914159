// Stand-in for com.adobe.marketing.mobile.AdobeCallback (Adobe Mobile SDK core, not served).
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
