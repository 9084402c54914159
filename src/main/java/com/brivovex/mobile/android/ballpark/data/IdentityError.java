/*
 * Login failure kinds, each carrying a fixed numeric code from 0 to 4. getErrorText maps that code
 * to a localized message key and looks the text up through LocalizedStrings.
 */
package com.brivovex.mobile.android.ballpark.data;

import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;

public enum IdentityError {

    IDENTITY_SERVICE_CONNECTION_ERROR(0),


    INVALID_LOGIN(1),


    EMAIL_PASSWORD_EMPTY(2),


    EXCEPTION(3),

    SINGLE_SIGN_ON_ERROR(4)

    ;

    private final int errorCode;

    IdentityError(int input) {
        this.errorCode = input;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Switches on the numeric code rather than the constant, so each code's case decides its text.
     * Each of the five codes has a case, so the initial "" is returned only if LocalizedStrings
     * returns it.
     */
    public String getErrorText() {

        String errorText = "";
        switch (errorCode)
        {
            case 0:
                errorText = LocalizedStrings.getString("calvetraLoginIdentityServiceConnError");
                break;
            case 1:
                errorText = LocalizedStrings.getString("calvetraLoginInvalidLogin");
                break;
            case 2:
                errorText = LocalizedStrings.getString("calvetraLoginEmailPwdEmpty");
                break;
            case 3:
                errorText = LocalizedStrings.getString("calvetraLoginUnknownError");
                break;

            case 4:
                errorText = LocalizedStrings.getString("calvetraLoginSingleSignOnError");
                break;
        }
        return errorText;
    }
}
