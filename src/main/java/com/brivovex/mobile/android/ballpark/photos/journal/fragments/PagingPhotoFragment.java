/*
 * Shows one journal photo with its caption, date, ballpark and matchup. On view creation it reads
 * either a bare image URL or a JournalPhoto from the arguments, or from saved state, and then
 * loadContent starts two independent paths. Along the first, Glide loads the image, and its
 * listener switches the progress, error and image views and binds the caption and date. Along the
 * second, which runs only for a JournalPhoto, the header is filled from a venue lookup or from a
 * stats schedule request keyed by the photo's event id. Most view changes are posted through a
 * main-looper Handler, and the schedule subscription is held so a reload or onDestroy can cancel
 * it.
 */
package com.brivovex.mobile.android.ballpark.photos.journal.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.injection.components.ActivityComponentBuilder;
import com.brivovex.mobile.android.ballpark.injection.components.FragmentComponentBuilder;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.data.JournalPhoto;
import com.brivovex.mobile.android.ballpark.fragments.BaseBallparkFragment;
import com.brivovex.mobile.android.ballpark.gameday.LookupGameFlags;
import com.brivovex.mobile.android.ballpark.models.StatsServiceScheduleResponse;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.retrofitservices.services.StatsService;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Displays a single photo of the Photo Journal together with its comment, date, ballpark and matchup.
 */
public class PagingPhotoFragment extends BaseBallparkFragment {

    /**
     * Filled by injectDependencies in onAttach, which the fragment lifecycle runs before
     * onActivityCreated uses this tracker.
     */
    @Inject
    AnalyticsTracker2 analyticsTracker;

    /**
     * Source of the schedule request in loadSchedule; it must be injected before loadContent runs.
     */
    @Inject
    StatsService statsService;

    /**
     * Bound to the main looper so that the show* methods and updateHeader can be called from any
     * callback; each posted Runnable runs later, in the order it was posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String tag = PagingPhotoFragment.class.getSimpleName();

    PhotoDeleteCallback photoDeleteCallback;

    private TextView userCommentsView;
    private TextView matchupView;
    private TextView ballparkNameView;
    private TextView dateView;
    private ViewGroup metaDataContainer;
    private ViewGroup imageContainer;

    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView imageView;
    private View progressView;
    private View errorView;

    /**
     * Stays null when the "photo" argument was a plain URL string; then loadGameInfo returns at
     * once and bindPhotoInfo leaves the comment and date empty.
     */
    private JournalPhoto photo;
    /**
     * Full month name, unpadded day and four-digit year; Locale.US keeps the month name in English
     * whatever the device locale is.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM d, yyyy", Locale.US);

    /**
     * The Glide load model, set either straight from a String argument or from the JournalPhoto's
     * image URL.
     */
    String imageUrl;
    /**
     * When set, this text replaces the looked-up venue name in the header, but only in the branch
     * where game flags were found.
     */
    private String checkinVenue;
    /**
     * The current schedule subscription, kept so that a newer request or onDestroy can dispose of
     * it.
     */
    Disposable disposable;
    /**
     * Replaced as a whole by each non-null schedule response.
     */
    private List<LookupGameFlags> gameFlagsList = new ArrayList<>();
    /**
     * The entry whose game id equals the photo's event id; while it is null, updateHeader takes
     * the venue-only branch.
     */
    private LookupGameFlags gameFlags;

