package com.adobe.target.mobile;

import android.app.Activity;

import com.adobe.marketing.mobile.Event;
import com.adobe.marketing.mobile.ExtensionApi;
import com.adobe.marketing.mobile.ExtensionListener;

import java.util.HashMap;
import java.util.Map;

import app.target.Environment2;
import support.EventType;
import app.target.Logger;
import app.target.ResponseCache;
import app.target.TargetException;
import app.target.TargetPayloadKey;
import app.target.ToastHelper;
import app.target.VisitorKey;

/**
 * <p>
 * A {@link TargetVECEventListener} which listens for the {@link EventType} events the Target VEC extension depends on.
 */
class TargetVECEventListener extends ExtensionListener {
    /**
     * Identity and lifecycle handling convert event data to JSON only through this field.
     */
    public TargetJsonFactory parser = new OrgJsonConverter();

    /**
     * <p/>
     * TargetVECEventListener constructor
     *
     * @param targetVECExtension {@link ExtensionApi} instance which registers this listener
     * @param type               {@link String} representing the event type of interest
     * @param source             {@link String} representing the event source of interest
     */
    public TargetVECEventListener(final ExtensionApi targetVECExtension, final String type, final String source) {
        super(targetVECExtension, type, source);
    }

    /**
     * Logs the payload of an analytics event.
     *
     * @param event An event of type {@link EventType#ANALYTICS}
     */
    public final void handleAnalytics(final Event event) {
        if (event.getEventData() != null) {
            Logger.logDebug(TargetConstants.TAG, "AnalyticsEventJSON: " + event.getEventData().toString());

        }
    }

    /**
     * Stores the organization, client code, auto fetch, background fetch, property token and privacy settings
     * of a configuration event and tells the {@link TargetManager} whether any of them changed.
     * <p>
     * Called by {@link TargetVECEventListener#hear(Event)}
     *
     * @param event An event of type {@link EventType#CONFIGURATION}
     */
    public final void handleConfiguration(final Event event) {
        final TargetPreferences targetPreferences = TargetPreferences.getInstance();
        final Map<String, Object> eventData = event.getEventData();
        final Map<String, String> configData = targetPreferences.getConfigData();

        // Both the org and the client code must be non-empty. Otherwise nothing is stored and the
        // TargetManager is not notified.
        if (TargetUtils.isMapEmpty(eventData) || TargetUtils.isStringEmpty((String) eventData.get("experienceCloud.org")) ||
                TargetUtils.isStringEmpty((String) eventData.get("target.clientCode"))) {
            Logger.logWarning(TargetConstants.TAG, "clientCode and imsOrgId missing in received SDK Config event!");
            return;
        }

        boolean configChanged = false;
        // Only the org and client code are kept in config data. Any change to either replaces the
        // stored map as a whole.
        if (TargetUtils.isMapEmpty(configData) || !eventData.get("experienceCloud.org").equals(configData.get("experienceCloud.org")) ||
                !eventData.get("target.clientCode").equals(configData.get("target.clientCode"))) {
            Map<String, String> newConfig = new HashMap<>();
            newConfig.put("experienceCloud.org", (String) eventData.get("experienceCloud.org"));
            newConfig.put("target.clientCode", (String) eventData.get("target.clientCode"));
            targetPreferences.setConfigData(newConfig);
            configChanged = true;
        }
        if (eventData.containsKey("target.autoFetch")) {
            // Unboxing needs a Boolean. A null value under this key throws NullPointerException,
            // and any other type throws ClassCastException.
            boolean autoFetch = (Boolean) eventData.get("target.autoFetch");
            if (autoFetch != targetPreferences.isAutoFetch()) {
                targetPreferences.setAutoFetch(autoFetch);
                configChanged = true;
            }
        }

        if (eventData.containsKey("target.fetchBackground")) {
            boolean fetchBackground = (Boolean) eventData.get("target.fetchBackground");
            if (fetchBackground != targetPreferences.isFetchBackground()) {
                targetPreferences.setFetchBackground(fetchBackground);
                configChanged = true;
            }
        }

        if (eventData.containsKey("target.propertyToken")) {
            String token = (String) eventData.get("target.propertyToken");

            // A null token is ignored, so a present but null key does not clear the stored
            // property token.
            if (token != null && !token.equals(targetPreferences.getTargetAtProperty())) {
                targetPreferences.setTargetAtProperty(token);
                configChanged = true;
            }
        }

        if (eventData.containsKey("global.privacy")) {
            String privacy = (String) eventData.get("global.privacy");
            // As with the token, a null privacy value leaves the stored setting unchanged.
            if (privacy != null && !privacy.equals(targetPreferences.getGlobalPrivacy())) {
                targetPreferences.setGlobalPrivacy(privacy);
                configChanged = true;
            }
        }
        // This is called once for every accepted configuration event, even when nothing changed,
        // with the flag saying whether anything did.
        TargetManager.getInstance().onConfigModified(configChanged);
        Logger.logDebug(TargetConstants.TAG, "ConfigEventJSON: " + event.getEventData().toString());

    }

