/*
 * Renders one schedule entry in a list row: the opponent or event title, a logo, the date, the
 * time or final score, a pitcher line and a description line, a ticket button and a promotion
 * badge. bind first decides among three kinds of entry: all-star game, non-game event or regular
 * game. It then hands each part of the row to a helper. Each helper sets visibility on both of its
 * branches, so a recycled row does not keep an earlier game's views. Clicks on the row and on the
 * ticket button go to the ScheduleGameListener together with the bound game.
 */
package com.brivovex.mobile.android.ballpark.schedule.adapters.viewholders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.schedule.adapters.ScheduleGameListener;
import com.brivovex.mobile.android.ballpark.schedule.data.models.ScheduleGame;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.bumptech.glide.Glide;

/**
 * Impl of single Ticket Schedule Game item
 */
public class ScheduleGameViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.missingLogoSpacer)
    View missingLogoSpacer;

    @BindView(R.id.otherTeamLogo)
    ImageView otherTeamLogo;

    @BindView(R.id.vsText)
    TextView vsText;

    @BindView(R.id.otherTeamName)
    TextView otherTeamName;

    @BindView(R.id.eventDateDay)
    TextView eventDateDay;

    @BindView(R.id.eventDateDayOfWeek)
    TextView eventDateDayOfWeek;

    @BindView(R.id.matchupTime)
    TextView matchupTime;

    @BindView(R.id.winLoss)
    TextView winLoss;

    @BindView(R.id.pitcherLine)
    TextView pitcherLine;

    @BindView(R.id.descLine)
    TextView descLine;

    @BindView(R.id.tLinkButton)
    Button tLinkButton;

    @BindView(R.id.promoIndicatorRow)
    LinearLayout promoIndicatorRow;

    @BindView(R.id.promoIndicatorText)
    TextView promoIndicatorText;

    /**
     * Colour for the W of a won game, resolved once when the holder is created rather than on
     * every bind.
     */
    int winColor;
    /**
     * The row view's context, used to read the NGE string resources when deciding which time to
     * show.
     */
    private Context context;

    public ScheduleGameViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        winColor = BallparkApplication.getInstance().getResources().getColor(R.color.sched_win_green);
        context = itemView.getContext();
    }

    public void bind(final ScheduleGame game, boolean shouldShowTicketButton, final ScheduleGameListener listener) {

        // The all-star check comes first, so an entry flagged as both all-star and non-game gets
        // the all-star title but still takes the non-game image path below.
        if (game.isAllStarGame()) {
            vsText.setText("");
            otherTeamName.setText(LocalizedStrings.get("all_star_game_schedule_display"));
        } else if (game.isNonGame()) {
            vsText.setText("");
            otherTeamName.setText(game.getMatchupTitle());
        } else {
            // Away games read "at" and home games "vs.", followed by the other team's name.
            vsText.setText(game.isAwayGame() ? "at" : "vs.");
            otherTeamName.setText(game.getOtherTeamName());
        }

        // non-games have no team logo, so their event image is shown if one is set
        if (!game.isNonGame()) {
            bindTeamLogo(game);
        } else {
            // A non-game with no image URL hides both the logo and its spacer, unlike a regular
            // game without a logo, which keeps the spacer.
            if (game.getImageURL() == null) {
                missingLogoSpacer.setVisibility(View.GONE);
                otherTeamLogo.setVisibility(View.GONE);
            } else {
                // non-game with logo url
                missingLogoSpacer.setVisibility(View.GONE);
                otherTeamLogo.setVisibility(View.VISIBLE);
                Glide.with(otherTeamLogo.getContext())
                        .load(game.getImageURL())
                        .into(otherTeamLogo);
            }
        }

        eventDateDay.setText(game.getEventDateDay());
        eventDateDayOfWeek.setText(game.getEventDateDayOfWeek());

        // A fresh listener is set on every bind, so a recycled row reports the game it shows now,
        // not the one it showed before.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGameClicked(game);
            }
        });

        bindMatchupTime(game);
        bindPitcherLine(game);
        bindDescLine(game);
        // The caller's flag is only half of the decision; bindTLinkButton also checks whether the
        // game is at home.
        bindTLinkButton(game, shouldShowTicketButton, listener);
        bindPromoIndicator(game);
    }


    /**
     * if tlink enabled and this is a home game, show the button... else hide
     */
    private void bindTLinkButton(final ScheduleGame game, boolean tLinkEnabled, final ScheduleGameListener listener) {
        // An away game with the flag true, or a home game with the flag false, both hide the
        // button.
        if (!game.isAwayGame() && tLinkEnabled) {
            tLinkButton.setVisibility(View.VISIBLE);

            tLinkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTLinkClicked(game);
                }
            });

        } else {
            tLinkButton.setVisibility(View.GONE);
            // Removing the listener as well as hiding the button means a recycled row cannot fire
            // an earlier game's ticket action.
            tLinkButton.setOnClickListener(null);
        }

    }

    /**
     * sets the pitcher line on the ui if not blank
     */
    private void bindPitcherLine(ScheduleGame game) {
        if (TextUtils.isEmpty(game.getPitcherLine())) {
            pitcherLine.setVisibility(View.GONE);
        } else {
            pitcherLine.setVisibility(View.VISIBLE);
            pitcherLine.setText(game.getPitcherLine());
        }
    }

    /**
     * sets the long game description to the desc ui if not blank
     */
    private void bindDescLine(ScheduleGame game) {
        if (TextUtils.isEmpty(game.getGameDescription())) {
            descLine.setVisibility(View.GONE);
        } else {
            descLine.setVisibility(View.VISIBLE);
            // For an if-necessary game, a space and the if_necessary_in_paranthesis string are
            // appended to the description; otherwise the description is shown unchanged.
            descLine.setText(game.getGameDescription() +
                    (game.isIfNecessary() ? " " + descLine.getContext().getString(R.string.if_necessary_in_paranthesis) : "")
            );
        }

    }

    /**
     * sets the promo indicator only if not blank
     */
    private void bindPromoIndicator(ScheduleGame game) {
        // Null and empty both collapse the whole indicator row, not just its text.
        if (TextUtils.isEmpty(game.getPromoIndicatorText())) {
            promoIndicatorRow.setVisibility(View.GONE);
        } else {
            promoIndicatorRow.setVisibility(View.VISIBLE);
            promoIndicatorText.setText(game.getPromoIndicatorText());
        }
    }

    /**
     * Displays the matchup time or score/win/loss if applicable
     */
    private void bindMatchupTime(ScheduleGame game) {
        // The score view is used only when the game is complete and also has a score line; a
        // complete game with an empty score line falls through to the time branch.
        if (game.isGameComplete() && !TextUtils.isEmpty(game.getScoreLine())) {
            matchupTime.setVisibility(View.GONE);
            winLoss.setVisibility(View.VISIBLE);

            SpannableStringBuilder scoreAndResultBuilder = new SpannableStringBuilder();

            // Tie games get no result letter, so only the score line is shown.
            if (!game.isTieGame()) {
                final boolean isWin = game.isCurrentTeamWin();

                scoreAndResultBuilder.append(isWin ? "W" : "L");

                if (isWin) {
                    // The win colour span covers the builder's contents while they hold only the
                    // W; a loss letter gets no span.
                    scoreAndResultBuilder.setSpan(new ForegroundColorSpan(winColor), 0, scoreAndResultBuilder.length(), 0);
                }

                // Three spaces separate the letter from the score: a win shows W, three spaces,
                // then the score line; a loss shows L, the same spaces, then the score line.
                scoreAndResultBuilder.append("   ");
            }

            scoreAndResultBuilder.append(game.getScoreLine());

            winLoss.setText(scoreAndResultBuilder);
        } else {

            // Regular and all-star games keep getDisplayTime; only a non-game may replace it just
            // below.
            String displayTime = game.getDisplayTime();

            // non-games show their dynamic time unless it is missing or the NGE_db value
            if (game.isNonGame()) {
                String timeDyn = game.getTimeDynamic();

                if (!TextUtils.equals(timeDyn, context.getString(R.string.NGE_db)) && timeDyn != null) {
                    displayTime = timeDyn;
                }
            }

            // the NGE_blank value blanks out the time
            if (TextUtils.equals(displayTime, context.getString(R.string.NGE_blank))) {
                // INVISIBLE keeps the time's space in the layout, unlike the GONE used for
                // winLoss.
                matchupTime.setVisibility(View.INVISIBLE);
            } else {
                matchupTime.setVisibility(View.VISIBLE);
                matchupTime.setText(displayTime);
            }

            winLoss.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the other team's logo, or the spacer when no logo is available
     */
    private void bindTeamLogo(ScheduleGame game) {
        Drawable logo;
        if (game.isAllStarGame()) {
            // All-star games use the fixed asg key and every other game uses the opponent's club
            // code, both under the same league key.
            logo = ImageLoader.getLogoDrawable("MLB", "asg");
        } else {
            logo = ImageLoader.getLogoDrawable("MLB", game.getOtherTeamClubCode());
        }

        if (logo == null) {
            // With no drawable, the spacer is shown in place of the logo.
            missingLogoSpacer.setVisibility(View.VISIBLE);
            otherTeamLogo.setVisibility(View.GONE);
        }
        else {
            missingLogoSpacer.setVisibility(View.GONE);
            otherTeamLogo.setVisibility(View.VISIBLE);
            // Clearing first cancels any Glide load still pending on this recycled view, such as a
            // non-game event image, so it cannot finish later and overwrite the logo set next.
            Glide.with(otherTeamLogo.getContext()).clear(otherTeamLogo);
            otherTeamLogo.setImageDrawable(logo);
        }
    }
}
