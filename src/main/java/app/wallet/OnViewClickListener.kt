package app.wallet

import android.view.View

/**
 * The two actions of the empty wallet (the no-tickets prompt's buttons): reload the tickets, or verify the
 * account's email so that its tickets show.
 */
interface OnViewClickListener {
    fun refreshClick(v: View)
    fun verifyClick(v: View)
}
