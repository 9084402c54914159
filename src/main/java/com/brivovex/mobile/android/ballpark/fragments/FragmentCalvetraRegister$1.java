/*
 * Switches the registration fragment's password field between plain text and masked text, and sets
 * the toggle's label to match. The fragment's passwordVisible flag records which state the field
 * is in, and this listener reads it and then flips it.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.brivovex.mobile.android.ballpark.R;

class FragmentCalvetraRegister$1 implements View.OnClickListener
{
    final FragmentCalvetraRegister fragment;

    FragmentCalvetraRegister$1(FragmentCalvetraRegister register)
    {
        fragment = register;
    }

    @Override
    public void onClick(View v)
    {
        if (!fragment.passwordVisible)
        {
            fragment.passwordField.setTransformationMethod(null);
            // Puts the cursor back at the end of the typed password after the transformation
            // changes.
            fragment.passwordField.setSelection(fragment.passwordField.getText().length());
            fragment.passwordToggle.setText(fragment.getString(R.string.hide_password_label));
        } else
        {
            fragment.passwordField.setTransformationMethod(new PasswordTransformationMethod());
            fragment.passwordField.setSelection(fragment.passwordField.getText().length());
            fragment.passwordToggle.setText(fragment.getString(R.string.show_password_label));
        }
        // The flag flips only after the branch, so the branch acts on the state from before this
        // click.
        fragment.passwordVisible = !fragment.passwordVisible;
    }
}
