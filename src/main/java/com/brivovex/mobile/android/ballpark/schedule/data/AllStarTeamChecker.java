package com.brivovex.mobile.android.ballpark.schedule.data;

/**
 * Whether a team of the schedule is one of the two All-Star teams (the American League's and the National
 * League's) that the schedule names for the All-Star game instead of club teams.
 */
public final class AllStarTeamChecker {

    /** Team ids of the American and the National League All-Star teams in the stats feeds. */
    private static final String AMERICAN_LEAGUE_ALL_STARS = "159";
    private static final String NATIONAL_LEAGUE_ALL_STARS = "160";

    private AllStarTeamChecker() {
    }

    public static boolean isAllStarTeam(String teamId) {
        return AMERICAN_LEAGUE_ALL_STARS.equals(teamId) || NATIONAL_LEAGUE_ALL_STARS.equals(teamId);
    }
}
