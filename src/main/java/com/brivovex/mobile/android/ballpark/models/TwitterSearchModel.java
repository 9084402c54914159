/*
 * Wraps a Twitter search response JSON and exposes its tweets through thin inner-class views.
 * getResults wraps each "statuses" entry in a Tweet, and each Tweet wraps its URL entities in
 * Entity objects. Every getter reads straight from the stored JSON on each call, so nothing is
 * cached. Creation times are parsed with one shared static formatter.
 */
package com.brivovex.mobile.android.ballpark.models;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class TwitterSearchModel {

	private JSONObject json = null;
	/**
	 * Locale.ENGLISH lets day and month names parse whatever the device locale; the pattern's "z"
	 * reads the zone from the text, and GMT is only the formatter's default zone.
	 */
	static SimpleDateFormat sdf;
	
	static {
		sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
	}
	
	public TwitterSearchModel(JSONObject json) {
		this.json = json;
	}
	
	public String query() {
		return json.optString("query");
	}
		
	public List<Tweet> getResults() {
		JSONArray results = json.optJSONArray("statuses");
		// Each "statuses" entry becomes one Tweet, in response order.
		List<Tweet> tweets = new ArrayList<Tweet>(results.length());
		
		for(int i = 0; i < results.length(); ++i) {
			tweets.add(new Tweet(results.optJSONObject(i)));
		}
		
		return tweets;
	}
	
	public JSONObject getJSONObject()
	{
		return json;
	}

	/**
	 * A non-static inner class, so each Tweet holds a reference to its enclosing
	 * TwitterSearchModel.
	 */
	public class Tweet{
		
		JSONObject tweet;
		
		public Tweet(JSONObject tweet) {
			this.tweet = tweet;
		}
		
		public String getId() {
			return tweet.optString("id");
		}
		
		public boolean isGeo() {
			// JSONObject.isNull is true for both a missing key and a JSON null, so isGeo and
			// isReply are false in either case.
			return !tweet.isNull("geo"); 
		}
		
		public String getUsername() {
			JSONObject user = tweet.optJSONObject("user");
			return user.optString("screen_name");
		}
		
		public boolean isRetweet() {			
			// Reads the "retweeted" flag as sent; a missing flag gives false.
			return tweet.optBoolean("retweeted");
		}
		
		public boolean isReply() {			
			return !tweet.isNull("in_reply_to_status_id"); 		
		}
		
		public boolean hasImage() {
			JSONObject entities = tweet.optJSONObject("entities");
			if(entities != null) {
				JSONArray media = entities.optJSONArray("media");
				return media != null && media.length() > 0;
			}
			
			return false;
		}
		
		public String getName() {
			JSONObject user = tweet.optJSONObject("user");
			return user.optString("name");
		}
		
		public String getProfileImageUrl() {
			JSONObject user = tweet.optJSONObject("user");
			// String.replace swaps every "_normal" in the URL for "_reasonably_small".
			return user.optString("profile_image_url").replace("_normal", "_reasonably_small");
		}
		
		public List<Entity> getEntities() {
			JSONObject entitiesJson = tweet.optJSONObject("entities");
			
			if(entitiesJson == null) {
				// Only "urls" entities are wrapped; without "entities" or "urls" an immutable
				// empty list comes back.
				return Collections.<Entity>emptyList();
			}
			
			JSONArray urls = entitiesJson.optJSONArray("urls");
			
			if(urls == null) {
				return Collections.<Entity>emptyList();
			}
			
			List<Entity> entities = new ArrayList<Entity>(urls.length());
			
			for(int i=0; i < urls.length(); ++i) {
				JSONObject url = urls.optJSONObject(i);
				entities.add(new Entity(url));
			}
			
			return entities;
		}
	
		public Date getCreated() {
			try {
				// A missing "created_at" yields an empty string, which fails to parse, so the
				// result is null, as for any malformed value.
				return sdf.parse(tweet.optString("created_at"));
			} catch (ParseException e) {
				return null;
			}
		}
		
		public String getText() {
			return tweet.optString("text");
		}
		
		public class Entity {
			private JSONObject entity;
			
			public Entity(JSONObject entity) {
				this.entity = entity;
			}
			
			public JSONArray getIndices() {
				return entity.optJSONArray("indices");
			}
			
			public String getUrl() {
				return entity.optString("url");
			}
			
			public String getDisplayUrl() {
				return entity.optString("display_url");
			}
		}
	}
}
