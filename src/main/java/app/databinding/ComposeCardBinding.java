/*
 * Binds a card that switches between a loading state and a content state, shows a message and a
 * subtitle, and forwards retry-button taps to an ActionListener. The setters for visible, state,
 * loading and message store the value, set bits 0x1, 0x2, 0x4 and 0x8, and request a rebind;
 * invalidateAll sets 0x10. executeBindings then touches only the views whose bits are set. The
 * click callback reads the current listener at the moment of the tap.
 */
package app.databinding;

import com.brivovex.mobile.android.ballpark.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import app.ticket.status.ActionListener;
import app.binding.adapter.ViewBindingAdapters;
import com.brivovex.mobile.android.ballpark.R;

public class ComposeCardBinding extends ComposeListBinding implements OnClickListener.Listener {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  public static final SparseIntArray sViewIds;
  
  /**
   * Made once in the constructor with source id 1. The first full rebind attaches it to
   * retryButton, and taps then arrive at _internalCallbackOnClick.
   */
  @Nullable
  public final View.OnClickListener mCallback1;
  
  public long mDirtyFlags = -1L;
  
  @NonNull
  public final RelativeLayout mboundView4;
  
  static {
    sViewIds = new SparseIntArray();
    // mapBindings fills nine slots. These three ids land in slots 6 to 8; slots 0 to 5 come from
    // tagged views.
    sViewIds.put(R.id.compose_view_2, 6);
    sViewIds.put(R.id.progress_bar, 7);
    sViewIds.put(R.id.list_3, 8);
  }
  
  public ComposeCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewIds));
  }
  
  public ComposeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView)bindings[8], (TextView)bindings[2], (TextView)bindings[3], (ProgressBar)bindings[7], (ComposeView)bindings[6], (FrameLayout)bindings[0], (LinearLayout)bindings[1], (Button)bindings[5]);
    this.titleView.setTag(null);
    this.mboundView4 = (RelativeLayout)bindings[4];
    this.mboundView4.setTag(null);
    this.subtitleView.setTag(null);
    this.container.setTag(null);
    this.content.setTag(null);
    this.retryButton.setTag(null);
    setRootTag(root);
    // The callback holds this binding rather than a listener, so each tap reaches whatever
    // listener is current, not the one present at construction.
    this.mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 16L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }
  
  @Override
  public void setLoading(boolean loading) {
    this.mLoading = loading;
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(111);
    super.requestRebind();
  }
  
  @Override
  public void setMessage(@Nullable String message) {
    this.mMessage = message;
    synchronized (this) {
      this.mDirtyFlags |= 0x8L;
    } 
    notifyPropertyChanged(112);
    super.requestRebind();
  }
  
  @Override
  public void setState(@Nullable ActionListener state) {
    this.mState = state;
    synchronized (this) {
      // executeBindings never reads mState, because the click callback fetches it at tap time. The
      // bit only marks that a rebind is pending.
      this.mDirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(55);
    super.requestRebind();
  }
  
  @Override
  public void setVisible(boolean visible) {
    this.mVisible = visible;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(129);
    super.requestRebind();
  }
  
  @Override
  public final void _internalCallbackOnClick(int sourceId, View view) {
    // Reads mState once into a local, so a concurrent setState cannot swap it between the null
    // check and the call. With no listener the tap does nothing, and sourceId is not consulted.
    ActionListener actionListener = this.mState;
    boolean hasListener = false;
    if (actionListener != null)
      hasListener = true; 
    if (hasListener)
      actionListener.onAction(); 
  }
  
  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    boolean visible = this.mVisible;
    boolean notLoading = false;
    boolean loading = this.mLoading;
    String message = this.mMessage;
    // 0x14 is the loading bit plus the full-refresh bit. Example: setLoading(true) alone leaves
    // flags 0x4. Since 0x4 & 0x14 is non-zero, notLoading becomes false, mboundView4 is hidden and
    // content is shown. Since 0x4 & 0x18 is zero, titleView's text is left alone.
    if ((dirtyFlags & 0x14L) != 0L)
      notLoading = !loading; 
    if ((dirtyFlags & 0x18L) != 0L)
      TextViewBindingAdapter.setText(this.titleView, message); 
    if ((dirtyFlags & 0x14L) != 0L) {
      ViewBindingAdapters.setVisible(this.mboundView4, notLoading);
      ViewBindingAdapters.setVisible(this.content, loading);
    } 
    if ((dirtyFlags & 0x11L) != 0L)
      ViewBindingAdapters.setVisible(this.subtitleView, visible); 
    // Only the full-refresh bit reaches this step, so the listener is attached on the first pass
    // and after each invalidateAll, not on every variable change.
    if ((dirtyFlags & 0x10L) != 0L)
      this.retryButton.setOnClickListener(this.mCallback1); 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    } 
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false. A null passed for loading or visible fails unboxing with a
        // NullPointerException.
        boolean variableSet = true;
        if (com.brivovex.mobile.android.ballpark.BR.state == variableId) {
            setState((ActionListener) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.loading == variableId) {
            setLoading((boolean) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.message == variableId) {
            setMessage((String) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.visible == variableId) {
            setVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
