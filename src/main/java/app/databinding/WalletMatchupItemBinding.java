/*
 * Binds one wallet matchup card from four variables: a WalletMatchupData, a TeamRegistry, a
 * TeamImageHelper and an ActionHandler. Each setter stores its value, ORs in its own dirty bit
 * (matchup 2, game info 1, ticket info 4, team info 8), notifies and requests a rebind, while
 * invalidateAll() uses 16. executeBindings() tests masks of those bits so that only views
 * depending on a changed input are rewritten. The card and the action button forward taps through
 * two OnClickListener instances to the ActionHandler.
 */
package app.databinding;

import com.brivovex.mobile.android.ballpark.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapter.ViewBindingAdapters;
import androidx.databinding.DataBindingComponent;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.ui.wallet.matchup.WalletMatchupData;
import androidx.appcompat.content.res.AppCompatResources;
import app.wallet.ActionHandler;
import app.util.TeamImageHelper;
import app.ballpark.media.TeamRegistry;

public class WalletMatchupItemBinding extends WalletMatchupBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags = -1L;
    /**
     * The root container (slot 0) and the card (slot 1) are held here because the super call does
     * not take them.
     */
    public final LinearLayout containerLayout;
    public final CardView mboundView0;
    public final AppCompatImageView mboundView7;
    public final View.OnClickListener primaryHandler;
    public final View.OnClickListener secondaryHandler;

    public WalletMatchupItemBinding(DataBindingComponent bindingComponent, View view) {
        // Ten slots. Only the compose view in slot 9 is found through viewsWithIds; the others are
        // located by the tags the layout gives them.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, includes, viewsWithIds));
    }

    public WalletMatchupItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // With localFieldCount 0, none of the four variables is observed, so later changes inside
        // a WalletMatchupData reach the views only when a setter is called again.
        super(bindingComponent, view, 0, (ComposeView) bindings[9], (ImageView) bindings[2], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[5], (Button) bindings[3]);
        this.logo.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.date.setTag(null);
        this.time.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.containerLayout = linearLayout;
        linearLayout.setTag(null);
        CardView cardView = (CardView) bindings[1];
        this.mboundView0 = cardView;
        cardView.setTag(null);
        AppCompatImageView appCompatImageView = (AppCompatImageView) bindings[8];
        this.mboundView7 = appCompatImageView;
        appCompatImageView.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(view);
        // Ids 1 and 2 pick the branch in callbackOnClick: 1 is the card and 2 is the action
        // button. executeBindings() attaches both listeners only when bit 16 is set.
        this.primaryHandler = new OnClickListener(this, 1);
        this.secondaryHandler = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        Drawable drawable;
        int actionButtonVisibility;
        long dirtyFlags;
        String eventDateTime;
        String matchupVenueName;
        String matchupEventTitle;
        String matchupDescription;
        String matchupEventDateTime;
        String description;
        boolean logoVisible;
        int matchupButtonVisibility;
        String logoUrl;
        int logoResId;
        TeamRegistry teamRegistry;
        WalletMatchupData walletMatchupData;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The inputs are read once after the flags are taken, so every view in this pass uses the
        // same snapshot of the three values.
        TeamRegistry teamRegistry2 = this.mGameInfo;
        WalletMatchupData walletMatchupData2 = this.mMatchup;
        TeamImageHelper teamImageHelper = this.mTicketInfo;
        // 23 is bits 16, 4, 2 and 1. Only a change to the action handler (bit 8) leaves this zero,
        // which skips all the value work.
        long dirtyFlagsInputs = dirtyFlags & 23;
        String matchupPosterUrl = null;
        int matchupTeamColor = 0;
        if (dirtyFlagsInputs != 0) {
            boolean showExclamationPoint = false;
            // Mask 18 (matchup or full rebind) gates every text, visibility and drawable value.
            if ((dirtyFlags & 18) != 0) {
                if (walletMatchupData2 != null) {
                    matchupVenueName = walletMatchupData2.getVenueName();
                    matchupEventTitle = walletMatchupData2.getEventTitle();
                    boolean showExclamationPointDrawable = walletMatchupData2.getShowExclamationPointDrawable();
                    matchupDescription = walletMatchupData2.getDescription();
                    matchupEventDateTime = walletMatchupData2.getEventDateTime();
                    logoVisible = walletMatchupData2.getNonGameEvent();
                    showExclamationPoint = showExclamationPointDrawable;
                } else {
                    matchupVenueName = null;
                    matchupEventTitle = null;
                    matchupDescription = null;
                    matchupEventDateTime = null;
                    logoVisible = false;
                }
                if ((dirtyFlags & 18) != 0) {
                    dirtyFlags = showExclamationPoint ? dirtyFlags | 64 | 256 : dirtyFlags | 32 | 128;
                }
                // The action button shows only when the exclamation drawable is set.
                int buttonVisibility = showExclamationPoint ? View.VISIBLE : View.GONE;
                if (showExclamationPoint) {
                    drawable = AppCompatResources.getDrawable(this.actionButton.getContext(), R.drawable.ic_exclamation_primary);
                } else {
                    // A false flag gives a null drawable, which clears any start drawable left on
                    // the button by an earlier bind.
                    drawable = null;
                }
                // Inverted, so mboundView7 shows only for game events. With a null matchup, logoVisible
                // goes from false to true and the view stays visible.
                logoVisible = !logoVisible;
                matchupButtonVisibility = buttonVisibility;
                teamRegistry = teamRegistry2;
                walletMatchupData = walletMatchupData2;
            } else {
                // Example: after only setTicketInfo() the flags are 4, so 4 & 18 is 0. These
                // placeholders are then never written, because the block guarded by mask 18 is
                // skipped too.
                drawable = null;
                matchupEventDateTime = null;
                matchupDescription = null;
                matchupEventTitle = null;
                matchupVenueName = null;
                logoVisible = false;
                matchupButtonVisibility = View.VISIBLE;
                teamRegistry = teamRegistry2;
                walletMatchupData = walletMatchupData2;
            }
            // Colour and poster depend on both the matchup and the team registry, so mask 19 adds
            // bit 1 to 18. With a null matchup they stay 0 and null.
            if ((dirtyFlags & 19) != 0 && walletMatchupData != null) {
                matchupTeamColor = walletMatchupData.teamColor(teamRegistry);
                matchupPosterUrl = walletMatchupData.getTicketBgVidPosterUrl();
            }
            // The logo uses all three inputs and is computed whenever any bit of mask 23 is set,
            // even when the matchup is the only change.
            if (walletMatchupData != null) {
                logoUrl = walletMatchupData.teamLogoUrl(teamRegistry, teamImageHelper);
                logoResId = walletMatchupData.teamLogoResId(teamRegistry, teamImageHelper);
            } else {
                logoUrl = null;
                logoResId = 0;
            }
            eventDateTime = matchupEventDateTime;
            description = matchupDescription;
            actionButtonVisibility = matchupButtonVisibility;
        } else {
            drawable = null;
            logoUrl = null;
            logoResId = 0;
            actionButtonVisibility = View.VISIBLE;
            matchupVenueName = null;
            matchupEventTitle = null;
            eventDateTime = null;
            description = null;
            logoVisible = false;
        }
        if ((dirtyFlags & 19) != 0) {
            // loadTintedImage gets the poster url and the tint together. With a null matchup it
            // gets null and 0, and the card background and button text colour become 0, which is
            // fully transparent.
            ViewBindingAdapters.loadTintedImage(this.logo, matchupPosterUrl, matchupTeamColor);
            this.mboundView0.setCardBackgroundColor(matchupTeamColor);
            this.actionButton.setTextColor(matchupTeamColor);
        }
        if ((dirtyFlags & 18) != 0) {
            TextViewBindingAdapter.setText(this.title, eventDateTime);
            TextViewBindingAdapter.setText(this.subtitle, description);
            // subtitle receives the description twice: once as plain text and again through
            // bindDescription.
            ViewBindingAdapters.bindDescription(this.subtitle, description);
            TextViewBindingAdapter.setText(this.date, matchupEventTitle);
            TextViewBindingAdapter.setText(this.time, matchupVenueName);
            // mboundView7 is the AppCompatImageView from slot 8, and its visibility follows the
            // inverted flag computed above.
            ViewBindingAdapters.setVisible(this.mboundView7, logoVisible);
            TextViewBindingAdapter.setDrawableStart(this.actionButton, drawable);
            this.actionButton.setVisibility(actionButtonVisibility);
        }
        // Listeners are attached only on a full rebind, which the constructor triggers; the
        // handler objects never change after construction.
        if ((dirtyFlags & 16) != 0) {
            this.mboundView0.setOnClickListener(this.primaryHandler);
            this.actionButton.setOnClickListener(this.secondaryHandler);
        }
        if ((dirtyFlags & 23) != 0) {
            // Loads the logo into mboundView7 from logoUrl, with logoResId passed alongside. A
            // null matchup passes null and 0.
            ViewBindingAdapters.loadImage(this.mboundView7, logoUrl, logoResId);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        WalletMatchupData walletMatchupData;
        boolean handlerNotNull;
        // Ids other than 1 and 2 do nothing. A missing handler also makes the tap a no-op, while a
        // null matchup is still passed on.
        if (sourceId != 1) {
            if (sourceId == 2) {
                walletMatchupData = this.mMatchup;
                ActionHandler actionHandler = this.mTeamInfo;
                handlerNotNull = actionHandler != null;
                if (handlerNotNull) {
                    // The action-button path passes the tapped view along with the matchup.
                    actionHandler.matchupClick(view, walletMatchupData);
                    return;
                }
                return;
            }
            return;
        }
        walletMatchupData = this.mMatchup;
        ActionHandler actionHandler2 = this.mTeamInfo;
        handlerNotNull = actionHandler2 != null;
        if (handlerNotNull) {
            // The card path calls ticketClick with the matchup only.
            actionHandler2.ticketClick(walletMatchupData);
        }
    }

    @Override
    public void setTicketInfo(TeamImageHelper teamImageHelper) {
        // Bit 4 falls only in mask 23, so a new TeamImageHelper reloads the logo and leaves the
        // texts and colours as they are.
        this.mTicketInfo = teamImageHelper;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setGameInfo(TeamRegistry teamRegistry) {
        // Bit 1 is in masks 19 and 23, so a new TeamRegistry recomputes colour, poster and logo
        // but leaves the texts alone.
        this.mGameInfo = teamRegistry;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    @Override
    public void setTeamInfo(ActionHandler actionHandler) {
        // The handler is read at tap time in _internalCallbackOnClick, so replacing it takes
        // effect on the next tap without any rebind.
        this.mTeamInfo = actionHandler;
        synchronized (this) {
            // Bit 8 appears in no mask in executeBindings(), so setting it rewrites no view.
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }

    @Override
    public void setMatchup(WalletMatchupData walletMatchupData) {
        // Bit 2 is in masks 18, 19 and 23, so a new matchup rewrites every value-driven view; only
        // the click listeners need bit 16.
        this.mMatchup = walletMatchupData;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(201);
        super.requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.wallet_swipe_to_delete_compose_view, 9);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by BR id to the typed setter. A value of the wrong type throws
        // ClassCastException, and an unknown id returns false with nothing changed.
        boolean variableSet = true;
        if (com.brivovex.mobile.android.ballpark.BR.matchup == variableId) {
            setMatchup((WalletMatchupData) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.gameInfo == variableId) {
            setGameInfo((TeamRegistry) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.ticketInfo == variableId) {
            setTicketInfo((TeamImageHelper) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.teamInfo == variableId) {
            setTeamInfo((ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
