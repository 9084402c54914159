package com.brivovex.mobile.android.ballpark.push;

import android.content.Context;

import com.brivovex.mobile.android.pushservice.v2.PushRegistration;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;

/**
 * Keeps the device's push id current: refreshToken asks the messaging service for the device's token, stores it
 * as the push id (PushRegistration) and, when the device is registered for channel messages, sends it to the
 * push service again (PushManager.reactivate), so messages follow the new token.
 */
@Singleton
public class PushTokenManager {

    private final PushRegistration registration;

    @Inject
    public PushTokenManager(Context context) {
        this.registration = new PushRegistration(context);
    }

    /** The stored token, once it is saved (and re-registered when the device is registered). */
    public Single<String> refreshToken() {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(final SingleEmitter<String> emitter) {
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (task.isSuccessful() && task.getResult() != null) {
                            emitter.onSuccess(task.getResult());
                        } else {
                            emitter.tryOnError(task.getException() != null ? task.getException()
                                    : new IllegalStateException("No push token"));
                        }
                    }
                });
            }
        }).observeOn(Schedulers.io()).map(new io.reactivex.functions.Function<String, String>() {
            @Override
            public String apply(String token) throws Exception {
                String previous = registration.getPushId();
                registration.setPushId(token);
                if (!token.equals(previous) && PushManager.getInstance().isChannelRegistered()) {
                    try {
                        PushManager.getInstance().reactivate();
                    } catch (Exception e) {
                        registration.setPushId(previous);
                        throw e;
                    }
                }
                return token;
            }
        });
    }
}