    /**
     * Injection happens here so the fields are set before onViewCreated starts loading and
     * onActivityCreated tracks the page.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectDependencies();
    }

    private void injectDependencies() {
        ActivityComponentBuilder.builder()
                .appComponent(BallparkApplication.getInstance())
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        // The pull gesture is turned off, so content is reloaded only through refresh() or a tap
        // on the error view.
        swipeRefreshLayout.setEnabled(false);

        // Grab a reference to views and set listeners when they need to be set.
        progressView = view.findViewById(R.id.progress);
        imageView = (ImageView) view.findViewById(R.id.imageview);

        errorView = view.findViewById(R.id.error_view);
        // A tap retries both the image and the header, not only the image that failed.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadContent();
            }
        });

        userCommentsView = (TextView)view.findViewById(R.id.user_comments_textview);
        matchupView = (TextView)view.findViewById(R.id.photo_game_matchup);
        dateView = (TextView)view.findViewById(R.id.photo_date);
        ballparkNameView = (TextView)view.findViewById(R.id.photo_ballpark_name);
        metaDataContainer = (ViewGroup)view.findViewById(R.id.meta_data_container);
        imageContainer = (ViewGroup)view.findViewById(R.id.image_container);

        // Arguments win over saved state, which is read only when there are no arguments; with
        // neither, imageUrl stays null and loading still starts.
        if (getArguments() != null) {
            readArguments(getArguments());
        } else if (savedInstanceState != null) {
            readArguments(savedInstanceState);
        }

        // Runs last because the Glide and schedule callbacks write to the views looked up above.
        loadContent();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A page view is recorded each time the hosting activity is created, including after
        // recreation.
        analyticsTracker.trackPageView("Journal : Photos");
    }

    /**
     * The "photo" entry is either a String, taken as the image URL with no metadata, or any other
     * value, which is cast to JournalPhoto, and the URL is then read from it.
     */
    private void readArguments(Bundle source) {
        if (source != null) {

            // The field is written only when the key exists, so a value from an earlier read
            // survives when the key is absent.
            if (source.containsKey("checkinVenue")) {
                checkinVenue = source.getString("checkinVenue");
            }

            Serializable p = source.getSerializable("photo");

            if (p instanceof String) {
                imageUrl = (String)p;
            } else {
                this.photo = (JournalPhoto) p;
                this.imageUrl = this.photo.getImageUrl();
            }
        }
    }

    public void refresh() {
        loadContent();
    }


    /**
     * The two loads do not wait on each other, so the header may be filled before or after the
     * image arrives.
     */
    protected void loadContent() {
        loadImage();
        loadGameInfo();
    }

    /**
     * With no photo nothing is shown in the header; with an empty event id the header is built
     * from the photo's venue id alone; otherwise the game is fetched first.
     */
    private void loadGameInfo() {

        if (this.photo == null) {
            return;
        }

        if (TextUtils.isEmpty(this.photo.getEventId())) {
            updateHeader();
        } else {
            loadSchedule(this.photo.getEventId());
        }
    }

