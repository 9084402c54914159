/*
 * Coordinates prefetching of views and the queuing of display and click notifications for a host
 * TargetManager. start hides the content view and starts a two-second timer. completePrefetch
 * clears host.autoDelivery, cancels that timer and decides whether to dispatch a prefetch.
 * finishPrefetch shows the view again, disables the host and may schedule a refresh. Prefetch
 * responses are parsed into mboxes stored in the response or request cache. trackDisplay and
 * trackClick build event records in the offers array, and flushNotifications sends those records
 * and then empties the array.
 */
package com.adobe.target.mobile;

import static com.adobe.target.mobile.TargetConstants.TAG;
import static com.adobe.target.mobile.TargetUtils.isArrayEmpty;
import static com.adobe.target.mobile.TargetUtils.isStringEmpty;
import static app.target.TargetEventType.CLICK;
import static app.target.TargetEventType.DISPLAY;
import static app.target.TargetRequestKey.ID;
import static app.target.TargetRequestKey.TIMESTAMP;
import static app.target.TargetRequestKey.TOKENS;
import static app.target.TargetRequestKey.TYPE;
import static app.target.TargetRequestKey.VIEW;

import android.os.CountDownTimer;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.target.Environment2;
import app.target.TargetEventType;
import app.target.Logger;
import app.target.MboxRegistry;
import app.target.RequestCache;
import app.target.ResponseCache;
import app.target.TargetException;

/**
 * Provides support for prefetching of offers.
 */
public class TargetPrefetcher {

  /**
   * Set to true by the config timeout; completePrefetch then only clears it and skips the
   * auto-fetch branch.
   */
  public volatile boolean prefetching;
  /**
   * Queued notification records, not offers from the server; replaced by an empty array after each
   * flush.
   */
  public volatile TargetJsonFactory.JsonArrayWrapper offers;
  public TargetManager host;
  public TargetJsonFactory jsonFactory;
  public TargetPreferences configManager;

  /**
   * Starts with an empty queue. configTimeoutTimer and the two runnables are field initializers,
   * so they already exist when this body runs.
   */
  public TargetPrefetcher(final TargetManager host) {
    this.host = host;
    this.jsonFactory = new OrgJsonConverter();
    setOffers(this.jsonFactory.parseArray("[]"));
    this.configManager = TargetPreferences.getInstance();
  }

  /**
   * Static helpers that the anonymous timer uses to reach the outer instance.
   */
  public static TargetManager getHost(final TargetPrefetcher prefetcher) {
    return prefetcher.host;
  }

  public static void markPrefetching(final TargetPrefetcher prefetcher, final boolean prefetching) {
    prefetcher.setPrefetching(prefetching);
  }

  public static void stopPrefetch(final TargetPrefetcher prefetcher, final boolean requestCompleted) {
    prefetcher.finishPrefetch(requestCompleted);
  }

  /**
   * Hides the view, clears the flag and then starts the timer. If the timer finishes while the
   * host is disabled and autoDelivery is still set, it flags prefetching and shows the view again.
   */
  public void start() {
    hideView();
    setPrefetching(false);
    configTimeoutTimer.start();
  }

  /**
   * Returns silently when not opted in. Without config data, queued records are kept for a later
   * flush. Otherwise the queue is replaced with an empty array even when sendNotifications
   * returned early.
   */
  public void flushNotifications() {
    if (!isOptedIn()) {
      return;
    }
    if (TargetUtils.isMapEmpty(configManager.getConfigData())) {
      Logger.logWarning(TAG,
          "No Target configuration found, notifications will be sent only when configuration is received via event.");
      return;
    }
    sendNotifications();
    setOffers(jsonFactory.parseArray("[]"));
  }

  public void trackDisplay(final Mbox mbox, final String actionName) throws TargetException {
    trackEvent(mbox, actionName, DISPLAY);
  }

  public void trackClick(final Mbox mbox, final String actionName) throws TargetException {
    trackEvent(mbox, actionName, CLICK);
  }

