/*
 * Shows one video highlight as an inflated large item: a thumbnail, a title, a line with duration
 * and short date, and a details panel with a blurb and long date that takes the place of the info
 * area. The constructor inflates the layout and wires the info view and the details panel to one
 * listener that toggles between them with a fade. setData fills everything from a model after
 * resetting to the collapsed state, and getModel returns the last model set.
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
import com.brivovex.mobile.android.ballpark.models.HighlightModel;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class VideoHighlightView extends RelativeLayout {

    Handler handler = new Handler();
    View thumbnailContainer;
    ImageView thumbnail;
    View infoView, moreInformationView, infoContainer;
    TextView titleView;
    TextView timeView;
    TextView moreInformationText;

    TextView moreInformationDate;

    View thumbnailSelector;

    HighlightModel model;
    View shareView;
    /**
     * Both formats use the device's default locale and are static, shared by all instances.
     */
    private static final DateFormat shortDateFormat = new SimpleDateFormat("M/d/yyy");
    private static final DateFormat longDateFormat = new SimpleDateFormat("MMMM d, yyyy");

    public VideoHighlightView(final Context context) {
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
     * Switches between the two panels without animation; afterwards exactly one of the details
     * panel and the info container is visible.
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
     * Visibility changes at once and the fade runs on the details panel only, with the duration
     * forced to 250 ms over whatever the animation resource sets.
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
            // Clicking either view opens the details panel when it is hidden and closes it when it
            // is shown.
            animateMoreInformation(moreInformationView.getVisibility() != VISIBLE);
        }
    };

    public View getThumbnailContainer() {
        return thumbnailContainer;
    }

    public void setData(final HighlightModel model) {
        this.model = model;
        // The placeholder and collapsed state are set first, so a reused view shows nothing from
        // its previous model while the thumbnail loads.
        thumbnail.setImageResource(R.drawable.placeholder_default_large);
        showMoreInformation(false);
        ImageLoader.loadImage(thumbnail, model.getThumbnail(), handler);
        final String headline = model.getHeadline();
        titleView.setText(headline);
        moreInformationText.setText(model.getBigblurb());
        // The time line holds the duration alone, the short date alone, or both joined by a bullet
        // when both are present; with neither it is empty.
        final StringBuilder displayText = new StringBuilder();
        if (!TextUtils.isEmpty(model.getDuration())) {
            displayText.append(model.getDuration());
            if (model.getDate() != null) {
                displayText.append(" • ");
            }
        }
        // Without a date, timeView shows only the duration, if any, and moreInformationDate is
        // cleared.
        if (model.getDate() != null) {
            displayText.append(shortDateFormat.format(model.getDate()));
            moreInformationDate.setText("—" + longDateFormat.format(model.getDate()) + "—");
        } else {
            moreInformationDate.setText("");
        }
        timeView.setText(displayText);
        if (model.isShareable()) {
            shareView.setVisibility(VISIBLE);
        } else {
            shareView.setVisibility(GONE);
        }

        // With no blurb the info toggle is hidden, so the empty details panel cannot be opened
        // from it.
        if (TextUtils.isEmpty(model.getBigblurb()))
            infoView.setVisibility(GONE);
        else
            infoView.setVisibility(VISIBLE);
    }

    public HighlightModel getModel() {
        return model;
    }

}
