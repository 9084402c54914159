package app.target;

import com.adobe.marketing.mobile.LoggingMode;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.target.mobile.TargetConstants;

public class Logger {

    public static void logDebug(String tag, String message) {
        MobileCore.log(LoggingMode.DEBUG, tag, message);
    }

    /**
     * Without args the message is used verbatim, so "%" is not interpreted and no TargetConstants.TAG prefix is
     * added to it; with args it is formatted after prefixing TargetConstants.TAG.
     */
    public static void logDebugFormat(String message, Object... args) {
        String format = " Debug : " + message;

        if (args != null && args.length > 0) {
            // e.g. ("count %d", 3) gives TargetConstants.TAG + " Debug : count 3"; a mismatched format throws
            // here.
            format = String.format(TargetConstants.TAG + " Debug : " + message, args);
        }

        logDebug(TargetConstants.TAG, format);
    }

    public static void logWarning(String tag, String message) {
        MobileCore.log(LoggingMode.WARNING, tag, message);
    }

    public static void logWarningFormat(String message, Object... args) {
        String format = " Warning : " + message;

        if (args != null && args.length > 0) {
            format = String.format(TargetConstants.TAG + " Warning : " + message, args);
        }

        logWarning(TargetConstants.TAG, format);
    }

    public static void logError(String tag, String message) {
        MobileCore.log(LoggingMode.ERROR, tag, message);
    }
}
