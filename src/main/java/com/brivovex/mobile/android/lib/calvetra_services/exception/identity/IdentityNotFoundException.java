package com.brivovex.mobile.android.lib.calvetra_services.exception.identity;

import com.brivovex.mobile.android.lib.calvetra_services.exception.CalvetraException;

/**
 * The identity of a session is no longer known to the identity service (the user has to sign in again).
 */
public class IdentityNotFoundException extends CalvetraException {
    public IdentityNotFoundException (final String title) {
        super(title);
    }
}
