package com.brivovex.mobile.android.moosdk.analytics.errors;

/**
 * An error that carries the code it is reported to analytics with.
 */
public interface ErrorCodeProvider {

    int getCode();
}
