package com.brivovex.mobile.android.ballpark.config;

import javax.inject.Inject;

import config.RemoteConfigProvider;

import kotlin.Unit;
import timber.log.Timber;

/**
 * Fetches the app's remote settings again (the app's RemoteConfigProvider), so the screens that follow read
 * the current ones.
 */
public class ConfigRefresher {

    private final RemoteConfigProvider remoteConfigProvider;

    @Inject
    public ConfigRefresher(RemoteConfigProvider remoteConfigProvider) {
        this.remoteConfigProvider = remoteConfigProvider;
    }

    public void refresh() {
        remoteConfigProvider.fetchConfig(success -> {
            Timber.d("Remote settings refreshed: %s", success);
            return Unit.INSTANCE;
        });
    }
}
