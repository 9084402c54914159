/*
 * A dialog preference that edits an email and a password and persists them as one JSON string,
 * keeping a parsed AccountSession beside it. When the dialog opens, onBindDialogView fills the
 * fields from the session manager's account info. A positive close turns the typed values into a
 * new AccountSession, and its JSON passes through the change listener before setCredentialsJson
 * stores it. setCredentialsJson is the only writer of credentialsJson: it parses, persists and
 * notifies dependents whenever the blocking state flips. The clear button wipes the fields, the
 * stored value and the user session, and instance state carries the JSON only for non-persistent
 * preferences.
 */
package com.brivovex.mobile.android.ballpark.preference;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.ForgotPasswordActivity;
import com.brivovex.mobile.android.ballpark.util.AccountUtil;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionType;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * User Credential preference. Stores a user's credentials in JSON
 * format.
 */
public class UserCredentialsPreference extends DialogPreference {

    /**
     * These views are looked up again each time the dialog is bound and stay null until
     * onBindDialogView first runs.
     */
    private EditText emailField, passwordField;
    private Button clearButton;
    private TextView forgotPasswordLink;
    /**
     * Parsed from the JSON in setCredentialsJson, or taken from the account info in
     * onBindDialogView; set to null when the stored JSON is null or empty.
     */
    private AccountSession credentials;
    /**
     * Raw stored JSON; null or empty counts as unset, which makes shouldDisableDependents report
     * true.
     */
    private String credentialsJson;

    /**
     * Clearing offers null to the change listener, but it stores an empty string;
     * setCredentialsJson and shouldDisableDependents treat the two the same way.
     */
    private View.OnClickListener clearClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            emailField.setText("");
            passwordField.setText("");
            if (callChangeListener(null)) {
                setCredentialsJson("");
            }

            // The session is cleared and sign-out runs even when the change listener rejected the
            // null value above.
            SessionManager.getInstance().clearSession(SessionType.USER);
            AccountUtil.onSignOut();

