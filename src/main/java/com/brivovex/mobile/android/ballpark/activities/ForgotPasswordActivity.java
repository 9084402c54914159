package com.brivovex.mobile.android.ballpark.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brivovex.mobile.android.ballpark.ui.onboarding.ResetPasswordFragment;

/**
 * The older screens' forgot-password screen (started by UserCredentialsPreference's link): shows the
 * app's reset-password form (ResetPasswordFragment) on its own.
 */
public class ForgotPasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a rotation the fragment manager restores the form itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new ResetPasswordFragment())
                    .commit();
        }
    }
}
