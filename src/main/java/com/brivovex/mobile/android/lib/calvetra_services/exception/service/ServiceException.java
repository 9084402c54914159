package com.brivovex.mobile.android.lib.calvetra_services.exception.service;

import com.brivovex.mobile.android.lib.calvetra_services.exception.CalvetraException;

/**
 * The service could not answer (not reachable or not ready); says nothing about the caller's credentials.
 */
public class ServiceException extends CalvetraException {
    public ServiceException (final String title) {
        super(title);
    }
}
