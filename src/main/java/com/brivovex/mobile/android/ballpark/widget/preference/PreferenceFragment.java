/*
 * Hosts a framework PreferenceManager inside a support Fragment and binds its screen to a ListView
 * the fragment creates. onCreate builds the manager through its non-public constructor, and
 * onCreateView makes the list. The screen is bound in onActivityCreated when a screen was set
 * earlier, or by a post onto the list when one is set later. Lifecycle callbacks forward stop,
 * destroy and activity results to the manager by reflection through call, which does nothing while
 * no manager exists.
 */
package com.brivovex.mobile.android.ballpark.widget.preference;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * The framework's PreferenceFragment as a support-library Fragment, so the older settings screens can sit in the
 * support activities: it shows a PreferenceScreen (addPreferencesFromResource) in a list. The framework's
 * PreferenceManager makes its screens only for its own fragment, so its activity-level calls (the manager's
 * constructor, inflating a screen, setting it, and the stop/destroy/result dispatches) are reached by name.
 */
public abstract class PreferenceFragment extends Fragment {

    /**
     * Given to the manager's constructor as its first request code.
     */
    private static final int FIRST_REQUEST_CODE = 100;

    private PreferenceManager preferenceManager;
    private ListView list;
    /**
     * havePrefs records that a screen was set; initDone records that onActivityCreated ran, after
     * which binding must be posted instead of waiting.
     */
    private boolean havePrefs;
    private boolean initDone;

    private final Runnable bindPreferences = new Runnable() {
        @Override
        public void run() {
            bindPreferences();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, so addPreferencesFromResource and findPreference only work after
        // super.onCreate; before that, call returns null.
        preferenceManager = newPreferenceManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new ListView(inflater.getContext());
        // The list takes the framework's list id, so lookups of android.R.id.list find it.
        list.setId(android.R.id.list);
        return list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a screen set in onCreate, before the list existed.
        if (havePrefs) {
            bindPreferences();
        }
        initDone = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        call("dispatchActivityStop", new Class<?>[0]);
    }

    @Override
    public void onDestroyView() {
        if (list != null) {
            // Drops a bind still queued on the list, so it cannot run once the view is gone.
            list.removeCallbacks(bindPreferences);
        }
        list = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        call("dispatchActivityDestroy", new Class<?>[0]);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        call("dispatchActivityResult", new Class<?>[]{int.class, int.class, Intent.class}, requestCode, resultCode, data);
    }

    public void setPreferenceScreen(PreferenceScreen screen) {
        Object changed = call("setPreferences", new Class<?>[]{PreferenceScreen.class}, screen);
        // setPreferences returns a Boolean telling whether the screen changed; setting the same
        // screen again, or null, neither marks nor rebinds.
        if (Boolean.TRUE.equals(changed) && screen != null) {
            havePrefs = true;
            if (initDone && list != null) {
                // Posted rather than run directly, so binding happens on the UI thread after the
                // current work; before onActivityCreated the flag alone defers it.
                list.post(bindPreferences);
            }
        }
    }

    public PreferenceScreen getPreferenceScreen() {
        return (PreferenceScreen) call("getPreferenceScreen", new Class<?>[0]);
    }

    /** Inflates the preferences of an XML resource into the current screen (or a new one). */
    public void addPreferencesFromResource(int preferencesResId) {
        if (preferenceManager == null) {
            throw new IllegalStateException("This should be called after super.onCreate.");
        }
        // The current screen is read first and passed as the root, so preferences from several
        // resources accumulate in one screen.
        setPreferenceScreen((PreferenceScreen) call("inflateFromResource",
                new Class<?>[]{android.content.Context.class, int.class, PreferenceScreen.class},
                getActivity(), preferencesResId, getPreferenceScreen()));
    }

    public Preference findPreference(CharSequence key) {
        return preferenceManager == null ? null : preferenceManager.findPreference(key);
    }

    private void bindPreferences() {
        PreferenceScreen screen = getPreferenceScreen();
        if (screen != null && list != null) {
            screen.bind(list);
        }
    }

    private static PreferenceManager newPreferenceManager(Activity activity) {
        try {
            Constructor<PreferenceManager> constructor =
                    PreferenceManager.class.getDeclaredConstructor(Activity.class, int.class);
            constructor.setAccessible(true);
            return constructor.newInstance(activity, FIRST_REQUEST_CODE);
        } catch (ReflectiveOperationException e) {
            // A missing or failing constructor makes onCreate throw rather than leave a null
            // manager.
            throw new IllegalStateException("Cannot make a PreferenceManager", e);
        }
    }

    private Object call(String name, Class<?>[] types, Object... args) {
        if (preferenceManager == null) {
            return null;
        }
        try {
            // Looked up on every call; setAccessible lets non-public members run, and any lookup
            // or invocation failure becomes an IllegalStateException naming the method.
            Method method = PreferenceManager.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(preferenceManager, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("PreferenceManager." + name + " failed", e);
        }
    }
}
