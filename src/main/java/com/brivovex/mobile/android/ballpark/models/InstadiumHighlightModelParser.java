/*
 * Builds HighlightModel lists from the highlights.media array in reverse order, filling each model
 * in parseInternal. Thumbnails come from fixed type codes with a fallback per tier, read from
 * thumbnails.thumb or, when that is absent or empty, from a top-level thumb array. An older
 * highlight without a high-resolution thumbnail gets one derived from its other thumbnail's URL.
 * Playback URLs are chosen by scenario names from string resources, preferring the low scenario
 * and otherwise using the high one.
 */
package com.brivovex.mobile.android.ballpark.models;

import android.content.Context;
import android.text.TextUtils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.lib.calvetra_services.data.json.Highlight;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Parses highlight JSON and returns a list of HighlightModel objects
 * that have at least one playback URL.
 */
public class InstadiumHighlightModelParser implements HighlightParser {

    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

    @Override
    public List<VideoHighlightModel> parseVideos(Highlight highlight, Context context) {
        return null;
    }

    @Override
    public List<HighlightModel> parse(Highlight highlight, Context context) {
        JSONArray highlightsArray = highlight.getJSONArrayByPath("highlights.media");
        ArrayList<HighlightModel> highlights = new ArrayList<>();
        /* Iterate in reverse order */
        for(int i=(highlightsArray.length() - 1); i >= 0; i--) {
            JSONObject highlightJson = highlightsArray.optJSONObject(i);
            HighlightModel highlightModel = parseInternal((Highlight) highlightJson, context);

            // Both null and an empty string fail this test, so a model whose url entries matched
            // no scenario, or whose url array was absent, is left out. Kept models stay in
            // reversed source order.
            if (!TextUtils.isEmpty(highlightModel.getHighResUrl()) ||
                !TextUtils.isEmpty(highlightModel.getLowResUrl())) {
                highlights.add(highlightModel);
            }
        }

        return highlights;
    }

    private String getText(JSONObject jsonObject) {
        return (jsonObject != null) ? jsonObject.optString("__text__") : null;
    }

