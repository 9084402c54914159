/*
 * Builds an AlertDialog from three strings that newInstance stores in the arguments, so the texts
 * are still there when the dialog fragment is recreated. Each button forwards to the listener
 * given to setListener. The listener is a plain field and is not saved, so after recreation it is
 * null until setListener is called again; until then a button only closes the dialog.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Explains why a permission is needed, with a button to the app's system settings and a cancel
 * button; the listener decides what each does. The texts travel in the arguments (newInstance).
 */
public class PermissionRationaleFragment extends DialogFragment {

    /**
     * Keys used only by newInstance and onCreateDialog.
     */
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_SETTINGS_TEXT = "settings_text";
    private static final String ARG_CANCEL_TEXT = "cancel_text";

    /** Told which button was clicked. */
    public interface PermissionRationaleListener {
        void onSettingsClicked();

        void onCancelClicked();
    }

    private PermissionRationaleListener listener;

    public static PermissionRationaleFragment newInstance(String message, String settingsButtonText, String cancelButtonText) {
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_SETTINGS_TEXT, settingsButtonText);
        args.putString(ARG_CANCEL_TEXT, cancelButtonText);
        PermissionRationaleFragment fragment = new PermissionRationaleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(PermissionRationaleListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Needs the Bundle from newInstance; a fragment created any other way has no arguments
        // here.
        Bundle args = getArguments();
        return new AlertDialog.Builder(getActivity())
                .setMessage(args.getString(ARG_MESSAGE))
                .setPositiveButton(args.getString(ARG_SETTINGS_TEXT), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener, the click only dismisses the dialog.
                        if (listener != null) {
                            listener.onSettingsClicked();
                        }
                    }
                })
                .setNegativeButton(args.getString(ARG_CANCEL_TEXT), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancelClicked();
                        }
                    }
                })
                .create();
    }
}
