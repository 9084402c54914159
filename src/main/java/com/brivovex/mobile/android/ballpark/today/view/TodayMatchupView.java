/*
 * Renders the header of a today event: a ballpark background over the home team colour, the home
 * wordmark, a title, a date line and a venue line. populate splits one TodayViewEventData across
 * four private update methods. Each of them branches on whether the event is a non-game event,
 * which changes the title, the date format, the venue text and the logo's visibility. The
 * expand/collapse arrow is exposed by a getter so the owner can rotate it.
 */
package com.brivovex.mobile.android.ballpark.today.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.models.tickets.EventSummary;
import com.brivovex.mobile.android.ballpark.models.tickets.Ticket;
import com.brivovex.mobile.android.ballpark.today.data.TodayViewEventData;
import com.brivovex.mobile.android.ballpark.util.DynamicDateFormatter;
import com.brivovex.mobile.android.ballpark.util.EventFormatter;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;
import com.brivovex.mobile.android.ballpark.util.TeamNameFormatter;
import com.brivovex.mobile.android.ballpark.views.CustomTypefaceSpan;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.List;

public class TodayMatchupView extends RelativeLayout {
    @BindView(R.id.ballpark_image) ImageView ballparkImage;
    @BindView(R.id.homeTeamImage) ImageView homeLogo;
    @BindView(R.id.eventTitleTextView) TextView titleText;
    @BindView(R.id.eventDateTextView) TextView dateText;
    @BindView(R.id.eventVenueTextView) TextView venueNameText;
    @BindView(R.id.expandCollapseView) ImageView expandCollapseView;
    private final Context context;
    /**
     * Created on the constructing thread and handed to ImageLoader with each background load.
     */
    private Handler handler = new Handler();

    public TodayMatchupView(Context context) {
        this(context, null);
    }

    public TodayMatchupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater layoutInflater =
                LayoutInflater.from(context);

        layoutInflater.inflate(R.layout.view_today_matchup, this);

        // Binding must follow inflate so the annotated fields resolve to views from
        // view_today_matchup.
        ButterKnife.bind(this);

