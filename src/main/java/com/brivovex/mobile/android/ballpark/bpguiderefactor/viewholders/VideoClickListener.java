package com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders;

import com.brivovex.mobile.android.ballpark.models.VideoHighlightModel;

/** Told when a video row of the ballpark guide is tapped, with that row's video. */
public interface VideoClickListener {
    void onVideoClick(VideoHighlightModel video);
}
