/*
 * Binds a layout made of a RelativeLayout root holding a WebView, with no variables. It looks up
 * the two views once, and each rebind only clears its dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.brivovex.mobile.android.ballpark.R;

public class WebViewBinding2 extends WebViewBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Created at its declaration, which comes before the static block, so the map already exists
   * when the block fills it.
   */
  public static final SparseIntArray sViewIds = new SparseIntArray();
  
  public long mDirtyFlags = -1L;
  
  public final RelativeLayout root;
  
  static {
    // The web view takes slot 1 of the two-slot array; slot 0 is the tagged root.
    sViewIds.put(R.id.web_view, 1);
  }
  
  public WebViewBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewIds));
  }
  
  public WebViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (WebView)bindings[1]);
    this.root = (RelativeLayout)bindings[0];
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
        // Every id returns false, because this binding takes no variables.
        return false;
    }
}
