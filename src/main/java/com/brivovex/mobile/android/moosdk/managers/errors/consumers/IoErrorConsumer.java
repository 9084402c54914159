/*
 * Holds one Throwable and hands it to onGenericIoError of each CommonErrorListener it is applied
 * to. What the error shows to the user is left to the listener.
 */
package com.brivovex.mobile.android.moosdk.managers.errors.consumers;

import com.brivovex.mobile.android.moosdk.managers.errors.CommonErrorListener;
import io.reactivex.functions.Consumer;

/**
 * Passes an error to the matching CommonErrorListener callback.
 */
public class IoErrorConsumer implements Consumer<CommonErrorListener> {

    private final Throwable error;

    public IoErrorConsumer(Throwable error) {
        this.error = error;
    }

    @Override
    public void accept(CommonErrorListener listener) throws Exception {
        listener.onGenericIoError(error);
    }
}
