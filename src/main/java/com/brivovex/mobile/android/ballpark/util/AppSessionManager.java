package com.brivovex.mobile.android.ballpark.util;

import java.util.LinkedHashSet;
import java.util.Set;

import org.koin.java.KoinJavaComponent;

import app.prefs.UserPreferences;

/**
 * The signed-in user's session state that screens without their own injection ask for: here,
 * whether a team is one of the user's favourites, as UserPreferences keeps them.
 */
public final class AppSessionManager {

    private static final AppSessionManager INSTANCE = new AppSessionManager();

    private AppSessionManager() {
    }

    public static AppSessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Brings the session state up to date when a screen comes back. Nothing is kept here: each
     * question reads UserPreferences when it is asked, so there is nothing to reload.
     */
    public void refresh() {
    }

    public boolean isFavorite(String teamId) {
        return isFavoriteTeam(teamId);
    }

    public boolean isFavoriteTeam(String teamId) {
        if (teamId == null) {
            return false;
        }
        UserPreferences preferences = KoinJavaComponent.get(UserPreferences.class);
        return preferences.getFavoriteTeamIds().contains(teamId);
    }

    /** The ids of the user's favourite teams (the push settings list these teams first). */
    public Set<String> getFavoriteTeamIds() {
        UserPreferences preferences = KoinJavaComponent.get(UserPreferences.class);
        return new LinkedHashSet<>(preferences.getFavoriteTeamIds());
    }
}
