/*
 * Binds the wallet tickets screen to seven inherited variables. Each setter records its value,
 * sets one bit in mDirtyFlags and requests a rebind. executeBindings later copies and clears the
 * bits under the lock and refreshes only the views whose masks match. The loyalty item is also
 * registered as observable field 1, so its change notices mark bit 0x2 through onFieldChange. An
 * included layout is held as toolbarView, a child binding whose invalidation, pending state and
 * execution follow this one. A fixed click callback on one view forwards the current loyalty item
 * to the wallet items model.
 */
package app.databinding;

import com.brivovex.mobile.android.ballpark.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.adapter.ViewBindingAdapters;
import app.loyalty.ui.LoyaltyProgramItem;
import app.history.viewstate.WalletViewState;
import app.viewmodel.TicketsViewModel;
import app.wallet.OnViewClickListener;
import app.wallet.WalletItemsModel;

import com.brivovex.mobile.android.ballpark.ui.wallet.WalletNoTicketsView;
import com.brivovex.mobile.android.ballpark.R;

public class WalletTicketsBinding extends WalletBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are fifteen binding slots; the root at slot 0 includes
        // email_verification_sent_view, whose binding lands in slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[] {"email_verification_sent_view"}, new int[] {9}, new int[] {R.layout.email_verification_sent_view});
        sViewsWithIds = new SparseIntArray();
        // Slots 10 to 14 are located by id; the remaining views are found through layout tags,
        // which the constructor clears.
        sViewsWithIds.put(R.id.bottom_bar, 10);
        sViewsWithIds.put(R.id.progress_bar_2, 11);
        sViewsWithIds.put(R.id.loading_text, 12);
        sViewsWithIds.put(R.id.coordinator_layout, 13);
        sViewsWithIds.put(R.id.overlay_layout, 14);
    }
    // views
    public final RelativeLayout mboundView2;
    // listeners
    public final View.OnClickListener mCallback4;
    public long mDirtyFlags = -1L;

    public WalletTicketsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public WalletTicketsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observable local fields: slot 0 is handled by onChangeViewModel, and slot
        // 1 is the loyalty item registered in setTicketList.
        super(bindingComponent, root, 2
            , (TextView) bindings[4]
            , (LinkAccountBinding) bindings[9]
            , (TextView) bindings[12]
            , (ProgressBar) bindings[11]
            , (TextView) bindings[3]
            , (CoordinatorLayout) bindings[13]
            , (SwipeRefreshLayout) bindings[6]
            , (AppCompatImageView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[14]
            , (RecyclerView) bindings[7]
            , (LinearLayout) bindings[10]
            , (WalletNoTicketsView) bindings[8]
            , (LinearLayout) bindings[1]
            );
        this.titleText.setTag(null);
        // Makes toolbarView a child of this binding, which is why invalidateAll,
        // hasPendingBindings and executeBindings all forward to it.
        setContainedBinding(this.toolbarView);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.emptyText.setTag(null);
        this.swipeRefresh.setTag(null);
        this.logoImage.setTag(null);
        this.contentLayout.setTag(null);
        this.ticketsRecycler.setTag(null);
        this.noTicketsView.setTag(null);
        this.actionBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-rebind bit and is contained in every mask that executeBindings
                // tests.
                mDirtyFlags = 0x100L;
        }
        // The child is invalidated too, so a full rebind also refreshes the included layout.
        toolbarView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, since executeBindings runs it.
        if (toolbarView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the registration slots, as with updateRegistration(1, ...) in setTicketList;
        // returning true tells the base class that this binding needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LinkAccountBinding) object, fieldId);
            case 1 :
                return onChangeTicket((LoyaltyProgramItem) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(LinkAccountBinding ViewModel, int fieldId) {
        // Only field id 0 sets bit 0x1; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTicket(LoyaltyProgramItem Ticket, int fieldId) {
        // Field id 0 marks bit 0x2, the same bit setTicketList uses, so the title, empty text and
        // logo are read again from the item.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setWalletItems(WalletItemsModel WalletItems) {
        this.mWalletItems = WalletItems;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }
    @Override
    public void setTicketList(LoyaltyProgramItem TicketList) {
        // Moves the observer registration from any previous item to this one, so later change
        // notices from it reach onChangeTicket.
        updateRegistration(1, TicketList);
        this.mTicketList = TicketList;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
    @Override
    public void setTicketGroup(OnViewClickListener TicketGroup) {
        this.mTicketGroup = TicketGroup;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }
    @Override
    public void setAccountInfo(LifecycleOwner AccountInfo) {
        this.mAccountInfo = AccountInfo;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }
    @Override
    public void setShowEmpty(boolean ShowEmpty) {
        // Bit 0x20 reaches executeBindings through mask 0x120, which toggles the visibility of
        // mboundView2.
        this.mShowEmpty = ShowEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Override
    public void setWalletPayload(TicketsViewModel WalletPayload) {
        this.mWalletPayload = WalletPayload;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(203);
        super.requestRebind();
    }
    @Override
    public void setWalletSummary(WalletViewState WalletSummary) {
        // Bit 0x4 selects the 0x104 blocks, which drive the refresh state, the choice between the
        // list and the empty view, and the action bar.
        this.mWalletSummary = WalletSummary;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(197);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing under the lock means a setter called mid-pass schedules a new pass
        // instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // walletSummary
        WalletViewState walletSummary = mWalletSummary;
        // ticketGroup
        OnViewClickListener ticketGroup = mTicketGroup;
        // walletSummary.shouldDisplayLoadingView
        boolean walletSummaryShouldDisplayLoadingView = false;
        // walletSummary.shouldDisplayNetworkResponseError
        boolean walletSummaryShouldDisplayNetworkResponseError = false;
        // ticketList
        LoyaltyProgramItem ticketList = mTicketList;
        // accountInfo
        LifecycleOwner accountInfo = mAccountInfo;
        // !walletSummary.shouldDisplayNetworkResponseError
        boolean walletSummaryShouldDisplayNetworkResponseErrorNo = false;
        // showEmpty
        boolean showEmpty = mShowEmpty;
        // ticketList.getTeamId()
        int ticketListTeamId = 0;
        // walletPayload
        TicketsViewModel walletPayload = mWalletPayload;
        // walletSummary.shouldDisplayLoadingView ? View.VISIBLE : View.GONE
        int walletSummaryShouldDisplayLoadingViewViewVISIBLEViewGONE = View.VISIBLE;
        // ticketList.getClubName()
        String ticketListClubName = null;
        // ticketList.getProgramName()
        String ticketListProgramName = null;
        // ticketList.getTeamLogoUrl()
        String ticketListTeamLogoUrl = null;

        if ((dirtyFlags & 0x104L) != 0) {



                // The loading flag drives the refresh spinner and the action bar, and the no-games
                // flag picks the no-tickets view over the list; with a null summary both stay
                // false.
                if (walletSummary != null) {
                    // read walletSummary.shouldDisplayLoadingView
                    walletSummaryShouldDisplayLoadingView = walletSummary.getShouldDisplayLoadingView();
                    // read walletSummary.shouldDisplayNetworkResponseError
                    walletSummaryShouldDisplayNetworkResponseError = walletSummary.getShouldDisplayNoGamesView();
                }
            if((dirtyFlags & 0x104L) != 0) {
                if(walletSummaryShouldDisplayLoadingView) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read walletSummary.shouldDisplayLoadingView ? View.VISIBLE : View.GONE
                walletSummaryShouldDisplayLoadingViewViewVISIBLEViewGONE = ((walletSummaryShouldDisplayLoadingView) ? (View.VISIBLE) : (View.GONE));

                // read !walletSummary.shouldDisplayNetworkResponseError
                walletSummaryShouldDisplayNetworkResponseErrorNo = !walletSummaryShouldDisplayNetworkResponseError;
        }
        // Values are read only when bit 0x2 or a full rebind is pending and an item is set;
        // otherwise the defaults (null texts, null logo url, team id 0) are bound below, clearing
        // the texts.
        if (((dirtyFlags & 0x102L) != 0L) && (ticketList != null)) {
            // read ticketList.getClubName()
            ticketListClubName = ticketList.getClubName();
            // read ticketList.getProgramName()
            ticketListProgramName = ticketList.getProgramName();
            // read ticketList.getTeamId()
            ticketListTeamId = ticketList.getTeamId();
            // read ticketList.getTeamLogoUrl()
            ticketListTeamLogoUrl = ticketList.getTeamLogoUrl();
        }
        if ((dirtyFlags & 0x102L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, ticketListClubName);
            TextViewBindingAdapter.setText(this.emptyText, ticketListProgramName);
            ViewBindingAdapters.setTeamLogo(this.logoImage, ticketListTeamLogoUrl, ticketListTeamId);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Attached only on a full rebind because mCallback4 is final and created once with
            // source id 1; it reads mWalletItems and mTicketList only when clicked, so it never
            // needs rebuilding.
            this.mboundView2.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            ViewBindingAdapters.setVisible(this.mboundView2, showEmpty);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            // Example: a null summary gives refreshing off, actionBar GONE, the list visible and
            // the no-tickets view hidden. Loading true with no-games false gives refreshing on,
            // actionBar VISIBLE and the list still visible.
            this.swipeRefresh.setRefreshing(walletSummaryShouldDisplayLoadingView);
            ViewBindingAdapters.setVisible(this.ticketsRecycler, walletSummaryShouldDisplayNetworkResponseErrorNo);
            ViewBindingAdapters.setVisible(this.noTicketsView, walletSummaryShouldDisplayNetworkResponseError);
            this.actionBar.setVisibility(walletSummaryShouldDisplayLoadingViewViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // The no-tickets view receives its view model, lifecycle owner and click listener
            // separately, each under its own bit: 0x40, 0x10 and 0x8.
            this.noTicketsView.setWalletViewModel(walletPayload);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.noTicketsView.setLifecycleOwner(accountInfo);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            this.noTicketsView.setOnViewClickListener(ticketGroup);
        }
        // Runs the child's pending bindings after this layout's own views are updated.
        ViewDataBinding.executeBindingsOn(toolbarView);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // ticketList
        LoyaltyProgramItem ticketList = mTicketList;
        // walletItems != null
        boolean walletItemsJavaLangObjectNull = false;
        // walletItems
        WalletItemsModel walletItems = mWalletItems;

        // sourceId is not checked since mCallback4 is the only callback; with no wallet items set
        // a click does nothing, while a null loyalty item is passed on as null.
        walletItemsJavaLangObjectNull = (walletItems) != (null);
        if (walletItemsJavaLangObjectNull) {


            walletItems.onTicketClick(ticketList
);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.brivovex.mobile.android.ballpark.BR.accountInfo == variableId) {
            setAccountInfo((LifecycleOwner) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.showEmpty == variableId) {
            // The cast unboxes, so showEmpty must be passed as a non-null Boolean or a
            // NullPointerException is thrown.
            setShowEmpty((boolean) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.ticketGroup == variableId) {
            setTicketGroup((OnViewClickListener) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.ticketList == variableId) {
            setTicketList((LoyaltyProgramItem) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.walletItems == variableId) {
            setWalletItems((WalletItemsModel) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.walletPayload == variableId) {
            setWalletPayload((TicketsViewModel) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.walletSummary == variableId) {
            setWalletSummary((WalletViewState) variable);
        }
        else {
            // An unknown id leaves every variable unchanged and returns false.
            variableSet = false;
        }
        return variableSet;
    }
}
