package com.brivovex.mobile.android.ballpark.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

/**
 * A one-button message dialog: a subclass says the text (getMessage, read when the dialog is first
 * shown), and OK closes it. Usage: new MessageDialog(context) { protected String getMessage() { ... } }.show().
 */
public abstract class MessageDialog extends AlertDialog {

    public MessageDialog(Context context) {
        super(context);
    }

    /** The text the dialog shows. */
    protected abstract String getMessage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setMessage(getMessage());
        setButton(BUTTON_POSITIVE, getContext().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        super.onCreate(savedInstanceState);
    }
}
