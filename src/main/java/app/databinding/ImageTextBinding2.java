/*
 * Binds a relative layout holding an icon and a label, with no data-binding variables: the views
 * are found once through mapBindings, and the dirty-flag cycle runs only to satisfy
 * ViewDataBinding, since executeBindings just clears the flags and setVariable refuses every id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brivovex.mobile.android.ballpark.R;

public class ImageTextBinding2
  extends BaseImageTextBinding
{
  public static final ViewDataBinding.IncludedLayouts includes = null;
  public static final SparseIntArray viewIds = new SparseIntArray();
  public long mDirtyFlags = -1L;
  public final RelativeLayout rootLayout;
  
  static
  {
    // Icon and label take slots 1 and 2 of the 3-slot bindings array; slot 0 is the root
    // RelativeLayout.
    viewIds.put(R.id.icon, 1);
    viewIds.put(R.id.label, 2);
  }
  
  public ImageTextBinding2(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
  }
  
  public ImageTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 0, (AppCompatImageView)bindings[1], (TextView)bindings[2]);
    this.rootLayout = ((RelativeLayout)bindings[0]);
    // Clears the root's binding tag now that it has been mapped.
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
      // Nothing to write, so clearing the flags is the whole pass; hasPendingBindings then reports
      // false.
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
        return false;
    }
}
