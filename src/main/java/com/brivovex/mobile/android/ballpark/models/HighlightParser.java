/*
 * Contract for turning a Highlight payload into highlight models, with a separate method for video
 * highlight models; both take a Context.
 */
package com.brivovex.mobile.android.ballpark.models;

import android.content.Context;

import com.brivovex.mobile.android.lib.calvetra_services.data.json.Highlight;

import java.util.List;

public interface HighlightParser {
    List<HighlightModel> parse(Highlight highlight, Context context);

    List<VideoHighlightModel> parseVideos(Highlight highlight, Context context);
}
