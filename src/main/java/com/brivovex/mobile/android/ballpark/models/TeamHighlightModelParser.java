/*
 * Turns highlight JSON into VideoHighlightModel objects for a team's video list. parseVideos walks
 * the "data.item" array, has parseInternal fill a VideoHighlightModel.Builder from each item, and
 * keeps only those that end up with a high-resolution video URL. The playback URL is picked by
 * matching each location's scenario against a string resource.
 */
package com.brivovex.mobile.android.ballpark.models;

import android.content.Context;
import android.text.TextUtils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.lib.calvetra_services.data.json.Highlight;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeamHighlightModelParser implements HighlightParser {

	@Override
	public List<HighlightModel> parse(Highlight json, Context context) {
		
		return null;
		
	}

	@Override
	public List<VideoHighlightModel> parseVideos(Highlight root, Context context) {
		JSONArray videoList = root.getArrayAtPath("data.item");
		List<VideoHighlightModel> videoHighlights = new ArrayList<VideoHighlightModel>();
		
		// The null check in the loop condition turns a missing "data.item" array into an empty
		// list instead of a failure.
		for (int a = 0; videoList != null && a < videoList.length(); a++) {
			VideoHighlightModel video = parseInternal((Highlight)videoList.optJSONObject(a), context);
        	
			// Items without a non-empty high-res URL are dropped, so the returned list holds only
			// entries that have one.
			if (!TextUtils.isEmpty(video.getHighResVideoURL())) {
        		videoHighlights.add(video);
        	}
		}
		
		return videoHighlights;
	}

	/**
	 * Returns the node's "__text__" value, or null when the node itself is absent.
	 */
	private String getText(JSONObject json) {
		if (json != null) {
			return json.optString("__text__");
		}
		
		return null;		
	}
	
	private VideoHighlightModel parseInternal(Highlight json, Context context) {
		VideoHighlightModel model = null;
		VideoHighlightModel.Builder bld = new VideoHighlightModel.Builder();
		bld.videoId = json.optString("content_id");
		bld.videoDate = json.optString("date");
		
		bld.duration = getText(json.optJSONObject("duration"));
		
		// A duration of exactly "0.0" is treated as no duration and blanked.
		if ("0.0".equals(bld.duration)) {
			bld.duration = "";
		}
		
		bld.headline = getText(json.optJSONObject("headline"));
		bld.bigBlurb = getText(json.optJSONObject("big_blurb"));
		
		JSONArray imageList = json.getArrayAtPath("images.image");
		if (imageList != null) {
			Map<String, JSONObject> objMap = new HashMap<String, JSONObject>();
			
			for (int b = 0; b < imageList.length(); b++) {
				JSONObject imageJson = imageList.optJSONObject(b);
				// Images are keyed by their "type", so a later image of the same type replaces an
				// earlier one.
				objMap.put(imageJson.optString("type"), imageJson);
			}
			
			// Only the image of type "43" supplies the thumbnail; with none of that type, getText
			// receives null and the thumbnail is null.
			bld.highResThumb = getText(objMap.get("43"));
		}
		String filterString = context.getString(R.string.mlbTVPlayback);
		JSONArray playbackList = json.getArrayAtPath("playbacks.location");
		String videoUrl = null;
		if (playbackList != null) {
			// the last location matching the playback scenario wins
			for (int x = 0; x < playbackList.length(); x++) {
				JSONObject playItem = playbackList.optJSONObject(x);
				
				if (filterString.equals(playItem.optString("scenario"))) {
					videoUrl = getText(playItem);
				}
				// Reassigned on every pass with the latest match so far, so a non-empty list with
				// no matching scenario leaves the URL null.
				bld.highResVideoURL = videoUrl;
			}	
			
			bld.shareable = false;
		}
		model = bld.build();

		// The raw "date" string is handed to setVideoDateFormatted after build, on the finished
		// model rather than the builder.
		model.setVideoDateFormatted(json.optString("date"));
		
		return model;
	}
	
}
