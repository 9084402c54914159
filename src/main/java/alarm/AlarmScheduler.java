/*
 * Keeps one exact wake-up alarm per work spec id, and stores the alarm's request code in a row
 * read and written through the DisplayStringUtil taken from the WorkDatabase. setAlarm either
 * reuses the stored id or allocates and records a new one before arming the alarm. removeAlarmInfo
 * cancels the alarm and deletes the row. cancelAlarm and setExactAlarm must build the
 * PendingIntent the same way, because Android matches pending intents by request code and intent.
 */
package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.impl.WorkDatabase;

import storage.DisplayStringUtil;
import storage.LoadingState;

import util.ProfileViewModel;

import logging.Logger;

import manager.DatabaseMigrationHolder;

public class AlarmScheduler {
    public static final String TAG = Logger.tag("Alarms");

    public static void removeAlarmInfo(
            @NonNull Context context,
            @NonNull DatabaseMigrationHolder workManager,
            @NonNull String id) {
        final DisplayStringUtil dao = workManager.getWorkDatabase().I();
        final LoadingState systemIdInfo = dao.findByWorkSpecId(id);
        // When no row exists for the id, nothing is cancelled or deleted, so a repeated call for
        // the same id does nothing.
        if (systemIdInfo != null) {
            // Cancel before deleting the row, because the stored systemId is the only record of
            // the request code needed to find the pending intent.
            cancelAlarm(context, id, systemIdInfo.systemId);
            Logger.get().debug(TAG, String.format("Removing SystemIdInfo for workSpecId (%s)", id));
            dao.removeByWorkSpecId(id);
        }
    }

    public static void cancelAlarm(
            @NonNull Context context,
            @NonNull String workSpecId,
            int alarmId) {
        final AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        final Intent intent = androidx.work.impl.background.systemalarm.a_2.b(context, workSpecId);
        // FLAG_NO_CREATE makes getService return null instead of creating a pending intent when
        // none matches, so nothing is created just to be cancelled. A match needs the same alarmId
        // and an intent built the same way as in setExactAlarm.
        final PendingIntent pendingIntent = PendingIntent.getService(context, alarmId, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        // A missing alarm service or no existing alarm skips the cancel without raising an error.
        if (pendingIntent != null && alarmManager != null) {
            Logger.get().debug(TAG,
                    String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)",
                            workSpecId, alarmId));
            alarmManager.cancel(pendingIntent);
        }
    }

    public static void setAlarm(
            @NonNull Context context,
            @NonNull DatabaseMigrationHolder workManager,
            @NonNull String workSpecId,
            long triggerAt) {
        final WorkDatabase database = workManager.getWorkDatabase();
        final DisplayStringUtil dao = database.I();
        final LoadingState preference = dao.findByWorkSpecId(workSpecId);
        // An existing row keeps its id, so the new alarm replaces the old one under the same
        // request code.
        if (preference != null) {
            int alarmId = preference.systemId;
            cancelAlarm(context, workSpecId, alarmId);
            setExactAlarm(context, workSpecId, alarmId, triggerAt);
        } else {
            // The row is inserted before arming, so a later setAlarm or removeAlarmInfo call finds
            // the allocated id.
            final ProfileViewModel idGenerator = new ProfileViewModel(database);
            int alarmId = idGenerator.nextAlarmId();
            final LoadingState systemIdInfo = new LoadingState(workSpecId, alarmId);
            dao.insert(systemIdInfo);
            setExactAlarm(context, workSpecId, alarmId, triggerAt);
        }
    }

    public static void setExactAlarm(
            @NonNull Context context,
            @NonNull String workSpecId,
            int alarmId,
            long triggerAt) {
        final AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        final Intent alarmIntent = androidx.work.impl.background.systemalarm.a_2.b(context, workSpecId);
        final PendingIntent pendingIntent =
                PendingIntent.getService(context, alarmId, alarmIntent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        if (alarmManager != null) {
            // RTC_WAKEUP reads triggerAt as wall-clock milliseconds since the epoch and wakes the
            // device. If the alarm service is null, no alarm is set and nothing reports it.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }
    }
}
