/*
 * Fills a next-event card for a non-game event, from its schedule entry when present and otherwise
 * from a journal check-in. For the schedule entry, ballpark-specific venue, date, time and image
 * values override the standard ones. Two resource strings act as markers: NGE_db falls back to the
 * standard value and NGE_blank hides that part. bind() resets venue and date to VISIBLE first so
 * earlier hiding does not stick. Clicks go to the EventClickListener with the non-game and the
 * position given at construction.
 */
package com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.items.NextNonGameItem;
import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleNonGame;
import com.brivovex.mobile.android.ballpark.util.EventFormatter;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class NextNonGameEventViewHolder extends BallparkGuideBaseViewHolder<NextNonGameItem> {
    /**
     * Locale.US keeps day and month names in English whatever the device locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMM d, yyyy", Locale.US);

    @BindView(R.id.eventTitleTextView)
    TextView titleTextView;
    @BindView(R.id.venueNameTextView)
    TextView venueTextView;
    @BindView(R.id.eventDateTextView)
    TextView dateTextView;
    @BindView(R.id.eventImage)
    ImageView eventImage;
    
    /**
     * Shared by every instance and created on the thread that first initializes this class.
     */
    private static Handler imageHandler = new Handler();



    /**
     * Instantiates a new Next non-game event view holder.
     *
     * @param itemView the item view
     */
    public NextNonGameEventViewHolder(View itemView, final NextScheduleViewHolder.EventClickListener listener, final int position) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        
        // Without a listener the item gets no click handler at all.
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NextNonGameItem nonGameItem = NextNonGameEventViewHolder.this.getItem();

                    listener.onEventClick(view, nonGameItem.getNonGame(), position);
                }
            });
        }
    }

    @Override
    public void bind() {
        NextNonGameItem nonGameItem = getItem();
        TicketScheduleNonGame tsng = nonGameItem.getNonGame();
        JournalHomeCheckin checkin = nonGameItem.getCheckin();
        // Reset here because the branches below only ever hide these two views. If the item has
        // neither a non-game nor a check-in, this reset is the only change.
        venueTextView.setVisibility(View.VISIBLE);
        dateTextView.setVisibility(View.VISIBLE);
        if (tsng != null) {
            Context context = titleTextView.getContext();
            titleTextView.setText(tsng.getTitle());
            String venueName = tsng.getBallparkVenue();
            // Venue rule: null or NGE_db falls back to getVenueName(), NGE_blank hides the venue,
            // and any other value is shown as is.
            if (venueName != null && !TextUtils.equals(venueName, context.getString(R.string.NGE_db))) {
                if (TextUtils.equals(venueName, context.getString(R.string.NGE_blank))) {
                    venueTextView.setVisibility(View.GONE);
                } else {
                    venueTextView.setText(venueName);
                }
            } else {
                venueTextView.setText(tsng.getVenueName());
            }

            // A check-in date replaces the scheduled date and time entirely.
            if (checkin != null) {
                dateTextView.setText(dateFormat.format(checkin.getCheckinDate().getTime()));
            } else {
                String expectedGameTime = EventFormatter.formatTime(tsng);
                String gameDate = EventFormatter.formatDate(tsng);

                String bpTime = tsng.getBallparkTime();
                String bpDate = tsng.getBallparkDate();

                // A null or NGE_db ballpark time or date falls back to the formatted schedule
                // value.
                if (TextUtils.equals(bpTime, context.getString(R.string.NGE_db)) || bpTime == null) {
                    bpTime = expectedGameTime;
                }
                if (TextUtils.equals(bpDate, context.getString(R.string.NGE_db)) || bpDate == null) {
                    bpDate = gameDate;
                }

                // Time NGE_blank with a real date shows just the date, date NGE_blank shows just
                // the time, and both blank hide the line. Otherwise the line uses the combined
                // event_date_time text.
                if (TextUtils.equals(bpTime, context.getString(R.string.NGE_blank)) && TextUtils.equals(bpDate, context.getString(R.string.NGE_blank))) {
                    dateTextView.setVisibility(View.GONE);
                } else if (TextUtils.equals(bpTime, context.getString(R.string.NGE_blank))) {
                    dateTextView.setText(bpDate);
                } else if (TextUtils.equals(bpDate, context.getString(R.string.NGE_blank))) {
                    dateTextView.setText(bpTime);
                } else {
                    dateTextView.setText(context.getString(
                            R.string.event_date_time,
                            bpDate,
                            bpTime));
                }
            }

            String image = tsng.getBallparkImage();
            // A null or empty image hides the view. Otherwise the image loads and the view is made
            // visible again, since an earlier bind may have hidden it.
            if (TextUtils.isEmpty(image)) {
                eventImage.setVisibility(View.GONE);
            } else {
                ImageLoader.loadImage(eventImage, image, imageHandler);
                eventImage.setVisibility(View.VISIBLE);
            }
        } else if (checkin != null) {
            // The check-in fallback keeps venue and date visible from the reset above and hides
            // the image.
            titleTextView.setText(checkin.getEventName());
            venueTextView.setText(checkin.getVenueName());
            dateTextView.setText(dateFormat.format(checkin.getCheckinDate().getTime()));
            eventImage.setVisibility(View.GONE);
        }
    }
}
