package com.brivovex.mobile.android.ballpark.bpguiderefactor.models;

import com.brivovex.mobile.android.ballpark.models.TeamModel;

/**
 * The header of a guide section: its title, the "see all" text (null or empty: none shown), the team whose
 * colours it takes and whether the header is hidden.
 */
public class SectionContent {

    private final String title;
    private final String seeAllText;
    private final TeamModel teamModel;
    private final boolean hideHeader;

    public SectionContent(String title, String seeAllText, TeamModel teamModel, boolean hideHeader) {
        this.title = title;
        this.seeAllText = seeAllText;
        this.teamModel = teamModel;
        this.hideHeader = hideHeader;
    }

    public String getTitle() {
        return title;
    }

    public String getSeeAllText() {
        return seeAllText;
    }

    public TeamModel getTeamModel() {
        return teamModel;
    }

    public boolean isHideHeader() {
        return hideHeader;
    }
}
