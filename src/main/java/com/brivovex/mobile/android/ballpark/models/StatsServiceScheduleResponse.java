package com.brivovex.mobile.android.ballpark.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills dateItems from the top-level "dates" array.
 */
public class StatsServiceScheduleResponse {

/* Top Level Class in the response*/
    @SerializedName("dates")
    List<DateItem> dateItems;


    /**
     * Post-game highlights come first. Live ones are used only when the post-game list is null or
     * empty, and null is returned, not an empty list, when neither has items.
     */
    public List<VideoHighlightModel> getVideoHighlights() {
        List<VideoHighlightModel> allVideoHighlights = getPostGameVideoHighlights();
        List<VideoHighlightModel> liveVideoHighlights = getLiveVideoHighlights();

        if (allVideoHighlights == null || allVideoHighlights.isEmpty()) {
            if (liveVideoHighlights != null && !liveVideoHighlights.isEmpty())
                return liveVideoHighlights;
            else
                return null;
        }

        return allVideoHighlights;
    }

    private List<VideoHighlightModel> getLiveVideoHighlights() {
        // Only the first date's first game is read. A game without a live block has no live clips.
        GameItem.LiveHighlights liveHighlights = dateItems.get(0).games.get(0).content.outerHighlights.liveHighlights;
        return liveHighlights == null ? null : liveHighlights.liveVideoHighlightModelList;
    }

    private List<VideoHighlightModel> getPostGameVideoHighlights() {
        // A game still in progress may have no post-game block yet.
        GameItem.InnerHighlights innerHighlights = dateItems.get(0).games.get(0).content.outerHighlights.innerHighlights;
        return innerHighlights == null ? null : innerHighlights.videoHighlightModelList;
    }

    public String getTeamId() {
        // The team id is taken from the home team of the first date's first game.
        return dateItems.get(0).games.get(0).teams.homeTeam.team.teamId;
    }

    public List<DateItem> getDateItems() {
        return dateItems;
    }


    public class DateItem {
        List<GameItem> games;

        public List<GameItem> getGames() {
            return games;
        }
    }
}
