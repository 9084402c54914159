package com.brivovex.mobile.android.ballpark.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;
import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckinHistory;
import com.brivovex.mobile.android.ballpark.data.MyJournalStats;
import com.brivovex.mobile.android.ballpark.data.PendingPhoto;
import com.brivovex.mobile.android.ballpark.models.tickets.CachedModel;
import com.brivovex.mobile.android.ballpark.models.tickets.EventSummaries;
import com.brivovex.mobile.android.ballpark.models.tickets.EventSummary;
import com.brivovex.mobile.android.ballpark.models.tickets.TicketAccounts;
import com.brivovex.mobile.android.lib.calvetra_services.util.AppContext;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The older screens' app-wide store (one instance). It holds the journal photos waiting for
 * upload: a SQLite table with one row per photo, keyed by its uuid, with the columns that
 * PendingPhoto.from(Cursor) reads back. In memory, for the run, it keeps the ballparks the screens
 * loaded (by ballpark id, which is the venue id) and the user's journal stats; the user's check-in
 * history as last saved is kept in memory and in the app's preferences (JournalHomeCheckinHistory.save),
 * so the journal can show it at the next start before the service answers.
 */
public class BallparkLookup {

    private static final String DB_NAME = "ballpark_lookup.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_PHOTOS = "pending_photos";

    private static BallparkLookup instance;

    private final SQLiteOpenHelper helper;
    private final Context context;

    private final Map<String, Ballpark> ballparks = new LinkedHashMap<>();

    /** Tickets the user holds per venue id, from the last event summaries (setEventSummaries). */
    private final Map<String, Integer> ticketCounts = new LinkedHashMap<>();
    private JournalHomeCheckinHistory checkinHistory;
    private MyJournalStats journalStats;
    private Ballpark selectedBallpark;
    /** Schedule ids of the events whose video highlights were loaded and are not empty. */
    private final java.util.Set<String> eventsWithHighlights = new java.util.HashSet<>();

    /** The ticket accounts last fetched, per user guid and list kind, with their fetch time. */
    private final Map<String, CachedModel<TicketAccounts>> ticketAccounts = new LinkedHashMap<>();

    private BallparkLookup(Context context) {
        this.context = context;
        helper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE_PHOTOS + " ("
                        + "uuid TEXT PRIMARY KEY, retryCount INTEGER, created INTEGER, teamId TEXT, venueId TEXT,"
                        + " isCheckinPhoto INTEGER, hash TEXT, eventId TEXT, length INTEGER, fileName TEXT,"
                        + " mediaId TEXT, status TEXT, userComments TEXT, thumbnail TEXT, canSharePhoto INTEGER,"
                        + " checkinId TEXT, shareOnFacebook INTEGER, shareOnTwitter INTEGER, progress INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized BallparkLookup getInstance() {
        if (instance == null) {
            instance = new BallparkLookup(AppContext.get());
        }
        return instance;
    }

    /** Stores a new photo row. */
    public void addPhoto(PendingPhoto photo) {
        helper.getWritableDatabase().insert(TABLE_PHOTOS, null, toValues(photo));
    }

    /** Writes the photo's whole row again (insert or replace), e.g. after a retry was counted. */
    public void savePhoto(PendingPhoto photo) {
        helper.getWritableDatabase().replace(TABLE_PHOTOS, null, toValues(photo));
    }

    /** Deletes the photo's row. */
    public void removePhoto(PendingPhoto photo) {
        helper.getWritableDatabase().delete(TABLE_PHOTOS, "uuid = ?", new String[]{photo.getUUID()});
    }

    /**
     * Sets the photo's status, and its media id when one is given (the id the server gave the upload).
     * Returns whether a row with that uuid was found.
     */
    public boolean updateStatus(String uuid, String mediaId, PendingPhoto.Status status) {
        ContentValues values = new ContentValues();
        values.put("status", status.name());
        if (mediaId != null) {
            values.put("mediaId", mediaId);
        }
        return helper.getWritableDatabase().update(TABLE_PHOTOS, values, "uuid = ?", new String[]{uuid}) > 0;
    }

