// Stand-in for com.adobe.marketing.mobile.ExtensionApi (Adobe Mobile SDK core, not served): what an extension uses
// to register its listeners; MobileCore.dispatchEvent hands each event to the listeners whose type and source match.
package com.adobe.marketing.mobile;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExtensionApi {
    private final List<ExtensionListener> listeners = new CopyOnWriteArrayList<>();

    public <T extends ExtensionListener> boolean registerEventListener(String eventType, String eventSource,
            Class<T> listenerClass, ExtensionErrorCallback<ExtensionError> errorCallback) {
        if (eventType == null || eventSource == null || listenerClass == null) {
            if (errorCallback != null) {
                errorCallback.error(eventType == null ? ExtensionError.EVENT_TYPE_NOT_SUPPORTED
                        : ExtensionError.EVENT_SOURCE_NOT_SUPPORTED);
            }
            return false;
        }
        try {
            Constructor<T> constructor =
                    listenerClass.getDeclaredConstructor(ExtensionApi.class, String.class, String.class);
            constructor.setAccessible(true);
            listeners.add(constructor.newInstance(this, eventType, eventSource));
            return true;
        } catch (ReflectiveOperationException e) {
            if (errorCallback != null) {
                errorCallback.error(ExtensionError.UNEXPECTED_ERROR);
            }
            return false;
        }
    }

    /**
     * Calls each matching listener at once on the dispatching thread, unlike the SDK's event hub,
     * which delivers events on its own threads.
     */
    void dispatch(Event event) {
        for (ExtensionListener listener : listeners) {
            if (listener.getType().equalsIgnoreCase(event.getType())
                    && listener.getSource().equalsIgnoreCase(event.getSource())) {
                listener.hear(event);
            }
        }
    }
}
