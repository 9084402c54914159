/*
 * Horizontal, snapping list of up to five video highlights, with a progress bar and an error panel
 * that also acts as a retry button. Data arrives in one of two ways. A host can push it through
 * showHighlights or showError and refetch through a HighlightsFetchListener, or the view can fetch
 * it itself from the ballpark_highlights data service using the team code given to the
 * five-argument setData. In the self-fetch path, a parser class named at runtime turns the
 * response into models on the callback's thread, and views are changed through mainHandler.
 * Clicking a highlight stops audio and opens the player, or shows an alert when there is no
 * high-resolution URL.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSnapHelper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.VideoPlayerActivity;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters.HighlightsAdapter;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders.VideoClickListener;
import com.brivovex.mobile.android.ballpark.listeners.HighlightsFetchListener;
import com.brivovex.mobile.android.ballpark.models.HighlightParser;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.VideoHighlightModel;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.widget.alert.AlertDialogHelper;
import com.brivovex.mobile.android.ballpark.widget.alert.AlertStrings;
import com.brivovex.mobile.android.lib.calvetra_services.data.DataRequestFactory;
import com.brivovex.mobile.android.lib.calvetra_services.data.ResponseCallback;
import com.brivovex.mobile.android.lib.calvetra_services.data.json.Highlight;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import timber.log.Timber;

public class BallparkVideosView extends RelativeLayout {

    final static String logTag = BallparkVideosView.class.getSimpleName();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    View progressBar;
    @BindView(R.id.error)
    View errorContainer;
    @BindView(R.id.message)
    TextView errorMessage;
    @BindView(R.id.reload)
    View reload;
    private final HighlightsAdapter highlightsAdapter;
    Handler mainHandler = new Handler();
    /**
     * The in-flight service request, cancelled with interruption before loadHighlights starts a
     * new one.
     */
    Future<?> highlightsRequest;
    final AnalyticsTracker2 tracker;

    /**
     * Fully qualified class name; onSuccess creates it through its public no-argument constructor.
     */
    String highlightParserClass;
    /**
     * Passed to the video-play tracking event; it is set only when setData is called without the
     * error flag.
     */
    String trackingSource;
    String teamCode;
    TeamModel team;
    private String sectionName;
    /**
     * Used by reloadHighlights; without it, retry taps do nothing.
     */
    private HighlightsFetchListener fetchListener;

    public BallparkVideosView(Context context, AnalyticsTracker2 tracker) {
        super(context);

        this.tracker = tracker;
        View contentView = LayoutInflater.from(context).inflate(R.layout.fragment_ballpark_videos, this);
        ButterKnife.bind(this, contentView);

        highlightsAdapter = new HighlightsAdapter();
        recyclerView.setAdapter(highlightsAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Stop the parent from intercepting touch events on the list
                rv.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the gesture with the list's own scrolling; only the
                // parent is told not to take it.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });

        // Each fling comes to rest with the nearest item centred.
        LinearSnapHelper helper = new LinearSnapHelper();
        helper.attachToRecyclerView(recyclerView);
    }

    VideoClickListener highlightClickListener = new VideoClickListener() {

        // The last alert is kept so that a repeated unsupported click closes it before opening a
        // new one, leaving at most one open.
        AlertDialogHelper alertDialog;

        @Override
        public void onVideoClick(VideoHighlightModel video) {
            String url = video.getHighResVideoURL();
            Timber.tag(logTag).d("High resolution url:%s", url);
            if (null != url) {
                playHighlight(video, url);
            } else {
                if (null != alertDialog) {
                    alertDialog.dismiss();
                }
                // The cast requires the view to live in an Activity context.
                alertDialog = AlertDialogHelper.create((Activity) getContext(), getContext().getString(R.string.video_view_video_not_supported),
                        AlertStrings.DEFAULT, BallparkVideosView.this);
                alertDialog.show();
            }
        }
    };

    private void reloadHighlights() {
        // Shows progress and hides the error panel; the host's later showHighlights or showError
        // call is what hides the progress bar again.
        if (fetchListener != null) {
            progressBar.setVisibility(View.VISIBLE);
            errorContainer.setVisibility(View.INVISIBLE);
            fetchListener.requestVideoHighlightsUpdate();
        }
    }

    void playHighlight(VideoHighlightModel video, String url) {
        final Intent playIntent = new Intent(getContext(), VideoPlayerActivity.class);
        playIntent.putExtra("hi_url", url);

        // stop audio
        Intent stopAudioBroadcastIntent = new Intent("com.brivovex.mobile.android.gameday.audio.audioservicecommand");
        stopAudioBroadcastIntent.putExtra("command", "stop");
        getContext().sendBroadcast(stopAudioBroadcastIntent);

        getContext().startActivity(playIntent);

        // sectionName is set only by showHighlights, so clicks in the self-fetch path are not
        // tracked here.
        if (!TextUtils.isEmpty(sectionName)) {
            tracker.trackVideoPlay(sectionName.toUpperCase(), video.getId(), video.getHeadline(), trackingSource);
        }
    }

    public void showHighlights(List<VideoHighlightModel> highlights, String sectionName) {
        this.sectionName = sectionName;
        progressBar.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Only the first five are shown: eight highlights give subList(0, 5), which is a view over
        // the caller's list and not a copy.
        List<VideoHighlightModel> displayedHighlights = highlights.size() > 5 ? highlights.subList(0, 5) : highlights;
        highlightsAdapter.setHighlights(displayedHighlights, highlightClickListener);
    }

    public void showError(String message) {
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
        errorMessage.setText(message);
    }

    /**
     * Host-driven form, which starts no load. With shouldShowError, the trackingSource argument is
     * shown as the error message, and the reload control is hidden. Otherwise it is stored for
     * tracking, and tapping the error panel calls reloadHighlights.
     */
    public void setData(final boolean shouldShowError, String trackingSource) {
        if (shouldShowError) {
            errorMessage.setText(trackingSource);
            // Converts 16 dp to pixels for the current screen; for example, a density of 2.0 gives
            // 32 px.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
            errorMessage.setPadding(0, padding, 0, padding);
            errorContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            reload.setVisibility(View.GONE);
        } else {
            this.trackingSource = trackingSource;
            errorContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reloadHighlights();
                }
            });
        }
    }

    /**
     * Self-fetch form: it stores the team and parser settings, then handles the error flag as the
     * two-argument form does. It also starts loadHighlights at once, and retry calls it again.
     */
    public void setData(TeamModel team, String teamCode,
                        String highlightParserClass,
                        final boolean shouldShowError, String trackingSource) {
        this.team = team;
        this.teamCode = teamCode;
        this.highlightParserClass = highlightParserClass;
        if (shouldShowError) {
            errorMessage.setText(trackingSource);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
            errorMessage.setPadding(0, padding, 0, padding);
            errorContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            reload.setVisibility(View.GONE);
        } else {
            this.trackingSource = trackingSource;
            loadHighlights();
            errorContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadHighlights();
                }
            });
        }
    }

    private void loadHighlights() {
        progressBar.setVisibility(View.VISIBLE);
        errorContainer.setVisibility(View.INVISIBLE);

        // Cancelling first means a superseded request is not left running alongside the new one.
        if (highlightsRequest != null) {
            highlightsRequest.cancel(true);
        }
        try {
            // With a null teamCode no request is made and no callback arrives, so the progress bar
            // stays visible.
            if (teamCode != null) {
                highlightsRequest = DataRequestFactory.forService("ballpark_highlights").withParam(teamCode).withCallback(highlightsCallback).execute();
            }
        } catch (Exception e) {
            // A failure while building the request is only logged, and the progress bar remains
            // shown.
            Timber.tag(logTag).e(e, "Exception caught when requesting team videos");
        }

    }

    ResponseCallback highlightsCallback = new ResponseCallback() {

        @Override
        public void onFailure(Exception e, Map<?, ?> proxyRequestData) {
            // View changes are posted to mainHandler because the callback may not run on the main
            // thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    showError(getContext().getString(R.string.video_view_no_highlights));
                }
            });
        }

        @Override
        public void onSuccess(final Object response, Map<?, ?> proxyRequestData) {
            HighlightParser videoParser;
            try {
                // Any failure to find or build the parser class is rethrown unchecked from the
                // callback, and the UI is not updated.
                videoParser = (HighlightParser) Class.forName(highlightParserClass).getConstructor().newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

            // Parsing runs on the callback's thread before posting, and the response must be a
            // Highlight.
            final List<VideoHighlightModel> videos = videoParser.parseVideos((Highlight) response, getContext());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    if (videos.isEmpty()) {
                        showError(getContext().getString(R.string.video_view_no_highlights));
                    } else {
                        errorContainer.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // The same five-item cap as showHighlights.
                        List<VideoHighlightModel> displayedHighlights = videos.size() > 5 ? videos.subList(0, 5) : videos;
                        highlightsAdapter.setHighlights(displayedHighlights, highlightClickListener);
                    }
                }
            });
        }
    };

    public void setFetchVideoHighlightsListener(HighlightsFetchListener highlightsFetchListener) {
        fetchListener = highlightsFetchListener;
    }
}
