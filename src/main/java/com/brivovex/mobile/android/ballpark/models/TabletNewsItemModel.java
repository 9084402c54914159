/*
 * Builds a read-only news-article model from a JSON object whose text values sit under "__text__"
 * keys, then exposes them through getters. The constructor parses each field group in its own try
 * block, so a missing or malformed part is logged and left null or blank while the rest still
 * load. The body goes through ArticleBodyFormatter, the release date is reformatted for display,
 * and only one video and one picture are kept.
 */
package com.brivovex.mobile.android.ballpark.models;

import com.brivovex.mobile.android.ballpark.util.ArticleBodyFormatter;
import com.brivovex.mobile.android.ballpark.util.DateFormats;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabletNewsItemModel implements INewsModel {
	private static final long serialVersionUID = -1561774889860352788L;
	private static final String TAG = "TabletNewsItemModel";
	private String _displayDate;
	private String _contentId;
	private String _title;
	private String _subheading;
	private String _byline;
	private String _body;
	private String _gid;
	private String _imageUrl;
	private String _imageCaption;
	private String _videoUrl;
	private String _videoCid;
	
	public TabletNewsItemModel(JSONObject newsItem) {
		try {
			// The first pattern describes the incoming text, with no zone or fraction; the display
			// pattern drops the year and seconds and uses a 12-hour clock with AM/PM.
			final String ISO_RELEASE_DATE = "yyyy-MM-dd'T'HH:mm:ss";
			final String DISPLAY_RELEASE_DATE = "MMM dd, h:mm a";
			String releaseDate = newsItem.getJSONObject("releasedate").optString("__text__");
			this._displayDate = DateFormats.convert(releaseDate, ISO_RELEASE_DATE, DISPLAY_RELEASE_DATE);
		} catch (Exception e) {
			Logger.warning(TAG, WARNING_FAILED_TO_PARSE_RELEASE_DATE, e);
			this._displayDate = null;
		}
		
		try {
			this._title = newsItem.getJSONObject("title").optString("__text__");
		} catch (JSONException e) {
			Logger.warning(TAG, WARNING_FAILED_TO_PARSE_TITLE, e);
			this._title = null;
		}
		
		// Sits outside any try because optString cannot throw; a missing content_id gives an empty
		// string, not null.
		this._contentId = newsItem.optString("content_id");
		
		try {
			this._subheading = newsItem.getJSONObject("subhead").optString("__text__");
		} catch (JSONException e) {
			Logger.warning(TAG, WARNING_FAILED_TO_PARSE_SUBHEADING, e);
			this._subheading = null;
		}
		
		try {
			this._byline = newsItem.getJSONObject("byline").optString("__text__");
		} catch (JSONException e) {
			Logger.warning(TAG, WARNING_FAILED_TO_PARSE_BYLINE, e);
			this._byline = null;
		}
		
		try {
			// optString returns an empty string rather than null for a missing "__text__", so an
			// empty body is still passed to the formatter; only a missing "body" object reaches
			// the catch.
			String unescapedText = newsItem.getJSONObject("body").optString("__text__");
			if (unescapedText != null) {
				this._body = ArticleBodyFormatter.formatBody(unescapedText);
			} else {
				this._body = unescapedText;
			}
		} catch (JSONException e) {
			Logger.warning(TAG, WARNING_FAILED_TO_PARSE_BODY, e);
			this._body = null;
		}
		
		try {
			// Uses the first item in the "video" array and the first item in its "transcode" array
			JSONArray videos = newsItem.getJSONObject("videos").getJSONArray("video");							
			// An empty video or transcode array makes getJSONObject(0) throw JSONException, so all
			// three video fields end up null together.
			JSONObject video = videos.getJSONObject(0);
			JSONArray transcodes = video.getJSONObject("transcodes").getJSONArray("transcode");			
			JSONObject transcode = transcodes.getJSONObject(0);
			// The transcode's "w" value is taken as the video URL, while the content id comes from
			// the video object rather than the transcode.
			this._videoUrl = transcode.optString("w");
			this._gid = transcode.optString("gid");
			this._videoCid = video.optString("content_id");
		} catch (JSONException e) {
			Logger.warning(TAG, WARNING_FAILED_TO_PARSE_VIDEOS, e);
			this._videoUrl = null;
			this._gid = null;
			this._videoCid = null;
		}
		
		try {
			// Uses only the last item in the "picture" array
			JSONArray pictures = newsItem.getJSONObject("pictures").getJSONArray("picture");
			// For an empty array the index is -1, which makes getJSONObject throw JSONException
			// and lands in the catch.
			JSONObject picture = pictures.getJSONObject(pictures.length() - 1);
			// getString, unlike the optString calls above, throws when the text is missing, so a
			// picture with a URL but no caption still reaches the catch after the URL was set.
			this._imageUrl = picture.getJSONObject("url").getString("__text__");
			this._imageCaption = picture.getJSONObject("caption").getString("__text__");
		} catch (JSONException e) {
			Logger.warning(TAG, WARNING_FAILED_TO_PARSE_PICTURES, e);
			// The image URL falls back to an empty string, and the caption keeps whatever was
			// parsed before the failure.
			this._imageUrl = "";
		}
    }
	
	/**
	 * Getters return the values fixed by the constructor; content id and image URL are never null,
	 * while the other fields are null when their JSON part failed to parse.
	 */
	@Override
	public String getBody() {
		return this._body;
	}

	@Override
	public String getByline() {
		return this._byline;
	}

	@Override
	public String getContentId() {
		return this._contentId;
	}

	@Override
	public String getDisplayDate() {
		return this._displayDate;
	}

	@Override
	public String getGID() {
		return this._gid;
	}

	@Override
	public String getImageCaption() {
		return this._imageCaption;
	}

	@Override
	public String getImageUrl() {
		return this._imageUrl;
	}

	@Override
	public String getSubheading() {
		return this._subheading;
	}

	@Override
	public String getTitle() {
		return this._title;
	}

	@Override
	public String getVideoCid() {
		return this._videoCid;
	}

	@Override
	public String getVideoUrl() {
		return this._videoUrl;
	}
	
	/**
	 * Messages passed to Logger.warning by the constructor's catch blocks, one per field group.
	 */
	private static final String WARNING_FAILED_TO_PARSE_RELEASE_DATE = "Failed to parse release date for this article, setting release date to null.";
	private static final String WARNING_FAILED_TO_PARSE_TITLE = "Failed to parse title for this article, setting title to null.";
	private static final String WARNING_FAILED_TO_PARSE_SUBHEADING = "Failed to parse subheading for this article, setting subheading to null.";
	private static final String WARNING_FAILED_TO_PARSE_BYLINE = "Failed to parse byline for this article, setting byline to null.";
	private static final String WARNING_FAILED_TO_PARSE_VIDEOS = "Failed to parse videos for this article, setting video URL and GID to null.";
	private static final String WARNING_FAILED_TO_PARSE_BODY= "Failed to parse body for this article, setting body to null";
	private static final String WARNING_FAILED_TO_PARSE_PICTURES= "Failed to parse pictures for this article, setting image URL to null.";

}
