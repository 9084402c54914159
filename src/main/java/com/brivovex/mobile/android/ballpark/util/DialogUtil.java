/*
 * Shows the app's alert dialogs: a connection-lost or error prompt with retry and close buttons,
 * and a photo-upload confirmation hosted in a DialogFragment. The retry dialogs put the caller's
 * listener on retry and a dismiss on close. The upload confirmation goes through a fragment
 * transaction that first drops any earlier copy found by tag.
 */
package com.brivovex.mobile.android.ballpark.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.brivovex.mobile.android.ballpark.R;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;

public class DialogUtil {

    public void showConnectionLostDialog(Activity activity,
                                         DialogInterface.OnClickListener retryButtonOnClickListener) {
        // A null activity or listener shows nothing and reports nothing back to the caller.
        if (activity == null || retryButtonOnClickListener == null) {
            return;
        }

        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.network_connection_lost_message)
                .setPositiveButton(R.string.dialog_retry_button_label, retryButtonOnClickListener)
                .setNegativeButton(R.string.dialog_close_button_label, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        alertDialog.show();
    }

    public void showErrorDialog(Activity activity,
                                int errorMessageResId,
                                DialogInterface.OnClickListener retryButtonOnClickListener) {
        // Same guard and buttons as showConnectionLostDialog; only the message comes from the
        // caller's string resource id.
        if (activity == null || retryButtonOnClickListener == null) {
            return;
        }

        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setMessage(errorMessageResId)
                .setPositiveButton(R.string.dialog_retry_button_label, retryButtonOnClickListener)
                .setNegativeButton(R.string.dialog_close_button_label, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        alertDialog.show();
    }

    public static void showPhotoUploadDialog(AppCompatActivity activity, PhotoUploadFragment.PhotoUploadCallback callback) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        // To prevent duplicates, check if the fragment has already been added.
        Fragment duplicate = fm.findFragmentByTag(PhotoUploadFragment.fragmentTag);
        if (duplicate != null) {
            fragmentTransaction.remove(duplicate);
        }

        // Add transaction to backstack.
        fragmentTransaction.addToBackStack(null);
        PhotoUploadFragment fragment = PhotoUploadFragment.newInstance().setCallback(callback);
        // DialogFragment.show adds the fragment under the tag and commits the transaction, so the
        // removal and the back-stack entry take effect together.
        fragment.show(fragmentTransaction, PhotoUploadFragment.fragmentTag);
    }

    /**
     * Confirmation dialog for a finished photo upload. The positive button calls
     * PhotoUploadCallback.onViewJournal and the negative one only closes. onStart and onStop
     * report to ApplicationStateMonitor as an activity start and stop.
     */
    @Instrumented
    public  static class PhotoUploadFragment extends DialogFragment {
    public static final String fragmentTag = PhotoUploadFragment.class.getCanonicalName() + "_FRAG_TAG";
    /**
     * Set only through setCallback and not stored in the arguments bundle, so a fragment recreated
     * by the system has none; the null check in the click listener covers that case.
     */
    private PhotoUploadCallback callback;

    public static PhotoUploadFragment newInstance() {
        PhotoUploadFragment fragment = new PhotoUploadFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns this, so newInstance().setCallback(callback) can be chained before show.
     */
    public PhotoUploadFragment setCallback(PhotoUploadCallback callback) {
        this.callback = callback;
        return this;
    }

    public interface PhotoUploadCallback {
        void onViewJournal();
    }

    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // One listener serves both buttons and tells them apart by which. The dialog dismisses
        // itself after either click.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if(callback != null) {
                            callback.onViewJournal();
                        }
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
        builder.setMessage("Photo is successfully uploaded")
                .setPositiveButton("VIEW IN MY JOURNAL", listener)
                .setNegativeButton("OK", listener);

        Dialog dialog = builder.create();
        // requestFeature must run before the dialog's content is set up, which is why it follows
        // create() and comes before the dialog is shown.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
}