    private void loadSchedule(final String eventId) {
        // Dropping any request still in flight means only the latest response can update gameFlags
        // and the header.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // The network call runs on the io scheduler and the result is delivered on the main
        // thread.
        disposable = statsService.getScheduleGames(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StatsServiceScheduleResponse>() {
                    @Override
                    public void accept(StatsServiceScheduleResponse statsServiceScheduleResponse) throws Exception {
                        handleSchedule(statsServiceScheduleResponse);
                    }

                    public void handleSchedule(StatsServiceScheduleResponse response) throws Exception {
                        Timber.log(0, tag, new Object[]{"Received a response from Stats Service schedule query"});
                        // A null response changes nothing: gameFlags and the header keep their
                        // current state.
                        if (null != response){
                                gameFlagsList = LookupGameFlags.fromSchedule(response);

                                // The first entry whose gamePk equals the event id wins; with no
                                // match gameFlags keeps its previous value, which is null on a
                                // first load, and the header shows only the venue.
                                for (LookupGameFlags flags : gameFlagsList) {
                                    if (flags.getGamePk().equals(photo.getEventId())) {
                                        gameFlags = flags;
                                        break;
                                    }
                                }

                                updateHeader();
                                return;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    // Failures are only logged: the header is left as it was and no error view is
                    // shown.
                    public void handleError(Throwable error) throws Exception {
                        Timber.e(error, "Exception when requesting Stats Service game schedule");
                    }
                });
    }

    /**
     * With no game flags, the matchup is hidden and the ballpark name comes from the photo's venue
     * id, and it is hidden if the lookup finds nothing. With flags, both rows are shown, the name
     * is checkinVenue or the game venue's name, and the matchup reads away @ home; for example,
     * short names A for away and B for home give "A @ B".
     */
    private void updateHeader() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (null == gameFlags){

                    BallparkVenueCompact venue = BallparkLookup.getInstance().findVenue(photo.getVenueId());
                    matchupView.setVisibility(View.GONE);
                    if (null == venue) {
                        ballparkNameView.setVisibility(View.GONE);
                    } else {
                        ballparkNameView.setVisibility(View.VISIBLE);
                        ballparkNameView.setText(venue.getVenueName());
                    }

                } else {
                    ballparkNameView.setVisibility(View.VISIBLE);
                    matchupView.setVisibility(View.VISIBLE);

                    if (null != checkinVenue) {
                        ballparkNameView.setText(checkinVenue);
                    } else {
                        BallparkVenueCompact venue = BallparkLookup.getInstance().findVenue(gameFlags.getVenueId());
                        // An unknown game venue sets null text, which shows as empty while the row
                        // stays visible.
                        ballparkNameView.setText(venue != null ? venue.getVenueName() : null);
                    }

                    final TeamModel homeTeam = getTeamModelHelper().getTeamModelByTeamId(gameFlags.getHomeTeamId());
                    final TeamModel awayTeam = getTeamModelHelper().getTeamModelByTeamId(gameFlags.getAwayTeamId());

                    // If either short name is empty, the matchup row is hidden rather than showing
                    // half a pair.
                    if (TextUtils.isEmpty(homeTeam.teamShortname) || TextUtils.isEmpty(awayTeam.teamShortname)) {
                        matchupView.setVisibility(View.GONE);
                    } else {
                        StringBuilder builder = new StringBuilder();
                        builder.append(awayTeam.teamShortname).append(" @ ").append(homeTeam.teamShortname);
                        matchupView.setText(builder.toString());
                    }
                }
            }
        });

    }

    /**
     * Called only after the image is ready. Empty strings replace any earlier text when the photo
     * or its fields are missing, so a reload cannot leave stale values behind.
     */
    private void bindPhotoInfo() {
        metaDataContainer.setVisibility(View.VISIBLE);

        String comment ="";

        if (this.photo != null && !TextUtils.isEmpty(this.photo.getComment())) {
            comment = this.photo.getComment();
        }
        userCommentsView.setText(comment);

        String date ="";
        if (this.photo != null && null != this.photo.getCreated()){
            // The formatter is applied to the result of the created value's getTime().
            date = dateFormat.format(this.photo.getCreated().getTime());
        }

        dateView.setText(date);
    }

    private void loadImage() {
        // Puts up the progress view before each request, including a retry from the error view.
        showLoading();

        Glide
                .with(getActivity())
                .load(imageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The model is imageUrl, so the cast to String holds; the work is handed
                        // to the overload below.
                        return onLoadFailed((Exception) e, (String) model, target, isFirstResource);
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // A dataSource of MEMORY_CACHE becomes the isFromMemoryCache flag.
                        return onLoadReady(resource, (String) model, target, dataSource == DataSource.MEMORY_CACHE, isFirstResource);
                    }

                    public boolean onLoadFailed(Exception e, String model, Target<Drawable> target, boolean isFirstResource) {
                        onImageLoadFailed();

                        // Returning false leaves Glide to handle the failure in the ImageView
                        // target as it normally would.
                        return false;
                    }

                    // The order is to hide progress and error, show the image container, then bind
                    // the text; returning false lets Glide set the drawable into imageView itself.
                    public boolean onLoadReady(Drawable resource, String model, Target<Drawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        showContent();

                        showImage();

                        bindPhotoInfo();

                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Touches only the progress and error views; the image container keeps whatever visibility it
     * had.
     */
    protected void showLoading() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Hides both indicators but does not show the image container; showImage or showError decides
     * that.
     */
    protected void showContent() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The drawable is cleared at once, while the visibility changes are posted. Because
     * showContent is posted before showError, the final state is: progress hidden, error shown,
     * image container hidden.
     */
    private void onImageLoadFailed() {
        showContent(); // Hide loading indicators
        imageView.setImageDrawable(null);
        showError();
    }

    /**
     * showImage and this method's counterpart showError set imageContainer and errorView to
     * opposite visibilities.
     */
    private void showImage() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                imageContainer.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
            }
        });
    }

    protected void showError() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                imageContainer.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        });
    }

    protected void showOffline() {

    }

    protected int getLayoutId() {
        return R.layout.fragment_photo_item_view;
    }

    @Override
    protected int getProgressViewId() {
        return R.id.progress;
    }

    private int getSwipeRefreshLayoutId() { return R.id.swipe_refresh_layout; }
    private int getImageViewId() { return R.id.imageview; }

    @Override
    protected int getRetryViewId() {
        return R.id.error_view;
    }

    /**
     * Resource ids are non-zero, so 0 refers to no view.
     */
    @Override
    protected int getEmptyViewId() {
        return 0;
    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy stops a late schedule response from reaching
        // updateHeader after teardown.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        super.onDestroy();
    }

    @Override
    protected void injectDaggerComponent() {
        FragmentComponentBuilder.builder()
                .appComponent(BallparkApplication.getInstance())
                .build()
                .inject(this);
    }
}
