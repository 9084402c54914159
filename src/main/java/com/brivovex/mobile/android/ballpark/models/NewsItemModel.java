/*
 * Builds a news item model from a flat JSON object, with the same fields the article model exposes
 * but read from different keys ("date", "title", "cid", "subhead", "byline", "pictures"). Each
 * field is parsed in its own try block, so a missing or malformed part is logged and empties only
 * that field. Body, gid and the video fields are always null here.
 */
package com.brivovex.mobile.android.ballpark.models;

import com.brivovex.mobile.android.ballpark.util.DateFormats;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * model for holding News items
 *
 */
public class NewsItemModel implements INewsModel
{
    private static final long serialVersionUID = 4729833566081092030L;
    private final static String TAG = "NewsItemModel";
    private String _body;
    private String _byline;
    private String _gid;
    private String _videoCid;
    private String _videoUrl;
    private String _contentId;
    private String _displayDate;
    private String _imageCaption;
    private String _imageUrl;
    private String _subheading;
    private String _title;

    private static final String WARNING_FAILED_TO_PARSE_BYLINE =
            "Failed to parse byline for this article, setting byline to null.";
    private static final String WARNING_FAILED_TO_PARSE_PICTURES =
            "Failed to parse pictures for this article, setting image URL to null.";
    private static final String WARNING_FAILED_TO_PARSE_RELEASE_DATE =
            "Failed to parse release date for this article, setting release date to null.";
    private static final String WARNING_FAILED_TO_PARSE_SUBHEADING =
            "Failed to parse subheading for this article, setting subheading to null.";
    private static final String WARNING_FAILED_TO_PARSE_TITLE =
            "Failed to parse title for this article, setting title to null.";

    /**
     * Construct NewsItemModel from JSON.
     */
    public NewsItemModel(JSONObject newsItemJSONModel)
    {
        // Compute the display date in the style of "Jul 05, 3:45 PM"
        try {
            // getString throws when "date" is missing. Catching Exception also covers failures
            // inside the formatter, and in either case the date becomes null.
            String releaseDate = newsItemJSONModel.getString("date");
            _displayDate = DateFormats.formatDate(releaseDate,
                                                  "yyyy-MM-dd'T'HH:mm:ss",
                                                  "MMM dd, h:mm a");
        }
        catch (Exception e) {
            Logger.warning(TAG, WARNING_FAILED_TO_PARSE_RELEASE_DATE, e);
            _displayDate = null;
        }

        // Get the title of this news item.
        try {
            // A missing "title" object gives null, while an object lacking "__text__" gives an
            // empty string.
            _title = newsItemJSONModel.getJSONObject("title").optString("__text__");
        }
        catch(JSONException e) {
            Logger.warning(TAG, WARNING_FAILED_TO_PARSE_TITLE, e);
            _title = null;
        }

        // A missing cid gives an empty string, not null.
        _contentId = newsItemJSONModel.optString("cid");

        // Get the subheading of this news item.
        try {
            _subheading = newsItemJSONModel.getJSONObject("subhead").optString("__text__");
        }
        catch(JSONException e) {
            Logger.warning(TAG, WARNING_FAILED_TO_PARSE_SUBHEADING, e);
            _subheading = null;
        }

        // Get the byline of this news item.
        try {
            _byline = newsItemJSONModel.getJSONObject("byline").optString("__text__");
        }
        catch(JSONException e) {
            Logger.warning(TAG, WARNING_FAILED_TO_PARSE_BYLINE, e);
            _byline = null;
        }

        // This format carries no body text, gid or video data.
        _body = null;
        _gid = null;
        _videoCid = null;
        _videoUrl = null;
        
        // Get a URL for a picture associated with this news item.
        try {
            JSONArray pictures = newsItemJSONModel.getJSONObject("pictures").getJSONArray("picture");
            // An empty array makes the index -1, which throws JSONException and falls to the catch
            // below.
            JSONObject picture = pictures.getJSONObject(pictures.length() -1 );

            // use the last image in the array
            _imageUrl = "http://media.example/" + picture.getJSONObject("url").getString("__text__");

            // And get captions as well
            _imageCaption = picture.getJSONObject("caption").getString("__text__");
        }
        catch(JSONException e) {
            Logger.warning(TAG, WARNING_FAILED_TO_PARSE_PICTURES, e);
            // On failure the URL becomes an empty string, not null, replacing any URL already set
            // when only the caption lookup threw. The caption is assigned last, so it stays null
            // in every failing case.
            _imageUrl = "";
        }
    }
    
    @Override
    public String getBody()
    {
        return _body;
    }

    @Override
    public String getByline()
    {
        return _byline;
    }

    @Override
    public String getContentId()
    {
        return _contentId;
    }

    @Override
    public String getDisplayDate()
    {
        return _displayDate;
    }

    @Override
    public String getGID() {
        return _gid;
    }

    @Override
    public String getImageCaption()
    {
        return _imageCaption;
    }

    @Override
    public String getImageUrl()
    {
        return _imageUrl;
    }

    @Override
    public String getSubheading()
    {
        return _subheading;
    }

    @Override
    public String getTitle()
    {
        return _title;
    }

    @Override
    public String getVideoCid() {
        return _videoCid;
    }

    @Override
    public String getVideoUrl() {
        return _videoUrl;
    }
}
