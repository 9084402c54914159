/*
 * Declares one hook that reports a non-null Throwable.
 */
package com.brivovex.mobile.android.moosdk.analytics;

import androidx.annotation.NonNull;

public interface ErrorAnalytics {

    void trackError(@NonNull Throwable t);

}
