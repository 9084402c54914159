/*
 * Drives visual experience delivery and authoring for the app's activities through a process-wide
 * singleton, created by enable, that tracks the current activity and location. For each location
 * it picks cached offers and applies them to views according to the Environment2 mode: authoring,
 * delivery or preview. In authoring it binds NaradaClientService, switches mode from the service's
 * state callbacks, sends page metadata back and merges incoming offers through updateDom. Most
 * view work is posted to a main-looper Handler. Per-location bookkeeping lives in MboxRegistry
 * state, which processLocation reads and then marks loaded.
 */
package com.adobe.target.mobile;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import com.adobe.marketing.mobile.ExtensionError;
import com.adobe.marketing.mobile.ExtensionErrorCallback;
import com.adobe.marketing.mobile.MobileCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import app.target.AppInfo;
import app.target.AppInfoLoader;
import app.target.ClickListenerCache;
import app.target.DeviceInfo;
import app.target.DeviceProfile;
import app.target.Environment2;
import app.target.ImageLoader;
import app.target.LastIdTracker;
import app.target.Logger;
import app.target.MboxRegistry;
import app.target.MboxState;
import app.target.RequestCache;
import app.target.ResponseCache;
import app.target.TargetException;
import app.target.TargetRequestKey;
import app.target.TargetRuntimeException;
import app.target.TrackingClickListener;
import app.target.ViewHighlighter;
import app.target.ViewPathHelper;

/**
 * Core of the experience delivery for targeted activities and views.
 */
public class TargetManager {

