/*
 * Drives BallparkVideoIndexView from one Retrofit request to VRVideoIndexService. load starts the
 * request, the Retrofit callbacks post their work to the main looper through mainHandler, and show
 * turns a successful body into HighlightModels. The call field is the in-flight guard shared by
 * load, onPause and both callbacks, and loaded marks a shown result so later resumes skip the
 * request.
 */
package com.brivovex.mobile.android.ballpark.videos.presenters;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brivovex.mobile.android.ballpark.models.HighlightModel;
import com.brivovex.mobile.android.ballpark.models.HighlightModelParser;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.videos.data.VRVideoIndexService;
import com.brivovex.mobile.android.ballpark.videos.data.model.VRVideoIndex;
import com.brivovex.mobile.android.ballpark.videos.viewcontrollers.BallparkVideoIndexView;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the team's VR video index when the screen resumes (once it has loaded, not again) and shows it: the
 * videos (HighlightModels of the CMS entries), the sponsor image, or the empty or error state. A load still
 * running when the screen pauses is cancelled; reload asks again.
 */
public class VideoIndexPresenter {
    private static final String TAG = VideoIndexPresenter.class.getSimpleName();

    private final BallparkVideoIndexView view;
    private final TeamModel team;
    private final VRVideoIndexService service;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null while a request is outstanding: load refuses to start a second one, onPause cancels
     * it, and each callback's posted runnable clears it.
     */
    private Call<VRVideoIndex> call;
    /**
     * Set only by show, so a missing team or a failed request leaves it false and the next
     * onResume tries again.
     */
    private boolean loaded;

    public VideoIndexPresenter(BallparkVideoIndexView view, TeamModel team, VRVideoIndexService service) {
        this.view = view;
        this.team = team;
        this.service = service;
    }

    public void onResume() {
        if (!loaded) {
            load();
        }
    }

    public void onPause() {
        if (call != null) {
            call.cancel();
            call = null;
            // A cancelled call's onFailure returns without posting anything, so the spinner has to
            // be hidden here or it would stay up.
            view.setProgressVisible(false);
        }
    }

    /**
     * Ignores loaded but still passes load's in-flight guard, so a reload while a request runs
     * does nothing.
     */
    public void reload() {
        load();
    }

    private void load() {
        if (call != null) {
            return;
        }
        // TextUtils.isEmpty is true for null or "", and in either case no request is made and
        // loaded stays false.
        if (team == null || TextUtils.isEmpty(team.teamCode)) {
            // Without a team there is no index to ask for.
            view.showEmptyState();
            return;
        }
        view.setErrorVisible(false, null);
        view.setProgressVisible(true);
        call = service.getVRVideoIndex(team.teamCode);
        call.enqueue(new Callback<VRVideoIndex>() {
            @Override
            public void onResponse(Call<VRVideoIndex> c, final Response<VRVideoIndex> response) {
                // Posting keeps the view calls and the writes to call on the main looper, the
                // thread that onResume and onPause run on.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared first so that a reload triggered from the view can start a new
                        // request.
                        call = null;
                        view.setProgressVisible(false);
                        // Only a 2xx status with a body is shown. Any other code, or a null body,
                        // is logged with its status (e.g. "video index: HTTP 404") and shows the
                        // network error.
                        if (response.isSuccessful() && response.body() != null) {
                            // The URL of the request that produced this response becomes the base
                            // for the thumbnails.
                            show(response.body(), response.raw().request().url().toString());
                        } else {
                            Logger.error(TAG, "video index: HTTP " + response.code(), null);
                            view.setErrorVisible(true, LocalizedStrings.get("network_failure_error"));
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<VRVideoIndex> c, final Throwable t) {
                // A cancel from onPause also arrives here. It is dropped so a paused screen gets
                // no error message; onPause has already hidden the progress.
                if (c.isCanceled()) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        call = null;
                        view.setProgressVisible(false);
                        Logger.error(TAG, "video index not loaded", t);
                        view.setErrorVisible(true, LocalizedStrings.get("network_failure_error"));
                    }
                });
            }
        });
    }

    /** indexUrl: where the index came from; thumbnails given relative to its host resolve against it. */
    private void show(VRVideoIndex index, String indexUrl) {
        // Set even when the list turns out empty, so an empty index is not fetched again on
        // resume, though reload still can.
        loaded = true;
        view.setSponsorVisible(!TextUtils.isEmpty(index.getSponsorImageUrl()), index.getSponsorImageUrl());
        List<HighlightModel> videos = new HighlightModelParser().parse(index.getVideos(), indexUrl);
        if (videos.isEmpty()) {
            view.showEmptyState();
        } else {
            view.setErrorVisible(false, null);
            view.showVideos(videos);
        }
    }
}
