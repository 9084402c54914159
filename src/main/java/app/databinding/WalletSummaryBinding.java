/*
 * Binds one FeedItem into the wallet summary header. bindListState() registers the item in
 * observable slot 0 and sets bit 1. Property changes on the item come back through onFieldChange()
 * and onItemFieldChanged(), which turn each known property id into its own bit from 2 to 256, and
 * invalidateAll() sets 512. executeBindings() pairs each view with a mask of the bits it depends
 * on, so a single property change rewrites only that view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapter.ViewBindingAdapters;
import androidx.databinding.DataBindingComponent;
import com.brivovex.mobile.android.ballpark.R;
import wallet.matchup.adapter.FeedItem;

public class WalletSummaryBinding extends ProgressRecyclerBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags = -1L;
    /**
     * The ConstraintLayout from slot 1, held here because the super call does not take it. It
     * receives the item's primary colour as its background.
     */
    public final ConstraintLayout rootLayout2;

    public WalletSummaryBinding(DataBindingComponent bindingComponent, View view) {
        // Sixteen slots; the ids in viewsWithIds fill slots 7 to 15.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, includes, viewsWithIds));
    }

    public WalletSummaryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // localFieldCount 1 gives the single observable slot in which bindListState() registers
        // the FeedItem.
        super(bindingComponent, view, 1, (TextView) bindings[9], (LinearLayout) bindings[7], (ProgressBar) bindings[8], (FrameLayout) bindings[15], (RecyclerView) bindings[13], (ImageView) bindings[10], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (Button) bindings[11], (ConstraintLayout) bindings[12], (LinearLayout) bindings[0], (AppCompatImageView) bindings[6], (TextView) bindings[14]);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        this.rootLayout2 = constraintLayout;
        constraintLayout.setTag(null);
        this.detailText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        this.messageText.setTag(null);
        this.buttonLayout.setTag(null);
        this.closeIcon.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 is part of every mask in executeBindings(), so this rewrites every view.
            this.mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other id is ignored. A true result from onItemFieldChanged
        // tells the base class that a rebind is needed.
        if (localFieldId != 0) {
            return false;
        }
        return onItemFieldChanged((FeedItem) object, fieldId);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        boolean closeIconVisible;
        int closeIconImg;
        int backgroundColor;
        String footerDesc;
        String messageVenue;
        long dirtyFlags;
        String detailTitle;
        String closeIconSvg;
        String feedItemHomeSvg;
        String desc;
        String feedItemDatetime;
        boolean isGame;
        // Flags are read and cleared together under the lock, so bits set by a change that arrives
        // mid-pass cause another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FeedItem feedItem = this.mState;
        int feedItemHomeImg = 0;
        int feedItemPrimaryColor = 0;
        // 1023 is all bits from 1 to 512 together. When none is set, every local keeps its null or
        // 0 and nothing below is written.
        long dirtyFlagsAll = dirtyFlags & 1023;
        String feedItemVenue = null;
        if (dirtyFlagsAll != 0) {
            // Each getter is guarded by the mask of the view that uses it, so an unrelated
            // property change does not call it. A null item leaves the value null or 0.
            String feedItemDesc = ((dirtyFlagsAll & 521) == 0 || feedItem == null) ? null : feedItem.getDesc();
            // 705 is bits 512, 128, 64 and 1, so property ids 79 and 78 both lead to the closeIcon
            // image.
            if ((dirtyFlags & 705) != 0 && feedItem != null) {
                feedItemHomeImg = feedItem.getHomeImg();
                feedItemHomeSvg = feedItem.getHomeSvg();
            } else {
                feedItemHomeSvg = null;
            }
            // 515 is bits 512, 2 and 1. Property id 147 marks bit 2, so only the background colour
            // is refreshed.
            if ((dirtyFlags & 515) != 0 && feedItem != null) {
                feedItemPrimaryColor = feedItem.getPrimaryColor();
            }
            // With a null feedItem and this mask set, isGame becomes true, so closeIcon stays visible.
            // Without the mask, isGame is false but setVisible is never called.
            if ((dirtyFlags & 769) == 0) {
                desc = feedItemDesc;
                isGame = false;
                backgroundColor = feedItemPrimaryColor;
            } else if (feedItem != null) {
                desc = feedItemDesc;
                backgroundColor = feedItemPrimaryColor;
                isGame = !feedItem.getNonGame();
            } else {
                desc = feedItemDesc;
                backgroundColor = feedItemPrimaryColor;
                isGame = true;
            }
            // 517 pairs bit 4 (property 46) with the title, 529 pairs bit 16 (property 194) with
            // the venue, and 545 pairs bit 32 (property 38) with the date-time.
            String feedItemTitle = ((dirtyFlags & 517) == 0 || feedItem == null) ? null : feedItem.getTitle();
            if ((dirtyFlags & 529) != 0 && feedItem != null) {
                feedItemVenue = feedItem.getVenue();
            }
            feedItemDatetime = ((dirtyFlags & 545) == 0 || feedItem == null) ? null : feedItem.getDatetime();
            closeIconImg = feedItemHomeImg;
            footerDesc = desc;
            closeIconVisible = isGame;
            detailTitle = feedItemTitle;
            closeIconSvg = feedItemHomeSvg;
            messageVenue = feedItemVenue;
        } else {
            footerDesc = null;
            closeIconVisible = false;
            backgroundColor = 0;
            messageVenue = null;
            closeIconImg = 0;
            detailTitle = null;
            closeIconSvg = null;
            feedItemDatetime = null;
        }
        if ((dirtyFlags & 515) != 0) {
            ViewBindingAdapters.setBackgroundColor(this.rootLayout2, backgroundColor);
        }
        if ((dirtyFlags & 517) != 0) {
            TextViewBindingAdapter.setText(this.detailText, detailTitle);
        }
        if ((dirtyFlags & 545) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, feedItemDatetime);
        }
        // Example: property 47 changes and onItemFieldChanged sets 8. 8 & 521 is nonzero while
        // every other view mask misses, so only footerText is rewritten, with getDesc().
        if ((dirtyFlags & 521) != 0) {
            TextViewBindingAdapter.setText(this.footerText, footerDesc);
        }
        if ((dirtyFlags & 529) != 0) {
            TextViewBindingAdapter.setText(this.messageText, messageVenue);
        }
        if ((dirtyFlags & 769) != 0) {
            // 769 is bits 512, 256 and 1, so property id 127 changes only closeIcon's visibility.
            ViewBindingAdapters.setVisible(this.closeIcon, closeIconVisible);
        }
        if ((dirtyFlags & 705) != 0) {
            // closeIcon also gets the home image, with the svg string and the resource id passed
            // together.
            ViewBindingAdapters.loadImage(this.closeIcon, closeIconSvg, closeIconImg);
        }
    }

    @Override
    public void bindListState(FeedItem feedItem) {
        // updateRegistration moves the change listener from the old item to the new one before the
        // field is replaced; a null item just unregisters.
        updateRegistration(0, feedItem);
        this.mState = feedItem;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Announces property id 149 on this binding, then schedules the rebind.
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    public final boolean onItemFieldChanged(FeedItem feedItem, int fieldId) {
        // fieldId 0 is data binding's all-properties id. It maps to bit 1, which is in every mask,
        // so everything is rewritten.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 147) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 46) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 194) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == 38) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId == 79) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId == 78) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        } else if (fieldId != 127) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Views without binding tags, mapped to slots 7 to 15.
        sparseIntArray.put(R.id.fragment_wallet_summary_loading, 7);
        sparseIntArray.put(R.id.fragment_wallet_summary_progress_bar, 8);
        sparseIntArray.put(R.id.wallet_matchup_item_container, 9);
        sparseIntArray.put(R.id.wallet_matchup_view, 10);
        sparseIntArray.put(R.id.buttons_container, 11);
        sparseIntArray.put(R.id.button_legacy, 12);
        sparseIntArray.put(R.id.button_allevents, 13);
        sparseIntArray.put(R.id.my_clubhouses, 14);
        sparseIntArray.put(R.id.my_clubhouses_menu, 15);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here; bindListState() is the setter this class supplies.
        return false;
    }
}
