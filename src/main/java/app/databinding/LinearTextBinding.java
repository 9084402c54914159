/*
 * Binds a linear layout wrapping a single text view, with no variables: the view is located once
 * by mapBindings, invalidateAll sets bit 1, and executeBindings does nothing but clear the flags,
 * so hasPendingBindings is true only between those two calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brivovex.mobile.android.ballpark.R;

public class LinearTextBinding
  extends BaseTextBinding
{
  public static final ViewDataBinding.IncludedLayouts includes = null;
  public static final SparseIntArray viewIds = new SparseIntArray();
  public long mDirtyFlags = -1L;
  public final LinearLayout rootLayout;
  
  static
  {
    // label_2 takes slot 1 of the 2-slot bindings array and is handed to the base class; slot 0 is
    // the root.
    viewIds.put(R.id.label_2, 1);
  }
  
  public LinearTextBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
  }
  
  public LinearTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 0, (TextView)bindings[1]);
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
      this.mDirtyFlags = 1L;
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
    synchronized (this)
    {
      this.mDirtyFlags = 0L;
      return;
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
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false and binding never changes the layout.
        return false;
    }
}
