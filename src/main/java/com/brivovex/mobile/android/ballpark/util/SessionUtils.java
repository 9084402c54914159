package com.brivovex.mobile.android.ballpark.util;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The older screens' session helpers: whether a user is signed in (the session manager's session with a token),
 * the nearby ballparks found at launch (kept for this run of the app until a screen shows them), the ticket
 * accounts cache age and the upgrade prompt setting.
 */
public final class SessionUtils {

    /** The default preference that turns the upgrade prompt on resume off. */
    public static final String PREF_SUPPRESS_UPGRADE_PROMPT = "suppress_upgrade_prompt";

    /** How long fetched ticket accounts are shown without a new fetch. */
    static final long ACCOUNTS_CACHE_MAX_AGE_MS = TimeUnit.MINUTES.toMillis(15);

    private static Set<String> nearbyBallparkNames;
    private static long accountsLastUpdated;

    private SessionUtils() {
    }

    /** The signed-in user's session, or null when nobody is signed in (no session token). */
    public static AccountSession getActiveSession() {
        AccountSession session = SessionManager.getInstance().getSession((AccountSession) null);
        return session != null && !TextUtils.isEmpty(session.getToken()) ? session : null;
    }

    public static AccountSession getCurrentSession() {
        return getActiveSession();
    }

    public static boolean isUserInSession(Context context) {
        return getActiveSession() != null;
    }

    public static boolean isUpgradePromptSuppressed(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_SUPPRESS_UPGRADE_PROMPT, false);
    }

    /** Keeps the names of the ballparks found near the user for the next screen that shows them. */
    public static synchronized void saveNearbyBallparkNames(Set<String> names) {
        nearbyBallparkNames = names == null || names.isEmpty() ? null : new HashSet<>(names);
    }

    /** The nearby ballparks kept by saveNearbyBallparkNames (their names), or null when there are none. */
    public static synchronized Set<String> getNearbyBallparkIds() {
        return nearbyBallparkNames == null ? null : Collections.unmodifiableSet(new HashSet<>(nearbyBallparkNames));
    }

    public static synchronized void clearNearbyBallparkIds() {
        nearbyBallparkNames = null;
    }

    public static synchronized void setAccountsLastUpdated(long timeMillis) {
        accountsLastUpdated = timeMillis;
    }

    /** True when the ticket accounts were never fetched in this run or were fetched too long ago. */
    public static synchronized boolean isAccountsCacheStale() {
        return accountsLastUpdated == 0L || System.currentTimeMillis() - accountsLastUpdated > ACCOUNTS_CACHE_MAX_AGE_MS;
    }
}
