// Stand-in for com.adobe.marketing.mobile.MobileCore (Adobe Experience Platform Mobile SDK core, not served by the
// registry): the members the app calls. No Adobe service here: it keeps the application and logs to logcat.
// The tracked states and actions are kept in order (hits()), as the SDK queues each hit for Adobe's collection server.
package com.adobe.marketing.mobile;

import android.app.Application;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MobileCore {
    private static volatile Application application;
    private static volatile LoggingMode logLevel = LoggingMode.ERROR;
    private static final List<ExtensionApi> extensionApis = new CopyOnWriteArrayList<>();
    private static final List<String> hits = new CopyOnWriteArrayList<>();

    private MobileCore() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static void configureWithAppID(String appId) {
    }

    public static void setLogLevel(LoggingMode mode) {
        logLevel = mode;
    }

    public static void start(AdobeCallback<?> completionCallback) {
        if (completionCallback != null) {
            completionCallback.call(null);
        }
    }

    public static void lifecycleStart(Map<String, String> additionalContextData) {
    }

    public static void lifecyclePause() {
    }

    public static void trackState(String state, Map<String, String> contextData) {
        hits.add("state:" + state);
    }

    public static void trackAction(String action, Map<String, String> contextData) {
        hits.add("action:" + action);
    }

    /** The hits queued for the collection server so far ("state:NAME" or "action:NAME"), oldest first. */
    public static List<String> hits() {
        return hits;
    }

    public static void log(LoggingMode mode, String tag, String message) {
        if (mode.ordinal() > logLevel.ordinal()) {
            return;
        }
        switch (mode) {
            case ERROR: Log.e(tag, message); break;
            case WARNING: Log.w(tag, message); break;
            case DEBUG: Log.d(tag, message); break;
            default: Log.v(tag, message); break;
        }
    }

    /** Builds the extension with its own ExtensionApi; its listeners then hear the events that dispatchEvent sends. */
    public static boolean registerExtension(Class<? extends Extension> extensionClass,
                                            ExtensionErrorCallback<ExtensionError> errorCallback) {
        if (extensionClass == null) {
            if (errorCallback != null) {
                errorCallback.error(ExtensionError.BAD_NAME);
            }
            return false;
        }
        ExtensionApi api = new ExtensionApi();
        try {
            Constructor<? extends Extension> constructor = extensionClass.getDeclaredConstructor(ExtensionApi.class);
            constructor.setAccessible(true);
            constructor.newInstance(api);
        } catch (ReflectiveOperationException e) {
            if (errorCallback != null) {
                errorCallback.error(ExtensionError.UNEXPECTED_ERROR);
            }
            return false;
        }
        extensionApis.add(api);
        return true;
    }

    /** Hands the event to every registered extension's listeners for its type and source. */
    public static boolean dispatchEvent(Event event, ExtensionErrorCallback<ExtensionError> errorCallback) {
        if (event == null) {
            if (errorCallback != null) {
                errorCallback.error(ExtensionError.EVENT_NULL);
            }
            return false;
        }
        for (ExtensionApi api : extensionApis) {
            api.dispatch(event);
        }
        return true;
    }
}
