package com.brivovex.mobile.android.ballpark.home.view;

import android.content.Context;
import android.net.Uri;

import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.data.Link;
import com.brivovex.mobile.android.ballpark.data.Tier;
import com.brivovex.mobile.android.ballpark.models.TeamModel;

/**
 * The older home page as its presenter (HomePresenter2) drives it: the team's pages, the ballpark
 * list over them, the team picker and the screens a guide link opens.
 */
public interface HomeView {

    Context getContext();

    /** The page now shows this ballpark (the host screen follows it). */
    void selectBallpark(Ballpark venue);

    /** Builds the pages of this team: the selected venue, its home ballpark (true: the venue was picked). */
    void onSetupTeam(TeamModel team, BallparkVenueCompact selected, Ballpark home, boolean ballparkSelected);

    void refreshHeader(Ballpark venue);

    void showTeamPicker();

    boolean isBallparkVisible();

    void toggleBallparkListVisibility(Ballpark ballpark);

    void openUpgradeTicketLink(Tier tier, Ballpark ballpark);

    void openHttpLink(Link link, Ballpark venue, String ticketTransactionId);

    void openMapQuestLink(Uri geoUri);

    void openBallparkMapLink(Ballpark venue);

    void openPlayStoreLink(Link link);

    void openVrVideoLink(Link link, String linkUrl);

    void openBallparkHighlightsLink(String teamCode, String venueId, String linkUrl);

    void onClickProgramOnBoardLink();

    /** @return true when an installed app took the link. */
    boolean openAppSwitchLink(Link link);
}
