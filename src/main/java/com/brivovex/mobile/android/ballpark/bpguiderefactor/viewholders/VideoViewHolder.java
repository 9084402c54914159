/*
 * Shows a video highlight as a card with a thumbnail, a headline and a subtitle of duration,
 * separator and date. bind() stores the item in the video field, which the card's click handler
 * passes to the VideoClickListener. Clicks before the first bind() are ignored.
 */
package com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders;

import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.models.VideoHighlightModel;
import com.brivovex.mobile.android.ballpark.util.DateFormats;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;

import java.util.Locale;

public class VideoViewHolder extends BallparkGuideBaseViewHolder<VideoHighlightModel> {

    /**
     * Set by bind() and read by the click handler; null until the first bind().
     */
    private VideoHighlightModel video;
    /**
     * Unlike the other holders, each instance creates its own Handler, on the thread that
     * constructs it.
     */
    private Handler imageHandler = new Handler();


    @BindView(R.id.backgroundImage)
    ImageView backgroundImage;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.subtitleText)
    TextView subtitleText;
    @BindView(R.id.parentCardView)
    CardView cardView;


    /**
     * Instantiates a new Video view holder.
     *
     * @param itemView      the item view
     * @param videoListener the video listener
     */
    public VideoViewHolder(View itemView, final VideoClickListener videoListener) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        if (videoListener != null) {
            // The click target is the card view, not the whole item view.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (video != null) {
                        videoListener.onVideoClick(video);
                    }
                }
            });
        }
    }


    @Override
    public void bind() {
        video = getItem();
        titleText.setText(video.getHeadline());
        // Builds the subtitle as duration, the dot string and the date reformatted with the
        // MM/dd/yyyy pattern, separated by single spaces. Locale.US fixes how String.format
        // renders these parts.
        String subtitle = String.format(Locale.US, "%s %s %s", video.getDuration(), subtitleText.getResources().getString(R.string.dot),
                DateFormats.formatDate(video.getVideoDateFormatted(), "MM/dd/yyyy"));
        subtitleText.setText(subtitle);
        ImageLoader.loadImage(backgroundImage, video.getHighResThumb(), imageHandler);
    }
}
