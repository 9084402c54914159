package com.brivovex.mobile.android.moosdk.ui.base.view;

/**
 * What every presenter may ask of its view: progress indicators and the venue's colour.
 */
public interface BaseView {

    /** Shows a progress dialog that the user cannot dismiss. */
    void showBlockingProgressDialog();

    void hideBlockingProgressDialog();

    /** Shows a progress dialog that the user can dismiss with back. */
    void showNonBlockingProgressDialog();

    void hideNonBlockingProgressDialog();

    void tintWidgetsWith(int color);
}
