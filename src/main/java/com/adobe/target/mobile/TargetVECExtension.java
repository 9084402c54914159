/*
 * Registers a Mobile Core extension that subscribes TargetVECEventListener to configuration,
 * lifecycle, identity, analytics and Target events, and offers static helpers that build request
 * events and dispatch them onto the event hub. dispatchAnalyticsForTarget wraps context data in an
 * analytics request, dispatchViewNotification sends view notifications together with the stored
 * property token, and dispatchViewPrefetch builds a prefetch request from the lifecycle parameters
 * kept in TargetPreferences. Every registration and dispatch shares one error callback, which only
 * logs. Responses to these requests arrive through the registered listener, whose handleTarget
 * reacts to events named TargetViewPrefetchResponse and TargetPreviewLifecycle.
 */
package com.adobe.target.mobile;

import com.adobe.marketing.mobile.Event;
import com.adobe.marketing.mobile.Extension;
import com.adobe.marketing.mobile.ExtensionApi;
import com.adobe.marketing.mobile.ExtensionError;
import com.adobe.marketing.mobile.ExtensionErrorCallback;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.TargetParameters;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import support.EventDataKey;
import support.EventType;
import support.InputValidator;
import app.target.Logger;
import app.target.TargetPayloadKey;

class TargetVECExtension extends Extension {
    //Error callback for dispatching events
    public static final ExtensionErrorCallback<ExtensionError> errorCallback = new ExtensionErrorCallback<ExtensionError>() {
        @Override
        public void error(final ExtensionError extensionError) {
            Logger.logError(TargetConstants.TAG,  String.format("An extension error has occurred: %s %s", extensionError.getErrorCode(), extensionError.getErrorName()));
        }
    };

    /**
     * <p/>
     * TargetVECExtension constructor
     *
     * @param extensionApi - {@link ExtensionApi} instance
     */
    public TargetVECExtension(final ExtensionApi extensionApi) {
        super(extensionApi);
        Logger.logDebug(TargetConstants.TAG, "Extension Registered successfully.");
        // Each call registers the same listener class for a different type and source pair; the
        // listener's hear method picks a handler from the last dot-separated part of the event
        // type, so one class serves all of them.
        registerConfigurationListener();
        registerLifecycleListener();
        registerIdentityListener();
        registerAnalyticsListener();
        registerTargetListeners();
    }

    @Override
    public String getName() {
        return "TargetVECExtension";
    }

    @Override
    public final String getVersion() {
        return "1.0";
    }

    @Override
    public void onUnregistered() {
        Logger.logDebug(TargetConstants.TAG, "Extension unregistered successfully");
    }

    /**
     * Dispatches events for Analytics to handle the analytics data.
     *
     * @param data Map containing the data to be passed on for Analytics.
     */
    public static void dispatchAnalyticsForTarget(final Map<String, String> data) {
        // A null or empty map sends no event, so analytics never receives a request with empty
        // context data.
        if (data == null || data.isEmpty()) {
            return;
        }

        Map<String, Object> analyticsData = new HashMap<>();
        analyticsData.put(EventDataKey.ACTION.getValue(), "AnalyticsForTarget");
        analyticsData.put(EventDataKey.TRACK_INTERNAL.getValue(), true);

        // The caller's map is stored whole as one nested value under the context data key rather
        // than being copied key by key into the event data.
        analyticsData.put(EventDataKey.CONTEXT_DATA.getValue(), data);

        Event event = new Event.Builder("AnalyticsForTargetRequest", EventType.ANALYTICS.getValue(), InputValidator.REQUEST_CONTENT.getValue())
                .setEventData(analyticsData)
                .build();
        Logger.logDebugFormat("Firing Event %s with payload as %s", "AnalyticsForTargetRequest",data.toString());
        MobileCore.dispatchEvent(event, errorCallback);

    }

    /**
     * <p>
     * Registers the listeners for the event hub events
     */

    public final void registerTargetListeners() {
        // Target events from both the identity and the content response sources reach the
        // listener, which returns early for any event name other than the prefetch response and
        // the preview lifecycle names.
        getApi().registerEventListener(EventType.TARGET.getValue(), InputValidator.RESPONSE_IDENTITY.getValue(), TargetVECEventListener.class, errorCallback);
        getApi().registerEventListener(EventType.TARGET.getValue(), InputValidator.RESPONSE_CONTENT.getValue(), TargetVECEventListener.class, errorCallback);
    }

