/*
 * Shows a home and an away team, each with a name and an icon, from one of three kinds of game
 * data. Each bind method looks up both teams through BallparkApplication by id, colours each name
 * with that team's colour code, sets the names, and starts icon loads through ImageLoader on a
 * Handler made for that call. A colour code that cannot be parsed leaves the name black.
 * setOverrideColors changes colour and capitalisation afterwards, and a later bind call sets the
 * team colours again.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.gameday.LookupGameFlags;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleGame;
import com.brivovex.mobile.android.ballpark.tickets.views.matchup.TicketMatchup;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;

public class BallparkCheckinTeamsView extends LinearLayout
{
    @BindView( R.id.home_name ) TextView homeName;
    @BindView( R.id.home_icon ) ImageView homeIcon;

    @BindView( R.id.away_name ) TextView awayName;
    @BindView( R.id.away_icon ) ImageView awayIcon;

    public BallparkCheckinTeamsView( Context context )
    {
        this( context, null );
    }

    public BallparkCheckinTeamsView( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        // Inflating with this as root returns this layout, so binding against it finds the four
        // child views.
        View contentView = LayoutInflater.from( context ).inflate( R.layout.view_checkin_teams, this );
        ButterKnife.bind( this, contentView );
    }

    /**
     * Shows the home and away team names, colours and icons from the game flags.
     *
     * @param gameFlags
     * @deprecated
     */
    @Deprecated
    public void bindGameFlags(LookupGameFlags gameFlags)
    {
        // A null argument leaves every view as it was.
        if (gameFlags != null) {
            int homeColor = Color.BLACK;
            int awayColor = Color.BLACK;
            TeamModel homeTeam = BallparkApplication.getInstance().getTeam(gameFlags.getHomeTeamId());
            TeamModel awayTeam = BallparkApplication.getInstance().getTeam(gameFlags.getAwayTeamId());
            // Any exception from parsing the colour code is swallowed, so the default black is
            // kept.
            try {
                homeColor = Color.parseColor(homeTeam.colorCode);
            } catch (Exception e) {
            }
            try {
                awayColor = Color.parseColor(awayTeam.colorCode);
            } catch (Exception e) {
            }
            homeName.setTextColor(homeColor);
            awayName.setTextColor(awayColor);
            // With no home brief, both names come from the team models as stored; otherwise both
            // briefs are upper-cased, so the away brief is read only when a home brief exists.
            if (TextUtils.isEmpty(gameFlags.getHomeTeamBrief())) {
                homeName.setText(homeTeam.teamShortname);
                awayName.setText(awayTeam.teamShortname);
            } else {
                homeName.setText(gameFlags.getHomeTeamBrief().toUpperCase());
                awayName.setText(gameFlags.getAwayTeamBrief().toUpperCase());
            }
            // new Handler() binds to the calling thread's Looper, so the bind methods must be
            // called on a thread that has one, such as the UI thread.
            Handler handler = new Handler();

            // The away icon load is started before the home one.
            ImageLoader.loadTeamIcon(handler, awayIcon, awayTeam);
            ImageLoader.loadTeamIcon(handler, homeIcon, homeTeam);
        }
    }

    /**
     * Overrides the per-team colours with one colour for both names; the next bind call restores
     * team colours but not the caps setting.
     */
    public void setOverrideColors(int color, boolean allCaps)
    {
        awayName.setTextColor(color);
        homeName.setTextColor(color);
        homeName.setAllCaps(allCaps);
        awayName.setAllCaps(allCaps);
    }

    public void bindScheduleEvent(TicketScheduleEvent gameFlags)
    {
        // Only TicketScheduleGame events are shown; any other TicketScheduleEvent leaves the views
        // unchanged.
        if (gameFlags != null && gameFlags instanceof TicketScheduleGame) {
            TicketScheduleGame game = (TicketScheduleGame) gameFlags;
            int homeColor = Color.BLACK;
            int awayColor = Color.BLACK;
            TeamModel homeTeam = BallparkApplication.getInstance().getTeam(game.getHomeTeamId());
            TeamModel awayTeam = BallparkApplication.getInstance().getTeam(game.getAwayTeamId());
            try {
                homeColor = Color.parseColor(homeTeam.colorCode);
            } catch (Exception e) {
            }
            try {
                awayColor = Color.parseColor(awayTeam.colorCode);
            } catch (Exception e) {
            }
            homeName.setTextColor(homeColor);
            // Unlike bindGameFlags, names here always come from the team models and are
            // upper-cased.
            homeName.setText(homeTeam.teamShortname.toUpperCase());
            awayName.setTextColor(awayColor);
            awayName.setText(awayTeam.teamShortname.toUpperCase());
            Handler handler = new Handler();

            ImageLoader.loadTeamIcon(handler, awayIcon, awayTeam);
            ImageLoader.loadTeamIcon(handler, homeIcon, homeTeam);
        }
    }

    public void bindTicketEvent(TicketMatchup ticketGameFlags)
    {
        // Non-game events leave the views unchanged.
        if (ticketGameFlags != null && !ticketGameFlags.isNonGameEvent()) {
            int homeColor = Color.BLACK;
            int awayColor = Color.BLACK;
            // Colours and icons come from the application's team looked up by teamId, while the
            // names come from the matchup's own team objects.
            TeamModel homeTeam = BallparkApplication.getInstance().getTeam(ticketGameFlags.getHomeTeam().teamId);
            TeamModel awayTeam = BallparkApplication.getInstance().getTeam(ticketGameFlags.getAwayTeam().teamId);
            try {
                homeColor = Color.parseColor(homeTeam.colorCode);
            } catch (Exception e) {
            }
            try {
                awayColor = Color.parseColor(awayTeam.colorCode);
            } catch (Exception e) {
            }
            homeName.setTextColor(homeColor);
            homeName.setText(ticketGameFlags.getHomeTeam().teamShortname.toUpperCase());
            awayName.setTextColor(awayColor);
            awayName.setText(ticketGameFlags.getAwayTeam().teamShortname.toUpperCase());
            Handler handler = new Handler();

            ImageLoader.loadTeamIcon(handler, awayIcon, awayTeam);
            ImageLoader.loadTeamIcon(handler, homeIcon, homeTeam);
        }
    }
}
