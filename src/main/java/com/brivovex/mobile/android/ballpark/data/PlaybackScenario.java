package com.brivovex.mobile.android.ballpark.data;

import android.content.Context;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.util.AppVersionUtils;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaybackScenario
{
	private static final String TAG = "PlaybackScenario";
	public static final String SCENARIO_AUDIO_AAC = "audioPlayback3GP";
	public static final String SCENARIO_AUDIO_SHOUTCAST = "audioPlayback";
	public static final String SCENARIO_MLB_TV = "mlbTVPlayback";

    /**
     * Filled lazily on first lookup and reused afterwards. It is rebuilt only while it is null or
     * empty.
     */
    private static Map<String, String> _playbackScenarios = null;

    private static Map<String, String> generatePlaybackScenarioMap(Context context)
    {
    	Map<String, String> playbackScenarioMap = new HashMap<String, String>();

		// Only the first app-version entry is read for playback scenarios.
		JSONArray appVersions = AppVersionUtils.getAppVersions(context);
		if (appVersions != null)
		{
			JSONObject versionObj = appVersions.optJSONObject(0);
			if (versionObj != null)
			{
				JSONArray playbackScenarios = versionObj.optJSONArray("playbackScenario");
				if (playbackScenarios != null)
				{
					for (int i = 0; i < playbackScenarios.length(); i++)
					{
						try
						{
							// An entry that fails to parse is logged and skipped, and the loop
							// carries on with the next index.
							JSONObject scenarioObj = playbackScenarios.getJSONObject(i);
							String scenarioName = scenarioObj.optString("name");
							String scenarioText = scenarioObj.optString("scenario");
							// Entries with a missing or empty name or scenario are dropped. When a
							// name repeats, the later entry overwrites the earlier one.
							if ((scenarioName != null) && (scenarioName.length() > 0) &&
								(scenarioText != null) && (scenarioText.length() > 0))
							{
								playbackScenarioMap.put(scenarioName, scenarioText);
							}
						}
						catch (JSONException e)
						{
							Logger.w(TAG, "Failed to fetch playback scenario at index " + i, e);
						}
					}
				}
			}
		}

		// Ensure all configured scenarios exist in the playbackScenarioMap.
		// If one is not present, add a default (from context resource).
		String[] playbackScenarios = getPlaybackScenarioTypes();
		for (String playbackScenario : playbackScenarios)
		{
			String cachedPlaybackScenarioText = playbackScenarioMap.get(playbackScenario);
			if (cachedPlaybackScenarioText == null)
			{
				// Every known scenario type ends up with a key. The value is null when the context
				// is null or when no default is mapped for that name.
				playbackScenarioMap.put(playbackScenario, getDefaultPlaybackScenario(context, playbackScenario));
			}
		}

    	return playbackScenarioMap;
    }

    public static String getCachedPlaybackScenario(Context context, String playbackScenarioName)
    {
    	// Once the map holds any entry it is never refreshed, even if the app-version data changes
    	// later.
    	if ((_playbackScenarios == null) || (_playbackScenarios.size() == 0))
    	{
    		_playbackScenarios = generatePlaybackScenarioMap(context);
    	}

    	return _playbackScenarios.get(playbackScenarioName);
    }

    /**
	 * Retrieve a default playback scenario from the given context's
	 * resources, given its identifier.
	 *
	 * Note: whenever a playback scenario is added/changed within
	 *  getPlaybackScenarioTypes(), this method MUST be updated
	 *  to include the new scenario.
	 */
	private static String getDefaultPlaybackScenario(Context context, String scenarioName)
	{
		String defaultPlaybackScenario = null;
		// Names not listed below return null.
		if ((context != null) && (scenarioName != null))
		{
			if (SCENARIO_AUDIO_AAC.equals(scenarioName))
			{
				defaultPlaybackScenario = context.getString(R.string.audioPlayback3GP);
			}
			else if (SCENARIO_AUDIO_SHOUTCAST.equals(scenarioName))
			{
				defaultPlaybackScenario = context.getString(R.string.audioPlayback);
			}
			else if (SCENARIO_MLB_TV.equals(scenarioName))
			{
				defaultPlaybackScenario = context.getString(R.string.mlbTVPlayback);
			}
		}

		return defaultPlaybackScenario;
	}

    /**
     * Get a list of the constants identifying the playback scenarios.
     * This should be updated as new playback scenarios are supported.
     *
     * Note: whenever a playback scenario is added/changed with this list,
     *  PlaybackScenario.getDefaultPlaybackScenario(Context, String)
     *  MUST be updated to include the new scenario.
     *
     * @return List of playback scenario identifiers
     */
    public static String[] getPlaybackScenarioTypes()
    {
    	// A new array is built on each call, so callers may change it freely.
    	String[] playbackScenarios = {
    			SCENARIO_AUDIO_AAC,
    			SCENARIO_AUDIO_SHOUTCAST,
    			SCENARIO_MLB_TV
    	};

    	return playbackScenarios;
    }
}
