/*
 * Renders one video highlight as a row with a thumbnail, a headline, an optional timestamp and an
 * optional duration tag, and reports taps on the row to a listener. bind stores the highlight and
 * the listener, loads the high-resolution thumbnail through Glide, and hides the timestamp or
 * duration view when its data is missing. The click handler reads the fields at tap time, so a
 * rebound row reports the latest highlight, and taps before the first bind do nothing.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.models.VideoHighlightModel;
import com.bumptech.glide.Glide;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class GameHighlightView extends RelativeLayout {

    private VideoHighlightModel highlight;

    public interface OnHighlightClickListener {
        void onHighlightClick(VideoHighlightModel highlight);
    }

    /**
     * Formats timestamps such as "Apr 5 • 7:05 PM", always with US month names whatever the device
     * locale.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("MMM d '\u2022' h:mm a", Locale.US);

    private OnHighlightClickListener clickListener;

    private View rootView;
    private ImageView thumbnailView;
    private TextView headlineView;
    private TextView timestampView;
    private TextView durationView;

    public GameHighlightView(Context context) {
        super(context);

        LayoutInflater layoutInflator = LayoutInflater.from(context);
        layoutInflator.inflate(R.layout.game_highlight_item, this);

        rootView = findViewById(R.id.view_root);
        thumbnailView = (ImageView) findViewById(R.id.video_imageview);
        headlineView = (TextView) findViewById(R.id.video_title);
        timestampView = (TextView) findViewById(R.id.video_timestamp);
        durationView = (TextView) findViewById(R.id.video_duration);

        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onHighlightClick(highlight);
                }
            }
        });
    }

    public void bind(VideoHighlightModel highlight, OnHighlightClickListener clickListener) {
        this.clickListener = clickListener;
        this.highlight = highlight;

        // Glide shows the placeholder until the image loads, then centre-crops the image to fill
        // the thumbnail view.
        Glide.with(getContext())
                .load(highlight.getHighResThumb())
                .centerCrop()
                .placeholder(R.drawable.img_video_placeholder_90dp)
                .into(thumbnailView);

        String headline = highlight.getHeadline();
        headlineView.setText(headline);

        // The timestamp is shown only when the model has a formatted date; otherwise the view is
        // GONE and takes no space.
        if (highlight.getVideoDateFormatted() != null) {
            timestampView.setVisibility(VISIBLE);
            timestampView.setText(
                    dateFormat.format(highlight.getVideoDateFormatted())
            );
        } else {
            timestampView.setVisibility(GONE);
        }

        // show or hide the duration tag
        if (!TextUtils.isEmpty(highlight.getDuration())) {
            durationView.setVisibility(VISIBLE);
            durationView.setText(highlight.getDuration());
        } else {
            durationView.setVisibility(GONE);
        }
    }
}
