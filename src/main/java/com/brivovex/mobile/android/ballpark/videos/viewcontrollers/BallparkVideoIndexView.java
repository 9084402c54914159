package com.brivovex.mobile.android.ballpark.videos.viewcontrollers;

import com.brivovex.mobile.android.ballpark.models.HighlightModel;

import java.util.List;

/**
 * What the video index presenter drives: progress, the error and empty states, the videos and the sponsor image.
 */
public interface BallparkVideoIndexView {
    void setProgressVisible(boolean visible);

    void setErrorVisible(boolean visible, String message);

    void showVideos(List<HighlightModel> videos);

    void showEmptyState();

    void setSponsorVisible(boolean visible, String imageUrl);
}