    /**
     * Stores the identity parameters of an identity event and, when the visitor id has changed,
     * asks the {@link TargetManager} to reload unless auto delivery is on.
     *
     * @param event An event of type {@link EventType#IDENTITY}
     */
    public final void handleIdentity(final Event event) {
        if (event.getEventData() != null) {
            Logger.logDebug(TargetConstants.TAG, "IdentityEventJSON: " + event.getEventData().toString());
            try {
                TargetJsonFactory.JsonObjectWrapper identJson = parser.mapToObject(event.getEventData());
                if (TargetUtils.isJsonEmpty(identJson)) {
                    return;
                }
                TargetPreferences targetPreferences = TargetPreferences.getInstance();
                // Without a MID the identity parameters are not stored at all.
                if (identJson.opt(VisitorKey.MID.getValue()) == null) {
                    return;
                }
                // Identity parameters are saved before the visitor id comparison, so they are
                // refreshed even when the MID is unchanged.
                targetPreferences.setIdentityParams(identJson.toString());
                String mid = identJson.getString(VisitorKey.MID.getValue());
                // An unchanged visitor id returns here and skips the reload step below.
                if (targetPreferences.getVisitorId().equals(mid)) {
                    return;
                }
                targetPreferences.setVisitorId(mid);
            } catch (TargetException e) {
                Logger.logDebug(TargetConstants.TAG, "Unable to handle Identity event" + e);
            }
            // The early returns in the try block skip this step. A TargetException caught above
            // still reaches it.
            if (!TargetManager.getInstance().autoDelivery) {
                TargetManager.getInstance().onConfigModified(true);
            }
        }
    }

    /**
     * Stores the merged context data of a lifecycle event as lifecycle parameters.
     *
     * @param event An event of type {@link EventType#LIFECYCLE}
     */
    public final void handleLifecycle(final Event event) {
        if (event.getEventData() != null) {
            Logger.logDebug(TargetConstants.TAG, "LifeCycleEventJSON: " + event.getEventData().toString());
            try {
                TargetJsonFactory.JsonObjectWrapper eventJson = parser.mapToObject(event.getEventData());
                TargetPreferences targetPreferences = TargetPreferences.getInstance();
                // Each lifecycle event replaces the stored lifecycle parameters with its merged
                // context.
                TargetJsonFactory.JsonObjectWrapper context = TargetUtils.mergeContextData(eventJson, parser);
                targetPreferences.setLifeCycleParams(context.toString());
            } catch (TargetException e) {
                Logger.logDebug(TargetConstants.TAG, "Unable to handle Lifecycle event" + e);
            }
        }
    }