  /**
   * If autoDelivery is already false, only a completed request triggers a follow-up prefetch.
   * Otherwise: after a timeout, prefetching is cleared and prefetchOffers(true) runs. With
   * auto-fetch on and background fetch off, prefetchOffers(false) runs. In all other cases,
   * finishPrefetch(false) runs and then prefetchOffers(true).
   */
  public void completePrefetch(final boolean requestCompleted) {
    if (!host.autoDelivery) {
      if (requestCompleted) {
        prefetchOffers(true);
      }
      return;
    }

    host.autoDelivery = false;
    configTimeoutTimer.cancel();

    if (isPrefetching()) {
      setPrefetching(false);
    } else if (configManager.isAutoFetch() && !configManager.isFetchBackground()) {
      prefetchOffers(false);
      return;
    } else {
      finishPrefetch(false);
    }
    prefetchOffers(true);
  }

  /**
   * With requestCompleted false, the host is enabled and the view hidden until a later
   * finishPrefetch shows it. Request params are cleared right after the dispatch.
   */
  public void prefetchOffers(final boolean requestCompleted) {
    if (!isOptedIn()) {
      finishPrefetch(false);
      return;
    }
    if (!requestCompleted) {
      host.setEnabled(true);
      hideView();
    }
    if (host.autoDelivery) {
      Logger.logError(TAG, "Target prefetch error: offers can only be prefetched after a Target configuration event is received");
      finishPrefetch(false);
      return;
    }
    if (configManager.isAutoFetch()) {
      TargetVECExtension.dispatchViewPrefetch(requestCompleted);
      configManager.setRequestParams(null);
    } else {
      finishPrefetch(false);
    }
  }

  /**
   * For defaultOffers, views are only cached and finishPrefetch is never called. Otherwise the
   * call finishes through finishPrefetch(true) on both success and error, which can schedule a
   * refresh.
   */
  public void handlePrefetchResponse(final String error, final String response, final boolean defaultOffers, final boolean pageLoad) {
    if (defaultOffers) {
      if (isStringEmpty(error)) {
        processPrefetchedViews(TargetParametersHelper.parseMboxes(response, jsonFactory), pageLoad);
      } else {
        Logger.logWarning(TAG, "Target prefetch error: " + error);
      }
    } else if (isStringEmpty(error)) {
      processPrefetchedViews(TargetParametersHelper.parseMboxes(response, jsonFactory), pageLoad);
      finishPrefetchSuccess();
    } else {
      Logger.logWarning(TAG, "Target prefetch error: " + error);
      finishPrefetch(true);
    }
  }

  /**
   * pageLoad selects ResponseCache over RequestCache, and each valid view is then marked loaded in
   * MboxRegistry by name.
   */
  public final void processPrefetchedViews(final List<Mbox> receivedViewList, final boolean pageLoad) {
    if (receivedViewList == null) {
      return;
    }
    Mbox mbox;
    for (final Iterator<Mbox> iterator = receivedViewList.iterator(); iterator.hasNext(); ) {
      mbox = iterator.next();
      if (!isValidView(mbox)) {
        Logger.logDebug(TAG, "Discarding invalid view");
        continue;
      }

      final String viewName = mbox.getName();
      if (pageLoad) {
        ResponseCache.putResponse(viewName, mbox);
      } else {
        RequestCache.putRequest(viewName, mbox);
      }
      MboxRegistry.getOrCreate(mbox.getName()).markLoaded();
    }
  }

  public final boolean isValidView(final Mbox mbox) {
    // Requires a non-empty key and name; id and state are optional.
    return mbox != null && !isStringEmpty(mbox.getKey()) && !isStringEmpty(mbox.getName());
  }

  public final TargetJsonFactory.JsonObjectWrapper buildViewJson(final Mbox mbox) throws TargetException {

    final TargetJsonFactory.JsonObjectWrapper viewJson = jsonFactory.parseObject("{}");

    // The name is always written; id, key and state only when non-null, so an empty id string is
    // still written.
    viewJson.putString("name", mbox.getName());

    if (mbox.getId() != null) {
      viewJson.putString("id", mbox.getId());
    }

    if (mbox.getKey() != null) {
      viewJson.putString("key", mbox.getKey());
    }
    if (mbox.getState() != null) {
      viewJson.putString("state", mbox.getState());
    }
    return viewJson;
  }

