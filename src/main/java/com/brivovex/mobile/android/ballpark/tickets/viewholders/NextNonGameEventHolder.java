/*
 * Fills a row for an event without teams: the description becomes the title, and venue, date and
 * time come from dynamic fields. Two marker strings from resources steer those fields: NGE_db uses
 * the stored value and NGE_blank hides it. An image loads from the event's ballpark image URL when
 * one is present.
 */
package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.util.EventFormatter;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;

public class NextNonGameEventHolder extends BaseEventHolder {
    /**
     * One Handler is shared by all instances and passed to ImageLoader for each image load.
     */
    private static Handler handler = new Handler();

    @BindView(R.id.eventTitleTextView)
    TextView titleTextView;

    @BindView(R.id.venueNameTextView)
    TextView venueTextView;

    @BindView(R.id.eventDateTextView)
    TextView dateTextView;

    @BindView(R.id.eventImage)
    ImageView eventImage;

    public NextNonGameEventHolder(final View itemView, EventFormatter eventFormatter) {
        super(itemView, eventFormatter);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindEvent(Event item) {
        Context context = titleTextView.getContext();
        titleTextView.setText(item.getDescription());

        String venueNameDynamic = item.getVenueNameDynamic();
        // Visibility is reset to VISIBLE first because a reused row may have hidden it for an
        // earlier event.
        venueTextView.setVisibility(View.VISIBLE);

        // NGE_db falls back to the stored venue name, NGE_blank hides the venue
        if ((venueNameDynamic != null) && !TextUtils.equals(venueNameDynamic, context.getString(R.string.NGE_db))) {
            if (TextUtils.equals(venueNameDynamic, context.getString(R.string.NGE_blank))) {
                venueTextView.setVisibility(View.GONE);
            } else {
                venueTextView.setText(venueNameDynamic);
            }
        } else {
            venueTextView.setText(item.getVenueName());
        }

        final String defaultTime = eventFormatter.formatTime(item);
        final String defaultDate = eventFormatter.formatDate(item, EventFormatter.EVENT_DATE_FORMAT);
        String time = item.getTimeDynamic();
        String date = item.getDateDynamic();

        // A null or NGE_db time takes the formatted stored time. The date works the same way,
        // using EVENT_DATE_FORMAT.
        if (TextUtils.equals(time, context.getString(R.string.NGE_db)) || time == null) {
            time = defaultTime;
        }

        if (TextUtils.equals(date, context.getString(R.string.NGE_db)) || date == null) {
            date = defaultDate;
        }
        dateTextView.setVisibility(View.VISIBLE);

        // Example: a NGE_blank time with a real date shows only the date. Both blank hides the
        // line, and neither blank joins date and time through event_date_time.
        if (TextUtils.equals(time, context.getString(R.string.NGE_blank))
                && TextUtils.equals(date, context.getString(R.string.NGE_blank))) {
            dateTextView.setVisibility(View.GONE);
        } else if (TextUtils.equals(time, context.getString(R.string.NGE_blank))) {
            dateTextView.setText(date);
        } else if (TextUtils.equals(date, context.getString(R.string.NGE_blank))) {
            dateTextView.setText(time);
        } else {
            dateTextView.setText(context.getString(R.string.event_date_time, date, time));
        }

        String eventImageUrl = item.getBallparkImage();

        // A null or empty URL hides the image, so a reused row does not keep showing an earlier
        // event's picture.
        if (TextUtils.isEmpty(eventImageUrl)) {
            eventImage.setVisibility(View.GONE);
        } else {
            ImageLoader.loadImage(eventImage, eventImageUrl, handler);
            eventImage.setVisibility(View.VISIBLE);
        }
    }
}