            getDialog().dismiss();
        }

    };

    /**
     * Resets the link text and style, closes the dialog, then starts ForgotPasswordActivity from
     * the preference's context.
     */
    private View.OnClickListener forgotPasswordClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            forgotPasswordLink.setText(LocalizedStrings.get("loginForgotPasswordLinkText"));
            forgotPasswordLink.setTextAppearance(getContext(), R.style.TextLink);
            getDialog().dismiss();
            Context context = getContext();
            context.startActivity(new Intent(context, ForgotPasswordActivity.class));
        }

    };

    /**
     * Falls back to the framework's edit-text preference style as the default style attribute.
     */
    public UserCredentialsPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextPreferenceStyle);
    }

    public UserCredentialsPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout must contain every id that bindViews looks up, or the casts and listener
        // calls in onBindDialogView fail.
        setDialogLayoutResource(R.layout.preference_dialog_usercredential);
    }

    /**
     * Must run before any listener or text is set, because the view fields point at the previous
     * dialog's views until it does.
     */
    private void bindViews(View contentView) {
        clearButton = (Button) contentView.findViewById(R.id.clearbutton);

        emailField = (EditText) contentView.findViewById(R.id.email_address);
        passwordField = (EditText) contentView.findViewById(R.id.password);

        forgotPasswordLink = (TextView) contentView.findViewById(R.id.forgotpasswordtext);
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        bindViews(view);

        // Text and listeners are set again on each bind because each dialog binds fresh views.
        forgotPasswordLink.setText(LocalizedStrings.get("loginForgotPasswordLinkText"));
        forgotPasswordLink.setOnClickListener(forgotPasswordClickListener);

        clearButton.setText(LocalizedStrings.get("prefDialogUserCredClearCredText"));
        clearButton.setOnClickListener(clearClickListener);

        AccountInfo accountInfo;
        try {
            // Any failure here is caught, including a null account info or null credentials, which
            // would throw on the following call; the fields are then left empty.
            accountInfo = SessionManager.getInstance().getAccountInfo((AccountSession) null);
            credentials = accountInfo.getCredentials();
            emailField.setText(accountInfo.getCredentials().getUsername());
            passwordField.setText(accountInfo.getCredentials().getPassword());
        } catch (Exception e) {
            Logger.log("UserCredentialsPreference", "Error onBindDialogView, " +
                    "failed to get user credentials.", e);
            emailField.setText("");
            passwordField.setText("");
        }

        // The clear button is hidden when the email is empty or only whitespace; for example "  "
        // trims to length 0, so the button is set to GONE.
        boolean disableClearButton;
        disableClearButton = ((emailField.getText() == null) ||
                emailField.getText().toString().trim().length() == 0 ? true
                        : false);

        if (disableClearButton) {
            clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        // Only a positive close saves anything; a cancel leaves the stored JSON and the
        // credentials as they were.
        if (positiveResult) {
            credentials = new AccountSession(emailField.getText().toString(), passwordField.getText().toString());
            JSONObject credentialJsonObj = credentials.toJson();
            // credentialJsonObj is declared as a JSONObject, so a non-null value takes the
            // instrumentation toString branch.
            String jsonString = (!(credentialJsonObj instanceof JSONObject)) ? credentialJsonObj.toString() : JSONObjectInstrumentation.toString(credentialJsonObj);

            // If the listener vetoes the change, nothing is stored or persisted.
            if (callChangeListener(jsonString)) {
                setCredentialsJson(jsonString);
            }
        }
    }

    /**
     * The XML default value is read as a string and later given to onSetInitialValue.
     */
    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Any state that is not this class's SavedState goes to the superclass unchanged.
        if (state == null || !state.getClass().equals(SavedState.class)) {
            // Didn't save state for us in onSaveInstanceState
            super.onRestoreInstanceState(state);
            return;
        }

        // Restore the instance state
        SavedState myState = (SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        // Restoring goes through setCredentialsJson, so it also persists the value and may notify
        // dependents.
        setCredentialsJson(myState.credentialsJson);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // A persistent preference reloads its value from storage through onSetInitialValue, so
        // only a non-persistent one needs the JSON kept in the saved state.
        if (isPersistent()) {
            // No need to save instance state since it's persistent,
            // use superclass state
            return superState;
        }

        // Create instance of custom BaseSavedState
        final SavedState myState = new SavedState(superState);

        // Set the state's value with the class member that holds current setting value
        myState.credentialsJson = getCredentialsJson();
        return myState;
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // On restore, the persisted string is read with the current field as its fallback;
        // otherwise the XML default is used. Both paths pass through setCredentialsJson.
        setCredentialsJson(restoreValue ? getPersistedString(credentialsJson)
                : (String) defaultValue);
    }

    /**
     * Dependents are blocked while no credentials are stored, or whenever the superclass would
     * block them.
     */
    @Override
    public boolean shouldDisableDependents() {
        // disable dependents if preference has not been set
        return ((credentialsJson == null) || (credentialsJson.length() == 0)
                || super.shouldDisableDependents());
    }

    private String getCredentialsJson() {
        return credentialsJson;
    }

    /**
     * Parses the JSON into credentials, stores and persists the raw string, then notifies
     * dependents only if the blocking state changed.
     */
    private void setCredentialsJson(String credentialsJson) {
        if (credentialsJson == null || credentialsJson.length() == 0) {
            credentials = null;
        } else {
            try {
                JSONObject jsonObj = JSONObjectInstrumentation.init(credentialsJson);
                credentials = new AccountSession(jsonObj);
            } catch (Exception e) {
                Logger.log("UserCredentialsPreference", String.format("Failed to " +
                        "create user credentials from JSON string, " +
                        "user credentials object will be null.",
                        this.credentialsJson), e);
            }
        }

        // This must be read before the field is overwritten, because shouldDisableDependents reads
        // it. Example: going from "" to non-empty JSON gives wasBlocking true and isBlocking false
        // (when the superclass does not block), so dependents are told false.
        final boolean wasBlocking = shouldDisableDependents();

        this.credentialsJson = credentialsJson;
        // The string is persisted even when it is empty, which replaces any earlier stored
        // credentials.
        persistString(credentialsJson);
        final boolean isBlocking = shouldDisableDependents();
        if (isBlocking != wasBlocking) {
            Logger.log("UserCredentialsPreference", "notify change....");
            notifyDependencyChange(isBlocking);
        }
    }

    /**
     * Parcel state that holds only the JSON string. The Parcel constructor reads the superclass
     * fields and then the string, in the same order that writeToParcel writes them.
     */
    private static class SavedState extends Preference.BaseSavedState {
        public SavedState(Parcel source) {
            super(source);
            credentialsJson = source.readString();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private String credentialsJson;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(credentialsJson);
        }

        /**
         * Parcelable requires this creator to rebuild SavedState from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
