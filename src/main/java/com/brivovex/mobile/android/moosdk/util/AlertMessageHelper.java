/*
 * Builds and immediately shows modal AlertDialogs with the Moo dialog theme. Most texts are
 * resolved from resource ids through OverrideStrings, so configured overrides replace the default
 * strings. Every dialog is non-cancelable: back or an outside tap cannot dismiss it, and one of
 * its buttons must be pressed. Several int overloads convert one id to text and delegate to a
 * String overload, which is where the title, message and button roles are assigned. Each method
 * returns the shown dialog so callers can dismiss it.
 */
package com.brivovex.mobile.android.moosdk.util;

import android.content.Context;
import android.content.DialogInterface;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.calvetra.config.strings.OverrideStrings;
import com.brivovex.mobile.android.moosdk.R;

public final class AlertMessageHelper {
    private final OverrideStrings overrideStrings;

    public AlertMessageHelper(OverrideStrings overrideStrings) {
        this.overrideStrings = overrideStrings;
    }

    /**
     * Single-button dialog with the default OK label. Both texts go through the overridden path.
     */
    public AlertDialog showMessage(Context context, int header, DialogInterface.OnClickListener onClickListener) {
        return showMessage(context, header, R.string.moo_ok_button, onClickListener);
    }

    /**
     * The String header is used as-is. Here the OK label is passed as a resource id, so it
     * bypasses OverrideStrings.
     */
    public AlertDialog showMessage(Context context, String header, DialogInterface.OnClickListener onClickListener) {
        return new AlertDialog.Builder(context, R.style.MooDialogTheme)
                .setMessage(header).setCancelable(false)
                .setPositiveButton(R.string.moo_ok_button, onClickListener)
                .show();
    }

    public AlertDialog showMessage(Context context, int header, int positiveButton, DialogInterface.OnClickListener onClickListener) {
        //noinspection ConstantConditions
        return new AlertDialog.Builder(context, R.style.MooDialogTheme)
                .setMessage(getOverridden(header))
                .setPositiveButton(getOverridden(positiveButton), onClickListener)
                .setCancelable(false).show();
    }

    /**
     * Trace: header becomes the title, positiveButton's resolved text becomes the message, and
     * negativeButton's text labels the only button, which invokes onClickListener.
     */
    public AlertDialog showMessage(Context context, int header, int positiveButton, int negativeButton, DialogInterface.OnClickListener onClickListener) {
        return showMessage(context, header, getOverridden(positiveButton), negativeButton, onClickListener);
    }

    public AlertDialog showMessage(Context context, int header, String positiveButton, int negativeButton, DialogInterface.OnClickListener onClickListener) {
        //noinspection ConstantConditions
        return new AlertDialog.Builder(context, R.style.MooDialogTheme).setCancelable(false)
                .setTitle(getOverridden(header))
                .setMessage(positiveButton)
                .setPositiveButton(getOverridden(negativeButton), onClickListener).show();
    }

    /**
     * One listener serves both buttons and tells them apart by its which argument, BUTTON_POSITIVE
     * or BUTTON_NEGATIVE.
     */
    public AlertDialog showYesNoMessage(Context context, int header, int yes, int no, DialogInterface.OnClickListener clickListener) {
        //noinspection ConstantConditions
        return new AlertDialog.Builder(context, R.style.MooDialogTheme).setCancelable(false)
                .setMessage(getOverridden(header))
                .setPositiveButton(getOverridden(yes), clickListener)
                .setNegativeButton(getOverridden(no), clickListener).show();
    }

    /**
     * Argument roles shift on delegation: header becomes the title, yesString's text becomes the
     * message, message labels the positive button and noString labels the negative one.
     */
    public AlertDialog showYesNoMessage(Context context, int header, int yesString, int message, int noString, DialogInterface.OnClickListener clickListener) {
        return showYesNoMessage(context, header, getOverridden(yesString), message, noString, clickListener);
    }

    public AlertDialog showYesNoMessage(Context context, String positiveButtonHeader, int yesString, int noString, DialogInterface.OnClickListener clickListener) {
        return new AlertDialog.Builder(context, R.style.MooDialogTheme).setCancelable(false)
                .setMessage(positiveButtonHeader)
                .setPositiveButton(getOverridden(yesString), clickListener)
                .setNegativeButton(getOverridden(noString), clickListener).show();
    }

    private AlertDialog showYesNoMessage(Context context, int header, String yesHeader, int yes, int no, DialogInterface.OnClickListener clickListener) {
        //noinspection ConstantConditions
        return new AlertDialog.Builder(context, R.style.MooDialogTheme).setCancelable(false)
                .setTitle(getOverridden(header))
                .setMessage(yesHeader)
                .setPositiveButton(getOverridden(yes), clickListener)
                .setNegativeButton(getOverridden(no), clickListener).show();
    }

    /**
     * Unlike the other yes/no overloads, each button gets its own listener. Either listener may be
     * null, in which case the button only dismisses the dialog.
     */
    public AlertDialog showYesNoMessage(Context context, int header, int yesButton, int noButton, DialogInterface.OnClickListener yesClickListener, DialogInterface.OnClickListener noClickListener) {
        //noinspection ConstantConditions
        return new AlertDialog.Builder(context, R.style.MooDialogTheme).setCancelable(false)
                .setMessage(getOverridden(header))
                .setPositiveButton(getOverridden(yesButton), yesClickListener)
                .setNegativeButton(getOverridden(noButton), noClickListener).show();
    }

    /**
     * Returns the configured text for the id. The result is marked nullable, and the builder calls
     * above take it without a check.
     */
    @Nullable private String getOverridden(int stringId) {
        return overrideStrings.getString(stringId);
    }
}
