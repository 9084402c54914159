package com.brivovex.mobile.android.ballpark.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard of one activity's window.
 */
public class KeyboardManager {

    private final Activity activity;

    public KeyboardManager(Activity activity) {
        this.activity = activity;
    }

    /** Hides the soft keyboard (from the focused view, else from the window). */
    public void hideKeyboard() {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
