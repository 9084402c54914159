/*
 * Binds a section-header item's title into a TextView and keeps the text current by observing the
 * item. setItem registers the item as local field 0. Property changes on it come back through
 * onFieldChange to onItemChanged, which marks dirty bits. executeBindings rereads the title
 * whenever any bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import app.ticket.status.ContactsSectionHeader;

public class TextItemBinding extends TitleBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  public static final SparseIntArray sViewIds = null;
  
  @NonNull
  public final ConstraintLayout container;
  
  public long mDirtyFlags = -1L;
  
  public TextItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewIds));
  }
  
  public TextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount 1 leaves room for the single observed item under local field id 0.
    super(bindingComponent, root, 1, (TextView)bindings[1]);
    this.textView.setTag(null);
    this.container = (ConstraintLayout)bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 4L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0)
      return false; 
    return onItemChanged((ContactsSectionHeader)object, fieldId);
  }
  
  @Override
  public void setItem(ContactsSectionHeader item) {
    // Moves the change listener from the previous item to the new one under id 0 before the field
    // is replaced. Passing null only removes the old registration.
    updateRegistration(0, item);
    this.item = item;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(75);
    super.requestRebind();
  }
  
  public final boolean onItemChanged(ContactsSectionHeader item, int fieldId) {
    // fieldId 0 means all properties changed and sets 0x1, and fieldId 5 sets 0x2. Any other
    // property returns false, so no rebind follows. Both bits lead to the same title refresh.
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
      } 
      return true;
    } 
    if (fieldId == 5) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
      } 
      return true;
    } 
    return false;
  }
  
  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    ContactsSectionHeader contactsSectionHeader = this.item;
    // The mask 0x7 covers the item bit, the property bit and the full-refresh bit 0x4. Example: a
    // change to property 5 sets 0x2, and since 0x2 & 0x7 is non-zero the title is reread and set.
    String itemTitle = null;
    // A null item leaves itemTitle null, and the text is still set, so the previous title is cleared.
    if ((dirtyFlags & 0x7L) != 0L && contactsSectionHeader != null)
      itemTitle = contactsSectionHeader.getTitle(); 
    if ((dirtyFlags & 0x7L) != 0L)
      TextViewBindingAdapter.setText(this.textView, itemTitle); 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    } 
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.brivovex.mobile.android.ballpark.BR.item == variableId) {
            setItem((ContactsSectionHeader) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
