package com.brivovex.mobile.android.ballpark.fragments;

/** Shows a loyalty program's error (its text on its background colour, a colour string) in place of the program screen. */
public interface ProgramErrorListener {
    void showError(String errorText, String backgroundColor);
}
