/*
 * Callbacks that the card list fires when the user taps parts of a card.
 */
package ui.home.adapters

import com.brivovex.mobile.android.ballpark.ui.home.Card

interface CardActionListener {
  fun onContextClick(card: Card)
  fun onNextEventClick(card: Card)
  fun onMatchupClick(card: Card)
  fun onInfoClick(card: Card)
}
