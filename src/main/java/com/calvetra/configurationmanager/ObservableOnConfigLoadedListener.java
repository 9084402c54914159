/*
 * Bridges configuration callbacks to an RxJava stream. Each loaded id is emitted, and the first
 * error ends the stream, so ids reported after it are dropped.
 */
package com.calvetra.configurationmanager;

import io.reactivex.Observable;

public class ObservableOnConfigLoadedListener implements OnConfigLoadedListener {

    io.reactivex.subjects.PublishSubject<Integer> subject = io.reactivex.subjects.PublishSubject.create();

    @Override
    public void onConfigLoaded(int configId) {
        subject.onNext(configId);
    }

    @Override
    public void onConfigError(int configId, Throwable e) {
        subject.onError(e);
    }

    public Observable<Integer> asObservable() { return subject; }
}
