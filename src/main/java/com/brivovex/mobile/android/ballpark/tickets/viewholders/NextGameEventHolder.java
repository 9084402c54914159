/*
 * Fills one game row of a ticket list from an Event. Both teams are looked up by id, their logos
 * load, and an away-vs-home title is built; the venue, an optional description and a date line are
 * set too. Views are bound once in the constructor, so bindEvent can run many times as the row is
 * reused. Each call sets the content or visibility of every view it touches.
 */
package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.util.EventFormatter;
import com.brivovex.mobile.android.ballpark.util.GameStatusFormatter;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;
import com.brivovex.mobile.android.ballpark.util.TeamNameFormatter;

public class NextGameEventHolder extends BaseEventHolder {

    private final TeamModelHelper teamModelHelper;

    @BindView(R.id.eventTitleTextView)
    TextView titleTextView;

    @BindView(R.id.venueNameTextView)
    TextView venueTextView;

    @BindView(R.id.eventDescriptionTextView)
    TextView descriptionTextView;

    @BindView(R.id.eventDateTextView)
    TextView dateTextView;

    @BindView(R.id.awayTeamImage)
    ImageView awayImage;

    @BindView(R.id.homeTeamImage)
    ImageView homeImage;

    /**
     * Taken from the row view and kept for building the title string in buildTitle.
     */
    private Resources resources;

    public NextGameEventHolder(View itemView, EventFormatter eventFormatter, TeamModelHelper teamModelHelper) {
        super(itemView, eventFormatter);
        ButterKnife.bind(this, itemView);

        resources = itemView.getResources();
        this.teamModelHelper = teamModelHelper;
    }

    @Override
    public void bindEvent(Event item) {
        // The helper returns home and away TeamModels. Their teamCode picks the logos and their
        // short name feeds the title.
        TeamModel homeTeam = teamModelHelper.getTeamModelByTeamId(item.getHomeTeamId());
        TeamModel awayTeam = teamModelHelper.getTeamModelByTeamId(item.getAwayTeamId());

        ImageLoader.loadTeamLogo(homeImage, homeTeam.teamCode);
        ImageLoader.loadTeamLogo(awayImage, awayTeam.teamCode);

        titleTextView.setText(buildTitle(homeTeam, awayTeam, item));
        venueTextView.setText(item.getVenueName());

        String description = item.getDescription();
        // A null or empty description hides the view. Otherwise the localized if-necessary suffix
        // is appended after a space when the event needs it, e.g. "Game 7" becomes "Game 7" plus
        // the suffix.
        if (!TextUtils.isEmpty(description)) {
            if (item.isIfNecessary()) {
                description = description + " " + descriptionTextView.getContext().getString(R.string.if_necessary_in_paranthesis);
            }

            descriptionTextView.setText(description);
            descriptionTextView.setVisibility(View.VISIBLE);
        } else {
            descriptionTextView.setVisibility(View.GONE);
        }

        String status = GameStatusFormatter.getStatusText(item.getGameStatus());

        // Without a status text, the event time is shown instead
        if (TextUtils.isEmpty(status)) {
            status = eventFormatter.formatTime(item);
        }

        // The date line passes the date in GAME_DATE_FORMAT and either the status text or the time
        // into the event_date_time format string.
        dateTextView.setText(dateTextView.getContext().getString(R.string.event_date_time,
                eventFormatter.formatDate(item, EventFormatter.GAME_DATE_FORMAT), status));
    }

    /**
     * The away team comes first, then home, via away_vs_home. Each name goes through
     * TeamNameFormatter with the event, so the shown name can depend on that event.
     */
    private String buildTitle(TeamModel homeTeam, TeamModel awayTeam, Event event) {
        String homeTeamName = TeamNameFormatter.getTeamName(homeTeam.teamShortname, event, resources);
        String awayTeamName = TeamNameFormatter.getTeamName(awayTeam.teamShortname, event, resources);

        return resources.getString(R.string.away_vs_home, awayTeamName, homeTeamName);
    }
}
