/*
 * Fills the form from the arguments; the button, or Done on the password field, calls signIn,
 * which checks the fields and starts AuthViewModel.signIn. The outcome arrives indirectly:
 * loadingObserver watches the view model's loading flag and, when it falls to false after a
 * sign-in started here, calls onSignInEnded, which decides success by whether SessionUtils has an
 * active session. The observer is registered with observeForever in onActivityCreated and removed
 * in onDestroy.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.util.SessionUtils;

import org.koin.java.KoinJavaComponent;

import app.viewmodel.AuthViewModel;

/**
 * The older screens' sign-in form (user name / password, filled with the stored credentials): the login button
 * (or Done on the password field) signs in with the app's sign-in (AuthViewModel). Once the sign-in ends, a
 * signed-in user leaves the screen (finishing it with RESULT_OK when it was opened for a result); otherwise
 * the form says the sign-in failed and can be sent again.
 */
public class FragmentCalvetraLogin extends Fragment {

    /**
     * Argument keys written by newInstance and read in onCreateView and onSignInEnded.
     */
    static final String ARG_FOR_RESULT = "forResult";
    static final String ARG_USERNAME = "username";
    static final String ARG_PASSWORD = "password";

    EditText usernameField;
    EditText passwordField;
    View loginButton;
    TextView errorView;
    View progressView;

    private AuthViewModel authViewModel;
    /**
     * True only while a sign-in started by this form is running, so loading changes caused
     * elsewhere are ignored.
     */
    private boolean signingIn;

    private final Observer<Boolean> loadingObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean loading) {
            // Null is skipped and true means still loading. Clearing signingIn first makes each
            // sign-in end be handled only once.
            if (loading != null && !loading && signingIn) {
                signingIn = false;
                onSignInEnded();
            }
        }
    };

    /**
     * @param forResult whether the screen was opened for a result (a signed-in user finishes it with RESULT_OK)
     */
    public static FragmentCalvetraLogin newInstance(boolean forResult, String username, String password) {
        FragmentCalvetraLogin fragment = new FragmentCalvetraLogin();
        Bundle args = new Bundle();
        args.putBoolean(ARG_FOR_RESULT, forResult);
        args.putString(ARG_USERNAME, username);
        args.putString(ARG_PASSWORD, password);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calvetra_login, container, false);
        usernameField = (EditText) view.findViewById(R.id.calvetra_login_username);
        passwordField = (EditText) view.findViewById(R.id.calvetra_login_password);
        loginButton = view.findViewById(R.id.calvetra_login_button);
        errorView = (TextView) view.findViewById(R.id.calvetra_login_error);
        progressView = view.findViewById(R.id.calvetra_login_progress);

        // Falls back to an empty Bundle so that getString returns the "" defaults.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // Only on first creation; after recreation the EditTexts restore what the user typed.
        if (savedInstanceState == null) {
            usernameField.setText(args.getString(ARG_USERNAME, ""));
            passwordField.setText(args.getString(ARG_PASSWORD, ""));
        }
        passwordField.setOnEditorActionListener(new FragmentCalvetraLoginEditorActionListener(this));
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // observeForever is not tied to the fragment's lifecycle, so the observer stays registered
        // until onDestroy removes it.
        authViewModel = KoinJavaComponent.get(AuthViewModel.class);
        authViewModel.getLoading().observeForever(loadingObserver);
    }

    void signIn() {
        // The user name is trimmed but the password is not, so spaces in a password are kept.
        String username = usernameField.getText().toString().trim();
        String password = passwordField.getText().toString();
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            showError(getString(R.string.calvetra_login_missing));
            return;
        }
        errorView.setVisibility(View.GONE);
        // Disabling the button stops a second sign-in from starting while one is running.
        setBusy(true);
        signingIn = true;
        authViewModel.signIn(username, password);
    }

    void onSignInEnded() {
        // The sign-in can end after the fragment was removed; getString and getActivity need an
        // attached fragment.
        if (!isAdded()) {
            return;
        }
        setBusy(false);
        // Success is judged only by whether a session now exists, not by any result from the view
        // model.
        if (SessionUtils.getActiveSession() == null) {
            showError(getString(R.string.calvetra_login_failed));
            return;
        }
        Activity activity = getActivity();
        // RESULT_OK is set only when the screen was opened for a result; the activity finishes
        // either way.
        if (getArguments() != null && getArguments().getBoolean(ARG_FOR_RESULT)) {
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }

    private void setBusy(boolean busy) {
        loginButton.setEnabled(!busy);
        progressView.setVisibility(busy ? View.VISIBLE : View.GONE);
    }

    private void showError(String message) {
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Null when the fragment is destroyed before onActivityCreated has run.
        if (authViewModel != null) {
            authViewModel.getLoading().removeObserver(loadingObserver);
        }
        super.onDestroy();
    }
}
