/*
 * Editor action listener that makes the keyboard's Done action press the login fragment's login
 * button.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class FragmentCalvetraLoginEditorActionListener implements TextView.OnEditorActionListener {

    final FragmentCalvetraLogin fragment;

    FragmentCalvetraLoginEditorActionListener(FragmentCalvetraLogin fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only IME_ACTION_DONE is consumed. Other actions return false so the default handling
        // still applies.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.loginButton.performClick();
            handled = true;
        }
        return handled;
    }
}