  /**
   * Linear scan that returns the first record whose view.name and type both match. For example, a
   * display record for view "home" does not match a click on "home".
   */
  public final TargetJsonFactory.JsonObjectWrapper findMatchingOffer(final String viewName, final TargetEventType eventType) throws TargetException {
    TargetJsonFactory.JsonObjectWrapper match;
    final TargetJsonFactory.JsonArrayWrapper records = getOffers();

    for (int i = 0; i < records.length(); i++) {
      match = records.getObject(i);
      final TargetJsonFactory.JsonObjectWrapper viewJson = match.getObject("view"); // get the view object

      final String type = match.optString(TYPE.getValue(), null);

      if (viewJson != null) {
        final String name = viewJson.optString("name", null);

        if (!isStringEmpty(name) && name.equals(viewName) && type.equals(eventType.getValue())) {
          return match;
        }
      }
    }

    return null;
  }

  /**
   * For an existing record, the action name is appended to its tokens, and an empty name leaves
   * the record unchanged. Otherwise a new record is queued with id, timestamp, session data, type
   * and view, plus tokens only when an action name is given.
   */
  public final void trackEvent(final Mbox mbox, final String actionName, final TargetEventType eventType) throws TargetException {
    TargetJsonFactory.JsonObjectWrapper match = findMatchingOffer(mbox.getName(), eventType);
    if (match != null) {
      // if the offer exists, add value to the array or create new and attach to offer
      if (isStringEmpty(actionName)) {
        return;
      }
      // Creates the tokens array on first use, so the getArray call below finds it.
      if (match.opt(TOKENS.getValue()) == null) {
        final TargetJsonFactory.JsonArrayWrapper tokens = jsonFactory.parseArray("[]");
        match.putArray(TOKENS.getValue(), tokens);
      }
      final TargetJsonFactory.JsonArrayWrapper token = match.getArray(TOKENS.getValue());
      token.append(actionName);
    } else {
      // build a view with the action added to its actions array
      // add the view to the array of events

      TargetJsonFactory.JsonObjectWrapper viewJson;

      // build common data Json
      viewJson = buildNotificationData();

      viewJson.putString(TYPE.getValue(), eventType.getValue());

      // build a view Json
      final TargetJsonFactory.JsonObjectWrapper view = buildViewJson(mbox);

      viewJson.putObject(VIEW.getValue(), view);

      if (!isStringEmpty(actionName)) {
        final TargetJsonFactory.JsonArrayWrapper tokens = jsonFactory.parseArray("[]");
        tokens.append(actionName);
        viewJson.putArray(TOKENS.getValue(), tokens);
      }

      offers.appendObject(viewJson);
    }
  }

  public final void finishPrefetchSuccess() {
    finishPrefetch(true);
  }

  public final void hideView() {
    // Runs on the host's handler after 10 ms rather than inline.
    host.getHandler().postDelayed(hideViewRunnable, 10L);
  }

  public final void finishPrefetch(final boolean requestCompleted) {
    host.getHandler().postDelayed(showViewRunnable, 10L);
    host.setEnabled(false);

    // A refresh is scheduled only in the DELIVERY environment and only for completed requests.
    if (Environment2.DELIVERY.equals(Environment2.getCurrent()) && requestCompleted) {
      host.scheduleRefresh();
    }
  }

  /**
   * Accessors that share the instance lock, on top of the volatile fields.
   */
  public final synchronized TargetJsonFactory.JsonArrayWrapper getOffers() {
    return offers;
  }

  public final synchronized void setOffers(final TargetJsonFactory.JsonArrayWrapper offers) {
    this.offers = offers;
  }

  public final synchronized boolean isPrefetching() {
    return prefetching;
  }

  public final synchronized void setPrefetching(final boolean prefetching) {
    this.prefetching = prefetching;
  }

