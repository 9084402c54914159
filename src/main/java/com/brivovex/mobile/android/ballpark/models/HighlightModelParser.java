/*
 * Turns highlight data from two sources into HighlightModel lists. The JSON path takes the
 * highlights.media array, walks it backwards and fills each model in parseInternal from ids, text
 * nodes, thumbnails chosen by type, playback URLs chosen by scenario and a shareable keyword. The
 * type and scenario names come from Android string resources, so a Context is required. The CMS
 * path maps each short-content item through parseHighlightModelCMSShortContent, using one cut name
 * for every thumbnail. Both paths share one static date format.
 */
package com.brivovex.mobile.android.ballpark.models;

import android.content.Context;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.models.cms.CMSPhoto;
import com.brivovex.mobile.android.ballpark.models.cms.CMSPhotoAsset;
import com.brivovex.mobile.android.ballpark.models.cms.CMSShortContent;
import com.brivovex.mobile.android.lib.calvetra_services.data.json.Highlight;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Parses highlight JSON and returns a list of HighlightModel objects.
 */
public class HighlightModelParser implements HighlightParser {

    private static final String TAG = HighlightModelParser.class.getSimpleName();

    /**
     * Expects a timestamp with a numeric zone offset, such as one ending in -0400; this single
     * instance serves every call on both parse paths.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

    @Override
    public List<VideoHighlightModel> parseVideos(Highlight highlight, Context context) {
        return null;
    }

    @Override
    public List<HighlightModel> parse(Highlight highlight, Context context) {
        JSONArray highlightsArray = highlight.getJSONArrayByPath("highlights.media");
        // Walking from the last index down to 0 reverses the source order, so media [a, b, c]
        // becomes the list [c, b, a]; an empty array yields an empty list.
        ArrayList<HighlightModel> highlights = new ArrayList<>();
        /* Iterate in reverse order */
        for(int i = (highlightsArray.length() - 1); i >= 0; i--) {
            JSONObject highlightJson = highlightsArray.optJSONObject(i);
            HighlightModel highlightModel = parseInternal((Highlight) highlightJson, context);
            highlights.add(highlightModel);
        }

