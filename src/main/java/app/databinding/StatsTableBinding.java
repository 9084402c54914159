/*
 * Binds the stats table layout to the five views its superclass holds plus the ConstraintLayout
 * root. It has no variables, so after the view lookup every pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.brivovex.mobile.android.ballpark.R;

public class StatsTableBinding extends PlayerStatsBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  public static final SparseIntArray sViewIds;
  
  @NonNull
  public final ConstraintLayout root;
  
  public long mDirtyFlags = -1L;
  
  static {
    sViewIds = new SparseIntArray();
    // These five ids fill slots 1 to 5 of the six-slot array; slot 0 is the tagged root.
    sViewIds.put(R.id.count_text_2, 1);
    sViewIds.put(R.id.subtitle_text_4, 2);
    sViewIds.put(R.id.value_text, 3);
    sViewIds.put(R.id.title_text_3, 4);
    sViewIds.put(R.id.divider_4, 5);
  }
  
  public StatsTableBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewIds));
  }
  
  public StatsTableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass expects title, subtitle, divider, count and value in that order. The slots
    // are read as 4, 2, 5, 1, 3 to match, so moving an id to another slot above requires changing
    // this line too.
    super(bindingComponent, root, 0, (TextView)bindings[4], (TextView)bindings[2], (View)bindings[5], (TextView)bindings[1], (TextView)bindings[3]);
    this.root = (ConstraintLayout)bindings[0];
    this.root.setTag(null);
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
    // Clearing the flag is all a pass does, so hasPendingBindings becomes false after the first
    // pass.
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
