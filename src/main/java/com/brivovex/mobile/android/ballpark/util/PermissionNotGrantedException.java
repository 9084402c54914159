package com.brivovex.mobile.android.ballpark.util;

import com.brivovex.mobile.android.lib.calvetra_services.exception.CalvetraException;

/**
 * Adds no members. Its type alone separates this case from other CalvetraException errors.
 */
public class PermissionNotGrantedException extends CalvetraException {
}
