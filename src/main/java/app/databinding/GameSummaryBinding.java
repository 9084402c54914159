/*
 * Binds a FeedItem to a summary row made of two images and three labels. The item is observed in
 * registration slot 0, so each of its property changes arrives in onSummaryChanged and raises only
 * its own dirty bit; executeBindings then re-reads and rewrites just the views whose mask contains
 * that bit. setFeedItem raises bit 0x1 and invalidateAll sets 0x200, and every mask contains both,
 * so either one refreshes the whole row. All writes to mDirtyFlags happen under the object's lock,
 * and executeBindings takes and clears them in one step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import app.binding.adapter.ViewBindingAdapters;
import wallet.matchup.adapter.FeedItem;
import com.brivovex.mobile.android.ballpark.R;

public class GameSummaryBinding extends FeedBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Gives slots 6 to 11 to views with ids but no expressions; slots 1 to 5 are the bound labels
     * and images and slot 0 is the root RelativeLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feed_root, 6);
        sViewsWithIds.put(R.id.feed_footer, 7);
        sViewsWithIds.put(R.id.feed_list, 8);
        sViewsWithIds.put(R.id.feed_container, 9);
        sViewsWithIds.put(R.id.feed_progress, 10);
        sViewsWithIds.put(R.id.feed_title, 11);
    }

    public long mDirtyFlags = -1L;
    public final android.widget.RelativeLayout rootLayout;

    public GameSummaryBinding(DataBindingComponent bindingComponent, View root) {
        // 12 slots cover indices 0 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, sViewsWithIds));
    }

    public GameSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the single observable slot in which setFeedItem registers the
        // item.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[11]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.ProgressBar) bindings[10]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.RelativeLayout) bindings[6]
        );
        this.feedImageLeft.setTag(null);
        this.feedImageRight.setTag(null);
        this.feedLabelOne.setTag(null);
        this.feedLabelTwo.setTag(null);
        this.feedLabelThree.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 sits in every mask below (0x231, 0x203, 0x381, 0x209, 0x241 and 0x205), so
                // a full invalidation refreshes every view.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;

        synchronized(this) {
            // Read and clear all bits in this object
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps bits raised during this pass for the next one.
            mDirtyFlags = 0;
        }

        boolean feedItemAutomationMediaTeam = false;
        boolean feedItemNotAutomationMediaTeam = false;
        java.lang.String feedItemLeftTitle = null;
        java.lang.String feedItemLeftImageUrl = null;
        int feedItemLeftImageResource = 0;
        java.lang.String feedItemTitle = null;
        java.lang.String feedItemVenueName = null;
        java.lang.String feedItemRightImageUrl = null;
        int feedItemRightImageResource = 0;
        FeedItem feedItem = this.feedItem;

        // 0x3FF spans bits 0x1 through 0x200, so any pending change enters this block.
        if ((dirtyFlags & 0x3FFL) != 0) {

            // Bits 0x10 and 0x20 lead here besides 0x1 and 0x200; the URL and resource are read
            // together because loadImage takes both.
            if ((dirtyFlags & 0x231L) != 0) {
                if (feedItem != null) {
                    // read feedItem.getHomeSvg()
                    feedItemLeftImageUrl = feedItem.getHomeSvg();
                    // read feedItem.getHomeImg()
                    feedItemLeftImageResource = feedItem.getHomeImg();
                }

            }

            // Of the property bits, only 0x2 reaches the date read.
            if ((dirtyFlags & 0x203L) != 0) {
                if (feedItem != null) {
                    // read feedItem.getDatetime()
                    feedItemLeftTitle = feedItem.getDatetime();
                }
            }

            // Bits 0x80 and 0x100 lead here, mirroring the home pair for the right image.
            if ((dirtyFlags & 0x381L) != 0) {
                if (feedItem != null) {
                    // read feedItem.getAwaySvg()
                    feedItemRightImageUrl = feedItem.getAwaySvg();
                    // read feedItem.getAwayImg()
                    feedItemRightImageResource = feedItem.getAwayImg();
                }

            }

            if ((dirtyFlags & 0x209L) != 0) {
                if (feedItem != null) {
                    // read feedItem.getVenue()
                    feedItemVenueName = feedItem.getVenue();
                }
            }

            // The negation runs even for a null item, so getNonGame stays false and both images
            // receive true.
            if ((dirtyFlags & 0x241L) != 0) {
                if (feedItem != null) {
                    // read feedItem.getNonGame()
                    feedItemAutomationMediaTeam = feedItem.getNonGame();
                }

                    // read !(feedItem.getNonGame())
                    feedItemNotAutomationMediaTeam = !feedItemAutomationMediaTeam;
            }

            // Of the property bits, only 0x4 reaches the title read.
            if ((dirtyFlags & 0x205L) != 0) {
                if (feedItem != null) {
                    // read feedItem.getTitle()
                    feedItemTitle = feedItem.getTitle();
                }

            }
        }
        // Both images take the same flag, so they are shown or hidden together.
        if ((dirtyFlags & 0x241L) != 0) {
            ViewBindingAdapters.setVisible(this.feedImageLeft, feedItemNotAutomationMediaTeam);
            ViewBindingAdapters.setVisible(this.feedImageRight, feedItemNotAutomationMediaTeam);
        }
        if ((dirtyFlags & 0x231L) != 0) {
            ViewBindingAdapters.loadImage(this.feedImageLeft, feedItemLeftImageUrl, feedItemLeftImageResource);
        }
        if ((dirtyFlags & 0x381L) != 0) {
            ViewBindingAdapters.loadImage(this.feedImageRight, feedItemRightImageUrl, feedItemRightImageResource);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            // feedLabelOne takes the title, feedLabelTwo the getDatetime value and feedLabelThree
            // the venue.
            TextViewBindingAdapter.setText(this.feedLabelOne, feedItemTitle);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            TextViewBindingAdapter.setText(this.feedLabelTwo, feedItemLeftTitle);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            TextViewBindingAdapter.setText(this.feedLabelThree, feedItemVenueName);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, holding the FeedItem given to setFeedItem.
                return onSummaryChanged((FeedItem) object, fieldId);
        }
        return false;
    }

    // Each observed property of the feed item marks its own dirty bit
    public final boolean onSummaryChanged(FeedItem Summary, int fieldId) {
        // fieldId 0, a change to the whole object, raises 0x1, which every mask contains, so all
        // views refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 194) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 127) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Any other fieldId returns false and leaves mDirtyFlags unchanged.
        return false;
    }

    @Override
    public void setFeedItem(FeedItem FeedItem) {
        // Registers the new item in slot 0 so its property changes reach onFieldChange.
        updateRegistration(0, FeedItem);
        this.feedItem = FeedItem;
        synchronized(this) {
            // Raising 0x1 rebinds every view for the new item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the binding unchanged.
        if (com.brivovex.mobile.android.ballpark.BR.feedItem == variableId) {
            setFeedItem((FeedItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
