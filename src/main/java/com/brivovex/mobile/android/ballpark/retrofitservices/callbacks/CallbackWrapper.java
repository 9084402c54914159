package com.brivovex.mobile.android.ballpark.retrofitservices.callbacks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback kept by its owner (a field) while the call runs: it hands the answer or the failure
 * on to the wrapped callback.
 */
public class CallbackWrapper<T> implements Callback<T> {

    private final Callback<T> callback;

    public CallbackWrapper(Callback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        callback.onResponse(call, response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        callback.onFailure(call, t);
    }
}
