/*
 * Ties a row's clickable container to a ViewClickListener presenter and tracks pending changes in
 * the bitmask mDirtyFlags. setPresenter, which setVariable also calls, stores the presenter and
 * sets bit 0x1. invalidateAll sets bit 0x2. executeBindings takes and clears the mask under the
 * lock, then puts a reusable ClickListener wrapper on the container, or no listener when the
 * presenter is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import ballpark.photos.ViewClickListener;
import com.brivovex.mobile.android.ballpark.R;

public class ClickableRowBinding extends ItemBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds;

  static {
    // Maps the avatar and title view ids to slots 1 and 2 of the bindings array; slot 0 is the
    // LinearLayout read as the container.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar_view, 1);
    sViewsWithIds.put(R.id.title_view, 2);
  }

  public ClickableRowBinding.ClickListener mListener;
  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
   */
  public long mDirtyFlags = -1L;


  public ClickableRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Three slots match what the other constructor reads: 0 container, 1 avatar, 2 title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ClickableRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (LinearLayout) bindings[0],
        (AppCompatImageView) bindings[1],
        (TextView) bindings[2]);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing, so a pending presenter bit is replaced by 0x2. executeBindings
        // tests the combined mask 0x3, so either bit alone still updates the listener.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from any setter or invalidateAll until the next executeBindings clears the mask.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setPresenter(ViewClickListener presenter) {
    this.mPresenter = presenter;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        // Reading and resetting under the same lock means a setter that runs during binding sets a
        // fresh bit for the next pass and is not lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    ClickableRowBinding.ClickListener presenterOnClick = null;
    ViewClickListener presenter = mPresenter;

    if ((dirtyFlags & 0x3L) != 0) {
        if (presenter != null) {
            // The wrapper is made once and reused; each wrap only swaps the presenter it forwards
            // to.
            if(mListener == null) {
                mListener = new ClickableRowBinding.ClickListener();
            }
            presenterOnClick = mListener.wrap(presenter);
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // With a null presenter, presenterOnClick stays null and the container's click listener is
        // removed.
        this.container.setOnClickListener(presenterOnClick);
    }
  }

    // Forwards clicks to the bound presenter; reused between rebinds
    public static class ClickListener implements View.OnClickListener {
        public ViewClickListener item;
        public ClickableRowBinding.ClickListener wrap(ViewClickListener item)
        {
            this.item = item;
            // Returning null for a null item means callers set no listener, instead of one whose
            // onClick would dereference null.
            return item == null ? null : this;
        }
        @Override
        public void onClick(View view)
        {
            // Forwards the clicked view to whichever presenter the latest wrap stored.
            this.item.onClick(view);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the presenter variable is handled; any other id returns false, so the caller can
        // tell it was not applied.
        if (com.brivovex.mobile.android.ballpark.BR.presenter == variableId) {
            setPresenter((ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
