/*
 * Keeps one process-wide instance built on the application context, which points
 * TmxGlobalConstants at the app's service URL on creation and again on each setConfig. Config
 * results from ConfigManager are fanned out to every registered config listener. start remembers
 * the host activity weakly, along with a container id. It then replaces its own and the host's
 * login listeners on TmxLoginNotifier and either shows the event list or opens the host login.
 * stop undoes those registrations. Login state and login and logout calls go to TMLoginApi.
 */
package com.dranotix.presencesdk;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dranotix.presencesdk.eventlist.ContextMenuListener;
import com.dranotix.presencesdk.eventlist.TmxEventListView;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.login.PresenceLoginListener;
import com.dranotix.presencesdk.login.PresenceSdkConfigListener;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TmxLoginNotifier;
import com.dranotix.presencesdk.util.PresenceSdkBrandingColor;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's facade for the host app: configuration, branding, login state, and starting or
 * stopping the SDK's event list in a container of the host's activity.
 */
public class PresenceSDK {

    /** The SDK's service environment. */
    public enum SDKEnvironment {
        PRODUCTION,
        PREPROD,
        TEST
    }

    /** The market the host's account lives in. */
    public enum HostEnvironment {
        US,
        CA,
        UK,
        IE,
        AU,
        NZ,
        MX
    }

    /** What a jump-to-event id names: an event, an order, or either. */
    public enum EventIdType {
        PRESENCE_EVENTID,
        PRESENCE_ORDERID,
        PRESENCE_EITHERIDTYPE
    }

    /** What a jump-to-event opens the event's tickets for. */
    public enum ActionType {
        view
    }

    public static final String VERSION_NUMBER = "2.0.0";
    /**
     * Created lazily under the class lock in getPresenceSDK.
     */
    private static PresenceSDK instance;

    private final Context context;
    private final List<PresenceSdkConfigListener> configListeners = new CopyOnWriteArrayList<>();
    /**
     * Held weakly so the SDK does not keep the listener alive; callers of the getter must call
     * get() and handle null.
     */
    private WeakReference<ContextMenuListener> contextMenuListener;
    private boolean canShowHelp = true;
    /**
     * Weak so a destroyed host activity can be collected; once it is gone, showEventList and
     * removeEventList do nothing.
     */
    private WeakReference<AppCompatActivity> hostActivity;
    private int containerId;
    /**
     * Both login listeners are kept so that the next start or stop can unregister exactly what was
     * registered.
     */
    private PresenceLoginListener startListener;
    private PresenceLoginListener hostLoginListener;

    private PresenceSDK(Context context) {
        // The application context is kept so this long-lived singleton never holds on to an
        // activity.
        this.context = context.getApplicationContext();
        TmxGlobalConstants.configure(this.context);
    }

    /**
     * Synchronized so two first calls on different threads still build a single instance. Later
     * calls ignore their context, because the first caller's application context stays.
     */
    public static synchronized PresenceSDK getPresenceSDK(Context context) {
        if (instance == null) {
            instance = new PresenceSDK(context);
        }
        return instance;
    }

    public String getVersionNumber() {
        return VERSION_NUMBER;
    }

    public boolean getCanShowHelp() {
        return canShowHelp;
    }

    public void setCanShowHelp(boolean canShowHelp) {
        this.canShowHelp = canShowHelp;
    }

    public WeakReference<ContextMenuListener> getContextMenuListener() {
        return contextMenuListener;
    }

    public void setContextMenuListener(ContextMenuListener listener) {
        // Passing null clears the listener.
        contextMenuListener = listener != null ? new WeakReference<>(listener) : null;
    }

    public void registerConfigListener(PresenceSdkConfigListener listener) {
        // Null and already-registered listeners are ignored, so each listener hears a config
        // outcome once.
        if (listener != null && !configListeners.contains(listener)) {
            configListeners.add(listener);
        }
    }

    public void unregisterConfigListener(PresenceSdkConfigListener listener) {
        configListeners.remove(listener);
    }

    /** Colors of the SDK's buttons, header and theme. */
    public void setBrandingColors(int buttonColor, int headerColor, int themeColor) {
        PresenceSdkBrandingColor.setBrandingColors(context, buttonColor, headerColor, themeColor);
    }