  /**
   * One-shot 2000 ms timer; its tick interval equals the total, and onTick does nothing.
   */
  public CountDownTimer configTimeoutTimer = new CountDownTimer(2000L, 2000L) {
    @Override
    public void onTick(long millisUntilFinished) {
      // intentionally left as no-op
    }

    @Override
    public void onFinish() {
      // Acts only while the host is disabled and autoDelivery is still set.
      if (!getHost(TargetPrefetcher.this).isEnabled() && getHost(TargetPrefetcher.this).autoDelivery) {
        Logger.logWarning(TAG, "Prefetch - timed out waiting for SDK config event");
        markPrefetching(TargetPrefetcher.this, true);
        stopPrefetch(TargetPrefetcher.this, false);
      }
    }
  };

  public final TargetJsonFactory.JsonObjectWrapper getSessionData() {
    TargetJsonFactory.JsonObjectWrapper jsonObject = TargetParametersHelper.toJsonObject(TargetParametersHelper.createLifecycleParameters(configManager, true), jsonFactory);

    // Falls back to an empty object so the merge below always receives two objects.
    jsonObject = (jsonObject == null) ? jsonFactory.parseObject("{}") : jsonObject;
    return jsonObject;
  }

  public final TargetJsonFactory.JsonObjectWrapper buildNotificationData() throws TargetException {
    final TargetJsonFactory.JsonObjectWrapper current = jsonFactory.parseObject("{}");

    // The id is the current milliseconds followed by a UUID; the timestamp is taken at build time.
    current.putString(ID.getValue(), TargetUtils.generateId());
    current.putLong(TIMESTAMP.getValue(), System.currentTimeMillis());

    TargetJsonFactory.JsonObjectWrapper result = TargetParametersHelper.mergeJsonParameters(current, getSessionData(), jsonFactory);
    // Clears stored request params after the session data has been read.
    configManager.setRequestParams(null);
    return result;
  }

  public final void sendNotifications() {
    if (isArrayEmpty(getOffers())) {
      Logger.logDebug(TAG, "No notifications to send");
      return;
    }

    List<Object> offers = new ArrayList<>();
    final TargetJsonFactory.JsonArrayWrapper jsonArray = getOffers();

    // Each record is serialized and parsed back into a map, and empty results are skipped. Any
    // exception drops the whole batch, with nothing dispatched.
    try {
      for (int i = 0; i < jsonArray.length(); i++) {
        final TargetJsonFactory.JsonObjectWrapper offer = jsonArray.getObject(i);
        String notification = offer.toString();
        Map<String, Object> parsedEvents = TargetParametersHelper.parseEventData(notification, jsonFactory);
        if (parsedEvents != null && parsedEvents.size() > 0) {
          offers.add(parsedEvents);
        }
      }
    } catch (Exception e) {
      Logger.logDebug(TAG, "Notification serialization failed: " + e.getMessage());
      return;
    }

    // Notifications are dispatched only with auto-fetch enabled.
    if (configManager.isAutoFetch()) {
      TargetVECExtension.dispatchViewNotification(offers);
    }
  }

  public final Runnable hideViewRunnable = new Runnable() {
    @Override
    public void run() {
      // Looks up the activity's content view on each run and does nothing if there is none.
      final View view = ViewInspector.getContentView(getHost(TargetPrefetcher.this).getActivity());
      if (view != null) {
        view.setVisibility(View.INVISIBLE);
      }
    }
  };

  public final Runnable showViewRunnable = new Runnable() {
    @Override
    public void run() {
      final View view = ViewInspector.getContentView(getHost(TargetPrefetcher.this).getActivity());
      if (view != null) {
        view.setVisibility(View.VISIBLE);
      }
    }
  };

  public final boolean isOptedIn() {
    // Exact comparison with "optedin"; any other status logs an error and returns false.
    if (configManager.getGlobalPrivacy().equals(TargetConstants.PrivacyStatus.OPTEDIN.getValue())) {
      return true;
    } else {
      Logger.logError(TAG, "Global Privacy status is not optedIn.");
      return false;
    }
  }
}
