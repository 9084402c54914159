package com.dranotix.presencesdk.customui

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * A short message at the bottom of an SDK screen.
 */
class TmxSnackbar(root: View, message: String) {
    private val snackbar: Snackbar = Snackbar.make(root, message, Snackbar.LENGTH_LONG)

    fun show() = snackbar.show()

    fun dismiss() = snackbar.dismiss()

    fun isShown(): Boolean = snackbar.isShownOrQueued
}
