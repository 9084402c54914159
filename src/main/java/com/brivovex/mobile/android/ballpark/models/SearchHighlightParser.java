/*
 * Turns a search response into HighlightModel objects. parse walks the media content array and
 * hands each entry to parseInternal, which copies ids, text, the date, thumbnails, playback URLs
 * and a shareable flag. Thumbnail and playback choices depend on scenario names read from app
 * string resources, so every item needs the Context. This parser produces no video highlights.
 */
package com.brivovex.mobile.android.ballpark.models;

import android.content.Context;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.lib.calvetra_services.data.json.Highlight;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parser class for Highlights from search results.
 *
 */
public class SearchHighlightParser  implements HighlightParser
{
	/**
	 * The input must end in a numeric zone offset such as -0400 right after the seconds.
	 */
	private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

    
	@Override
	public List<VideoHighlightModel> parseVideos(Highlight highlights, Context context) {
		//video highlights are not parsed by this parser
		return null;
	}

    
    @Override
    public List<HighlightModel> parse(Highlight highlights, Context context)
    {
    	JSONArray items = highlights.getArray("results.mediaContent");
        
        List<HighlightModel> highlightList = new ArrayList<HighlightModel>();
        
        // Each element becomes one model, kept in the same order as the array.
        for (int i = 0; i < items.length(); i++)
        {
            Highlight highlight = (Highlight)items.optJSONObject(i);
            
            HighlightModel highlightModel = parseInternal(highlight, context);
            highlightList.add(highlightModel);
        }

        return highlightList;
    }
    
    private String getText(JSONObject object) {
		// A missing wrapper object gives null, while a wrapper without "__text__" gives an empty
		// string.
		return object != null ? object.optString("__text__") : null;
	}

    private HighlightModel parseInternal(Highlight json, Context context) 
    {
    	HighlightModel model = new HighlightModel();
		
		model.id = json.optString("contentId");
		String dateStr = json.optString("dateTimeCreated");
		model.viewId = json.optString("view_id");
        model.duration = json.optString("duration");
		model.bigblurb = getText(json.optJSONObject("bigBlurb"));
		model.headline = getText(json.optJSONObject("title"));
		model.topPlay = json.optBoolean("top-play");//prevent NPE if top play is null
		
		try {
			model.date = DATE_FORMAT.parse(dateStr);
		} catch (Exception e) {
			// an unparseable date leaves the date unset
		}

        JSONArray jthumbs = json.getArray("thumbnails.src");
		String highPicScenario = context.getString(R.string.highlight_image_type);
		String lowPicScenario = context.getString(R.string.highlight_image_type_secondary);
		String mediumPicScenario = String.valueOf(context.getResources().getString(R.string.highlight_image_type_fallback));
    	
		if (jthumbs != null) 
		{
			HashMap<String,JSONObject> imagesToScenario = new HashMap<String, JSONObject>();
			
			for (int i = 0; i < jthumbs.length(); i++) {
				JSONObject picture = jthumbs.optJSONObject(i);
				// The map is keyed by type, so when two thumbnails share a type, the later one
				// replaces the earlier.
				imagesToScenario.put(picture.optString("type"), picture);
			}
			
			// Each scenario name picks one thumbnail, and a scenario with no entry yields null
			// through getText.
			model.highResThumb = getText(imagesToScenario.get(highPicScenario));
	    	model.mediumResThumb = getText(imagesToScenario.get(lowPicScenario));
	    	model.lowResThumb = getText(imagesToScenario.get(mediumPicScenario));   		
		}
		
		// Ensure that we match the video to the appropriate scenario from arrays in raw json
        JSONArray playbacks = json.getArray("playbacks.location");
        String studioHighScenario = context.getString(R.string.videoPlaybackHigh);
        String studioLowScenario = context.getString(R.string.videoPlaybackLow);
       
        String highResUrl = null, lowResUrl = null;
        
        if (playbacks != null) {
        	// There is no break, so when several locations share a scenario, the URL of the last
        	// one is kept.
        	for (int i = 0; i < playbacks.length(); i++) {
	            JSONObject video = playbacks.optJSONObject(i);
	            String videoScenario = video.optString("scenario");
	            
	            if (studioHighScenario.equals(videoScenario)) {
	            	highResUrl = getText(video);
	            }
	            
	            if (studioLowScenario.equals(videoScenario)) {
	            	lowResUrl = getText(video);
	            }
        	}
        	
            // These are assigned only when playbacks exist, so without playbacks the model's URL
            // fields are left as constructed.
            model.highResUrl = highResUrl;
            model.lowResUrl = lowResUrl;
        }
        
        // Shareability
        JSONArray jkeywords = json.getArray("keywords.keyword");
        boolean shareability = false;
        if (jkeywords != null) {
	        for (int i = 0; i < jkeywords.length(); i++) {
	        	JSONObject keyword = jkeywords.optJSONObject(i);
	        	String type = keyword.optString("type");
	            String value = getText(keyword);
	            
	            // A keyword counts only when its type is "mmtax" or "mmtax_key" and its text is
	            // exactly "shareable". The first match ends the search, and no match leaves
	            // shareable false.
	            if ("mmtax".equals(type) || "mmtax_key".equals(type)) 
	            {
	            	if ("shareable".equals(value)) 
	            	{
	            		shareability = true;
	            		break;
	            	}
	            }
	        }
		}
        
        model.shareable = shareability;
        return model;
	}
}
