/*
 * Binds a card row: a title string goes into title2, a caption is used as an image URL for icon,
 * and a position is used as title2's text colour. Each setter stores its value, sets a dirty bit
 * and requests a rebind. executeBindings later takes and clears the bits under the lock and
 * updates only the views whose bits are set. The views come from mapBindings, which fills a
 * four-slot array from the layout's tagged views and from sViewIds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import app.binding.adapter.ViewBindingAdapters;
import com.brivovex.mobile.android.ballpark.R;

public class CardItemBinding extends CardTextBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  public static final SparseIntArray sViewIds;
  
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x20, the
   * bit meaning "refresh everything". Bits 0x2, 0x8 and 0x10 mark title, caption and position.
   */
  public long mDirtyFlags = -1L;
  
  public final ImageView icon;
  
  public final RelativeLayout root;
  
  public final TextView title2;
  
  static {
    sViewIds = new SparseIntArray();
    // Puts the card view into slot 3 of the array that mapBindings returns; slots 0 to 2 hold the
    // root, icon and title2.
    sViewIds.put(R.id.card, 3);
  }
  
  public CardItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewIds));
  }
  
  public CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[3] is the card, which is handed to the superclass. The setTag(null) calls that
    // follow clear the tags that the view lookup relied on.
    super(bindingComponent, root, 0, (CardView)bindings[3]);
    this.root = (RelativeLayout)bindings[0];
    this.root.setTag(null);
    this.icon = (ImageView)bindings[1];
    this.icon.setTag(null);
    this.title2 = (TextView)bindings[2];
    this.title2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 32L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public void setCaption(String caption) {
    this.caption = caption;
    // The bit is written under the same lock that executeBindings uses to read and clear the
    // flags, so a change made while a pass is running is not lost.
    synchronized (this) {
      this.mDirtyFlags |= 0x8L;
    } 
    notifyPropertyChanged(89);
    super.requestRebind();
  }
  
  @Override
  public void setLabel(String label) {
    this.label = label;
  }
  
  @Override
  public void setPosition(int position) {
    this.position = position;
    synchronized (this) {
      this.mDirtyFlags |= 0x10L;
    } 
    notifyPropertyChanged(169);
    super.requestRebind();
  }
  
  @Override
  public void setSelected(Boolean selected) {
    this.selected = selected;
  }
  
  @Override
  public void setTitle(String title) {
    this.title = title;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(16);
    super.requestRebind();
  }
  
  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    String title = this.title;
    String caption = this.caption;
    int position = this.position;
    // Each mask pairs a variable's bit with 0x20, so invalidateAll refreshes every view. Example:
    // after setTitle alone the flags are 0x2. Since 0x2 & 0x22 is non-zero, the text is set; since
    // 0x2 & 0x28 is zero, the image is not reloaded.
    long titleDirty = dirtyFlags & 0x22L;
    long positionDirty = dirtyFlags & 0x30L;
    if ((dirtyFlags & 0x28L) != 0L)
      ViewBindingAdapters.setImageUrl(this.icon, caption); 
    if (titleDirty != 0L)
      TextViewBindingAdapter.setText(this.title2, title); 
    if (positionDirty != 0L)
      this.title2.setTextColor(position); 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    } 
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than title, caption, selected, label and position return false. A value of the
        // wrong type fails its cast, and a null for position fails unboxing with a
        // NullPointerException.
        boolean variableSet = true;
        if (com.brivovex.mobile.android.ballpark.BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.caption == variableId) {
            setCaption((String) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.selected == variableId) {
            setSelected((Boolean) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.label == variableId) {
            setLabel((String) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.position == variableId) {
            setPosition((int) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
