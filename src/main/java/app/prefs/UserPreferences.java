/*
 * Wraps the default shared preferences for user settings: check-in venue and time, profile fields,
 * boolean flags, a ranked list of favourite teams, loyalty and push values, and a generated device
 * identifier. Favourite teams are stored as one JSON array string whose order is the rank, so the
 * first entry is the primary team. Club codes are looked up through a TeamRegistry and mirrored
 * into LiveData fields, which setFavoriteTeams and clearFavoriteTeams refresh after they write.
 * Every other read goes back to preferences; only those LiveData values are held in memory.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.lifecycle.LiveData;

import com.brivovex.mobile.android.ballpark.persistence.entity.core.Team;

import app.ballpark.media.TeamRegistry;

import java.util.ArrayList;
import java.util.UUID;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.device.UdidStore;

import app.logging.Logger;

/**
 * Reading and writing persistent user settings.
 */
public class UserPreferences {

    /**
     * primaryTeamCode and favoriteTeamCodes are written with setValue, which LiveData allows only
     * on the main thread, so the methods that update them must be called there.
     */
    public MutableLiveData<String> primaryTeamCode = new MutableLiveData<>();
    public MutableLiveData<String> favoriteTeamCodes = new MutableLiveData<>();
    public MutableLiveData<Boolean> signedIn = new MutableLiveData<>();

    public MutableLiveData<Boolean> settingsFlag = new MutableLiveData<>();

    public Context context;

    public UserPreferences(Context context) {
        this.context = context;
    }

    /**
     * The venue id and the time go under separate keys; getCheckinTime returns 0 when nothing was
     * stored, the same value that clearCheckin writes.
     */
    public void setCheckin(String featuredGameId, long checkinTiemstampInMillis) {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(CHECKIN_VENUEID, featuredGameId).apply();
        sp.edit().putLong(CHECKIN_DATETIME, checkinTiemstampInMillis).apply();
    }

