package com.brivovex.mobile.android.ballpark.persistence.entity.buytickets;

import com.brivovex.mobile.android.ballpark.persistence.entity.checkin.NonGame;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The events of a ticketing-client response: games (GameList, read by GameListTypeAdapter, which
 * accepts one object or an array) and non-game events.
 */
public class Events {

    @SerializedName("game")
    private GameList games;

    @SerializedName("non_game")
    private List<NonGame> nonGames;

    private boolean miscError;

    public GameList getGames() {
        return games;
    }

    public void setGames(GameList games) {
        this.games = games;
    }

    public List<NonGame> getNonGames() {
        return nonGames;
    }

    public void setNonGames(List<NonGame> nonGames) {
        this.nonGames = nonGames;
    }

    public boolean isMiscError() {
        return miscError;
    }

    public void setMiscError(boolean miscError) {
        this.miscError = miscError;
    }
}
