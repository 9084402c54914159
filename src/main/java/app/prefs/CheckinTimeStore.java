/*
 * Stores a check-in time as epoch milliseconds in the default shared preferences, under a key
 * taken from a string resource. It reads the value back as a Joda DateTime built from a Calendar
 * in the default time zone.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.Calendar;

import org.joda.time.DateTime;
import com.brivovex.mobile.android.ballpark.R;

/**
 * Reading and writing persistent user check in details.
 *
 */
public class CheckinTimeStore {

    public Context context;

    public CheckinTimeStore(Context context) {
        this.context = context;
    }

    public DateTime getCheckinTime() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // the preference key is read from a string resource
        long checkinTime = preferences.getLong(context.getString(R.string.pref_key_checkin_time), -1L);
        // Both the -1 default for a missing key and a stored 0 mean there is no check-in, so null
        // is returned.
        if (checkinTime == 0 || checkinTime == -1L) {
            return null;
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(checkinTime);
            return new DateTime(calendar);
        }
    }

    /**
     * Falls back to the current moment instead of null, so callers always get a time to show.
     */
    public DateTime getCheckinTimeOrNow() {
        DateTime time = getCheckinTime();
        if (time == null) {
            time = new DateTime();
        }
        return time;
    }

    public void setCheckinTime(DateTime checkinTime) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        long checkinDate = checkinTime.getMillis();
        preferences.edit().putLong(context.getString(R.string.pref_key_checkin_time), checkinDate).apply();
    }
}
