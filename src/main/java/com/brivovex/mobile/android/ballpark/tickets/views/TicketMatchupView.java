/*
 * Shows a ticket's matchup: team logos, an away @ home title in mixed fonts, a date line and a
 * venue, or for a non-game event its description, dynamic date and dynamic venue. setEvent first
 * decides whether the view is shown at all. It then runs the title, date and venue updates in that
 * order, each reading the same TicketMatchup and writing its own child views. Styling is applied
 * with spans over SpannableStringBuilders, and CustomTypefaceSpan sets the font files.
 */
package com.brivovex.mobile.android.ballpark.tickets.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.tickets.views.matchup.TicketMatchup;
import com.brivovex.mobile.android.ballpark.util.DynamicDateFormatter;
import com.brivovex.mobile.android.ballpark.util.EventFormatter;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;
import com.brivovex.mobile.android.ballpark.views.CustomTypefaceSpan;

public class TicketMatchupView extends RelativeLayout {

  /**
   * Kept to resolve string resources in the date and venue updates.
   */
  private final Context context;

  @BindView(R.id.awayTeamImage)
  ImageView awayLogo;

  @BindView(R.id.homeTeamImage)
  ImageView homeLogo;

  @BindView(R.id.eventTitleTextView)
  TextView versusText;


  @BindView(R.id.eventDateTextView)
  TextView dateText;

  @BindView(R.id.venueNameTextView)
  TextView venueNameText;

  @BindView(R.id.eventDescriptionTextView)
  TextView eventDescriptionText;


  public TicketMatchupView(Context context) {
    this(context, null);
  }

  public TicketMatchupView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Inflates the layout into this view, so ButterKnife.bind(this) can find the children by id;
    // binding before inflating would fail on the required views.
    LayoutInflater.from(context).inflate(R.layout.view_event_game, this);

    ButterKnife.bind(this);