    /**
     * Key names written by buildBaseMetadata; the tenant key is written only when a client code is
     * configured.
     */
    private static final String XCLOUD_TENANT_ID = "tenantId";
    private static final String XCLOUD_DEVICE_ID = "deviceId";
    private static final String XCLOUD_APP_ID = "appId";
    /**
     * Set when the service binds and cleared on disconnect or binding loss; callers check it for
     * null before use, so null means no authoring link.
     */
    public OfferCallback serviceClient;
    private boolean serviceBound;
    /**
     * Single-shot watchdog: equal duration and interval give one onFinish 300000 ms after connect
     * starts it. That ends the connection and falls back to delivery unless a SELECT or SELECTED
     * state cancels it first.
     */
    public CountDownTimer timeoutTimer =
            new CountDownTimer(5 * 60 * 1000, 5 * 60 * 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    disconnect();
                    Environment2.setCurrent(Environment2.DELIVERY);
                    scheduleRefresh();
                }
            };
    /**
     * Volatile and also read and written through synchronized accessors; an empty value makes
     * updateCurrentLocation keep retrying.
     */
    public volatile String currentLocation;
    /**
     * Main-looper handler: view changes, metadata builds and location processing are posted here
     * so they run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Activity activity;
    public Application application;
    public String sessionId;
    public volatile boolean enabled;
    public TargetPrefetcher viewTracker;
    public TargetActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * When true, refreshConnection starts the prefetcher directly instead of consulting the
     * auto-fetch setting.
     */
    public boolean autoDelivery = true;

    /**
     * On connection the binder is cast to NaradaClientService.LocalBinder, and the state and
     * message listeners are registered before connect is called, so callbacks raised during
     * connect reach them.
     */
    public ServiceConnection serviceConnection =
            new ServiceConnection() {
                public void onServiceConnected(ComponentName className, IBinder service) {
                    serviceClient = ((NaradaClientService.LocalBinder) service).getService();
                    serviceClient.addStateListener(new NaradaClientService.StateListener() {
                        @Override
                        public void onStateChanged(NaradaClientService.ServiceState state) {
                            switch (state) {
                                case SELECTED:
                                // SELECT and SELECTED share one branch: stop the watchdog, attach
                                // the highlighter after 20 ms, switch to authoring (resetting the
                                // id tracker to 0 only on an actual switch), then reload the
                                // current location.
                                case SELECT: {
                                    timeoutTimer.cancel();
                                    postActivityCheck();

                                    Environment2 currentEnvironment = Environment2.getCurrent();

                                    if (currentEnvironment != Environment2.AUTHORING) {
                                        Environment2.setCurrent(Environment2.AUTHORING);
                                        LastIdTracker.updateCurrentId(0);
                                    }

                                    retryUpdateLocation(TargetManager.this);
                                    break;
                                }

                                // Unwinds authoring: detach the highlighter, unbind, return to
                                // delivery, queue a rerun of enabled locations and drop cached
                                // offers. scheduleRefresh only posts, so OfferCache.clear runs
                                // before the refresh executes.
                                case DESELECTED: {
                                    restartNotifications(TargetManager.this);
                                    disconnect();
                                    Environment2.setCurrent(Environment2.DELIVERY);
                                    scheduleRefresh();
                                    OfferCache.clear();
                                    break;
                                }

                                // A plain disconnect only detaches the highlighter; the mode, the
                                // binding and the timer are left as they are.
                                case DISCONNECTED: {
                                    Logger.logDebug(TargetConstants.TAG, "Disconnected!");
                                    restartNotifications(TargetManager.this);
                                    break;
                                }
                            }
                        }
                    });

                    serviceClient.addMessageListener(new NaradaClientService.MessageListener() {
                        @Override
                        public void onOffer(int sessionId,
                                            TargetJsonFactory.JsonArrayWrapper offers) {
                            // Incoming offers are applied against whatever location is current
                            // when the message arrives.
                            updateDomFor(TargetManager.this, sessionId, offers,
                                    getLocation(TargetManager.this));
                        }

                        @Override
                        public void onMetadataRequest() {
                            // Metadata requests are ignored until a location has been set.
                            if (TargetUtils.isStringEmpty(getLocation(TargetManager.this))) {
                                return;
                            }
                            sendMetadataFor(TargetManager.this, getLocation(TargetManager.this));
                        }
                    });

                    serviceClient.connect(sessionIdOf(TargetManager.this));
                }

                // Only the client reference is dropped here; serviceBound stays true, so a later
                // disconnect still unbinds.
                public void onServiceDisconnected(ComponentName name) {
                    serviceClient = null;
                }

                @Override
                public void onBindingDied(ComponentName name) {
                    serviceClient = null;
                }
            };
    public static TargetManager instance;
    public static volatile String pageName;
    public static boolean initialized;
    public static TargetJsonFactory jsonProvider;
    public static TargetPreferences configStore;
    public static ImageLoader networkClient;

    /**
     * Reprocesses, with display marking, every enabled key registered for the current page name;
     * scheduleRefresh runs it on the main thread.
     */
    public final Runnable refreshRunnable =
            new Runnable() {
                @Override
                public void run() {
                    for (String actionKey : MboxRegistry.getEnabledKeys(pageName)) {
                        refreshLocation(actionKey);
                    }
                }
            };

    public void setSessionId(String id) {
        this.sessionId = id;
    }

    public final synchronized String getCurrentLocation() {
        return currentLocation;
    }

    /**
     * Applies the offers already cached for the location without saving them. Once they are
     * applied and markAsShown is set, it schedules a metadata send 100 ms later.
     */
    public final void showDeliveryLocation(final String location, final boolean markAsShown) {
        final List<Offer> cachedOffers = OfferCache.getOffers(location);
        new OfferViewApplier(cachedOffers, activity, networkClient)
                .applyOffers(
                        new OfferViewApplier.OnOffersAppliedListener() {
                            @Override
                            public void onComplete(int appliedOffers) {
                                if (markAsShown) {
                                    sendMetadataDelayed(TargetManager.this, location);
                                }
                            }
                        });
    }

    /**
     * Prefetch entry point that refuses to run while Environment2 is in authoring, so an authoring
     * session left unfinished blocks delivery fetches.
     */
    public void setDelivery(boolean isBackground) {
        if (Environment2.getCurrent() == Environment2.AUTHORING) {
            Logger.logWarning(TargetConstants.TAG,
                    "Unfinished authoring session detected - delivery disabled");
            return;
        }
        viewTracker.prefetchOffers(isBackground);
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    /**
     * Starts and binds the service only when no client is held; serviceBound records the bind for
     * disconnect, and the watchdog starts counting here.
     */
    public void connect() {
        if (serviceClient == null) {
            Intent intent = new Intent(application, NaradaClientService.class);
            application.startService(intent);
            application.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            serviceBound = true;
            timeoutTimer.start();
        }
    }

    /**
     * Posts to the main thread, where every other enabled key of the page is processed without
     * marking, then the requested location is processed with marking, so only it can schedule a
     * metadata send. Keys match case-insensitively: a key "Home" is skipped for location "home". A
     * null location does nothing.
     */
    public final void loadLocation(final String location) {
        if (location == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (String actionKey : MboxRegistry.getEnabledKeys(pageName)) {
                    if (!actionKey.equalsIgnoreCase(location)) {
                        processLocationStatic(TargetManager.this, actionKey, false);
                    }
                }
                refreshLocation(location);
            }
        });
    }

    /**
     * Content counts as fresh when the environment or id changed since the last pass or the
     * location was never loaded. Fresh content first has the offers held in OriginalContentCache
     * applied and its cached click listeners restored and cleared, before the new content is
     * shown.
     */
    public final void processLocation(String action, boolean markAsDisplayed) {
        setLocation(action);
        MboxState state = MboxRegistry.getOrCreate(action);
        boolean hasFreshContent = state.isEnvironmentChanged() || state.isIdChanged() || !state
                .isLoaded();
        if (hasFreshContent) {
            sendDisplayedNotification(action);
            ClickListenerCache.restoreListeners(action, activity);
            ClickListenerCache.clearListeners(action);
        }
        // Authoring saves and applies cached offers when fresh, otherwise only applies them.
        // Delivery shows request-cache content with saving when fresh and without saving
        // otherwise. Preview shows response-cache content only when fresh.
        switch (Environment2.getCurrent()) {
            case AUTHORING:
                if (hasFreshContent) {
                    showAuthoringLocation(action, markAsDisplayed);
                } else {
                    showDeliveryLocation(action, markAsDisplayed);
                }
                break;
            case DELIVERY:
                if (hasFreshContent) {
                    showDeliveryWithActions(action);
                } else {
                    showDelivery(action);
                }
                break;
            case PREVIEW:
                if (hasFreshContent) {
                    showPreview(action);
                }
                break;
            default:
                break;
        }
        // Recording the current environment and id and marking the location loaded makes a second
        // call with nothing changed take the non-fresh branch.
        state.resetEnvironment();
        state.updateLastSeenId();
        state.ensureDefaultId();
        state.setEnabled(true);
        state.markLoaded();
    }

    /**
     * Checks client code and org against the stored config, or forces a reset, before finishing
     * the prefetch with the same reset flag.
     */
    public void onConfigModified(boolean isReset) {
        Logger.logDebug(TargetConstants.TAG, "Config modified");
        checkConfigChange(configStore.getConfigData(), isReset);
        viewTracker.completePrefetch(isReset);
    }

    /**
     * Does nothing unless bound. Android does not call onServiceDisconnected for an explicit
     * unbind, so the client reference is cleared here, and the watchdog is cancelled too.
     */
    public void disconnect() {
        if (serviceBound) {
            serviceBound = false;
            serviceClient = null;
            application.unbindService(serviceConnection);
            timeoutTimer.cancel();
        }
    }

    public final synchronized void setLocation(String location) {
        currentLocation = location;
    }

    /**
     * Builds the authoring snapshot of the current activity, falling back to the activity class
     * name when location is null. It walks live views and captures the screen, which is why
     * postMetadata runs it on the main handler.
     */
    public final TargetJsonFactory.JsonObjectWrapper buildMetadata(String location)
            throws TargetException {
        location = location != null ? location : activity.getClass().getName();

        List<View> visibleViews = ViewInspector.flattenViews(ViewInspector.getContentView(activity));
        List<Map<String, Object>> viewsWithAttributes =
                ViewInspector.describeViews(visibleViews, location);

        TargetJsonFactory.JsonObjectWrapper pageProperties = buildBaseMetadata();

        List<TargetJsonFactory.JsonObjectWrapper> views =
                new ArrayList<TargetJsonFactory.JsonObjectWrapper>();
        for (Map<String, Object> attributes : viewsWithAttributes) {
            views.add(jsonProvider.wrapMap(attributes));
        }

        // Each attribute map is wrapped, then the list's string form is reparsed into an array
        // wrapper, which relies on each wrapper's toString producing JSON text.
        TargetJsonFactory.JsonArrayWrapper viewsArray = jsonProvider.parseArray(views.toString());
        pageProperties.putArray(TargetEnums.ViewProperty.METADATA.getValue(), viewsArray);

        String screenshot = TargetUtils.encodeBitmap(Composer.captureActivity(activity));
        pageProperties.putString(TargetEnums.ViewProperty.SCREENSHOT.getValue(), screenshot);

        // Size comes from the root view's visible on-screen rectangle: bounds from 0,0 to
        // 1080,1920 give width 1080 and height 1920.
        Rect bounds = new Rect();
        ViewInspector.getRootView(activity).getGlobalVisibleRect(bounds);
        pageProperties.putInt(TargetEnums.ViewProperty.HEIGHT.getValue(), bounds.height());
        pageProperties.putInt(TargetEnums.ViewProperty.WIDTH.getValue(), bounds.width());
        pageProperties.putDouble(TargetEnums.ViewProperty.DEVICE_DENSITY.getValue(),
                DeviceInfo.getDensity());
        pageProperties.putString(TargetEnums.ViewProperty.VIEW.getValue(), location);
        pageProperties.putString(TargetEnums.ViewProperty.PROPERTY.getValue(),
                configStore.getTargetAtProperty());
        pageProperties.putInt(TargetEnums.ViewProperty.SCREEN_ORIENTATION.getValue(),
                TargetUtils.getOrientation(application));

        DeviceProfile deviceInfo = DeviceInfo.getDeviceProfile();
        AppInfo appInfo = AppInfoLoader.getAppInfo();

        // Device and app info are embedded by parsing their toString output, so both must render
        // as JSON objects.
        pageProperties.putObject("deviceInfo", jsonProvider.parseObject(deviceInfo.toString()));
        pageProperties.putObject("appInfo", jsonProvider.parseObject(appInfo.toString()));

        // The resend flag goes out once per destroyed activity: it is set when the stored
        // last-destroyed name equals this activity's local class name, and the stored name is then
        // cleared.
        if (configStore.getLastActivityDestroyed().equals(activity.getLocalClassName())) {
            pageProperties.putBoolean(TargetEnums.ViewProperty.RESEND_OFFERS.getValue(), true);
            configStore.setLastActivityDestroyed(null);
        }

        return pageProperties;
    }

    public void pause() {
        // The field is copied to a local so the null check and the call use the same reference
        // even if a service callback clears the field in between.
        OfferCallback client = serviceClient;
        if (client != null) {
            client.onPause();
        }
    }

    public void resume() {
        OfferCallback client = serviceClient;
        if (client != null) {
            client.onResume();
        }
    }

    public final void showDelivery(String location) {
        if (TargetUtils.isStringEmpty(location)) {
            return;
        }

        Mbox request = RequestCache.getRequest(location);
        showContent(location, request, false);
    }

    /**
     * Preview differs from delivery in that it reads ResponseCache and applies with saving.
     */
    public final void showPreview(String location) {
        if (TargetUtils.isStringEmpty(location)) {
            return;
        }

        Mbox request = ResponseCache.getResponse(location);
        showContent(location, request, true);
    }

    /**
     * Prefetches only when auto-fetch is configured, using the configured background flag.
     */
    public void refreshDelivery() {
        if (configStore.isAutoFetch()) {
            setDelivery(configStore.isFetchBackground());
        }
    }

    /**
     * Same request-cache content as showDelivery, but applied through saveAndApplyOffers; empty
     * locations are ignored.
     */
    public final void showDeliveryWithActions(String location) {
        if (TargetUtils.isStringEmpty(location)) {
            return;
        }

        Mbox request = RequestCache.getRequest(location);
        showContent(location, request, true);
    }

    /**
     * With auto-delivery on, the prefetcher starts itself; otherwise delivery depends on the
     * auto-fetch setting.
     */
    public void refreshConnection() {
        if (autoDelivery) {
            viewTracker.start();
        } else {
            refreshDelivery();
        }
    }

    /**
     * Gives each view one listener. The first action on a view wraps that view's cached original
     * listener in a new TrackingClickListener seeded with the action's event token. Later actions
     * on the same view, detected when trackingLinks.add returns false, read that listener back
     * from the view and add their token. The cast relies on applyClickListeners having set the
     * first listener before the next call. Returns null when the selector matches no view.
     */
    public final TrackingClickListener createClickListener(Set<View> trackingLinks,
                                                           TargetAction action, Mbox content) {
        Set<String> clicks = new HashSet<String>();
        View current = ViewPathHelper.findViewByPath(action.getSelector(), activity);
        if (current != null) {
            TrackingClickListener clickListener;
            if (trackingLinks.add(current)) {
                clicks.add(action.getEventToken());
                clickListener =
                        new TrackingClickListener(ClickListenerCache
                                .getListener(content.getName(), action.getSelector()),
                                getViewTracker(), content, clicks);
            } else {
                clickListener = (TrackingClickListener) ViewInspector.getClickListener(current);
                clickListener.addPendingId(action.getEventToken());
            }
            return clickListener;
        }
        return null;
    }

    /**
     * Applies the offers recorded in OriginalContentCache for the location and removes that entry
     * once application completes.
     */
    public final void sendDisplayedNotification(final String location) {
        List<Offer> displayedOffers = OriginalContentCache.getOrCreateOffers(location);
        new OfferViewApplier(displayedOffers, activity, networkClient)
                .applyOffers(
                        new OfferViewApplier.OnOffersAppliedListener() {
                            @Override
                            public void onComplete(int appliedOffers) {
                                OriginalContentCache.clearOffers(location);
                            }
                        });
    }

    public void scheduleRefresh() {
        handler.post(refreshRunnable);
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * On the main thread, parses the sync data into offers and offers the id tracker sessionId +
     * 1, so session 4 passes 5. If that updates the id, the page is reloaded through loadLocation;
     * otherwise non-empty offers refresh only this location. With no id update and no offers,
     * nothing happens. A parse failure drops the whole message.
     */
    public final void updateDom(final int sessionId, final TargetJsonFactory.JsonArrayWrapper syncData,
                                final String location) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.logDebug(TargetConstants.TAG,
                            "Start updating DOM for " + location);

                    List<RawOffer> offers = new ArrayList<RawOffer>();
                    for (int i = 0; i < syncData.length(); i++) {
                        offers.add(RawOffer.fromJson(syncData.getObject(i)));
                    }

                    boolean updated = LastIdTracker.updateCurrentId(sessionId + 1);
                    if (updated || !TargetUtils.isListEmpty(offers)) {
                        List<Offer> newOffers = RawOffer.toOfferList(offers);
                        // An environment change reported by the cache unloads the location, so the
                        // next processLocation treats it as fresh.
                        boolean environmentChanged = OfferCache.cacheOffers(newOffers, location);
                        if (environmentChanged) {
                            MboxState state = MboxRegistry.getOrCreate(location);
                            state.unload();
                        }
                        if (updated) {
                            loadLocationStatic(TargetManager.this, location);
                        } else {
                            refreshLocation(location);
                        }
                    }
                } catch (TargetException e) {
                    Logger.logError(TargetConstants.TAG,
                            "Invalid sync message JSON: " + syncData);
                }
            }
        });
    }

    public final void sendMetadata(String location) {
        postMetadata(0, location);
    }

    /**
     * After the delay, metadata is built and sent only when settings report preview mode, an
     * activity is set and a service client is bound; otherwise the request is logged and dropped.
     * sendMetadata uses no delay.
     */
    public final void postMetadata(long postDelay, final String location) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean authoringOnline =
                        getSettings().isPreviewMode() && activityOf(TargetManager.this) != null
                                && getServiceClient(TargetManager.this) != null;
                if (authoringOnline) {
                    try {
                        getServiceClient(TargetManager.this)
                                .sendMetadata(buildMetadataFor(TargetManager.this, location));
                    } catch (TargetException e) {
                        Logger.logDebug(TargetConstants.TAG, "Unable to send metadata" + e);
                    }
                } else {
                    Logger.logDebug(TargetConstants.TAG, "Authoring offline, not sharing the " + "screen.");
                }
            }
        }, postDelay);
    }

    /**
     * Attaches the view highlighter to the current activity 20 ms later, on the main thread.
     */
    public void postActivityCheck() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewHighlighter.getInstance(getApplication(TargetManager.this))
                        .attachHighlighter(activityOf(TargetManager.this));
            }
        }, 20L);
    }

    /**
     * Page name becomes the component's short form, such as com.example/.MainActivity, which
     * MboxRegistry uses to list enabled locations.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        pageName = activity.getComponentName().flattenToShortString();
    }

    public final void scheduleMetadataSend(String location) {
        postMetadata(100L, location);
    }

    public final void notifyCurrentActivity() {
        notifyActivity(activity);
    }

    /**
     * Applies every ACTIONS option of the content, then dispatches its analytics payload;
     * sendMetadata picks saveAndApplyOffers over applyOffers. Null or empty content returns before
     * any timer is set.
     */
    public final void executeActions(Mbox content, boolean sendMetadata) {
        if (content == null || TargetUtils.isListEmpty(content.getOptions())) {
            return;
        }

        // setup delay helper objects:
        final AtomicInteger counter = new AtomicInteger(0);
        // The check is scheduled before any offers are applied. It reads the counter once, 1000 ms
        // later, and flushes only if a display was counted by then.
        scheduleViewCheck(counter);

        final Mbox finalContent = content;
        for (final TargetEvent event : content.getOptions()) {
            // Null events, other response types and events without content are skipped.
            if (event == null || event.getType() != TargetEnums.ResponseType.ACTIONS
                    || TargetUtils.isListEmpty(event.getContent())) {
                continue;
            }

            OfferViewApplier actionExecutor = new OfferViewApplier(event.getContent(), activity,
                    networkClient);
            if (sendMetadata) {
                actionExecutor.saveAndApplyOffers(new OfferViewApplier.OnOffersAppliedListener() {
                    @Override
                    public void onComplete(int appliedOffers) {
                        notifyViewDisplayedFor(TargetManager.this, counter, finalContent, event);
                    }
                });
            } else {
                actionExecutor.applyOffers(new OfferViewApplier.OnOffersAppliedListener() {
                    @Override
                    public void onComplete(int appliedOffers) {
                        notifyViewDisplayedFor(TargetManager.this, counter, finalContent, event);
                    }
                });
            }
        }

        dispatchPayload(content.getAnalytics());
    }

    /**
     * The display is counted before it is tracked, so the counter rises even when trackDisplay
     * throws. Null content or a null event is ignored.
     */
    public final void notifyViewDisplayed(AtomicInteger counter, Mbox view, TargetEvent action) {
        if (view == null || action == null) {
            return;
        }
        counter.incrementAndGet();
        try {
            getViewTracker().trackDisplay(view, action.getEventToken());
        } catch (TargetException e) {
            Logger.logDebug(TargetConstants.TAG,
                    "Error while adding view display notification" + e);
        }
    }

    public final void scheduleViewCheck(final AtomicInteger counter) {
        if (counter == null) {
            return;
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (counter.get() != 0) {
                    getViewTracker().flushNotifications();
                }
            }
        }, 1000);
    }

    /**
     * Backs up the original listeners once per content name before any are replaced, even when the
     * content has no metrics. It then installs tracking listeners on views targeted by click
     * metrics. The tracker set is local, so listeners are shared only between actions of the same
     * content.
     */
    public final void applyClickListeners(Mbox content) {
        Set<View> trackers = new HashSet<View>();

        // backup original click listeners
        if (!ClickListenerCache.hasListeners(content.getName())) {
            ClickListenerCache.cacheListeners(content, activity);
        }

        if (content.getMetrics() == null) {
            return;
        }

        for (TargetAction action : content.getMetrics()) {
            if (action == null || !action.isClick()) {
                continue;
            }

            View current = ViewPathHelper.findViewByPath(action.getSelector(), activity);
            if (current != null) {
                current.setOnClickListener(createClickListener(trackers, action, content));
            }
        }
    }

    /**
     * Authoring counterpart of showDeliveryLocation: it saves while applying cached offers, then
     * schedules metadata 100 ms later when markAsShown is set.
     */
    public final void showAuthoringLocation(final String location, final boolean markAsShown) {
        final List<Offer> cachedOffers = OfferCache.getOffers(location);
        OfferViewApplier applier = new OfferViewApplier(cachedOffers, activity, networkClient);
        applier.saveAndApplyOffers(new OfferViewApplier.OnOffersAppliedListener() {
            @Override
            public void onComplete(int appliedOffers) {
                if (markAsShown) {
                    sendMetadataDelayed(TargetManager.this, location);
                }
            }
        });
    }

    /**
     * Starts from an empty object; the tenant id is copied from target.clientCode only when the
     * settings report a client code.
     */
    public final TargetJsonFactory.JsonObjectWrapper buildBaseMetadata() throws TargetException {
        TargetJsonFactory.JsonObjectWrapper pageProperties = jsonProvider.parseObject("{}");

        pageProperties.putString(XCLOUD_DEVICE_ID, DeviceInfo.getDeviceId());
        pageProperties.putString(XCLOUD_APP_ID, AppInfoLoader.getPackageName());

        if (configStore.hasClientCode()) {
            pageProperties.putString(XCLOUD_TENANT_ID,
                    configStore.getConfigData().get("target.clientCode"));
        }

        return pageProperties;
    }

    /**
     * With no location yet, this re-posts itself every 20 ms until one is set, then loads that
     * location.
     */
    public final void updateCurrentLocation() {
        if (TargetUtils.isStringEmpty(getCurrentLocation())) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    retryUpdateLocation(TargetManager.this);
                }
            }, 20L);
            return;
        }
        loadLocation(getCurrentLocation());
    }

    public void refreshLocation(String location) {
        processLocation(location, true);
    }

    public TargetPrefetcher getViewTracker() {
        return viewTracker;
    }

    public Handler getHandler() {
        return handler;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Unregistering first keeps a single registration even when this runs more than once.
     */
    public final void reregisterLifecycleCallbacks() {
        unregisterLifecycleCallbacks();
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Any exception from unregistering is logged rather than propagated.
     */
    public final void unregisterLifecycleCallbacks() {
        try {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        } catch (Exception e) {
            Logger
                    .logError(TargetConstants.TAG, "Error removing activity callback listener: " + e
                            .getMessage());
        }
    }

    /**
     * Runs the content's actions, then attaches click tracking; an empty location or null content
     * only logs.
     */
    public final void showContent(String location, Mbox content, boolean sendMetadata) {
        if (TargetUtils.isStringEmpty(location) || content == null) {
            Logger.logDebug(TargetConstants.TAG, "No cached content for view: " + location);
            return;
        }
        executeActions(content, sendMetadata);
        applyClickListeners(content);
    }

    /**
     * Forwards the payload section of the analytics map with every key prefixed by "&&", so
     * {"a":"1"} becomes {"&&a":"1"}. A missing or empty map sends nothing.
     */
    public final void dispatchPayload(Map<String, Map<String, String>> responseJson) {
        if (TargetUtils.isMapEmpty(responseJson)) {
            return;
        }
        if (!responseJson.containsKey(TargetRequestKey.PAYLOAD.getValue())) {
            return;
        }

        Map<String, String> payloadProps = responseJson.get(TargetRequestKey.PAYLOAD.getValue());
        if (TargetUtils.isMapEmpty(payloadProps)) {
            return;
        }

        Map<String, String> prefixedKeyValuePairs = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : payloadProps.entrySet()) {
            prefixedKeyValuePairs.put("&&" + entry.getKey(),
                    entry.getValue());
        }

        TargetVECExtension.dispatchAnalyticsForTarget(prefixedKeyValuePairs);
    }

    public static void initSettings(Application application) {
        TargetPreferences.init(application);
        configStore = TargetPreferences.getInstance();
    }

    public static Application getApplication(TargetManager manager) {
        return manager.application;
    }

    /**
     * Creates the prefetcher and lifecycle callbacks bound to this manager and registers the
     * callbacks immediately.
     */
    public TargetManager(Application application) {
        this.application = application;
        viewTracker = new TargetPrefetcher(this);
        lifecycleCallbacks = new TargetActivityLifecycleCallbacks(this);
        reregisterLifecycleCallbacks();
    }

    public static TargetPreferences getSettings() {
        return configStore;
    }

    /**
     * Order matters: image loader and JSON provider, settings, extension registration, then the
     * launcher activity check, which throws on an empty name and leaves initialized false. App and
     * device info load next, and the flag is set. Only then does ensureInitialized create the
     * singleton, since it throws while the flag is false.
     */
    public static void enable(Application sourceApp) {
        if (sourceApp == null) {
            throw new TargetRuntimeException(
                    "Please pass application context for enabling the visual editor");
        }
        // initialize the image loader
        networkClient = new ImageLoader(sourceApp.getApplicationContext());
        jsonProvider = new OrgJsonConverter();

        initSettings(sourceApp);

        registerExtension();

        String appName = TargetUtils.getLaunchActivityName(sourceApp.getApplicationContext());

        if ("".equals(appName)) {
            throw new TargetRuntimeException(
                    "Please define a LAUNCHER activity in your app's AndroidManifest.xml");
        }

        configStore.setBaseActivityName(appName);

        AppInfoLoader.load(sourceApp.getApplicationContext());
        DeviceInfo.init(sourceApp.getApplicationContext());

        initialized = true;
        ensureInitialized(sourceApp);
    }

    /**
     * Like the other static forwarders in this class, it just calls the matching instance method,
     * and the anonymous callbacks call these instead.
     */
    public static void loadLocationStatic(TargetManager manager, String actionKey) {
        manager.loadLocation(actionKey);
    }

    public static TargetManager getInstance() {
        return instance;
    }

    /**
     * Throws until enable has set initialized; creates the singleton on the first call, and later
     * calls keep that instance.
     */
    public static void ensureInitialized(Application app) {
        if (!initialized) {
            throw new TargetRuntimeException("Please initialize the SDK, by calling AdobeTargetUIEditor.init() in your application class");
        }
        if (instance == null) {
            instance = new TargetManager(app);
        }
    }

    public static void processLocationStatic(TargetManager manager, String actionKey,
                                             boolean markAsDisplayed) {
        manager.processLocation(actionKey, markAsDisplayed);
    }

    public void notifyActivity(final Activity source) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ViewHighlighter.getInstance(getApplication(TargetManager.this))
                        .detachHighlighter(source);
            }
        });
    }

    public static void retryUpdateLocation(TargetManager manager) {
        manager.updateCurrentLocation();
    }

    public static void restartNotifications(TargetManager manager) {
        manager.notifyCurrentActivity();
    }

    public static void sendMetadataDelayed(TargetManager manager, String action) {
        manager.scheduleMetadataSend(action);
    }

    /**
     * A mismatch is a forced reset, or a stored client code or org that differs case-insensitively
     * from configMap's value. "abc" against "ABC" matches, but a missing value counts as different
     * because equalsIgnoreCase(null) is false. On a mismatch, client ids and selection are
     * cleared, the mode returns to delivery and the id tracker is set to 1. Null stored settings
     * skip everything.
     */
    public static void checkConfigChange(Map<String, String> configMap, boolean isReset) {
        Map<String, String> currentSettings = configStore.getConfigData();

        if (currentSettings == null) {
            return;
        }

        boolean configMismatch = isReset
                || currentSettings.containsKey("target.clientCode") && !currentSettings
                .get("target.clientCode")
                .equalsIgnoreCase(configMap.get("target.clientCode"))
                || currentSettings.containsKey("experienceCloud.org") && !currentSettings
                .get("experienceCloud.org")
                .equalsIgnoreCase(configMap.get("experienceCloud.org"));

        if (!configMismatch) {
            return;
        }

        // Captured before the mode is forced to delivery, because the disconnect decision below
        // needs the previous mode.
        boolean activeAuthoringSession = Environment2.getCurrent() == Environment2.AUTHORING;

        configStore.setNaradaClientId(null);
        configStore.setNaradaWebClientId(null);
        configStore.setNaradaSelected(false);

        Environment2.setCurrent(Environment2.DELIVERY);
        LastIdTracker.updateCurrentId(1);

        // Only an authoring session that was running is also disconnected, and enabled locations
        // are then refreshed.
        if (instance != null && activeAuthoringSession) {
            Logger.logWarning(TargetConstants.TAG,
                    "Config has changed - stopping active authoring session");
            instance.disconnect();
            instance.scheduleRefresh();
        }
    }

    public static TargetJsonFactory.JsonObjectWrapper buildMetadataFor(TargetManager manager,
                                                                       String location)
            throws TargetException {
        return manager.buildMetadata(location);
    }

    public static void sendMetadataFor(TargetManager manager, String location) {
        manager.sendMetadata(location);
    }

    public static OfferCallback getServiceClient(TargetManager manager) {
        return manager.serviceClient;
    }

    public static OfferCallback setServiceClient(TargetManager manager,
                                                 OfferCallback serviceClient) {
        manager.serviceClient = serviceClient;
        return serviceClient;
    }

    public static CountDownTimer getTimeoutTimer(TargetManager manager) {
        return manager.timeoutTimer;
    }

    public static void updateDomFor(TargetManager manager, int sessionId,
                                    TargetJsonFactory.JsonArrayWrapper offerData,
                                    String location) {
        manager.updateDom(sessionId, offerData, location);
    }

    public static String getLocation(TargetManager manager) {
        return manager.getCurrentLocation();
    }

    public static Activity activityOf(TargetManager manager) {
        return manager.activity;
    }

    public static String sessionIdOf(TargetManager manager) {
        return manager.sessionId;
    }

    public static void notifyViewDisplayedFor(TargetManager manager, AtomicInteger counter,
                                              Mbox content, TargetEvent action) {
        manager.notifyViewDisplayed(counter, content, action);
    }

    /**
     * Registers the extension with MobileCore; an error callback and a false return are both only
     * logged, so startup continues.
     */
    public static void registerExtension() {
        if (!MobileCore.registerExtension(TargetVECExtension.class, new ExtensionErrorCallback<ExtensionError>() {
            @Override
            public void error(ExtensionError extensionError) {
                handleError(extensionError);
            }

            public void handleError(ExtensionError extensionError) {
                Logger.logError(TargetConstants.TAG,
                        String.format(Locale.US,
                                "An error occurred while registering the TargetVECExtension %d %s",
                                extensionError.getErrorCode(), extensionError.getErrorName()));
            }
        })) {
            Logger.logError(TargetConstants.TAG,
                    "Failed to register the TargetVECExtension.");
        }
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
