/*
 * Drives a list screen's visibility and retry click from three variables: a FeedModel, a loading
 * flag and a refreshing flag. Each setter stores its value, sets one dirty bit and schedules a
 * pass. executeBindings() reads all three current values, works out which of emptyText,
 * itemsLayout and recyclerView are visible, and points retryButton at a cached ClickHandler bound
 * to the feed. No variable is observed for property changes, so updates arrive only through the
 * setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import zenrolix.FeedModel;
import com.brivovex.mobile.android.ballpark.R;

/**
 * Shows a feed list screen. Bits: 0x1 is feed, 0x2 is loading, 0x4 is refreshing, and 0x8 is the
 * full rebind from invalidateAll(). Bits 0x10 to 0x2000 are set only on the local copy inside executeBindings() and are
 * never stored.
 */
public class ItemListBinding extends ListScreenBinding
 {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 5 to 9 are found by id. Slots 0 to 4 are tagged views, and the constructor keeps
     * rootLayout (slot 0) and itemsLayout (slot 3) as its own fields.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.container_3, 5);
        viewIdMap.put(R.id.divider_2, 6);
        viewIdMap.put(R.id.footer_text_2, 7);
        viewIdMap.put(R.id.title_text_6, 8);
        viewIdMap.put(R.id.subtitle_view_2, 9);
    }
    // views
    public final LinearLayout rootLayout;
    public final LinearLayout itemsLayout;
    /**
     * Created the first time a non-null feed is bound and reused in later passes; bind() repoints
     * it at the current feed.
     */
    public ClickHandler clickHandler;

    /**
     * Replaced by 0x8 when invalidateAll() runs at the end of the constructor.
     */
    public long dirtyFlags = 0xffffffffffffffffL;
    public ItemListBinding (DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewIdMap));
    }
    public ItemListBinding (DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange always returns false and changes arrive
        // only through the setters.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (RelativeLayout) bindings[5]
            , (Button) bindings[1]
            , (View) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (RecyclerView) bindings[4]
        );

        // initialize components
        this.retryButton.setTag(null);
        this.emptyText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemsLayout = (LinearLayout) bindings[3];
        this.itemsLayout.setTag(null);
        this.recyclerView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // All three values are read whatever bit is set, so a change to loading alone is still
        // combined with the latest refreshing value.
        FeedModel feed1 = this.mFeed;
        boolean loading1 = this.mLoading;
        boolean refreshing1 = this.mRefreshing;
        ClickHandler clickHandler1 = null;
        // With a null feed the handler is left alone and clickHandler1 stays null, so the 0x9
        // block below clears the retry button's listener.
        if ((dirtyFlags & 0x9L) != 0 && feed1 != null) {
            clickHandler1 = (clickHandler == null) ? (clickHandler = new ClickHandler()) : clickHandler;
            clickHandler1 = clickHandler1.bind(feed1);
        }
        // empty text shows while refreshing, the items layout when neither loading nor refreshing,
        // the recycler view while loading and not refreshing
        int recyclerViewVisibility1 = View.GONE;
        int emptyTextVisibility1;
        boolean notRefreshing1;
        // 0xe covers loading, refreshing and the full rebind. Example on a full rebind with
        // loading true and refreshing false: emptyText is GONE, notLoading becomes false so
        // itemsLayout is GONE, and loading stays true so recyclerView is VISIBLE.
        if ((dirtyFlags & 0xeL) != 0) {

                if ((dirtyFlags & 0xcL) != 0) {
                    if(refreshing1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // When refreshing did not change, this yields VISIBLE, but the 0xc guard below
                // then skips writing emptyText, so that value is never applied.
                emptyTextVisibility1 = ((dirtyFlags & 0xcL) != 0 && !refreshing1) ? (View.GONE) : (View.VISIBLE);
                notRefreshing1 = !refreshing1;
                if((dirtyFlags & 0xeL) != 0) {
                    if(notRefreshing1) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                }
        }
        else {
            emptyTextVisibility1 = View.VISIBLE;
            notRefreshing1 = false;
        }

        boolean notLoading1 = false;
        if ((dirtyFlags & 0x880L) != 0) {

                if ((dirtyFlags & 0x80L) != 0) {
                    notLoading1 = !loading1;
                }
        }

        int itemsLayoutVisibility1;
        if ((dirtyFlags & 0xeL) != 0) {

            // Refreshing overrides loading. With refreshing true, notLoading and loading are both
            // forced to false, so itemsLayout and recyclerView are GONE and only emptyText is
            // visible.
            if (!notRefreshing1) {
                notLoading1 = false;
            }
            if (!notRefreshing1) {
                loading1 = false;
            }
            if(notLoading1) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(loading1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            itemsLayoutVisibility1 = ((notLoading1) ? (View.VISIBLE) : (View.GONE));
            if (loading1) {
                recyclerViewVisibility1 = View.VISIBLE;
            }
        }
        else {
            // Reached only when the feed alone changed. These values are never applied, because
            // the 0xe write block below is skipped as well.
            itemsLayoutVisibility1 = View.VISIBLE;
            recyclerViewVisibility1 = View.VISIBLE;
        }
        // Only a feed change or a full rebind touches the listener, so loading and refreshing
        // changes leave it in place.
        if ((dirtyFlags & 0x9L) != 0) {
            this.retryButton.setOnClickListener(clickHandler1);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.emptyText.setVisibility(emptyTextVisibility1);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.itemsLayout.setVisibility(itemsLayoutVisibility1);
            this.recyclerView.setVisibility(recyclerViewVisibility1);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setFeed(FeedModel feed) {
        // Setting the feed marks only 0x1, so the next pass rebinds the retry listener but leaves
        // all visibilities as they are.
        this.mFeed = feed;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }
    @Override
    public void setLoading(boolean loading) {
        this.mLoading = loading;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setRefreshing(boolean refreshing) {
        this.mRefreshing = refreshing;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

        /**
         * Forwards clicks to the feed it was last bound to. executeBindings() binds it only with a
         * non-null feed, so one instance is reused across feeds.
         */
        public static class ClickHandler implements
            View.OnClickListener {
            public FeedModel value;

            /**
             * Returns null for a null value. executeBindings() passes the result straight to setOnClickListener,
             * so the listener is then cleared.
             */
            public ClickHandler bind(FeedModel value) {
                this.value = value;
                return value == null ? null : this;
            }

            @Override
            public void onClick(View view) {

                // value is non-null whenever executeBindings() attached this handler, since
                // binding happens only for a non-null feed.
                value.onClick(view);

            }
        }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.brivovex.mobile.android.ballpark.BR.feed == variableId) {
            setFeed((FeedModel) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.loading == variableId) {
            // The cast unboxes, so the variable must be a non-null Boolean; a null throws a
            // NullPointerException.
            setLoading((boolean) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.refreshing == variableId) {
            setRefreshing((boolean) variable);
        }
        else {
            // Any other variable id leaves the state alone and returns false.
            variableSet = false;
        }
        return variableSet;
    }
}
