/*
 * Fills a next-event card from a journal check-in or from a scheduled game, setting title, venue,
 * date line and two team logos. bind() prefers the check-in when the NextGameItem has one and
 * falls back to the game. When neither is set, bind() changes nothing, so the views keep what they
 * last showed. Clicks go to the EventClickListener with the item's game and the position fixed at
 * construction.
 */
package com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.items.NextGameItem;
import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleGame;
import com.brivovex.mobile.android.ballpark.util.EventFormatter;
import com.brivovex.mobile.android.ballpark.util.GameStatusFormatter;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;

import java.text.SimpleDateFormat;

public class NextGameEventViewHolder extends BallparkGuideBaseViewHolder<NextGameItem> {
    /**
     * Used only for check-in dates. With no explicit locale, day and month names follow the
     * device's default locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMM d, yyyy");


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
     * One Handler shared by every instance, created on the thread that first initializes this
     * class, and passed to ImageLoader for the logos.
     */
    private static Handler imageHandler = new Handler();

    /**
     * Instantiates a new Next game event view holder.
     *
     * @param itemView the item view
     */
    public NextGameEventViewHolder(final View itemView, final NextScheduleViewHolder.EventClickListener listener,
                                   final int position) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        itemView.setClickable(true);

        // No click handler is installed when the listener is null. The position reported is the
        // one given to the constructor, not the adapter's current position.
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NextGameItem nextGameItem
                            = NextGameEventViewHolder.this.getItem();

                    // Always sends the item's game, never its check-in, so for a check-in-only
                    // item the listener gets whatever getGame() returns.
                    listener.onEventClick(v, nextGameItem.getGame(), position);
                }
            });
        }

    }
    @Override
    public void bind() {
        NextGameItem nextGameItem = getItem();
        // When both are present, the check-in wins over the game.
        if (nextGameItem.getCheckin() != null){
            bindCheckin(nextGameItem.getCheckin());
        } else if (nextGameItem.getGame() != null) {
            bindGame(nextGameItem.getGame());
        }
    }

    private void bindGame(TicketScheduleGame game) {


        titleTextView.setText(game.getMatchupTitle());
        venueTextView.setText(game.getVenueName());

        String eventDescription = game.getDescription();
        if (!TextUtils.isEmpty(eventDescription)) {
            // The if-necessary suffix is added only to a non-empty description. A game without a
            // description hides the view even when it is if-necessary.
            if (game.isIfNecessary()) {
                eventDescription += " " + descriptionTextView.getContext().getString(R.string.if_necessary_in_paranthesis);
            }
            descriptionTextView.setText(eventDescription);
            descriptionTextView.setVisibility(View.VISIBLE);
        } else {
            descriptionTextView.setVisibility(View.GONE);
        }

        String status = GameStatusFormatter.getStatusText(game.getStatus());
        // A non-empty status replaces the start time, so the line reads date plus status,
        // otherwise date plus formatted time.
        String pregameInfo = TextUtils.isEmpty(status) ? EventFormatter.formatTime(game) : status;

        dateTextView.setText(dateTextView.getContext().getString(
                R.string.event_date_time,
                EventFormatter.formatDate(game),
                pregameInfo));


        ImageLoader.loadTeamLogo(imageHandler, awayImage, game.getAwayNameAbbrev());
        ImageLoader.loadTeamLogo(imageHandler, homeImage, game.getHomeNameAbbrev());
    }


    /**
     * Binds journal checkin data to the next event view holder.
     *
     * @param checkin the checkin
     */
    public void bindCheckin(JournalHomeCheckin checkin) {
        titleTextView.setText(checkin.getMatchupTitle());
        venueTextView.setText(checkin.getVenueName());
        // Check-ins never show a description, so the view is hidden unconditionally.
        descriptionTextView.setVisibility(View.GONE);

        dateTextView.setText(dateFormat.format(checkin.getCheckinDate().getTime()));

        ImageLoader.loadLogo(awayImage, checkin.getAwayLogoUrl(), imageHandler);
        ImageLoader.loadLogo(homeImage, checkin.getHomeLogoUrl(), imageHandler);
    }



}