    private HighlightModel parseInternal(Highlight highlight, Context context) {
        HighlightModel highlightModel = new HighlightModel();

        highlightModel.id = highlight.optString("id");
        String dateString = highlight.optString("date");
        highlightModel.viewId = highlight.optString("view_id");
        highlightModel.condensed = highlight.optBoolean("condensed");

        highlightModel.duration = getText(highlight.optJSONObject("duration"));
        // A duration of exactly 0.0 becomes an empty string; other spellings such as 0 pass
        // through unchanged.
        if ("0.0".equals(highlightModel.duration)) {
            highlightModel.duration = "";
        }

        JSONObject playerJson = highlight.optJSONObject("player");
        if (playerJson != null) {
            highlightModel.playerId = playerJson.optString("player_id");
            highlightModel.playerName = getText(playerJson);
        }

        JSONObject teamJson = highlight.optJSONObject("team");
        if (teamJson != null) {
            highlightModel.teamId = teamJson.optString("team_id");
            highlightModel.teamName = getText(teamJson);
        }

        highlightModel.bigblurb = getText(highlight.optJSONObject("bigblurb"));
        highlightModel.headline = getText(highlight.optJSONObject("headline"));
        highlightModel.topPlay = highlight.optBoolean("top-play");

        /* Parse the Date String  */
        try {
            // An unparseable or missing date leaves date null, which also skips the pre-2014
            // thumbnail step below.
            highlightModel.date = DATE_FORMAT.parse(dateString);
        } catch(Exception exception) {
            Timber.e("Exception occurred", exception.getMessage());
        } finally {

            /* The highlightModel.date will be null in this event */
        }

        JSONArray thumbs = highlight.getJSONArrayByPath("thumbnails.thumb");
        // The primary array is used only when it exists and has entries; an empty one falls
        // through to the top-level thumb array, whose parsing mirrors this branch. In both
        // branches a later thumbnail with the same type replaces an earlier one.
        if(thumbs != null && thumbs.length() > 0)         {
            Map<String, JSONObject> map = new HashMap<>();

            for (int i = 0; i < thumbs.length(); i++) {
                JSONObject thumb = thumbs.optJSONObject(i);
                map.put(thumb.optString("type"), thumb);
            }

            // high res: type 43, falling back to type 26
            highlightModel.highResThumb = getText(map.get("43"));
            if (null == highlightModel.highResThumb) {
                highlightModel.highResThumb = getText(map.get("26"));
            }

            // medium res: type 22, falling back to type 7
            highlightModel.mediumResThumb = getText(map.get("22"));
            if (null == highlightModel.mediumResThumb) {
                highlightModel.mediumResThumb = getText(map.get("7"));
            }

            // low res: type 8
            highlightModel.lowResThumb = getText(map.get("8"));
        }
        else {
            thumbs = highlight.getJSONArrayByPath("thumb");

            if (thumbs != null) {
                Map<String, JSONObject> map = new HashMap<>();

                for (int i = 0; i < thumbs.length(); i++) {
                    JSONObject thumb = thumbs.optJSONObject(i);
                    map.put(thumb.optString("type"), thumb);
                }

                // high res: type 43, falling back to type 26
                highlightModel.highResThumb = getText((JSONObject) map.get("43"));
                if (null == highlightModel.highResThumb) {
                    highlightModel.highResThumb = getText((JSONObject) map.get("26"));
                }

                // medium res: type 22, falling back to type 7
                highlightModel.mediumResThumb = getText((JSONObject) map.get("22"));
                if (null == highlightModel.mediumResThumb) {
                    highlightModel.mediumResThumb = getText((JSONObject) map.get("7"));
                }

                // low res: type 8
                highlightModel.lowResThumb = getText((JSONObject) map.get("8"));
            }
        }


        // before 2014, derive a high res thumbnail by swapping "_th_8" for "_th_25"
        try{
            // Runs only when the date parsed, a medium or low thumbnail exists and no high one was
            // found. For example, a highlight dated before 2014 with thumbnail x_th_8.jpg gets
            // x_th_25.jpg as its high one, and a URL without _th_8 is copied unchanged.
            if(highlightModel.date != null && highlightModel.getThumbnail() != null && highlightModel.highResThumb == null){
                // Calendar.getInstance uses the default time zone, so a date near a year boundary
                // can land on either side of 2014.
                Calendar cal = Calendar.getInstance();
                cal.setTime(highlightModel.date);
                if(cal.get(Calendar.YEAR) < 2014){
                    highlightModel.highResThumb = highlightModel.getThumbnail().replace("_th_8","_th_25");
                }
            }
        } catch (Exception ignored) {}

        String mlbTvPlaybackScenario = context.getString(R.string.mlbTVPlayback);
        String videoPlaybackLow = context.getString(R.string.videoPlaybackLow);
        String videoPlaybackHigh = context.getString(R.string.videoPlaybackHigh);

        JSONArray urls = highlight.getJSONArrayByPath("url");
        if(urls != null) {
            String highResUrl = null;
            String lowResUrl = null;

            // For the low URL, an entry with the low scenario always wins. Entries [high, low] end
            // with the low entry's text, and [low, high] keep it too, because the high entry only
            // fills an empty slot. The high URL takes the last entry that matches the first
            // scenario.
            for(int i=0; i < urls.length(); i++) {
                JSONObject url = urls.optJSONObject(i);
                String playbackScenarioValue = url.optString("playback-scenario");

                if(mlbTvPlaybackScenario.equals(playbackScenarioValue)) {
                    highResUrl = getText(url);
                }

                if(videoPlaybackLow.equals(playbackScenarioValue)){
                    lowResUrl = getText(url);
                } else if (videoPlaybackHigh.equals(playbackScenarioValue)) {
                    // if we didn't have low res, use high
                    if (null == lowResUrl) {
                        lowResUrl = getText(url);
                    }
                }

                // Assigning inside the loop leaves the model holding the latest choice after each
                // entry, ending with the final values. With an empty url array neither field is
                // touched.
                highlightModel.highResUrl = highResUrl;
                highlightModel.lowResUrl = lowResUrl;
            }

            // these highlights are never shareable
            highlightModel.shareable = false;
        }

        return highlightModel;
    }

}
