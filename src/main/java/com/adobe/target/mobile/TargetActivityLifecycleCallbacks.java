/*
 * Turns activity and fragment lifecycle events into screen tracking and starts or stops the
 * authoring connection. A resumed activity or fragment becomes an mbox named "AUTO_" plus its
 * class name, and pausing it disables that mbox. When the base activity is created, deeplink query
 * parameters are read, the environment may switch to AUTHORING, and delegate.connect is called;
 * destroying that activity calls delegate.disconnect. App-wide foreground and background
 * transitions go to delegate.resume and delegate.pause. Fullscreen message activities are skipped
 * in creation, resume and pause.
 */
package com.adobe.target.mobile;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.target.Environment2;
import app.target.LastIdTracker;
import app.target.MboxRegistry;
import app.target.MboxState;

import com.adobe.marketing.mobile.FullscreenMessageActivity;

/**
 * Tracks activity and fragment lifecycle events for screen tracking and authoring sessions.
 */
public class TargetActivityLifecycleCallbacks  implements Application.ActivityLifecycleCallbacks {

    private static TargetPreferences session = TargetPreferences.getInstance();
    private final TargetManager delegate;

    public TargetActivityLifecycleCallbacks(TargetManager delegate) {
        this.delegate = delegate;
        // Observes the whole process lifecycle, so BackgroundObserver sees app-wide foreground and
        // background changes rather than single activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new BackgroundObserver());
    }

    /**
     * Applies at_nr as a side effect and returns at_auth_token, or null when there is no intent
     * data; for "...?at_nr=ab-12&at_auth_token=xyz" it stores "ab-12" and returns "xyz".
     */
    private static String handleDeeplinkIntent(Intent intent) {
        if (intent != null && intent.getData() != null) {
            Uri deeplink = intent.getData();
            applySessionId(deeplink.getQueryParameter("at_nr"));
            return deeplink.getQueryParameter("at_auth_token");
        }
        return null;
    }

    private static void applySessionId(String sessionId) {
        // Accepts only letters, digits and hyphens: "ab-12" is stored, while "ab_12" or null
        // leaves the previous value in place.
        if (sessionId != null && sessionId.matches("^[a-zA-Z0-9-]+$")) {
            session.setNaradaUrl(sessionId);
        }
    }

    private void registerFragmentCallbacks(final FragmentActivity activity) {
        // The true argument also delivers callbacks for nested child fragments.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentPaused(final FragmentManager fm, Fragment f) {
                if (fm == null || f == null) {
                    return;
                }

                // Disables the mbox named on resume; only dialog fragments also schedule a
                // delegate refresh.
                String mboxName = "AUTO_" + f.getClass().getSimpleName();
                MboxRegistry.getOrCreate(mboxName).setEnabled(false);

                if (f instanceof DialogFragment) {
                    delegate.scheduleRefresh();
                }
            }

            @Override
            public void onFragmentResumed(FragmentManager fm, Fragment f) {
                if (fm == null || f == null) {
                    return;
                }
                final String callerFragName = f.getClass().getSimpleName();
                String mboxName = "AUTO_" + callerFragName;
                trackScreen(mboxName);
            }
        }, true);
    }

    private boolean isFullscreenMessage(Activity activity) {
        return activity instanceof FullscreenMessageActivity;
    }

    /**
     * In DELIVERY with the delegate enabled, the mbox is enabled with a default ID; in every other
     * case the name goes to loadView.
     */
    private void trackScreen(String mboxName) {
        if (Environment2.getCurrent() == Environment2.DELIVERY && delegate.isEnabled()) {
            MboxState mbox = MboxRegistry.getOrCreate(mboxName);
            mbox.ensureDefaultId();
            mbox.setEnabled(true);
        } else {
            app.target.TargetManager.loadView(mboxName);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        if (isFullscreenMessage(activity)) {
            return;
        }

        if (activity instanceof FragmentActivity) {
            registerFragmentCallbacks((FragmentActivity)activity);
        }

        ComponentName name = activity.getComponentName();

        // The base activity is matched by its short component name, ignoring case, against the
        // stored name.
        if (name.flattenToShortString().equalsIgnoreCase(session.getBaseActivityName())) {
            // Without deeplink data this sets the session ID to null, replacing any earlier value.
            delegate.setSessionId(handleDeeplinkIntent(activity.getIntent()));

            // A leftover selection or web client ID from an earlier session puts the app back into
            // authoring and resets the last ID to 0.
            if (Environment2.getCurrent() != Environment2.AUTHORING &&
                    (session.isNaradaSelected() || session.getNaradaWebClientId() != null)) {
                Environment2.setCurrent(Environment2.AUTHORING);
                LastIdTracker.updateCurrentId(0);
            }

            // Connects only with a deeplink token or a client ID kept from an earlier session.
            if (delegate.getSessionId() != null || session.getNaradaClientId() != null) {
                delegate.connect();
            }
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // not used
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (isFullscreenMessage(activity)) {
            return;
        }

        // getLocalClassName is relative to the app package, so "ui.MainActivity" yields
        // "AUTO_ui.MainActivity", the same name onActivityPaused disables.
        String mboxName = "AUTO_" + activity.getLocalClassName();
        delegate.setActivity(activity);

        if (Environment2.getCurrent() == Environment2.AUTHORING) {
            delegate.postActivityCheck();
        }

        //Attach listeners to the activity's views
        ViewInspector.attachScrollListeners(ViewInspector.flattenViews(ViewInspector.getContentView(activity)), delegate);
        //Track screen view
        trackScreen(mboxName);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (isFullscreenMessage(activity)) {
            return;
        }

        if (Environment2.getCurrent() == Environment2.AUTHORING) {
            delegate.notifyActivity(activity);
        }

        MboxRegistry.disableByName("AUTO_" + activity.getLocalClassName());
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // not used
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        // not used
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        ComponentName name = activity.getComponentName();

        // Only the base activity disconnects, and only when a client ID exists; a known web client
        // also records which activity was destroyed.
        if (session.getNaradaClientId() != null && name.flattenToShortString().equalsIgnoreCase(session.getBaseActivityName())) {
            delegate.disconnect();

            if (session.getNaradaWebClientId() != null) {
                session.setLastActivityDestroyed(activity.getLocalClassName());
            }
        }
    }

    /**
     * Forwards process ON_STOP to delegate.pause and ON_START to delegate.resume.
     */
    public class BackgroundObserver implements androidx.lifecycle.LifecycleObserver {

        @SuppressWarnings("unused")
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public void onCreate() {
            // not used
        }

        @SuppressWarnings("unused")
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onBackground() {
            delegate.pause();
        }

        @SuppressWarnings("unused")
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onForeground() {
            delegate.resume();
        }
    }
}