    /**
     * Handles the preview lifecycle and view prefetch response events of type {@link EventType#TARGET}.
     * <p>
     * A preview lifecycle event starts or stops the preview mode; a prefetch response event passes
     * the prefetched views or the prefetch error on to the view tracker.
     *
     * @param event An {@link EventType#TARGET} event of interest
     */
    public final void handleTarget(final Event event) {

        // Only these two event names are handled. Other events on the same type and sources are
        // ignored.
        if (!"TargetViewPrefetchResponse".equals(event.getName()) &&
                !"TargetPreviewLifecycle".equals(event.getName())) {
            return;
        }
        Map<String, Object> data = event.getEventData();
        if (data == null) {
            return;
        }
        TargetManager manager = TargetManager.getInstance();
        TargetPreferences preferences = TargetPreferences.getInstance();
        final Activity activity = manager.getActivity();

        if ("TargetPreviewLifecycle".equals(event.getName())) {

            if(preferences == null) return;

            // The flag is unboxed, so the event must carry IS_PREVIEW_INITIATED as a Boolean.
            if ((Boolean) data.get(TargetPayloadKey.IS_PREVIEW_INITIATED.getValue())) {
                preferences.setPreviewMode(true);
                Environment2.setCurrent(Environment2.PREVIEW);
                // Without auto fetch, preview mode and the environment are set but no message is
                // shown and delivery is not changed. The background fetch setting chooses both the
                // message and the delivery argument.
                if (preferences.isAutoFetch()) {
                    showPreviewMessage(activity, preferences.isFetchBackground() ?
                            "Actions on this screen are not yet applied. Navigate away and return back to this screen to preview VEC actions." :
                            "Applying Visual Experiences.");
                    manager.setDelivery(preferences.isFetchBackground());
                }
            } else {
                // The cache is cleared before the environment switches and the refresh is
                // scheduled, so the refresh starts from an empty ResponseCache.
                ResponseCache.clearCache();
                preferences.setPreviewMode(false);
                Environment2.setCurrent(Environment2.DELIVERY);
                manager.scheduleRefresh();
                showPreviewMessage(activity, "Preview has been stopped");
            }
            return;
        }

        if ("TargetViewPrefetchResponse".equals(event.getName())) {
            final String eventPayload = data.toString();
            Logger.logDebug(TargetConstants.TAG, "TargetEventJSON: " + eventPayload);
            String error = (String) data.get(TargetPayloadKey.PREFETCH_ERROR.getValue());
            String response = (String) data.get(TargetPayloadKey.PREFETCH_VIEWS.getValue());
            // CACHE_ONLY is unboxed and must be present as a Boolean. Error and views may be null.
            boolean pdsEnabled = (Boolean) data.get(TargetPayloadKey.CACHE_ONLY.getValue());
            TargetManager.getInstance().getViewTracker().handlePrefetchResponse(error, response, pdsEnabled, preferences.isPreviewMode());
        }
    }

    /**
     * Toasts must be shown from the UI thread. runOnUiThread posts the runnable there, or runs it
     * at once if already on it.
     */
    public final void showPreviewMessage(final Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastHelper.showToast(activity, msg);
            }
        });
    }

    @Override
    public void hear(Event event) {
        final String mEventType = event.getType();
        EventType eventType;
        try {
            // The enum name is the part of the type after the last dot, upper-cased. For example
            // "a.b.configuration" becomes CONFIGURATION. A type without a dot is used whole.
            eventType = EventType.valueOf(mEventType.substring(mEventType.lastIndexOf('.') + 1).toUpperCase());
        } catch (Exception ex) {
            Logger.logWarning(TargetConstants.TAG, "Received unrecognized event type: " + event.getType());
            return;
        }

        switch (eventType) {
            case ANALYTICS:
                handleAnalytics(event);
                break;
            case TARGET:
                handleTarget(event);
                break;
            case IDENTITY:
                handleIdentity(event);
                break;
            case LIFECYCLE:
                handleLifecycle(event);
                break;
            case CONFIGURATION:
                handleConfiguration(event);
                break;
            // Enum values without a handler are ignored.
            default:
                break;
        }
    }

}
