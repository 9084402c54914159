package com.calvetra.configurationmanager;

import io.reactivex.Observable;

public class ObservableOnConfigLoadedListener implements OnConfigLoadedListener {

    io.reactivex.d.a_2<Integer> subject = io.reactivex.d.a_2.l();

    @Override
    public void onConfigLoaded(int configId) {
        subject.onNext(configId);
    }

    @Override
    public void onConfigError(int configId, Throwable e) {
        // The config id is dropped; subscribers receive only the error.
        subject.onError(e);
    }

    public Observable<Integer> asObservable() { return subject; }
}
