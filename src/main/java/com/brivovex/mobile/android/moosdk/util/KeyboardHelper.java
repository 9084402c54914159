/*
 * Static helpers that hide or show the soft keyboard for a view through the system's
 * InputMethodManager. Both do nothing when the context or view is null or when the service is
 * unavailable.
 */
package com.brivovex.mobile.android.moosdk.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for a view.
 */
public final class KeyboardHelper {

    /**
     * No instances: the class only holds static methods.
     */
    private KeyboardHelper() {
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 means the keyboard is hidden regardless of how it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboardImplicit(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // The view takes focus first, because the keyboard is shown for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
