/*
 * Fills one card of a RecyclerView list from an EventSummary in one of two layouts. A game card
 * shows colored away and home team names, a team background image and the formatted date and time.
 * A non-game card shows a description and a fixed background, and its date and time may be
 * replaced by the event's dynamic strings. The constructor binds the views through ButterKnife and
 * attaches one card click listener, while bindEvent runs on every rebind and stores the summary
 * that the listener reports. The ticket button text is a plural chosen by the summary's ticket
 * count.
 */
package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.models.tickets.EventSummary;
import com.brivovex.mobile.android.ballpark.util.EventFormatter;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;
import com.brivovex.mobile.android.ballpark.util.TeamNameFormatter;

public class UpcomingEventHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.bgImage)
    ImageView bgImage;
    @BindView(R.id.gameInfoContainer)
    View gameInfoContainer;
    @BindView(R.id.eventDescriptionText)
    TextView eventDescriptionText;
    @BindView(R.id.awayTeamText)
    TextView awayTeamText;
    @BindView(R.id.atTeamText)
    TextView atTeamText;
    @BindView(R.id.homeTeamText)
    TextView homeTeamText;
    @BindView(R.id.dateText)
    TextView dateText;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.ticketsButton)
    TextView ticketsButton;
    @BindView(R.id.parentCardView)
    CardView cardView;

    private final EventFormatter eventFormatter;
    /**
     * Most recently bound summary, read by the click listener at click time, so a recycled holder
     * reports its current event; a click before any bindEvent call passes null.
     */
    private EventSummary eventSummary;

    public UpcomingEventHolder(View itemView,
                               final EventClickListener eventClickListener,
                               final EventFormatter eventFormatter) {
        super(itemView);

        this.eventFormatter = eventFormatter;

        // Fills the @BindView fields from itemView; it must run before the listener is attached,
        // because cardView is null until then.
        ButterKnife.bind(this, itemView);

        // The listener is set once per holder rather than once per bind, which is why it reads the
        // eventSummary field instead of capturing a parameter.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventClickListener != null) {
                    eventClickListener.onEventClicked(eventSummary);
                }
            }
        });
    }

    /**
     * Sets every view that this holder toggles, so a recycled card keeps no state from its
     * previous event; verticalPosition is passed to addHorizontalListPosition unchanged.
     */
    public void bindEvent(EventSummary eventSummary, int verticalPosition) {

        Context context = dateText.getContext();
        this.eventSummary = eventSummary;
        eventSummary.addHorizontalListPosition(verticalPosition);
        Resources resources = cardView.getResources();

        int ticketCount = eventSummary.getTicketCount();
        Event event = eventSummary.getEvent();

        // Both teams are dereferenced only in the game branch, so a non-game event does not need
        // either team to resolve.
        TeamModel awayTeam = BallparkApplication.getInstance().getTeam(event.getAwayTeamId());
        TeamModel homeTeam = BallparkApplication.getInstance().getTeam(event.getHomeTeamId());

        boolean isGame = !event.isNonGame();

        // Show either the game info or the description text, and hide the other
        setGameInfoVisible(isGame);

        // Both strings are computed for every event; the non-game branch uses them as fallbacks
        // when the dynamic values cannot be used.
        String time = eventFormatter.formatTime(event);
        String date = eventFormatter.formatDate(event, eventFormatter.dateFormat);

        if (isGame) {
            awayTeamText.setText(TeamNameFormatter.format(awayTeam.teamShortname, event, resources));
            awayTeamText.setTextColor(awayTeam.backgroundColor);

            atTeamText.setVisibility(View.VISIBLE);

            homeTeamText.setText(TeamNameFormatter.format(homeTeam.teamShortname, event, resources));
            homeTeamText.setTextColor(homeTeam.backgroundColor);

            ImageLoader.loadBackground(bgImage, awayTeam);

            dateText.setVisibility(View.VISIBLE);
            dateText.setText(date);
            timeText.setVisibility(View.VISIBLE);
            timeText.setText(time);
        } else {
            // For a TBD non-game event the fallback time becomes the time_tbd string, so a null
            // timeDynamic then shows time_tbd.
            if (event.isTBD()) {
                time = context.getString(R.string.time_tbd);
            }

            // Dynamic values replace the formatted ones unless they are missing or NGE_db
            String timeDynamic = event.getTimeDynamic();
            String dateDynamic = event.getDateDynamic();

            // Example: a timeDynamic that is null or equal to NGE_db falls back to the formatted
            // time; any other value, including NGE_blank, is kept for the checks below.
            if (TextUtils.equals(timeDynamic, context.getString(R.string.NGE_db)) || timeDynamic == null) {
                timeDynamic = time;
            }
            if (TextUtils.equals(dateDynamic, context.getString(R.string.NGE_db)) || dateDynamic == null) {
                dateDynamic = date;
            }

            // NGE_blank hides the date with INVISIBLE, which keeps its space in the layout; a
            // value containing the tbd string is replaced by date_tbd; anything else is shown as
            // is.
            if (TextUtils.equals(dateDynamic, context.getString(R.string.NGE_blank))) {
                dateText.setVisibility(View.INVISIBLE);
            } else if (dateDynamic != null && (dateDynamic.contains(context.getString(R.string.tbd)))) {
                dateText.setVisibility(View.VISIBLE);
                dateText.setText(context.getString(R.string.date_tbd));
            } else {
                dateText.setVisibility(View.VISIBLE);
                dateText.setText(dateDynamic);
            }


            // Same three cases as the date, with time_tbd used for the TBD case.
            if (TextUtils.equals(timeDynamic, context.getString(R.string.NGE_blank))) {
                timeText.setVisibility(View.INVISIBLE);
            } else if (timeDynamic != null && (timeDynamic.contains(context.getString(R.string.tbd)))) {
                timeText.setVisibility(View.VISIBLE);
                timeText.setText(context.getString(R.string.time_tbd));
            } else {
                timeText.setVisibility(View.VISIBLE);
                timeText.setText(timeDynamic);
            }

            eventDescriptionText.setText(event.getDescription());

            bgImage.setImageResource(R.drawable.bg_logo_mlb_nge);
        }

        // The first ticketCount picks the plural form and the second fills the count placeholder,
        // e.g. a count of 1 selects the quantity-one form.
        String buttonText = resources.getQuantityString(R.plurals.ticket_dashboard_upcoming_games_button_text,
                ticketCount, ticketCount);
        ticketsButton.setText(buttonText);
    }

    /**
     * Uses INVISIBLE rather than GONE, so whichever view is hidden still takes up its layout
     * space.
     */
    private void setGameInfoVisible(boolean setVisible) {
        if (setVisible) {
            gameInfoContainer.setVisibility(View.VISIBLE);
            eventDescriptionText.setVisibility(View.INVISIBLE);
        } else {
            gameInfoContainer.setVisibility(View.INVISIBLE);
            eventDescriptionText.setVisibility(View.VISIBLE);
        }
    }
}
