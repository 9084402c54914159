// Stand-in for com.adobe.marketing.mobile.LoggingMode (Adobe Mobile SDK core, not served): log levels, most severe first.
package com.adobe.marketing.mobile;

public enum LoggingMode {
    ERROR, WARNING, DEBUG, VERBOSE
}
