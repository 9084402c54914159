/*
 * Binds a closable list layout. An ActionHandler becomes the RecyclerView's adapter, and a click
 * on the close button calls onRetryLevel on the current ItemStatus listener. setActionHandler sets
 * bit 0x1, setSelectionListener 0x2 and invalidateAll 0x8. executeBindings attaches the click
 * callback on a full rebind and sets the adapter when 0x1 or 0x8 is set. setViewModel only stores
 * the view model and requests no rebind.
 */
package app.databinding;

import com.brivovex.mobile.android.ballpark.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.MapViewModel;
import app.map.ActionHandler;
import app.map.ItemStatus;

public class RecyclerListBinding extends SelectionBinding implements OnClickListener.Listener {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = null;

  public long mDirtyFlags = -1L;
  /**
   * Made in the constructor with source id 1; it routes close-button clicks to
   * _internalCallbackOnClick.
   */
  public final View.OnClickListener mCallback1;


  public RecyclerListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Three slots: 0 is the container, 1 the close button and 2 the list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the full-rebind bit 0x8, which is part of both masks tested in executeBindings.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public void setSelectionListener(ItemStatus selectionListener) {
    this.mSelectionListener = selectionListener;
    synchronized(this) {
        // 0x2 is in no mask that executeBindings tests; the listener is read when a click happens,
        // so no view needs updating.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(105);
    super.requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    ItemStatus selectionListener = mSelectionListener;
    // A click before any selection listener is set does nothing.
    if (selectionListener != null) {
        selectionListener.onRetryLevel();
    }
  }

  @Override
  public void setActionHandler(ActionHandler actionHandler) {
    this.mActionHandler = actionHandler;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(106);
    super.requestRebind();
  }

  @Override
  public void setViewModel(MapViewModel viewModel) {
    // Sets no dirty bit and requests no rebind, since no view reads the view model.
    this.mViewModel = viewModel;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    ActionHandler actionHandler = mActionHandler;
    long actionHandlerFlags = 0x9L & dirtyFlags;

    if ((dirtyFlags & 0x8L) != 0) {
        this.closeButton.setOnClickListener(mCallback1);
    }
    if (actionHandlerFlags != 0) {
        // The handler is used directly as the RecyclerView's adapter; a null handler clears the
        // adapter.
        this.listView.setAdapter(actionHandler);
    }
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

  public RecyclerListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ImageButton) bindings[1],
        (LinearLayout) bindings[0],
        (RecyclerView) bindings[2]);
    this.closeButton.setTag(null);
    this.container.setTag(null);
    this.listView.setTag(null);
    setRootTag(root);
    // The callback is created before invalidateAll, so the first pass attaches a non-null
    // listener.
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The selectionListener, actionHandler and viewModel ids go to their setters; any other id
        // returns false.
        if (com.brivovex.mobile.android.ballpark.BR.selectionListener == variableId) {
            setSelectionListener((ItemStatus) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.actionHandler == variableId) {
            setActionHandler((ActionHandler) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.viewModel == variableId) {
            setViewModel((MapViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