        this.context = context;

    }

    /**
     * Each call resets every image, text and logo visibility in the header, so a reused view shows
     * nothing left over from an earlier event.
     */
    public void populate(TodayViewEventData eventData) {
        final TeamModel homeTeamModel = eventData.getHomeTeamModel();
        final TeamModel awayTeamModel = eventData.getAwayTeamModel();
        updateBackgroundAndLogo(eventData.getEventSummary(), homeTeamModel);
        updateTitle(eventData.getEvent(), homeTeamModel, awayTeamModel);
        updateDate(eventData.getEvent(), eventData.getEventDateTimeFormatter());
        updateVenue(eventData.getEvent(), eventData.getBallpark());

        // Rotation returns to 0 on each populate, undoing any rotation the owner applied through
        // getExpandCollapseView.
        expandCollapseView.setRotation(0f);
    }

    public ImageView getExpandCollapseView() {
        return expandCollapseView;
    }

    private void updateBackgroundAndLogo(EventSummary eventSummary, TeamModel homeTeamModel) {
        // The team colour sits behind the image, so it shows while the image loads or when no
        // image is found. colorCode must be a colour string that Color.parseColor accepts, such as
        // #RRGGBB.
        ballparkImage.setBackgroundColor(Color.parseColor(homeTeamModel.colorCode));

        final List<Ticket> ticketList = eventSummary.getTicketList();
        // Stays null if the list is null, empty or all parking tickets, and the image is then
        // cleared below.
        String imageUrl = null;
        if(ticketList != null) {
            // the first non-parking ticket supplies the background
            for(Ticket ticket : ticketList) {
                if(!ticket.isParking()) {
                    imageUrl = ticket.getBackgroundImg();
                    break; // we got what we are looking for
                }
            }
        }

        if(imageUrl != null) {
            ImageLoader.loadImage(ballparkImage, imageUrl, handler, R.drawable.splash_cropped);
        } else {
            // Clearing the image keeps a reused view from showing the previous event's picture
            // over the team colour.
            ballparkImage.setImageResource(android.R.color.transparent);
        }

        if(eventSummary.getEvent().isNonGame()) {
            homeLogo.setVisibility(GONE);
        }else {
            // For a teamCode of abc this builds abc_wordmark, which is looked up as a drawable in
            // this app's package.
            String teamLogoResourceString = String.format("%s_wordmark", homeTeamModel.teamCode);
            final Resources resources = getResources();
            int logoId = resources.getIdentifier(teamLogoResourceString, "drawable", context.getPackageName());

            // show for game events.
            homeLogo.setVisibility(VISIBLE);
            homeLogo.setImageResource(logoId);
        }

    }

    private void updateTitle(Event event, TeamModel homeTeamModel, TeamModel awayTeamModel) {
        String eventTitle = event.getDescription();
        // Game events replace the description with the away and home short names filled into
        // away_vs_home, away team first.
        if(!event.isNonGame()) {
            String shortHomeName = TeamNameFormatter.formatTeamName(homeTeamModel.teamShortname, event, context.getResources());
            String shortAwayTeamName = TeamNameFormatter.formatTeamName(awayTeamModel.teamShortname, event, context.getResources());
            eventTitle = context.getResources().getString(R.string.away_vs_home, shortAwayTeamName, shortHomeName);
        }

        titleText.setText(eventTitle);

    }

    private void updateDate(Event event, EventFormatter eventDetailsDateTimeFormatter) {
        // Game events use these fixed patterns, giving for example Sat, Jun 3 and 7:05 PM.
        // Non-game events use the event's dynamic date and time values instead.
        final DateTimeFormatter staticDateFormatter = DateTimeFormat.forPattern("EEE, MMM d");
        final DateTimeFormatter staticTimeFormatter = DateTimeFormat.forPattern("h:mm a");
        if(event.isNonGame()) {
            String eventDynamicDateString =  new DynamicDateFormatter(event.getDateDynamic(), event.getTimeDynamic(), event.getJodaDateTime(),
                    EventFormatter.DATE_FORMATTER, EventFormatter.TIME_FORMATTER)
                    .format(context.getString(R.string.event_date_time));
            dateText.setText(eventDynamicDateString);
        }else {
            String eventDateString = EventFormatter.formatDateTime(event.getJodaDateTime(), staticDateFormatter, staticTimeFormatter, context.getString(R.string.event_date_time), true);
            dateText.setText(eventDateString);
        }
    }

    private void updateVenue(Event event, Ballpark ballpark) {

        SpannableStringBuilder venueStringBuilder = new SpannableStringBuilder();

        final String venueName = event.getVenueName();
        final String venueNameDynamic = event.getVenueNameDynamic();

        // if nonGame event, we may want to hide venue based on the venue_name_dynamic value.
        if(event.isNonGame()) {
            // For non-game events venueNameDynamic chooses the text: null or the NGE_db string
            // shows the stored venue name, NGE_blank shows nothing, and any other value replaces
            // the venue name.
            if (venueNameDynamic == null || TextUtils.equals(venueNameDynamic, context.getString(R.string.NGE_db))) {
                venueStringBuilder.append(venueName);
            } else if (TextUtils.equals(venueNameDynamic, context.getString(R.string.NGE_blank))) {
                venueStringBuilder.append("");
            } else {
                venueStringBuilder.append(venueNameDynamic);
            }
        } else{
            // game event, always show venue
            venueStringBuilder.append(venueName);
            // The address2 part, preceded by a space, the dot string and another space, is added
            // only when address2 is non-empty.
            if(!TextUtils.isEmpty(ballpark.getAddress2())) {
                venueStringBuilder.append(" ");
                venueStringBuilder.append(getResources().getString(R.string.dot));
                venueStringBuilder.append(" ");
                venueStringBuilder.append(ballpark.getAddress2());
            }
        }

        // The span covers the whole built text, so every appended part gets the Roboto-Regular
        // face.
        venueStringBuilder.setSpan(new CustomTypefaceSpan(BallparkApplication.getInstance(), "Roboto-Regular.ttf"), 0, venueStringBuilder.length(), 0);
        // Forced visible on each call, even when the non-game text came out empty.
        venueNameText.setVisibility(VISIBLE);
        venueNameText.setText(venueStringBuilder);
    }
}
