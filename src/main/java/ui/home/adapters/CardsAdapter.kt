/*
 * Shows home cards in a RecyclerView, choosing one of three layouts for each card and passing taps
 * to an optional CardActionListener. getItemViewType picks the layout from which card field is
 * set, onCreateViewHolder inflates the matching data-binding layout, and onBindViewHolder hands
 * the Card to that holder. Each holder logs the card through EventTracker, fills its binding,
 * stores the Card in a view's tag and attaches one of the adapter's shared click listeners. Those
 * listeners read the Card back from the tag, so bind must set the tag before any tap.
 */
package ui.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.brivovex.mobile.android.ballpark.ui.home.Card

import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel

import app.R
import app.databinding.BaseCardBinding
import app.databinding.GameMatchupCardBinding
import app.databinding.NextTicketedEventCardBinding

import app.util.RoundedCornerTreatment

import tracking.EventTracker

internal class CardsAdapter(
  private val listener: CardActionListener?,
  private val cards: List<Card>,
  private val trackingProvider: EventTracker
) : RecyclerView.Adapter<CardsAdapter.BaseCardViewHolder<*>>() {

  private enum class CardViewType constructor(val viewType: Int) {
    NEXT_TICKETED_EVENT_V1(0),
    GAME_MATCHUP_V1(1),
    CONTEXT_V1(2);

    companion object {
      /**
       * Any code other than 0 or 1 falls back to CONTEXT_V1, so the when needs no error branch.
       */
      fun forViewType(type: Int): CardViewType {
        return when (type) {
          0 -> NEXT_TICKETED_EVENT_V1
          1 -> GAME_MATCHUP_V1
          else -> CONTEXT_V1
        }
      }
    }
  }

  abstract class BaseCardViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    internal abstract fun bind(item: T)
  }

  // Rounded on all corners, with a custom treatment on the bottom corners.
  val ticketedEventShape = ShapeAppearanceModel()
      .toBuilder()
      .setAllCorners(CornerFamily.ROUNDED, 40f)
      .setBottomLeftCorner(RoundedCornerTreatment())
      .setBottomRightCorner(RoundedCornerTreatment())
      .build()

  // Rounded on all corners, with a custom treatment on the top corners.
  val gameShape = ShapeAppearanceModel()
      .toBuilder()
      .setAllCorners(CornerFamily.ROUNDED, 40f)
      .setTopLeftCorner(RoundedCornerTreatment())
      .setTopRightCorner(RoundedCornerTreatment())
      .build()

  /**
   * Every row shares one listener instance per action, and the tapped card is found through the
   * view's tag rather than captured for each row.
   */
  private val nextEventClickListener = View.OnClickListener { v -> dispatchNextEventClick(v) }
  private val gameMatchupClickListener = View.OnClickListener { v -> dispatchMatchupClick(v) }
  private val contextClickListener = View.OnClickListener { v -> dispatchContextClick(v) }
  private val infoClickListener = View.OnClickListener { v -> dispatchInfoClick(v) }

  private fun dispatchMatchupClick(v: View?) {
    // With no listener the tap is dropped; otherwise the tag set during bind is read back as the
    // Card.
    listener?.onMatchupClick(v?.tag as Card)
  }

  private fun dispatchNextEventClick(v: View?) {
    listener?.onNextEventClick(v?.tag as Card)
  }

  private fun dispatchContextClick(v: View?) {
    listener?.onContextClick(v?.tag as Card)
  }

  private fun dispatchInfoClick(v: View?) {
    listener?.onInfoClick(v?.tag as Card)
  }

  override fun getItemCount(): Int {
    return cards.size
  }

  /**
   * The checks run in order. A card with both nextTicketedEventV1 and gameMatchupV1 set shows as a
   * ticketed event, and a card with neither set gets view type 2.
   */
  override fun getItemViewType(position: Int): Int {
    val card = cards[position]
    return when {
      card.nextTicketedEventV1 != null -> CardViewType.NEXT_TICKETED_EVENT_V1.viewType
      card.gameMatchupV1 != null -> CardViewType.GAME_MATCHUP_V1.viewType
      else -> CardViewType.CONTEXT_V1.viewType
    }
  }

  /**
   * The holder was created for this position's view type, so its class matches the card. The
   * is-checks let bind take a Card even though the holder type is star-projected.
   */
  override fun onBindViewHolder(holder: BaseCardViewHolder<*>, position: Int) {
    val card = cards[position]
    if (holder is NextTicketedEventViewHolder) {
      holder.bind(card)
    } else if (holder is GameMatchupViewHolder) {
      holder.bind(card)
    } else if (holder is ContextViewHolder) {
      holder.bind(card)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
      when (CardViewType.forViewType(viewType)) {
        CardsAdapter.CardViewType.NEXT_TICKETED_EVENT_V1 ->
          NextTicketedEventViewHolder(
              DataBindingUtil.inflate(
                  LayoutInflater.from(parent.context),
                  R.layout.home_card_next_ticketed_event,
                  parent, false))
        CardsAdapter.CardViewType.GAME_MATCHUP_V1 ->
          GameMatchupViewHolder(
              DataBindingUtil.inflate(
                  LayoutInflater.from(parent.context),
                  R.layout.home_card_matchup,
                  parent, false))
        CardsAdapter.CardViewType.CONTEXT_V1 -> {
          ContextViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context),
              R.layout.home_card_context, parent, false))
        }
      }

  internal inner class NextTicketedEventViewHolder(private val binding: NextTicketedEventCardBinding)
    : BaseCardViewHolder<Card>(binding.root) {

    /**
     * Tracking runs on every bind, so a card scrolled back into view is reported again. A null
     * reportingContext sends null in place of a map.
     */
    override fun bind(item: Card) {
      trackingProvider.trackAction(
          binding.root.context.getString(R.string.home_event_action, item.reportingString),
          item.reportingContext?.toAnalyticsMap()
      )

      // The image and the card use the bottom-corner shape and the overlay uses the top-corner
      // shape; all of these are objects this adapter shares.
      binding.bgImage.shapeAppearanceModel = ticketedEventShape
      binding.bgCard.shapeAppearanceModel = ticketedEventShape
      binding.bgTransparency.shapeAppearanceModel = gameShape

      binding.bindNextTicketedEvent(item.nextTicketedEventV1)
      // Both tappable views carry the same Card. Tapping the card reports onNextEventClick, and
      // tapping the overlay reports onMatchupClick.
      binding.bgCard.tag = item
      binding.bgCard.setOnClickListener(nextEventClickListener)
      binding.bgTransparency.tag = item
      binding.bgTransparency.setOnClickListener(gameMatchupClickListener)
    }

  }

  internal inner class GameMatchupViewHolder(private val binding: GameMatchupCardBinding)
    : BaseCardViewHolder<Card>(binding.root) {

    override fun bind(item: Card) {
      trackingProvider.trackAction(
          binding.root.context.getString(R.string.home_event_action, item.reportingString),
          item.reportingContext?.toAnalyticsMap()
      )

      binding.setMatchup(item.gameMatchupV1)
      binding.matchupCard.tag = item

      // A tap on the matchup card is reported through onInfoClick, not onMatchupClick.
      binding.matchupCard.setOnClickListener(infoClickListener)

    }
  }

  internal inner class ContextViewHolder(private val binding: BaseCardBinding)
    : BaseCardViewHolder<Card>(binding.root) {

    override fun bind(item: Card) {
      trackingProvider.trackAction(
          binding.root.context.getString(R.string.home_event_action, item.reportingString),
          item.reportingContext?.toAnalyticsMap()
      )

      binding.setContext(item.contextV1)
      // dispatchContextClick reads the Card from this tag.
      binding.card.tag = item
      binding.card.setOnClickListener(contextClickListener)
    }

  }

}
