/*
 * A list dialog of two items whose fixed order the click handler depends on: index 0 means take a
 * photo and any other index means choose one. The listener is a field set by setListener and is
 * not kept in the arguments, so it may be null, and then a choice only closes the dialog; Cancel
 * has no handler.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.app.AlertDialog;

import com.brivovex.mobile.android.ballpark.R;

/**
 * The "add a photo" choice: take one with the camera or choose one from the library. The listener gets the
 * choice; the dialog does nothing else.
 */
public class PickPhotoFragment extends DialogFragment {

    public interface PickPhotoListener {
        void onTakePhoto();

        void onChoosePhoto();
    }

    private PickPhotoListener listener;

    public void setListener(PickPhotoListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The order matters, because the click handler treats which == 0 as the camera item.
        String[] items = {getString(R.string.journal_take_photo), getString(R.string.journal_choose_photo)};
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.journal_add_photo)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener == null) {
                            return;
                        }
                        if (which == 0) {
                            listener.onTakePhoto();
                        } else {
                            listener.onChoosePhoto();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
