/*
 * Declares the seven views of a wallet matchup row and four bindable variables. Each variable has
 * an abstract setter, so an implementation decides how it is stored and when the views refresh.
 * Only the matchup has a getter. The type of each variable is fixed by its setter; for example,
 * setTeamInfo takes an ActionHandler.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.wallet.ActionHandler;
import com.brivovex.mobile.android.ballpark.ui.wallet.matchup.WalletMatchupData;
import app.util.TeamImageHelper;
import app.ballpark.media.TeamRegistry;

public abstract class WalletMatchupBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @Bindable
  public WalletMatchupData mMatchup;

  @Bindable
  public TeamRegistry mGameInfo;

  @Bindable
  public TeamImageHelper mTicketInfo;

  @Bindable
  public ActionHandler mTeamInfo;

  /**
   * Parameter order differs from field order, and the four TextView parameters can be swapped
   * without a compile error.
   */
  public WalletMatchupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView, ImageView logo, TextView date, TextView subtitle,
      TextView time, TextView title, Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.logo = logo;
    this.date = date;
    this.subtitle = subtitle;
    this.time = time;
    this.title = title;
    this.actionButton = actionButton;
  }

  public abstract void setMatchup(@Nullable WalletMatchupData matchup);

  /**
   * Returns the field directly, so it reflects the last assignment, whether made through
   * setMatchup or by writing mMatchup.
   */
  @Nullable
  public WalletMatchupData getMatchup() {
    return mMatchup;
  }

  public abstract void setGameInfo(@Nullable TeamRegistry gameInfo);

  public abstract void setTicketInfo(@Nullable TeamImageHelper ticketInfo);

  public abstract void setTeamInfo(@Nullable ActionHandler teamInfo);
}