        return highlights;
    }


    /**
     * A null list returns an empty one. Otherwise the output keeps input order with one model per
     * item, and cutName picks which cut URL each thumbnail uses.
     */
    public List<HighlightModel> parse(List<CMSShortContent> cmsShortContentHighlights, String cutName) {

        List<HighlightModel> highlights = new ArrayList<>();
        if (cmsShortContentHighlights != null) {
            for (CMSShortContent cmsShortContent : cmsShortContentHighlights) {
                HighlightModel highlightModel = parseHighlightModelCMSShortContent(cmsShortContent, cutName);
                highlights.add(highlightModel);
            }
        }
        return highlights;
    }

    /**
     * Reads the __text__ key that holds a node's text. A null node gives null, while a node
     * without that key gives an empty string, so a missing node and a missing text stay
     * distinguishable.
     */
    private String getText(JSONObject jsonObject) {
        return (jsonObject != null) ? jsonObject.optString("__text__") : null;
    }

    private HighlightModel parseInternal(Highlight highlight, Context context) {
        HighlightModel highlightModel = new HighlightModel();

        highlightModel.id = highlight.optString("id");
        String dateString = highlight.optString("date");
        highlightModel.viewId = highlight.optString("view_id");
        highlightModel.duration = getText(highlight.optJSONObject("duration"));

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
            // A missing date arrives as an empty string, which fails to parse. The catch logs it
            // and leaves date null instead of failing the whole highlight.
            highlightModel.date = DATE_FORMAT.parse(dateString);
        } catch(Exception exception) {
            Timber.e(TAG, "Exception occurred", exception.getMessage());
        } finally {

            /* The highlightModel.date will be null in this event */
        }

        JSONArray thumbs = highlight.getJSONArrayByPath("thumbnails.thumb");

        /*
         * Sort thumbnails by their type into high, medium
         * and low resolution.
         */
        String highResThumbType = context.getString(R.string.highlight_image_type);
        String mediumResThumbType = context.getString(R.string.highlight_image_type_secondary);
        String lowResThumbType = String.valueOf(context.getResources().getString(R.string.highlight_image_type_fallback));

        if (thumbs != null) {
            // Thumbnails are indexed by their type attribute. When two share a type the later one
            // replaces the earlier, and a configured type absent from the map leaves its field
            // null.
            Map<String, JSONObject> map = new HashMap<>();

            for (int i = 0; i < thumbs.length(); i++) {
                JSONObject thumb = thumbs.optJSONObject(i);
                map.put(thumb.optString("type"), thumb);
            }

            highlightModel.highResThumb = getText(map.get(highResThumbType));
            highlightModel.mediumResThumb = getText(map.get(mediumResThumbType));
            highlightModel.lowResThumb = getText(map.get(lowResThumbType));
        }

        String mlbTvPlaybackScenario = context.getString(R.string.mlbTVPlayback);
        String videoPlaybackLow = context.getString(R.string.videoPlaybackLow);

        JSONArray urls = highlight.getJSONArrayByPath("url");
        if(urls != null) {
            String highResUrl = null;
            String lowResUrl = null;

            // Every url entry is checked against both scenarios, so a later entry with the same
            // scenario overwrites an earlier one. A field stays null when no entry matches, and
            // both stay null when the url array is absent.
            for(int i=0; i < urls.length(); i++) {
                JSONObject url = urls.optJSONObject(i);
                String playbackScenarioValue = url.optString("playback-scenario");

                if(mlbTvPlaybackScenario.equals(playbackScenarioValue)) {
                    highResUrl = getText(url);
                }

                if(videoPlaybackLow.equals(playbackScenarioValue)){
                    lowResUrl = getText(url);
                }
            }

            highlightModel.highResUrl = highResUrl;
            highlightModel.lowResUrl = lowResUrl;
        }

        JSONArray keywords = highlight.getJSONArrayByPath("keywords.keyword");

        /* Determine if this highlight is shareable. */
        boolean shareable = false;

        if (keywords != null) {

            markKeywordsForm:
            {

                /* Search through each keyword key and check to see if this highlight is shareable */
                for(int i=0; i < keywords.length(); i++){

                    // A keyword counts only when its type is mmtax or mmtax_key and its value is
                    // exactly shareable. The labelled break ends the search at the first such
                    // keyword, since later ones cannot change the result.
                    JSONObject keyword = keywords.optJSONObject(i);
                    String keyword_type = keyword.optString("type");
                    String keyword_value = keyword.optString("value");

                    if ("mmtax".equals(keyword_type) ||
                        "mmtax_key".equals(keyword_type)) {

                        if ("shareable".equals(keyword_value)) {

                            shareable = true;
                            break markKeywordsForm;
                        }
                    }
                }
            }
        }

        highlightModel.shareable = shareable;

        return highlightModel;
    }

    /**
     * Maps one CMS item: the numeric content id becomes a string, the same URL fills both
     * resolutions, and a user date that fails to parse is logged and leaves date null.
     */
    private HighlightModel parseHighlightModelCMSShortContent(CMSShortContent cmsShortContent, String size) {

        HighlightModel highlightModel = new HighlightModel();
        highlightModel.id = String.valueOf(cmsShortContent.getContentId());
        String userDate = cmsShortContent.getUserDate();

        try {
            highlightModel.date = DATE_FORMAT.parse(userDate);
        } catch(Exception e){
            Logger.log(TAG, "Could not parse date.");
        }

        highlightModel.headline = cmsShortContent.getHeadline();
        highlightModel.highResUrl = cmsShortContent.getUrl();
        highlightModel.lowResUrl = cmsShortContent.getUrl();
        highlightModel.stereoScopic = cmsShortContent.isStereoScopicVideo();

        List<CMSPhotoAsset> cmsPhotoAssetList = cmsShortContent.getCmsPhotoAssetList();
        // Only the first photo asset is consulted, and of its cuts only the first value the map's
        // iterator returns, so which cut is used depends on the map's ordering. The item's own
        // thumbnail is used only when the asset list is null, empty or starts with null. An asset
        // whose cuts are null or empty leaves both thumbnails null.
        if (cmsPhotoAssetList != null && !cmsPhotoAssetList.isEmpty() && cmsPhotoAssetList.get(0) != null) {
            Map<String, CMSPhoto> cmsPhotoMap = cmsPhotoAssetList.get(0).getCuts();
            if (cmsPhotoMap != null && !cmsPhotoMap.isEmpty()) {
                CMSPhoto cmsPhoto = cmsPhotoMap.values().iterator().next();
                highlightModel.lowResThumb = cmsPhoto.getFullUrl(size);
                highlightModel.highResThumb = cmsPhoto.getFullUrl(size);
            }
        } else {
            highlightModel.lowResThumb = cmsShortContent.getThumbnail();
            highlightModel.highResThumb = cmsShortContent.getThumbnail();
        }

        return highlightModel;
    }
}