    /**
     * Sets the host's consumer key and login options and fetches the key's config; the registered
     * config listeners hear the outcome.
     */
    public void setConfig(String consumerKey, String displayName, boolean quickLogin, boolean autoQuickLogin,
                          boolean disableQuickLogin, HostEnvironment hostEnvironment) {
        // Re-reads the service URL before the fetch, so the config request uses the current base
        // URL.
        TmxGlobalConstants.configure(context);
        ConfigManager.getInstance(context).setConfig(consumerKey, displayName, quickLogin, autoQuickLogin,
                disableQuickLogin, hostEnvironment, new PresenceSdkConfigListener() {
                    @Override
                    public void onPresenceSdkConfigSuccessful() {
                        for (PresenceSdkConfigListener listener : configListeners) {
                            listener.onPresenceSdkConfigSuccessful();
                        }
                    }

                    @Override
                    public void onPresenceSdkConfigFailed(String errorMessage) {
                        for (PresenceSdkConfigListener listener : configListeners) {
                            listener.onPresenceSdkConfigFailed(errorMessage);
                        }
                    }
                });
    }

    public boolean isLoggedIn() {
        return TMLoginApi.getInstance(context).isLoggedIn();
    }

    public boolean isLoggedIntoHost() {
        return TMLoginApi.getInstance(context).isLoggedIn(TMLoginApi.BackendName.HOST);
    }

    public boolean isLoggedIntoArchtics() {
        return TMLoginApi.getInstance(context).isLoggedIn(TMLoginApi.BackendName.ARCHTICS);
    }

    /**
     * Shows the SDK's event list in the container when a backend is signed in; otherwise opens the
     * login, and the list is shown once the login succeeds.
     */
    public void start(AppCompatActivity activity, int containerId, PresenceLoginListener loginListener) {
        // Each call replaces the activity and container of any earlier start.
        this.hostActivity = new WeakReference<>(activity);
        this.containerId = containerId;
        // Unregistering the previous listeners first keeps repeated start calls from piling up
        // listeners that would each replace the event list on login.
        if (startListener != null) {
            TmxLoginNotifier.getInstance().unregisterLoginListener(startListener);
        }
        if (hostLoginListener != null) {
            TmxLoginNotifier.getInstance().unregisterLoginListener(hostLoginListener);
        }
        hostLoginListener = loginListener;
        if (loginListener != null) {
            TmxLoginNotifier.getInstance().registerLoginListener(loginListener);
        }
        startListener = new com.dranotix.presencesdk.login.PresenceSimpleLoginListener() {
            @Override
            public void onLoginSuccessful(TMLoginApi.BackendName backendName, String accessToken) {
                showEventList();
            }

            @Override
            public void onLogoutSuccessful(TMLoginApi.BackendName backendName) {
                // Logging out of one backend removes the list only when isLoggedIn() is false
                // afterwards.
                if (!isLoggedIn()) {
                    removeEventList();
                }
            }
        };
        TmxLoginNotifier.getInstance().registerLoginListener(startListener);
        if (isLoggedIn()) {
            showEventList();
        } else {
            // No listener is passed here; startListener, registered just above, is what shows the
            // list after a successful login.
            startLoginFlow(TMLoginApi.BackendName.HOST, null);
        }
    }

    /** Removes the SDK's event list and stops telling the host's start listener about logins. */
    public void stop() {
        // Runs before hostActivity is cleared, because removeEventList needs the activity to find
        // the fragment.
        removeEventList();
        if (hostLoginListener != null) {
            TmxLoginNotifier.getInstance().unregisterLoginListener(hostLoginListener);
            hostLoginListener = null;
        }
        if (startListener != null) {
            TmxLoginNotifier.getInstance().unregisterLoginListener(startListener);
            startListener = null;
        }
        hostActivity = null;
    }

    public void startLoginFlow(TMLoginApi.BackendName backendName, PresenceLoginListener loginListener) {
        TMLoginApi.getInstance(context).logIn(backendName, loginListener);
    }

    /** Logs out of every backend that has a session. */
    public void logOut() {
        TMLoginApi api = TMLoginApi.getInstance(context);
        // Goes through every BackendName value and calls logOut only on those with a session.
        for (TMLoginApi.BackendName backend : TMLoginApi.BackendName.values()) {
            if (api.isLoggedIn(backend)) {
                api.logOut(backend);
            }
        }
    }

    private void showEventList() {
        AppCompatActivity activity = hostActivity != null ? hostActivity.get() : null;
        // A fragment commit after the state is saved throws IllegalStateException, so in that
        // case, and when the activity is gone or finishing, the list is skipped.
        if (activity == null || activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        // Nothing is shown when the current layout lacks the container.
        if (activity.findViewById(containerId) == null) {
            return;
        }
        // replace leaves a single event list in the container however often this runs, and the TAG
        // lets removeEventList find it.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, new TmxEventListView(), TmxEventListView.TAG)
                .commit();
    }

    private void removeEventList() {
        AppCompatActivity activity = hostActivity != null ? hostActivity.get() : null;
        if (activity == null || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TmxEventListView.TAG);
        if (fragment != null) {
            activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }
}