    this.context = context;
  }

  public void setEvent(final TicketMatchup ticketMatchup) {
    final TeamModel homeTeam = ticketMatchup.getHomeTeam();
    final TeamModel awayTeam = ticketMatchup.getAwayTeam();

    // Shown when the event is a non-game or both teams resolve; logos are loaded only for games,
    // so a non-game may have null teams.
    if (ticketMatchup.isNonGameEvent() || (homeTeam != null && awayTeam != null)) {
      if (!ticketMatchup.isNonGameEvent()) {
        ImageLoader.loadLogo(homeLogo, homeTeam.teamCode);
        ImageLoader.loadLogo(awayLogo, awayTeam.teamCode);
      }

      updateVersusText(ticketMatchup);
      updateDateText(ticketMatchup);
      updateVenueText(ticketMatchup);
    } else {
      // A game missing either team is not shown
      setVisibility(View.GONE);
    }
  }

  private void updateVersusText(TicketMatchup ticketMatchup) {
    final TeamModel homeTeam = ticketMatchup.getHomeTeam();
    final TeamModel awayTeam = ticketMatchup.getAwayTeam();
    // Starts from the view's current text size in pixels, because the AbsoluteSizeSpans below take
    // pixel sizes, not dp.
    float defaultTextSize = versusText.getTextSize();
    SpannableStringBuilder largerSB = new SpannableStringBuilder();

    // Non-game events show their description, 2dp smaller than the default text size
    if (ticketMatchup.isNonGameEvent() && !TextUtils.isEmpty(ticketMatchup.getDescription())) {
      // Converts 2dp to pixels for this screen, e.g. a 42px size at density 3.0 becomes 42 - 6 =
      // 36px, truncated to an int for the span.
      defaultTextSize = defaultTextSize - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
          getContext().getResources().getDisplayMetrics());
      SpannableStringBuilder nonGameSB = new SpannableStringBuilder(ticketMatchup.getDescription());
      nonGameSB.setSpan(new AbsoluteSizeSpan((int) defaultTextSize), 0, nonGameSB.length(), 0);
      largerSB.append(nonGameSB);
      if (!ticketMatchup.isNonGameEvent()) {
        largerSB.append("\n");
      }
    }

    // Span ranges come from the lengths before and after each append; for "AAA @ BBB" the away
    // span covers 0-3, " @ " covers 3-6 and the home name covers 6-9.
    if (!ticketMatchup.isNonGameEvent()) {
      SpannableStringBuilder vsSb = new SpannableStringBuilder();
      vsSb.append(awayTeam.teamShortname);
      vsSb.setSpan(new CustomTypefaceSpan(getContext(), "Roboto-Medium.ttf"),
           0, vsSb.length(), 0);

      // attach a non-bold vs text
      vsSb.append(" @ ");
      vsSb.setSpan(new CustomTypefaceSpan(getContext(), "Roboto-Regular.ttf"),
          vsSb.length() - " @ ".length(), vsSb.length(), 0);

      // attach bold home team block
      vsSb.append(homeTeam.teamShortname);
      vsSb.setSpan(new CustomTypefaceSpan(getContext(), "Roboto-Medium.ttf"),
          vsSb.length() - homeTeam.teamShortname.length(), vsSb.length(), 0);

      // The size span covers the whole title at the unchanged default size, since the 2dp
      // reduction happens only for non-game events.
      vsSb.setSpan(new AbsoluteSizeSpan((int) defaultTextSize, false), 0, vsSb.length(), 0);

      // add vsSb to overall SpannableStringBuilder
      largerSB.append(vsSb);

      // Games show their description in a separate view
      if (!TextUtils.isEmpty(ticketMatchup.getDescription())) {
        eventDescriptionText.setText(ticketMatchup.getDescription());
        eventDescriptionText.setVisibility(View.VISIBLE);
      } else {
        eventDescriptionText.setVisibility(View.GONE);
      }
    }
    versusText.setText(largerSB);
  }

  private void updateDateText(TicketMatchup ticketMatchup) {
    SpannableStringBuilder dateSb = new SpannableStringBuilder();
    // Joda patterns give text such as "Sat, Jun 3" and "7:05 PM", formatted in the default locale.
    DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("EEE, MMM d");
    DateTimeFormatter timeFormatter = DateTimeFormat.forPattern("h:mm a");

    // A null game time is checked before the non-game case, so any event without a time shows a
    // literal TBD in the medium font.
    if (ticketMatchup.getGameTime() == null) {
      dateSb.append("TBD");
      dateSb.setSpan(new CustomTypefaceSpan(BallparkApplication.getInstance(), "Roboto-Medium.ttf"),
          0, dateSb.length(), 0);
      dateText.setText(dateSb);
    } else if (ticketMatchup.isNonGameEvent()) {
      DynamicDateFormatter dynamicDateFormatter = new DynamicDateFormatter(
          ticketMatchup.getDynamicDate(),
          ticketMatchup.getDynamicTime(),
          ticketMatchup.getLocalGameTime(),
          dateFormatter,
          timeFormatter
      );
      // An empty result hides the date line with GONE, which removes its space, unlike the
      // INVISIBLE used for a blank venue.
      String result = dynamicDateFormatter.format(context.getString(R.string.event_date_time));
      if (result.equals("")) {
        dateText.setVisibility(View.GONE);
      } else {
        dateText.setVisibility(View.VISIBLE);
        dateText.setText(result);
      }
    } else {
      // Games pass the local game time to EventFormatter with the same two patterns and the
      // event_date_time template.
      String scheduledTime = EventFormatter.formatGameTime(
          ticketMatchup.getLocalGameTime(),
          dateFormatter, timeFormatter, context.getString(R.string.event_date_time), false
      );
      dateSb.append(scheduledTime);
      dateSb.setSpan(new CustomTypefaceSpan(BallparkApplication.getInstance(), "Roboto-Medium.ttf"),
          0, dateSb.length(), 0);
      dateText.setText(dateSb);
    }
  }

  private void updateVenueText(TicketMatchup ticketMatchup) {
    // A null venue name leaves the venue view as it was and skips the dynamic venue check, even
    // for non-game events.
    if (ticketMatchup.getVenueName() != null) {
      SpannableStringBuilder venueSb = new SpannableStringBuilder();
      String venueName = ticketMatchup.getVenueName();

      if (ticketMatchup.isNonGameEvent()) {
        String venueNameDynamic = ticketMatchup.getDynamicVenueName();
        // The dynamic venue is used unless it is null or equals NGE_db; a value equal to NGE_blank
        // hides the view and returns before any text is set.
        if (venueNameDynamic != null && !TextUtils.equals(venueNameDynamic, context.getString(R.string.NGE_db))) {
          if (TextUtils.equals(venueNameDynamic, context.getString(R.string.NGE_blank))) {
            venueNameText.setVisibility(INVISIBLE);
            return;
          } else {
            venueSb.append(venueNameDynamic);
          }
        } else {
          venueSb.append(venueName);
        }
      } else {
        venueSb.append(venueName);
      }

      venueSb.setSpan(new CustomTypefaceSpan(BallparkApplication.getInstance(), "Roboto-Regular.ttf"),
          0, venueSb.length(), 0);
      venueNameText.setVisibility(VISIBLE);
      venueNameText.setText(venueSb);
    }
  }
}
