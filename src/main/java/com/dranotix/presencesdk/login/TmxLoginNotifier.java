/*
 * Holds the process-wide list of login listeners and dispatches each event to them on the main
 * thread. notifyLoginListeners snapshots the list and maps the event to a callback through a
 * switch. It runs that dispatch directly when called on the main thread, and posts it otherwise.
 * notifyLoginFailed turns a network response into a message and sends it through the same path.
 */
package com.dranotix.presencesdk.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.NetworkResponse;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the registered login listeners and tells each of them about a login event, on the main
 * thread.
 */
public class TmxLoginNotifier {
    private static TmxLoginNotifier instance;
    /**
     * A copy-on-write list lets register and unregister run on any thread while a dispatch is
     * iterating.
     */
    private final List<PresenceLoginListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper when the instance is created, so posted dispatches always run on
     * the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized TmxLoginNotifier getInstance() {
        if (instance == null) {
            instance = new TmxLoginNotifier();
        }
        return instance;
    }

    public void registerLoginListener(PresenceLoginListener listener) {
        // Null and duplicate registrations (by equals) are ignored, so a listener registered twice
        // still gets each event only once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterLoginListener(PresenceLoginListener listener) {
        // Removing a listener that is not registered does nothing.
        listeners.remove(listener);
    }

    /**
     * Tells every listener about one event. args: the access token for LOGIN_SUCCESSFUL and
     * TOKEN_REFRESHED, the message for the failures, the MemberInfo for MEMBER_UPDATED.
     */
    public void notifyLoginListeners(PresenceLoginListener.Method method, TMLoginApi.BackendName backendName, Object... args) {
        // Only the first argument is used; extra arguments are ignored. When none is given, the
        // callbacks that take a value receive null, and a value of the wrong type fails its cast
        // during dispatch.
        final Object arg = args != null && args.length > 0 ? args[0] : null;
        // The snapshot is taken at call time, so with a posted dispatch a listener unregistered in
        // between still hears the event, and one added later does not.
        final List<PresenceLoginListener> targets = new ArrayList<>(listeners);
        Runnable dispatch = () -> {
            for (PresenceLoginListener listener : targets) {
                switch (method) {
                    case LOGIN_SUCCESSFUL:
                        listener.onLoginSuccessful(backendName, (String) arg);
                        break;
                    case LOGIN_FAILED:
                        listener.onLoginFailed(backendName, (String) arg);
                        break;
                    case LOGIN_CANCELLED:
                        listener.onLoginCancelled(backendName);
                        break;
                    case LOGOUT_SUCCESSFUL:
                        listener.onLogoutSuccessful(backendName);
                        break;
                    case LOGOUT_FAILED:
                        listener.onLogoutFailed(backendName, (String) arg);
                        break;
                    case MEMBER_UPDATED:
                        listener.onMemberUpdated(backendName, (UserInfoManager.MemberInfo) arg);
                        break;
                    case TOKEN_REFRESHED:
                        listener.onTokenRefreshed(backendName, (String) arg);
                        break;
                    case REFRESH_TOKEN_FAILED:
                        listener.onRefreshTokenFailed(backendName);
                        break;
                }
            }
        };
        // On the main thread the callbacks finish before this method returns; from any other
        // thread it returns at once and the callbacks run later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch.run();
        } else {
            mainHandler.post(dispatch);
        }
    }

    /**
     * Reports a failed login call: the message is the response body, or a generic text when no
     * response came back.
     */
    public void notifyLoginFailed(Context context, TMLoginApi.BackendName backendName, NetworkResponse response) {
        String message = "Login failed";
        // A non-empty body is decoded as UTF-8 and becomes the message. An empty body with status
        // 500 gives "Login failed with status 500", and a null response keeps "Login failed".
        if (response != null) {
            message = response.data != null && response.data.length > 0
                    ? new String(response.data, StandardCharsets.UTF_8)
                    : "Login failed with status " + response.statusCode;
        }
        notifyLoginListeners(PresenceLoginListener.Method.LOGIN_FAILED, backendName, message);
    }
}
