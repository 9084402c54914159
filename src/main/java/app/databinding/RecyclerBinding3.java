/*
 * Binds a layout whose root is the list RecyclerView and that has no variables, so the binding
 * only finds the view and clears its tag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

public class RecyclerBinding3 extends RecyclerBinding2 {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * With no id map, mapBindings finds the single view by its binding tag and fills the one slot.
   */
  public static final SparseIntArray sViewIds = null;
  
  public long mDirtyFlags = -1L;
  
  public RecyclerBinding3(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewIds));
  }
  
  public RecyclerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0] is the root view itself, passed up as list.
    super(bindingComponent, root, 0, (RecyclerView)bindings[0]);
    this.list.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public void executeBindings() {
    // There is nothing to bind, so a pass just clears the flag that invalidateAll set.
    synchronized (this) {
      this.mDirtyFlags = 0L;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    } 
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
