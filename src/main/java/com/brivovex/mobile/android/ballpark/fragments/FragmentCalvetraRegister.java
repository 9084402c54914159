/*
 * Works in two steps. register posts the email and password as a JSON body on the services'
 * "register" request, skipping the cache, and on success calls AuthViewModel.signIn with the same
 * credentials. As on the sign-in form, loadingObserver waits for the view model's loading flag to
 * fall back to false while signingIn is set; onSignInEnded then checks SessionUtils for a session
 * and passes SessionManager's session and account info to the host. Every failure, whether
 * building the body, the request or the sign-in, goes to onFailed.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.util.SessionUtils;
import com.brivovex.mobile.android.lib.calvetra_services.data.DataRequest;
import com.brivovex.mobile.android.lib.calvetra_services.data.RequestFactory;
import com.brivovex.mobile.android.lib.calvetra_services.data.ResponseCallback;
import com.brivovex.mobile.android.lib.calvetra_services.exception.auth.AuthenticationException;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

import java.util.Map;

import app.viewmodel.AuthViewModel;

/**
 * The onboarding authentication screen's register page: email and password (shown or hidden by the toggle,
 * $1; submit enabled once both are filled, $2; Done hides the keyboard, $3). Submit creates the account with
 * the services' "register" request and then signs it in (the app's AuthViewModel); the host, an
 * AuthenticationListener, is told how it ended.
 */
public class FragmentCalvetraRegister extends Fragment {

    static final String ARG_EMAIL = "email";

    EditText emailField;
    EditText passwordField;
    TextView passwordToggle;
    View submitButton;
    boolean passwordVisible;

    private AuthViewModel authViewModel;
    /**
     * Set only after the register request succeeds, so only the sign-in it starts is handled by
     * the observer.
     */
    private boolean signingIn;

    private final Observer<Boolean> loadingObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean loading) {
            // Null is ignored and true means still loading; signingIn is cleared first so that
            // each sign-in end is handled once.
            if (loading != null && !loading && signingIn) {
                signingIn = false;
                onSignInEnded();
            }
        }
    };

    public static FragmentCalvetraRegister newInstance(String email) {
        FragmentCalvetraRegister fragment = new FragmentCalvetraRegister();
        Bundle args = new Bundle();
        args.putString(ARG_EMAIL, email);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calvetra_register, container, false);
        emailField = (EditText) view.findViewById(R.id.calvetra_register_email);
        passwordField = (EditText) view.findViewById(R.id.calvetra_register_password);
        passwordToggle = (TextView) view.findViewById(R.id.calvetra_register_password_toggle);
        submitButton = view.findViewById(R.id.calvetra_register_submit);

        // The email is prefilled only on first creation; after recreation the fields keep what the
        // user typed.
        if (savedInstanceState == null && getArguments() != null) {
            emailField.setText(getArguments().getString(ARG_EMAIL, ""));
        }
        passwordToggle.setOnClickListener(new FragmentCalvetraRegister$1(this));
        FragmentCalvetraRegister$2 watcher = new FragmentCalvetraRegister$2(this);
        emailField.addTextChangedListener(watcher);
        passwordField.addTextChangedListener(watcher);
        // Called by hand once, with null instead of an Editable, so the watcher's check runs on
        // the prefilled text.
        watcher.afterTextChanged(null);
        passwordField.setOnEditorActionListener(new FragmentCalvetraRegister$3(this));
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        authViewModel = KoinJavaComponent.get(AuthViewModel.class);
        authViewModel.getLoading().observeForever(loadingObserver);
    }

    void register() {
        // The email is trimmed but the password is sent exactly as typed.
        final String email = emailField.getText().toString().trim();
        final String password = passwordField.getText().toString();
        JSONObject body = new JSONObject();
        try {
            body.put("email", email);
            body.put("password", password);
        } catch (JSONException e) {
            onFailed(e.getMessage());
            return;
        }
        // Stays disabled through registration and sign-in; only onFailed enables it again.
        submitButton.setEnabled(false);
        DataRequest request = RequestFactory.create("register");
        request.setMethod("POST");
        request.setBody(body.toString());
        request.setCallback(new ResponseCallback() {
            @Override
            public void onSuccess(Object response, Map<?, ?> params) {
                // Set just before signIn, so the loading change that this call causes counts as
                // this form's.
                signingIn = true;
                authViewModel.signIn(email, password);
            }

            @Override
            public void onError(Exception error, Map<?, ?> params) {
                // The error's message becomes the message of the AuthenticationException passed to
                // the host.
                onFailed(error.getMessage());
            }
        });
        request.skipCache().execute();
    }

    void onSignInEnded() {
        // The sign-in can end after the fragment is detached, and then nothing is done.
        if (!isAdded()) {
            return;
        }
        // A missing session after sign-in counts as a failure: the button is enabled again and the
        // host is told.
        if (SessionUtils.getActiveSession() == null) {
            onFailed(getString(R.string.calvetra_login_failed));
            return;
        }
        // A host that is not an AuthenticationListener gets no call on success.
        if (getActivity() instanceof AuthenticationListener) {
            // The session and account info are read immediately after the sign-in ended.
            SessionManager sessionManager = SessionManager.getInstance();
            ((AuthenticationListener) getActivity()).onAuthenticationSuccess(
                    sessionManager.getSession(null), sessionManager.getAccountInfo(null));
        }
    }

    private void onFailed(String message) {
        // Callbacks may arrive after the fragment is detached; then nothing is shown or reported.
        if (!isAdded()) {
            return;
        }
        submitButton.setEnabled(true);
        // The toast always shows the generic text; only the host receives the specific message.
        Toast.makeText(getActivity(), getString(R.string.calvetra_register_failed), Toast.LENGTH_LONG).show();
        if (getActivity() instanceof AuthenticationListener) {
            ((AuthenticationListener) getActivity()).onAuthenticationFailure(new AuthenticationException(message));
        }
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
