/*
 * Handles the keyboard's action key for a text field. On the Done action it hides the soft
 * keyboard for the field's window and reports the event as consumed.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class FragmentCalvetraRegister$3
    implements TextView.OnEditorActionListener
{
    final FragmentCalvetraRegister fragment;

    FragmentCalvetraRegister$3(FragmentCalvetraRegister register)
    {
        fragment = register;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        boolean handled = false;
        // Only IME_ACTION_DONE is consumed and hides the keyboard. Any other action returns false, so
        // default handling still runs.
        if (EditorInfo.IME_ACTION_DONE == actionId)
        {
            ((InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
            // Returning true tells the TextView that Done was fully handled here, so its own
            // handling for that action is skipped.
            handled = true;
        }
        return handled;
    }
}
