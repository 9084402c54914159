// Stand-in for com.adobe.marketing.mobile.ExtensionError (Adobe Mobile SDK, not served): an extension's error.
package com.adobe.marketing.mobile;

public class ExtensionError {
}
