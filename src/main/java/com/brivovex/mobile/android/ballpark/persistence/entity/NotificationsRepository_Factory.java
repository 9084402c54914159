/*
 * Builds NotificationsRepository objects from two held sources. create wraps them in a factory,
 * and each get() call asks the first source for a Gson and the second for a SessionHelper, then
 * passes both to newInstance, so every call constructs a new repository.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity;

import user.SessionHelper;

import com.google.gson.Gson;

import oo.a;

public final class NotificationsRepository_Factory implements a {
    private final a<Gson> gsonProvider;
    private final a<SessionHelper> userPreferencesHelperProvider;

    public NotificationsRepository_Factory(a<Gson> gsonProvider, a<SessionHelper> userPreferencesHelperProvider) {
        this.gsonProvider = gsonProvider;
        this.userPreferencesHelperProvider = userPreferencesHelperProvider;
    }

    public static NotificationsRepository_Factory create(a<Gson> gsonProvider, a<SessionHelper> userPreferencesHelperProvider) {
        return new NotificationsRepository_Factory(gsonProvider, userPreferencesHelperProvider);
    }

    /**
     * Lets callers build a repository straight from ready values, without the held sources.
     */
    public static NotificationsRepository newInstance(Gson gson, SessionHelper sessionHelper) {
        return new NotificationsRepository(gson, sessionHelper);
    }

    @Override // oo.a
    public NotificationsRepository get() {
        return newInstance(this.gsonProvider.get(), this.userPreferencesHelperProvider.get());
    }
}