    /** Records the bytes uploaded so far and the status they were uploaded under. */
    public boolean updateProgress(String uuid, long progress, PendingPhoto.Status status) {
        ContentValues values = new ContentValues();
        values.put("progress", progress);
        values.put("status", status.name());
        return helper.getWritableDatabase().update(TABLE_PHOTOS, values, "uuid = ?", new String[]{uuid}) > 0;
    }

    /**
     * The photos of the given venues (all venues when the list is null or empty), leaving out those whose
     * status is in excludedStates. The list is a new, modifiable one.
     */
    public List<PendingPhoto> query(List<String> venueIds, List<PendingPhoto.Status> excludedStates) {
        StringBuilder where = new StringBuilder();
        List<String> args = new ArrayList<>();
        if (venueIds != null && !venueIds.isEmpty()) {
            where.append("venueId IN (").append(placeholders(venueIds.size())).append(")");
            args.addAll(venueIds);
        }
        if (excludedStates != null && !excludedStates.isEmpty()) {
            if (where.length() > 0) {
                where.append(" AND ");
            }
            where.append("status NOT IN (").append(placeholders(excludedStates.size())).append(")");
            for (PendingPhoto.Status s : excludedStates) {
                args.add(s.name());
            }
        }
        List<PendingPhoto> result = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query(TABLE_PHOTOS, null,
                where.length() > 0 ? where.toString() : null, args.toArray(new String[0]), null, null, null);
        try {
            while (cursor.moveToNext()) {
                result.add(PendingPhoto.from(cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /** Keeps the ballpark (replacing one with its id). */
    public synchronized void setBallpark(Ballpark ballpark) {
        if (ballpark != null && ballpark.getId() != null) {
            ballparks.put(ballpark.getId(), ballpark);
        }
    }

    /**
     * The loaded ballparks as venues (name, venue id = ballpark id, team id, second address line, position), in the
     * order they were loaded.
     */
    public synchronized List<BallparkVenueCompact> getVenues() {
        List<BallparkVenueCompact> venues = new ArrayList<>(ballparks.size());
        Gson gson = new Gson();
        for (Ballpark ballpark : ballparks.values()) {
            JsonObject venue = new JsonObject();
            venue.addProperty("name", ballpark.getName());
            venue.addProperty("venueId", ballpark.getId());
            venue.addProperty("teamId", ballpark.getTeamId());
            venue.addProperty("address2", ballpark.getAddress2());
            venue.addProperty("latitude", ballpark.getLatitude());
            venue.addProperty("longitude", ballpark.getLongitude());
            Integer tickets = ticketCounts.get(ballpark.getId());
            venue.addProperty("ticketCount", tickets == null ? 0 : tickets);
            venues.add(gson.fromJson(venue, BallparkVenueCompact.class));
        }
        return venues;
    }

    /** The loaded ballpark of this venue id as a venue (see getVenues), or null. */
    public synchronized BallparkVenueCompact findVenue(String venueId) {
        if (venueId == null) {
            return null;
        }
        for (BallparkVenueCompact venue : getVenues()) {
            if (venueId.equals(venue.getVenueId())) {
                return venue;
            }
        }
        return null;
    }

    /**
     * Keeps how many tickets the user holds at each venue, from the box office's event summaries (in
     * place of the ones kept before); getVenues reports them as the venues' ticket counts.
     */
    public synchronized void setEventSummaries(EventSummaries summaries) {
        ticketCounts.clear();
        if (summaries == null || summaries.getEventSummaryList() == null) {
            return;
        }
        for (EventSummary summary : summaries.getEventSummaryList()) {
            if (summary.getEvent() == null || summary.getEvent().getVenueId() == null) {
                continue;
            }
            String venueId = summary.getEvent().getVenueId();
            Integer count = ticketCounts.get(venueId);
            ticketCounts.put(venueId, (count == null ? 0 : count) + summary.getTicketCount());
        }
    }

    /** Keeps the ticket accounts response fetched for the user (guid) and list kind (team-specific or all), as of now. */
    public synchronized void cacheTicketAccounts(String guid, boolean teamSpecific, JSONObject response) {
        ticketAccounts.put(guid + "|" + teamSpecific,
                new CachedModel<TicketAccounts>(new TicketAccounts(response), Calendar.getInstance()));
    }

    /** The ticket accounts kept for the user (guid) and list kind, or null when none were fetched in this run. */
    public synchronized CachedModel<TicketAccounts> getCachedTicketAccounts(String guid, boolean teamSpecific) {
        return ticketAccounts.get(guid + "|" + teamSpecific);
    }

    /** The ballpark of this id (the venue id), or null when none was loaded. */
    public synchronized Ballpark getBallpark(String ballparkId) {
        return ballparkId == null ? null : ballparks.get(ballparkId);
    }

    /** The venue of this id: its ballpark (ballparks are keyed by venue id), or null when none was loaded. */
    public Ballpark getVenue(String venueId) {
        return getBallpark(venueId);
    }

    /** The ballpark of this (home) team, or null when none was loaded. */
    public synchronized Ballpark getBallparkByTeamId(String teamId) {
        if (teamId == null) {
            return null;
        }
        for (Ballpark ballpark : ballparks.values()) {
            if (teamId.equals(ballpark.getTeamId())) {
                return ballpark;
            }
        }
        return null;
    }

    public Ballpark getBallparkById(String ballparkId) {
        return getBallpark(ballparkId);
    }

    /** The ballpark the user chose last (for this run of the app), or null when none was chosen. */
    public synchronized Ballpark getSelectedBallpark() {
        return selectedBallpark;
    }

    /** The ballpark shown when none was chosen: the first favourite team's that was loaded, else the first loaded, else null. */
    public synchronized Ballpark getDefaultBallpark() {
        for (String teamId : AppSessionManager.getInstance().getFavoriteTeamIds()) {
            Ballpark ballpark = getBallparkByTeamId(teamId);
            if (ballpark != null) {
                return ballpark;
            }
        }
        return ballparks.isEmpty() ? null : ballparks.values().iterator().next();
    }

    /** Keeps the ballpark as the chosen one (and as a loaded one). */
    public synchronized void setSelectedBallpark(Ballpark ballpark) {
        selectedBallpark = ballpark;
        setBallpark(ballpark);
    }

    public Ballpark getBallparkByVenueId(String venueId) {
        return getBallpark(venueId);
    }

    public Ballpark getByVenueId(String venueId) {
        return getBallpark(venueId);
    }

    public Ballpark getByTeamId(String teamId) {
        return getBallparkByTeamId(teamId);
    }

    /** The id of the (home) team's ballpark, or null when none was loaded. */
    public String getBallparkIdForTeam(String teamId) {
        Ballpark ballpark = getBallparkByTeamId(teamId);
        return ballpark == null ? null : ballpark.getId();
    }

    /** Where the journal's avatar (and its background picture) was taken from. */
    public enum AvatarSource {
        FACEBOOK,
        GALLERY
    }

    private static final String PREF_AVATAR_SOURCE = "ballpark_lookup_avatar_source";
    private static final String PREF_BACKGROUND_SOURCE = "ballpark_lookup_background_source";

    private AvatarSource readSource(String key) {
        String name = android.preference.PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
        return name == null ? null : AvatarSource.valueOf(name);
    }

    private void writeSource(String key, AvatarSource source) {
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(key, source == null ? null : source.name()).apply();
    }

    /** The source of the journal's avatar, kept on the device; null until one was set. */
    public AvatarSource getAvatarSource() {
        return readSource(PREF_AVATAR_SOURCE);
    }

    public void setAvatarSource(AvatarSource source) {
        writeSource(PREF_AVATAR_SOURCE, source);
    }

    /** The source of the journal's background picture, kept on the device; null until one was set. */
    public AvatarSource getBackgroundSource() {
        return readSource(PREF_BACKGROUND_SOURCE);
    }

    public void setBackgroundSource(AvatarSource source) {
        writeSource(PREF_BACKGROUND_SOURCE, source);
    }

    /** Keeps the user's journal stats (the latest ones read from the service). */
    public synchronized void setJournalStats(MyJournalStats stats) {
        journalStats = stats;
    }

    public synchronized MyJournalStats getJournalStats() {
        return journalStats;
    }

    /** Keeps the user's check-in history (the latest one read from the service), also on the device. */
    public synchronized void saveCheckinHistory(JournalHomeCheckinHistory history) {
        checkinHistory = history;
        if (history != null) {
            history.save(context);
        }
    }

    /** The history in memory, else the one saved on the device (null when there is none). */
    private JournalHomeCheckinHistory history() {
        if (checkinHistory == null) {
            checkinHistory = JournalHomeCheckinHistory.from(context);
        }
        return checkinHistory;
    }

    /** Puts a check-in just made first in the history in memory, in place of one with the same check-in id. */
    public synchronized void addCheckin(JournalHomeCheckin checkin) {
        if (history() == null) {
            checkinHistory = new JournalHomeCheckinHistory();
        }
        List<JournalHomeCheckin> checkins = checkinHistory.getCheckins();
        for (int i = checkins.size() - 1; i >= 0; i--) {
            if (checkin.getCheckinId() != null && checkin.getCheckinId().equals(checkins.get(i).getCheckinId())) {
                checkins.remove(i);
            }
        }
        checkins.add(0, checkin);
    }

    /** Whether a check-in history with at least one check-in was saved. */
    public synchronized boolean hasCachedCheckins() {
        JournalHomeCheckinHistory history = history();
        return history != null && !history.getCheckins().isEmpty();
    }

    /** The check-ins of the saved history (a new list; empty when there is none). */
    public synchronized List<JournalHomeCheckin> getCachedCheckins() {
        JournalHomeCheckinHistory history = history();
        return history == null ? new ArrayList<JournalHomeCheckin>() : new ArrayList<>(history.getCheckins());
    }

    public List<JournalHomeCheckin> getAllCheckins() {
        return getCachedCheckins();
    }

    /** The check-in of this id in the saved history, or null. */
    public synchronized JournalHomeCheckin getJournalCheckin(String checkinId) {
        JournalHomeCheckinHistory history = history();
        if (history == null || checkinId == null) {
            return null;
        }
        for (JournalHomeCheckin checkin : history.getCheckins()) {
            if (checkinId.equals(checkin.getCheckinId())) {
                return checkin;
            }
        }
        return null;
    }

    private JournalHomeCheckin checkinOfEvent(String eventId) {
        JournalHomeCheckinHistory history = history();
        if (history == null || eventId == null) {
            return null;
        }
        for (JournalHomeCheckin checkin : history.getCheckins()) {
            if (eventId.equals(checkin.getEventId())) {
                return checkin;
            }
        }
        return null;
    }

    /** Whether the saved history has a check-in at this event (game pk). */
    /** Records whether the event (by schedule id) has video highlights, as its last load found. */
    public synchronized void setHasVideoHighlights(String eventId, boolean hasHighlights) {
        if (hasHighlights) {
            eventsWithHighlights.add(eventId);
        } else {
            eventsWithHighlights.remove(eventId);
        }
    }

    public synchronized boolean hasVideoHighlights(String eventId) {
        return eventsWithHighlights.contains(eventId);
    }

    public synchronized boolean isCheckedIn(String eventId) {
        return checkinOfEvent(eventId) != null;
    }

    /** The journal (check-in) id of the user's check-in at this event, or null when there is none. */
    public synchronized String getJournalId(String eventId) {
        JournalHomeCheckin checkin = checkinOfEvent(eventId);
        return checkin == null ? null : checkin.getCheckinId();
    }

    private static String placeholders(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.toString();
    }

    private static ContentValues toValues(PendingPhoto p) {
        ContentValues v = new ContentValues();
        v.put("uuid", p.getUUID());
        v.put("retryCount", p.getRetryCount());
        v.put("created", p.getCreated());
        v.put("teamId", p.getTeamId());
        v.put("venueId", p.getVenueId());
        v.put("isCheckinPhoto", p.isCheckinPhoto() ? 1 : 0);
        v.put("hash", p.getHash());
        v.put("eventId", p.getEventId());
        v.put("length", p.getLength());
        v.put("fileName", p.getFileNameString());
        v.put("mediaId", p.getMediaId());
        v.put("status", p.getStatus() != null ? p.getStatus().name() : PendingPhoto.Status.PENDING.name());
        v.put("userComments", p.getUserComments());
        v.put("thumbnail", p.getThumbnail());
        v.put("canSharePhoto", p.canSharePhoto() ? 1 : 0);
        v.put("checkinId", p.getCheckinId());
        v.put("shareOnFacebook", p.shareOnFacebook() ? 1 : 0);
        v.put("shareOnTwitter", p.shareOnTwitter() ? 1 : 0);
        v.put("progress", p.getProgress());
        return v;
    }
}
