/*
 * Binds a loading layout whose container and progress views carry no bound variables. The binding
 * looks the views up once, and each rebind has nothing to update beyond clearing its flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.brivovex.mobile.android.ballpark.R;

public class LoadingBinding2 extends LoadingBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  public static final SparseIntArray sViewIds;
  
  @NonNull
  public final LinearLayout container2;
  
  public long mDirtyFlags = -1L;
  
  static {
    sViewIds = new SparseIntArray();
    // mapBindings fills three slots: the root in slot 0, the container in slot 1 and the progress
    // view in slot 2.
    sViewIds.put(R.id.container, 1);
    sViewIds.put(R.id.progress, 2);
  }
  
  public LoadingBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewIds));
  }
  
  public LoadingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root LinearLayout is kept as container2, separate from the container found in slot 1.
    super(bindingComponent, root, 0, (LinearLayout)bindings[1], (ProgressBar)bindings[2]);
    this.container2 = (LinearLayout)bindings[0];
    this.container2.setTag(null);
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
    // With no variables, a pass only clears the flag that invalidateAll set, which makes
    // hasPendingBindings return false.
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
        // Every id returns false, because this binding accepts no variables.
        return false;
    }
}
