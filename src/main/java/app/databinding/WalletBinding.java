/*
 * Holds the views of a wallet screen and seven data-binding variables, among them a
 * LifecycleOwner, a TicketsViewModel, a WalletItemsModel and a WalletViewState. The constructor
 * only passes root and local field count to ViewDataBinding and stores each view; every setter is
 * abstract and there are no getters, so subclasses write the fields and callers needing a value
 * read the public field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.loyalty.ui.LoyaltyProgramItem;
import app.history.viewstate.WalletViewState;
import app.viewmodel.TicketsViewModel;
import app.wallet.OnViewClickListener;
import app.wallet.WalletItemsModel;

import com.brivovex.mobile.android.ballpark.ui.wallet.WalletNoTicketsView;

public abstract class WalletBinding
  extends ViewDataBinding
{
  /**
   * Typed LifecycleOwner; like the other object variables it is null until its setter runs.
   */
  public androidx.lifecycle.LifecycleOwner mAccountInfo;
  public LoyaltyProgramItem mTicketList;
  public OnViewClickListener mTicketGroup;
  public WalletItemsModel mWalletItems;
  public WalletViewState mWalletSummary;
  public TicketsViewModel mWalletPayload;
  /**
   * False until setShowEmpty runs.
   */
  public boolean mShowEmpty;
  public final TextView titleText;
  /**
   * The binding of an included layout rather than a view, so its views are reached through its own
   * fields.
   */
  public final LinkAccountBinding toolbarView;
  public final TextView walletTitle;
  /**
   * Typed ProgressBar, so despite the name it offers no text methods.
   */
  public final ProgressBar balanceText;
  public final TextView emptyText;
  public final CoordinatorLayout coordinatorLayout;
  public final SwipeRefreshLayout swipeRefresh;
  public final AppCompatImageView logoImage;
  public final ConstraintLayout contentLayout;
  public final FrameLayout overlayLayout;
  public final RecyclerView ticketsRecycler;
  public final LinearLayout bottomBar;
  public final WalletNoTicketsView noTicketsView;
  public final LinearLayout actionBar;
  
  /**
   * Arguments are assigned by position; several share a type (three TextViews, two LinearLayouts),
   * so their order must match the caller's.
   */
  public WalletBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, LinkAccountBinding toolbarView, TextView walletTitle, ProgressBar balanceText, TextView emptyText, CoordinatorLayout coordinatorLayout, SwipeRefreshLayout swipeRefresh, AppCompatImageView logoImage, ConstraintLayout contentLayout, FrameLayout overlayLayout, RecyclerView ticketsRecycler, LinearLayout bottomBar, WalletNoTicketsView noTicketsView, LinearLayout actionBar)
  {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.toolbarView = toolbarView;
    this.walletTitle = walletTitle;
    this.balanceText = balanceText;
    this.emptyText = emptyText;
    this.coordinatorLayout = coordinatorLayout;
    this.swipeRefresh = swipeRefresh;
    this.logoImage = logoImage;
    this.contentLayout = contentLayout;
    this.overlayLayout = overlayLayout;
    this.ticketsRecycler = ticketsRecycler;
    this.bottomBar = bottomBar;
    this.noTicketsView = noTicketsView;
    this.actionBar = actionBar;
  }
  
  public abstract void setAccountInfo(androidx.lifecycle.LifecycleOwner accountInfo);
  
  public abstract void setShowEmpty(boolean showEmpty);
  
  public abstract void setTicketGroup(OnViewClickListener ticketGroup);
  
  public abstract void setTicketList(LoyaltyProgramItem ticketList);
  
  public abstract void setWalletItems(WalletItemsModel walletItems);
  
  public abstract void setWalletPayload(TicketsViewModel walletPayload);
  
  public abstract void setWalletSummary(WalletViewState walletSummary);
}
