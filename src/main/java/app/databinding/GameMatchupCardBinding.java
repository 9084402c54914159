/*
 * Holds typed references to every view of a game matchup card: both team logos, names and scores,
 * the status and date text, and the live and favorite icons. It also holds the matchup model that
 * subclasses bind into these views through setMatchup.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.ui.home.GameMatchupV1;
import com.google.android.material.card.MaterialCardView;

public abstract class GameMatchupCardBinding extends ViewDataBinding {
    public final CardView cardView;

    public final View divider;

    public final TextView homeScoreText;

    public final TextView homeTeamText;

    public final MaterialCardView matchupCard;

    public final TextView statusText;

    public final Space spacer;

    public final ImageView liveIcon;

    public final TextView dateText;

    public final ImageView favoriteIcon;

    public final AppCompatImageView awayLogo;

    public final AppCompatImageView homeLogo;

    public final TextView awayScoreText;

    public final TextView awayTeamText;

    /**
     * Stored by subclass implementations of setMatchup and read when bindings run; this base class
     * never reads it.
     */
    public GameMatchupV1 mMatchup;

    /**
     * Arguments arrive in a different order from the field declarations, and each is assigned to
     * the field of the same name, so a subclass must pass views positionally in exactly this
     * order.
     */
    public GameMatchupCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView awayLogo, AppCompatImageView homeLogo, CardView cardView
        , TextView homeTeamText, MaterialCardView matchupCard, TextView awayTeamText
        , TextView homeScoreText, TextView awayScoreText, TextView statusText, TextView dateText
        , Space spacer, ImageView liveIcon, ImageView favoriteIcon, View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.awayLogo = awayLogo;
        this.homeLogo = homeLogo;
        this.cardView = cardView;
        this.homeTeamText = homeTeamText;
        this.matchupCard = matchupCard;
        this.awayTeamText = awayTeamText;
        this.homeScoreText = homeScoreText;
        this.awayScoreText = awayScoreText;
        this.statusText = statusText;
        this.dateText = dateText;
        this.spacer = spacer;
        this.liveIcon = liveIcon;
        this.favoriteIcon = favoriteIcon;
        this.divider = divider;
    }

    public abstract void setMatchup(GameMatchupV1 Matchup);
}