    public String getCheckinVenueId() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(CHECKIN_VENUEID, null);
    }

    public Long getCheckinTime() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getLong(CHECKIN_DATETIME, 0);
    }

    public void clearCheckin() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Putting null removes a string key, so afterwards getCheckinVenueId returns its null
        // default.
        sp.edit().putString(CHECKIN_VENUEID, null).apply();
        sp.edit().putLong(CHECKIN_DATETIME, 0).apply();
    }

    public void clearUserProfile() {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(FIRST_NAME, null).apply();
        sp.edit().putString(LAST_NAME, null).apply();
        sp.edit().putString(PROFILE_DATE, null).apply();
    }

    /**
     * Any key chosen by the caller works here; getFlag reads false for a key that was never set.
     */
    public void setFlag(String key, boolean flag) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, flag);
        editor.apply();
    }

    public boolean getFlag(String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(key, false);
    }

    public boolean hasFavoriteTeams() {
        ArrayList<String> ids = getFavoriteTeamIds();
        return !ids.isEmpty();
    }

    /**
     * Resolves the club code of the first favourite through the registry and publishes it, or
     * publishes null when the list is empty.
     */
    public final void updatePrimaryTeamCode(TeamRegistry teamRegistry) {
        String teamId = getPrimaryTeamId();
        if (teamId != null) {
            Team team = teamRegistry.getTeamById(teamId);
            primaryTeamCode.setValue(team.getClubCode());
        } else {
            primaryTeamCode.setValue(null);
        }
    }

    public LiveData<String> getPrimaryClubCodeLiveData() {
        return primaryTeamCode;
    }

    /** The club code of the primary favourite team, or "" when there is none. */
    public String getPrimaryClubCode(TeamRegistry teamRegistry) {
        String teamId = getPrimaryTeamId();
        return teamId != null ? teamRegistry.getTeamById(teamId).getClubCode() : "";
    }

    /**
     * Joins the club codes in rank order with commas; for example, ids [a, b] whose teams have
     * codes X and Y give "X,Y". An empty list publishes an empty string.
     */
    public final void updateFavoriteTeamCodes(TeamRegistry teamRegistry) {
        StringBuilder builder = new StringBuilder();
        ArrayList<String> teamIds = getFavoriteTeamIds();
        if (teamIds != null) {
          for (int i = 0; i < teamIds.size(); i++) {
              Team team = teamRegistry.getTeamById(teamIds.get(i));
              if (i > 0) {
                  builder.append(",");
              }
              builder.append(team.getClubCode());
          }
          favoriteTeamCodes.setValue(builder.toString());
        } else favoriteTeamCodes.setValue(null);
    }

    /**
     * Builds the same comma-joined codes as updateFavoriteTeamCodes, but returns them instead of
     * writing them to LiveData.
     */
    public String getFavoriteTeamCodes(TeamRegistry teamRegistry) {
        StringBuilder builder = new StringBuilder();
        ArrayList<String> teamIds = getFavoriteTeamIds();
        if (teamIds != null) {
            for (int i = 0; i < teamIds.size(); i++) {
                Team team = teamRegistry.getTeamById(teamIds.get(i));
                if (i > 0) {
                    builder.append(",");
                }
                builder.append(team.getClubCode());
            }
        }
        return builder.toString();
    }

    /**
     * Parses the stored array of {"teamId": ...} objects in order. A missing key gives an empty
     * list. Malformed JSON, or an entry that is not an object holding teamId, throws a
     * RuntimeException instead of returning a partial list.
     */
    public ArrayList<String> getFavoriteTeamIds() {

        ArrayList<String> retVal = new ArrayList<>();
        String favoritesString = PreferenceManager.getDefaultSharedPreferences(context).getString(FAVORITE_TEAM_IDS_KEY,
                null);
        if (favoritesString == null) {
            return retVal;
        }

        try {
            JSONArray jsonArray = new JSONArray(favoritesString);
            for (int i = 0; i < jsonArray.length(); i++) {
                retVal.add(jsonArray.optJSONObject(i).getString("teamId"));
            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return retVal;
    }

    public void clearFavoriteTeams() {
        // Removes the stored list and clears both LiveData mirrors directly, so no registry is
        // needed.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(FAVORITE_TEAM_IDS_KEY, null).apply();
        primaryTeamCode.setValue(null);
        favoriteTeamCodes.setValue(null);
    }

    /**
     * Rewrites the whole list in the given order, so index 0 becomes the primary team; passing
     * null removes the list. An entry whose JSON put fails is logged with its 1-based rank and
     * left out. Both LiveData mirrors are then recomputed from what was just written.
     */
    public void setFavoriteTeams(ArrayList<String> teamIds, TeamRegistry teamRegistry) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (teamIds == null) {
            defaultSharedPreferences.edit().putString(FAVORITE_TEAM_IDS_KEY, null).apply();
        } else {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < teamIds.size(); i++) {
                try {
                    JSONObject jsonTeam = new JSONObject();
                    jsonTeam.put("teamId", teamIds.get(i));
                    jsonArray.put(jsonTeam);
                } catch (JSONException e) {
                    Logger.log(e, "Problems saving favorite team preference: %s rank: %d", teamIds.get(i), i + 1);
                }
            }

            defaultSharedPreferences.edit().putString(FAVORITE_TEAM_IDS_KEY , jsonArray.toString()).apply();
        }
        updatePrimaryTeamCode(teamRegistry);
        updateFavoriteTeamCodes(teamRegistry);
    }

    /**
     * Returns a 1-based rank: for favourites [a, b], team b has index 1 and so rank 2. A team not
     * in the list stays at -1.
     */
    public int getFavoriteTeamRank(String teamId) {
        ArrayList<String> favoriteTeamIds = getFavoriteTeamIds();
        int retVal = favoriteTeamIds.indexOf(teamId);
        if (retVal != -1) {
            retVal++;
        }
        return retVal;
    }

    /**
     * The first stored entry is the primary team; the result is null when there are no favourites.
     */
    public String getPrimaryTeamId() {
        ArrayList<String> teamIds = getFavoriteTeamIds();
        return teamIds.size() > 0 ? teamIds.get(0) : null;
    }

    /**
     * Unlike getPrimaryClubCode, this returns null rather than "" when there is no primary team.
     */
    public String getPrimaryTeamCode(TeamRegistry registry) {
        String primaryTeamId = getPrimaryTeamId();
        return primaryTeamId != null ? registry.getTeamById(primaryTeamId).getClubCode() : null;
    }

    public void setLoyaltyProgramId(String id) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(LOYALTY_PROGRAM_ID, id).apply();
    }

    public String getLoyaltyProgramId() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(LOYALTY_PROGRAM_ID, null);
    }

    public void setPushNotificationChannel(String pushNotificationChannelId) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(PREF_KEY_PUSH_NOTIFICATION_CHANNEL, pushNotificationChannelId)
                .apply();
    }

    /**
     * Returns "" when no token has been stored.
     */
    public String getPushToken() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_KEY_PUSH_TOKEN, "");
    }

    /**
     * postValue hands the value over to the main thread, so this may be called from a background
     * thread; observers receive it later, not at once.
     */
    public void setSignedIn(Boolean isSignedIn) {
        signedIn.postValue(isSignedIn);
    }

    /**
     * Stores a fresh random UUID and also hands it to UdidStore, so both hold the same value; each
     * call replaces the previous identifier.
     */
    public final String generateUdid() {
        String udid = UUID.randomUUID().toString();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_KEY_USER_UDID, udid).apply();
        UdidStore.getInstance().setUdid(udid);
        return udid;
    }

    /**
     * Creates the identifier lazily on first use: a missing or empty value triggers generateUdid,
     * and later calls return the stored one.
     */
    public String getUdid() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String udid = preferences.getString(PREF_KEY_USER_UDID, "");
        return udid.isEmpty() ? generateUdid() : udid;
    }

    /**
     * These are the keys in the default shared preferences file; changing one of these strings
     * leaves values already saved under the old key unread.
     */
    private static final String FIRST_NAME = "first_name";
    private static final String LAST_NAME = "last_name";
    private static final String PROFILE_DATE = "profile_date";
    private static final String FAVORITE_TEAM_IDS_KEY = "favorite_teams";
    private static final String LOYALTY_PROGRAM_ID = "loaylty_program_id";
    private static final String CHECKIN_VENUEID = "checkin_venueId";
    private static final String CHECKIN_DATETIME = "checkin_datetime";
    private static final String PREF_KEY_PUSH_NOTIFICATION_CHANNEL = "push_notification_channel_pref_key";
    private static final String PREF_KEY_PUSH_TOKEN = "push_token_key";
    private static final String PREF_KEY_USER_UDID = "udid";
}
