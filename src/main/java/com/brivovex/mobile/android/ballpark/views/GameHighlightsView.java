/*
 * Lists video highlights for a piece of content, with a progress bar and an error area that
 * doubles as a retry button. The host supplies data through setHighlights, which rebuilds the rows
 * through the handler, and through setData, which either shows an error or stores a message that
 * is later sent to analytics. Tapping a row with a high-resolution URL broadcasts a stop command
 * and then opens the video player; tapping one without such a URL shows an error dialog. Retries
 * are passed back to the host through the HighlightsFetchListener.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.VideoPlayerActivity;
import com.brivovex.mobile.android.ballpark.listeners.HighlightsFetchListener;
import com.brivovex.mobile.android.ballpark.models.VideoHighlightModel;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.widget.alert.AlertDialogHelper;
import com.brivovex.mobile.android.ballpark.widget.alert.AlertStrings;

import java.util.List;

import timber.log.Timber;

public class GameHighlightsView extends RelativeLayout {
    static final String TAG = GameHighlightsView.class.getSimpleName();

    @BindView(R.id.list)
    LinearLayout root;
    @BindView(R.id.message)
    TextView errorMessage;
    @BindView(R.id.error)
    View errorContainer;
    @BindView(R.id.progress_bar)
    View progressBar;
    @BindView(R.id.reload)
    View reload;

    /**
     * Tied to the constructing thread's Looper; renderHighlights posts its work through it.
     */
    Handler handler = new Handler();

    private HighlightsFetchListener fetchListener;

    private List<VideoHighlightModel> highlights;

    /**
     * contentId decides whether playVideo tracks a play and identifies it; message is set by
     * setData(false, ...) and sent with each played-highlight event.
     */
    String contentId;
    String message;
    final AnalyticsTracker2 tracker;

    private GameHighlightView.OnHighlightClickListener highlightListener = new GameHighlightView.OnHighlightClickListener() {
        // Kept so that a repeated tap dismisses the previous dialog before a new one is shown.
        AlertDialogHelper alertDialog;

        @Override
        public void onHighlightClick(VideoHighlightModel highlight) {
            String hiResUrl = highlight.getHighResVideoURL();

            Timber.tag(TAG).d("High resolution url:%s", hiResUrl);

            if (hiResUrl == null) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // The cast requires this view to have been created with an Activity context.
                alertDialog = AlertDialogHelper.make((Activity) getContext(), "Video not supported",
                        AlertStrings.ERROR, GameHighlightsView.this);
                alertDialog.show();
            } else {
                playVideo(highlight, hiResUrl);
            }
        }
    };


    public GameHighlightsView(Context context, AnalyticsTracker2 tracker) {
        super(context);
        this.tracker = tracker;

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.game_highlights_view, this);
        // ButterKnife fills the annotated fields from the inflated layout through
        // GameHighlightsView_ViewBinding.
        ButterKnife.bind(this, view);

        errorContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                retryFetch();
            }
        });
    }

    public void setFetchVideoHighlightsListener(HighlightsFetchListener listener){
        fetchListener = listener;
    }

    void playVideo(VideoHighlightModel highlight, String hiResUrl) {
        Intent videoPlayerIntent = new Intent(getContext(), VideoPlayerActivity.class);
        videoPlayerIntent.putExtra("hi_url", hiResUrl);
        Intent stopAudioIntent = new Intent("com.brivovex.mobile.android.gameday.audio.audioservicecommand");
        stopAudioIntent.putExtra("command", "stop");
        // The stop broadcast is sent before the player activity starts.
        getContext().sendBroadcast(stopAudioIntent);
        getContext().startActivity(videoPlayerIntent);
        if (!TextUtils.isEmpty(contentId)) {
            // Tracking is skipped when no content id was supplied; when it runs, the id is sent in
            // upper case.
            tracker.trackHighlightPlayed(contentId.toUpperCase(), highlight.getId(), highlight.getHeadline(), message);
        }
    }

    private void renderHighlights() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(GONE);
                root.setVisibility(VISIBLE);
                root.removeAllViews();
                // The highlights field is read when the post runs, so two quick setHighlights
                // calls both render the latest list; it must be non-null by then.
                for (VideoHighlightModel highlight : highlights) {
                    GameHighlightView view =
                            new GameHighlightView(GameHighlightsView.this.getContext());
                    view.bind(highlight, highlightListener);
                    root.addView(view);
                }
            }
        });
    }

    /**
     * Unlike renderHighlights, this method changes views directly, so it must be called on the UI
     * thread.
     */
    public void showError(String message){
        root.setVisibility(View.GONE);
        progressBar.setVisibility(GONE);
        errorContainer.setVisibility(VISIBLE);
        errorMessage.setText(message);
    }

    public void setData(boolean error, String message) {
        if (error) {
            errorMessage.setText(message);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    16, getResources().getDisplayMetrics());
            errorMessage.setPadding(0, padding, 0, padding);
            errorContainer.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
            // Errors reported through setData hide the reload control and leave only the message,
            // padded 16dp above and below.
            reload.setVisibility(GONE);
        } else {
            // A call without an error only records the message for analytics and changes no views.
            this.message = message;
        }
    }

    private void retryFetch(){
        // Without a fetch listener, a tap on the error area does nothing.
        if(fetchListener != null) {
            progressBar.setVisibility(VISIBLE);
            errorContainer.setVisibility(INVISIBLE);
            fetchListener.requestVideoHighlightsUpdate();
        }
    }

    public void setHighlights(List<VideoHighlightModel> highlights, String contentID) {
        this.highlights = highlights;
        this.contentId = contentID;
        renderHighlights();
    }
}
