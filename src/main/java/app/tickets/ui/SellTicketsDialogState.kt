/*
 * Holds one dialog's visibility and string resource ids; the defaults describe a hidden dialog
 * with no title or confirm button.
 */
package app.tickets.ui

import androidx.annotation.StringRes

data class SellTicketsDialogState(
    val showDialog: Boolean = false,
    @StringRes val titleResId: Int? = null,
    @StringRes val messageResId: Int = 0,
    @StringRes val confirmButtonResId: Int? = null,
    @StringRes val dismissButtonResId: Int = 0,
)
