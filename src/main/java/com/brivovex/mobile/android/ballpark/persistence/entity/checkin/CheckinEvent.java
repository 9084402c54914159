package com.brivovex.mobile.android.ballpark.persistence.entity.checkin;

import com.brivovex.mobile.android.ballpark.persistence.entity.buytickets.Game;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Both arrays stay null until they are set or deserialized. A missing JSON key leaves an array
 * null, not empty.
 */
public class CheckinEvent {

    @SerializedName("game")
    @Expose
    private Game[] games;

    @SerializedName("non_game")
    @Expose
    private NonGame[] nonGames;

    /**
     * Utility method to find a game with a given schedule id in {@link #games}.
     *
     * @param scheduleId the schedule id for a game or non-game that this entity
     *                   may include
     * @return the game with the given schedule id, or null if {@link #games} is
     * null or {@link #games} does not include any entities with
     * the specified schedule id.
     */
    public Game getGame(String scheduleId) {
        // The first match wins, and later entries with the same schedule id are never returned. A
        // null scheduleId throws NullPointerException once the array has an element. Entries whose
        // id is null are skipped.
        if (games != null) {
            for (Game game : games) {
                if (scheduleId.equals(game.getScheduleId())) {
                    return game;
                }
            }
        }

        return null;
    }

    /**
     * @return the games of this entity. Defaults to null.
     */
    public Game[] getGames() {
        // Returns the stored array itself, so changes to its elements show through this entity.
        return this.games;
    }

    /**
     * Utility method to find a non game with a given schedule id in
     * {@link #nonGames}.
     *
     * @param scheduleId the schedule id for a game or non-game that this entity
     *                   may include
     * @return the non game with the given schedule id, or null if {@link #nonGames}
     * is null or {@link #nonGames} does not include any entities with
     * the specified schedule id.
     */
    public NonGame getNonGame(String scheduleId) {
        // Same rules as getGame: the first match wins, and a null scheduleId throws if the array
        // is not empty.
        if (nonGames != null) {
            for (NonGame nonGame : nonGames) {
                if (scheduleId.equals(nonGame.getScheduleId())) {
                    return nonGame;
                }
            }
        }

        return null;
    }

    /**
     * @return the non-game events of this entity. Defaults to null.
     */
    public NonGame[] getNonGames() {
        return this.nonGames;
    }

    public void setGames(Game[] games) {
        this.games = games;
    }

    public void setNonGames(NonGame[] nonGames) {
        this.nonGames = nonGames;
    }
}
