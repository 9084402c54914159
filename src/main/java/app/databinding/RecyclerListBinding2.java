/*
 * Binds a LabelValueAdapter to a RecyclerView inside a linear layout. setPresenter stores the
 * adapter, sets bit 1 and requests a rebind; invalidateAll sets bit 2; executeBindings takes and
 * clears the bits under the lock and, if either was set, installs the current adapter on the
 * recycler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.labelvalue.LabelValueAdapter;

public class RecyclerListBinding2
  extends BaseRecyclerBinding
{
  public static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * No views are looked up by id, so mapBindings fills the 2-slot array from binding tags: root at
   * 0, recycler at 1.
   */
  public static final SparseIntArray viewIds = null;
  public long mDirtyFlags = -1L;
  public final LinearLayout rootLayout;
  
  public RecyclerListBinding2(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
  }
  
  public RecyclerListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 0, (RecyclerView)bindings[1]);
    this.recycler.setTag(null);
    this.rootLayout = ((LinearLayout)bindings[0]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  @Override
  public void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    LabelValueAdapter presenter = this.mPresenter;
    if ((dirtyFlags & 3L) != 0L) {
      // The adapter goes in as stored, so a null presenter reaches setAdapter too and leaves the
      // list with no adapter.
      this.recycler.setAdapter(presenter);
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void setPresenter(LabelValueAdapter presenter)
  {
    this.mPresenter = presenter;
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
    }
    // Called after the field write, so property listeners read the new presenter; the view update
    // waits for executeBindings.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only the presenter id and casts without checking, so a value of another type
        // fails with ClassCastException.
        if (com.brivovex.mobile.android.ballpark.BR.presenter == variableId) {
            setPresenter((LabelValueAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
