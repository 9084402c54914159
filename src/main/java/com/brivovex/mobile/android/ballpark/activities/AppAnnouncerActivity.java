/*
 * Base for screens that pop up an announcement dialog. Subclasses fill in the protected fields,
 * and showAnnouncement builds an AlertDialog from them. The dialog gets a dismiss button when
 * positive text is set, and a button that opens the link when both a neutral text and a link are
 * set. Each shown announcement id other than "0" is recorded in shared preferences.
 * showDialogRunnable wraps showAnnouncement so it can be posted to the handler, and onStart and
 * onStop report the activity's visibility to the monitoring agent's state monitor.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;

import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class AppAnnouncerActivity extends Activity implements TraceFieldInterface {

    protected String announcementId;
    protected String title;
    protected CharSequence message;
    protected boolean skipIfViewed = false;
    protected String positiveButtonText;
    protected String neutralButtonText;
    protected boolean forceShow = false;
    protected int iconResId = -1;
    protected String link; // optional. view button will not show up if null.

    /**
     * Created with the looper of the thread that builds the activity, so runnables posted to it
     * run on the main thread.
     */
    protected final Handler handler = new Handler();
    protected final Runnable showDialogRunnable = new Runnable() {
        @Override
        public void run() {
            showAnnouncement();
        }
    };
    protected AlertDialog dialog;

    void showAnnouncement() {
        try {
            // Reset before createDialog, which has to assign dialog; if it does not, the calls
            // below throw and the catch logs the error.
            dialog = null;
            createDialog();
            if (iconResId != -1)
                dialog.setIcon(iconResId);
            dialog.setMessage(message);
            dialog.setTitle(title);

            if (positiveButtonText !=null){
                final String text = positiveButtonText;
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, text,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which){
                                AppAnnouncerActivity.this.dialog.dismiss();
                            }
                        });
            }

            // Both values are required: without a link, the neutral button is left out even when
            // its text is set.
            if (neutralButtonText != null && link != null){
                final String text = neutralButtonText;
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, text,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(link));
                                startActivity(i);
                                AppAnnouncerActivity.this.dialog.dismiss();
                            }
                        });
            }

            dialog.show();
            // Ids are wrapped in bars and prepended. After showing 7 and then 9, the stored value
            // is "|9||7|", so a search for "|7|" does not match 17 or 71.
            if (!"0".equals(announcementId)) {
                appendPreference("viewed_announcements", "|" + announcementId + "|", true);
            }
        } catch (Exception e) {
            Logger.error("AppAnnouncementActivity", "dialog error", e);
        }
    }

    void createDialog() { // can be overriden
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Alert Window");
        dialog = alertDialog.create();
    }

    public void appendPreference(String key, String value, boolean prepend) {
        SharedPreferences sharedPreferences = getSharedPreferences("trackPreferences", Context.MODE_PRIVATE);
        if (prepend) {
            // With prepend, the new value goes in front of the stored one, and the empty default
            // covers a missing key. Without prepend, the stored value is replaced.
            value = value + sharedPreferences.getString(key, "");
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // new value.
        editor.apply();
    }

    @Override
    protected void onStart(){
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    protected void onStop(){
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