    public final void registerAnalyticsListener() {
        getApi().registerEventListener(EventType.ANALYTICS.getValue(), InputValidator.RESPONSE_CONTENT.getValue(), TargetVECEventListener.class, errorCallback);
    }

    public final void registerConfigurationListener() {
        getApi().registerEventListener(EventType.CONFIGURATION.getValue(), InputValidator.RESPONSE_CONTENT.getValue(), TargetVECEventListener.class, errorCallback);
    }

    public final void registerLifecycleListener() {
        getApi().registerEventListener(EventType.LIFECYCLE.getValue(), InputValidator.RESPONSE_CONTENT.getValue(), TargetVECEventListener.class, errorCallback);
    }

    public final void registerIdentityListener() {
        // Unlike the configuration, lifecycle and analytics registrations, identity listens on the
        // identity response source.
        getApi().registerEventListener(EventType.IDENTITY.getValue(), InputValidator.RESPONSE_IDENTITY.getValue(), TargetVECEventListener.class, errorCallback);
    }


    /**
     * <p>
     * Dispatches a {@link Event} of type {@link EventType#TARGET} with the view notifications and the property token
     *
     * @param viewList A {@link List} containing the view notifications to be sent across Event hub
     */
    public static void dispatchViewNotification(final List<Object> viewList) {
        // An empty or missing view list dispatches nothing.
        if (TargetUtils.isListEmpty(viewList)) {
            return;
        }

        final Map<String, Object> eventData = new HashMap<>();
        final TargetPreferences targetPreferences = TargetPreferences.getInstance();
        eventData.put(TargetPayloadKey.VIEW_NOTIFICATIONS.getValue(), viewList);
        eventData.put(TargetPayloadKey.PROPERTY_TOKEN.getValue(), targetPreferences.getTargetAtProperty());
        final Event internalEvent = new Event.Builder("TargetViewNotificationRequest", EventType.TARGET.getValue(), InputValidator.REQUEST_CONTENT.getValue()).setEventData(eventData).build();
        Logger.logDebugFormat("Firing Event %s", "TargetViewNotificationRequest");
        MobileCore.dispatchEvent(internalEvent, errorCallback);
    }

    /**
     * <p>
     * Dispatches a {@link Event} of type {@link EventType#TARGET} requesting a prefetch of the views
     *
     * @param cacheOnly whether the prefetched views should only be cached
     */
    public static void dispatchViewPrefetch(boolean cacheOnly) {
        final Map<String, Object> eventData = new HashMap<>();
        final TargetParameters targetParameters = TargetParametersHelper.createLifecycleParameters(TargetPreferences.getInstance(), false);

        // The helper's result may be null, in which case the request carries only the two flags
        // added below.
        if (targetParameters != null) {
            // Each parameter group is added only when it has content: empty maps are left out, and
            // an order or product without an id is dropped entirely, so a product whose id is null
            // never reaches the request.
            if (targetParameters.getParameters() != null && targetParameters.getParameters().size() > 0) {
                eventData.put(TargetPayloadKey.MBOX_PARAMETERS.getValue(), targetParameters.getParameters());
            }
            if (targetParameters.getProfileParameters() != null && targetParameters.getProfileParameters().size() > 0) {
                eventData.put(TargetPayloadKey.PROFILE_PARAMETERS.getValue(), targetParameters.getProfileParameters());
            }
            if (targetParameters.getOrder() != null && targetParameters.getOrder().getId() != null) {
                eventData.put(TargetPayloadKey.ORDER_PARAMETERS.getValue(), TargetParametersHelper.orderToMap(targetParameters.getOrder()));
            }
            if (targetParameters.getProduct() != null && targetParameters.getProduct().getId() != null) {
                eventData.put(TargetPayloadKey.PRODUCT_PARAMETERS.getValue(), TargetParametersHelper.productToMap(targetParameters.getProduct()));
            }
        }

        // These two entries are written whatever the parameters hold; with no lifecycle parameters
        // the event data contains exactly the cache-only flag and the prefetch flag set to true.
        eventData.put(TargetPayloadKey.CACHE_ONLY.getValue(), cacheOnly);
        eventData.put(TargetPayloadKey.SHOULD_PREFETCH_VIEWS.getValue(), true);

        final Event internalEvent = new Event.Builder("TargetViewPrefetchRequest", EventType.TARGET.getValue(), InputValidator.REQUEST_CONTENT.getValue()).setEventData(eventData).build();
        Logger.logDebugFormat("Firing Event %s", "TargetViewPrefetchRequest");
        MobileCore.dispatchEvent(internalEvent, errorCallback);
    }
}
