/*
 * Keeps a list of JournalHomeCheckin objects parsed from a JSON array, along with that array, and
 * stores the array as text in the default SharedPreferences under "journal_checkin_history". save
 * writes back the array kept at construction. from reads the text, re-parses it into a new history
 * and returns null when nothing is stored.
 */
package com.brivovex.mobile.android.ballpark.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public class JournalHomeCheckinHistory implements Serializable, Iterable<JournalHomeCheckin> {

    private static final long serialVersionUID = 1L;

    private List<JournalHomeCheckin> checkins = new ArrayList<JournalHomeCheckin>();
    /**
     * Set only by the JSONArray constructor and not Java-serialized, so save only has array data
     * to write when the object came from that constructor.
     */
    private transient JSONArray json;

    public JournalHomeCheckinHistory() {
    }


    public JournalHomeCheckinHistory(JSONArray history) {
        // Each element is passed to the JournalHomeCheckin JSON constructor in array order.
        checkins = new ArrayList<JournalHomeCheckin>(history.length());
        for(int i=0;i<history.length();i++) {
            checkins.add(new JournalHomeCheckin(history.optJSONObject(i)));
        }

        json = history;
    }

    public List<JournalHomeCheckin> getCheckins() {
        return checkins;
    }

    public JSONArray getJson() {
        return json;
    }

    @Override
    public Iterator<JournalHomeCheckin> iterator() {
        // Falls back to an empty iterator when checkins is null.
        return checkins==null?Collections.<JournalHomeCheckin>emptyList().iterator():checkins.iterator();
    }


    public void save(Context context) {
        SharedPreferences.Editor prefs  = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // apply commits to memory at once and writes to disk in the background.
        prefs.putString("journal_checkin_history", JSONArrayInstrumentation.toString(json)).apply();
    }

    public static JournalHomeCheckinHistory from (Context context) {
        SharedPreferences prefs  = PreferenceManager.getDefaultSharedPreferences(context);
        String storedHistory = prefs.getString("journal_checkin_history", null);

        JournalHomeCheckinHistory home=null;
        if (storedHistory != null) {
            try {
                // A stored text that no longer parses is rethrown unchecked, so a caller gets an
                // exception rather than the null that means nothing is stored.
                JSONArray jsonArray = JSONArrayInstrumentation.init(storedHistory);
                home = new JournalHomeCheckinHistory(jsonArray);
            } catch (Exception ex) {
               throw new RuntimeException(ex);
            }
        }

        return home;
    }
}
