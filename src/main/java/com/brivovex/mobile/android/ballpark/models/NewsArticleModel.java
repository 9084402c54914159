/*
 * Builds a news article from JSON whose fields sit under an "item" object, most of them as objects
 * that hold their text in a "__text__" key. The constructor does all the work. It rejects null
 * input or input without "item", then parses each field in its own try block, so a bad field is
 * logged and set to null without stopping the rest. The getters return what the constructor
 * stored, and gid and the video fields are always null for this type.
 */
package com.brivovex.mobile.android.ballpark.models;

import com.brivovex.mobile.android.ballpark.util.DateFormats;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * model for holding News articles.
 *
 */
public class NewsArticleModel implements INewsModel
{
    private static final long serialVersionUID = -391505787232467938L;
    private final static String TAG = "NewsArticleModel";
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

    private static final String WARNING_FAILED_TO_PARSE_BODY =
            "Failed to parse body for this article, setting body to null";
    private static final String WARNING_FAILED_TO_PARSE_BYLINE =
            "Failed to parse byline for this article, setting byline to null.";
    private static final String WARNING_FAILED_TO_PARSE_PICTURES =
            "Failed to parse pictures for this article, setting image caption and URL to null.";
    private static final String WARNING_FAILED_TO_PARSE_RELEASE_DATE =
            "Failed to parse release date for this article, setting release date to null.";
    private static final String WARNING_FAILED_TO_PARSE_SUBHEADING =
            "Failed to parse subheading for this article, setting subheading to null.";
    private static final String WARNING_FAILED_TO_PARSE_TITLE =
            "Failed to parse title for this article, setting title to null.";
    private static final String WARNING_FAILED_TO_PARSE_ARTICLE_IMAGES_CHILD =
            "Failed to parse child of type \"images\" for this article, setting image caption and URL to null.";

    /**
     * Construct article model from JSON.
     */
    public NewsArticleModel(JSONObject articleJSONModel)
    {
        if(articleJSONModel == null) {
            throw new IllegalArgumentException("Given article JSON must not be null!");
        }
        
        // optJSONObject returns null both when "item" is absent and when it is not an object, so
        // both cases end in the exception below.
        JSONObject item = articleJSONModel.optJSONObject("item");

        if(item == null) {
            throw new IllegalArgumentException("Given article JSON is not a valid news article JSON file!");
        }

        try
        {
            // The release date text is converted from the input pattern to a short display form
            // such as "Jul 05, 3:45 PM". Exception, rather than JSONException, is caught so that a
            // failure inside DateFormats also leaves the date null instead of aborting
            // construction.
            _displayDate = DateFormats.formatDate(item.getJSONObject("releasedate").optString("__text__"),
                                                  "yyyy-MM-dd'T'HH:mm:ss",
                                                  "MMM dd, h:mm a");
        }
        catch (Exception e)
        {
            Logger.warning(TAG, WARNING_FAILED_TO_PARSE_RELEASE_DATE, e);
            _displayDate = null;
        }

        try {
            // getJSONObject throws when "headline" is missing or is not an object, which gives a
            // null title. An object without "__text__" gives an empty string instead, because
            // optString defaults to empty.
            _title = item.getJSONObject("headline").optString("__text__");
        }
        catch(JSONException e) {
            Logger.warning(TAG, WARNING_FAILED_TO_PARSE_TITLE, e);
            _title = null;
        }

        // A missing content_id gives an empty string, not null.
        _contentId = item.optString("content_id");

        try {
            _subheading = item.getJSONObject("subhead").optString("__text__");
        }
        catch(JSONException e) {
            Logger.warning(TAG, WARNING_FAILED_TO_PARSE_SUBHEADING, e);
            _subheading = null;
        }

        try {
            _byline = item.getJSONObject("byline").optString("__text__");
        }
        catch(JSONException e) {
            Logger.warning(TAG, WARNING_FAILED_TO_PARSE_BYLINE, e);
            _byline = null;
        }

        try {
            _body = item.getJSONObject("body").optString("__text__");
        }
        catch(JSONException e) {
            Logger.warning(TAG, WARNING_FAILED_TO_PARSE_BODY, e);
            _body = null;
        }
        
        // This JSON shape carries no gid or video data, so these stay null for article models.
        _gid = null;
        _videoCid = null;
        _videoUrl = null;
        
        try {
            // If "children" or its "item" array is missing, the outer catch sets both image fields
            // to null.
            JSONArray pictures = item.getJSONObject("children").getJSONArray("item");

            for(int index = 0; index < pictures.length(); ++index) {
                JSONObject picture = pictures.optJSONObject(index);

                // Only children whose type is "images" are considered; other entries, and entries
                // that are not objects, are skipped.
                if(picture != null
                        && picture.optString("type") != null
                        && picture.optString("type").equals("images")) {
                    try {
                        _imageCaption = picture.getJSONObject("caption").optString("__text__");
                        // The URL is a fixed media host prefix followed by the relative path in
                        // the child's url text.
                        _imageUrl = "http://media.example/" + picture.getJSONObject("url").optString("__text__");

                        // The first images child that has both a caption object and a url object
                        // wins, and later children are ignored.
                        break;
                    }
                    catch (JSONException e) {
                        // A malformed images child clears both fields, and the loop goes on to the
                        // next child, so a later valid one can still fill them. If none does, both
                        // stay null.
                        _imageCaption = null;
                        _imageUrl = null;

                        Logger.warning(TAG, WARNING_FAILED_TO_PARSE_ARTICLE_IMAGES_CHILD, e);
                    }
                }
            }
        }
        catch (JSONException e) {
            _imageCaption = null;
            _imageUrl = null;

            Logger.warning(TAG, WARNING_FAILED_TO_PARSE_PICTURES, e);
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
