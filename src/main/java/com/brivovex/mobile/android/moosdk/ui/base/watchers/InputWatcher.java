package com.brivovex.mobile.android.moosdk.ui.base.watchers;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A {@link TextWatcher} that only needs to know the text after each change.
 */
public abstract class InputWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        watchIt(editable);
    }

    public abstract void watchIt(Editable editable);
}
