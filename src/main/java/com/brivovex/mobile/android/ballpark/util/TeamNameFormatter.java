package com.brivovex.mobile.android.ballpark.util;

import android.content.res.Resources;

import com.brivovex.mobile.android.ballpark.models.tickets.Event;

/**
 * The name of a team as the event rows show it: the team's short name ("Mets"), trimmed; an empty text
 * for a team the team list does not name.
 */
public final class TeamNameFormatter {

    private TeamNameFormatter() {
    }

    public static String formatTeamName(String teamShortName, Event event, Resources resources) {
        return teamShortName == null ? "" : teamShortName.trim();
    }

    public static String getTeamName(String teamShortName, Event event, Resources resources) {
        return formatTeamName(teamShortName, event, resources);
    }

    public static String format(String teamShortName, Event event, Resources resources) {
        return formatTeamName(teamShortName, event, resources);
    }
}
