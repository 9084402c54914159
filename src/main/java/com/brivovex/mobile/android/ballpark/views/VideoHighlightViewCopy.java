/*
 * Presents a video highlight in an inflated large item: a thumbnail loaded from the
 * high-resolution URL, a title, a time line with duration and date, and a details panel holding
 * the blurb and a long date. Clicking the info view or the details panel fades between the panel
 * and the info container. setData resets the item to its collapsed state before filling it from a
 * VideoHighlightModel, and getModel returns that model.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.models.VideoHighlightModel;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class VideoHighlightViewCopy extends RelativeLayout {

    Handler handler = new Handler();
    View thumbnailContainer;
    ImageView thumbnail;
    View infoView, moreInformationView, infoContainer;
    TextView titleView;
    TextView timeView;
    TextView moreInformationText;

    TextView moreInformationDate;

    View thumbnailSelector;

    VideoHighlightModel model;
    View shareView;
    /**
     * Locale.US keeps month names and digits in English whatever the device language; both
     * formatters are static and shared by every instance.
     */
    private static final DateFormat shortDateFormat = new SimpleDateFormat("M/d/yyy", Locale.US);
    private static final DateFormat longDateFormat = new SimpleDateFormat("MMMM d, yyyy", Locale.US);

    public VideoHighlightViewCopy(final Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.highlightitem_large, this);
        thumbnailContainer = findViewById(R.id.thumbnailcontainer);
        thumbnail = (ImageView) findViewById(R.id.thumbnail);
        infoContainer = findViewById(R.id.info_container);
        infoView = findViewById(R.id.info);
        moreInformationView = findViewById(R.id.more_information);
        titleView = (TextView) findViewById(R.id.title);
        timeView = (TextView) findViewById(R.id.time);

        moreInformationText = (TextView) findViewById(R.id.more_information_text);
        moreInformationDate = (TextView) findViewById(R.id.more_information_date);

        thumbnailSelector = findViewById(R.id.thumbnail_selector);
        infoView.setOnClickListener(toggleClickListener);
        moreInformationView.setOnClickListener(toggleClickListener);

        shareView = findViewById(R.id.share);
    }

    /**
     * Immediate switch used when new data arrives; afterwards the details panel and the info
     * container are never both visible.
     */
    private void showMoreInformation(final boolean show) {
        if (show) {
            moreInformationView.setVisibility(VISIBLE);
            infoContainer.setVisibility(GONE);
        } else {
            moreInformationView.setVisibility(GONE);
            infoContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * The fade-in or fade-out plays on the details panel after its visibility has already been
     * set, and setDuration makes it 250 ms regardless of the resource.
     */
    private void animateMoreInformation(final boolean show) {
        Animation animation;
        if (show) {
            moreInformationView.setVisibility(VISIBLE);
            infoContainer.setVisibility(GONE);
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_short);
        } else {
            moreInformationView.setVisibility(GONE);
            infoContainer.setVisibility(VISIBLE);
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_short);

        }
        animation.setDuration(250);
        moreInformationView.startAnimation(animation);
    }

    OnClickListener toggleClickListener = new OnClickListener() {

        @Override
        public void onClick(final View v) {
            // The current visibility of the details panel decides the direction, so repeated
            // clicks alternate between open and closed.
            animateMoreInformation(moreInformationView.getVisibility() != VISIBLE);
        }
    };

    public View getThumbnailContainer() {
        return thumbnailContainer;
    }

    public void setData(final VideoHighlightModel model) {
        this.model = model;
        // The placeholder goes in first, so the old image is not shown while the new thumbnail
        // loads.
        thumbnail.setImageResource(R.drawable.placeholder_default_large);
        showMoreInformation(false);
        ImageLoader.loadImage(thumbnail, model.getHighResThumb(), handler);
        final String headline = model.getHeadline();
        titleView.setText(headline);
        moreInformationText.setText(model.getBigBlurb());
        // A duration and a date give the duration, a bullet, then the short date; a date with no
        // duration gives the short date alone, and neither leaves the line empty.
        final StringBuilder displayText = new StringBuilder();
        final String duration = model.getDuration();
        if (!TextUtils.isEmpty(duration)) {
            displayText.append(model.getDuration());
            if (model.getVideoDateFormatted() != null) {
                displayText.append(" • ");
            }
        }
        // A missing date leaves only the duration, if any, in timeView and clears
        // moreInformationDate.
        if (model.getVideoDateFormatted() != null) {
            displayText.append(shortDateFormat.format(model.getVideoDateFormatted()));
            moreInformationDate.setText("—" + longDateFormat.format(model.getVideoDateFormatted()) + "—");
        } else {
            moreInformationDate.setText("");
        }
        timeView.setText(displayText);

        if (model.isShareable()) {
            shareView.setVisibility(VISIBLE);
        } else {
            shareView.setVisibility(GONE);
        }
        // An empty or null blurb hides the info view, removing the way to open an empty details
        // panel.
        if (TextUtils.isEmpty(model.getBigBlurb()))
            infoView.setVisibility(GONE);
        else
            infoView.setVisibility(VISIBLE);
    }

    public VideoHighlightModel getModel() {
        return model;
    }

}
