/*
 * Runs after each edit in the fields it watches. It enables the submit button only while both the
 * email and password fields hold text, and shows the password toggle only while a password is
 * present.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class FragmentCalvetraRegister$2
    implements TextWatcher
{
    final FragmentCalvetraRegister fragment;

    FragmentCalvetraRegister$2(FragmentCalvetraRegister register)
    {
        fragment = register;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Example: email "a" with an empty password gives false, so submit stays disabled until a
        // password is typed.
        fragment.submitButton.setEnabled(fragment.emailField.getText().length() > 0 && fragment.passwordField.getText().length() > 0);
        // the show/hide toggle is only visible while a password is entered
        fragment.passwordToggle.setVisibility(fragment.passwordField.getText().length() <= 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
