/*
 * Shows an image in a card by treating the inherited primaryText string as an image URL and
 * loading it into photoImage. setPrimaryText sets dirty bit 4 and requests a rebind, and
 * invalidateAll sets bit 8. executeBindings snapshots and clears the bits and loads the image when
 * either bit is set (mask 0xc).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.ViewBindingAdapters;

public class PhotoCardBinding extends SimpleTextBinding  {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null: every view is found by binding tag, none by id alone.
   */
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView photoImage;

  public long dirtyFlags = -1L;

  public PhotoCardBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
    // Two slots: 0 the card root, 1 the image.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public PhotoCardBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    // The base constructor takes no views; the 0 means no observed local fields.
    super(bindingComponent, root, 0);
    final CardView cardView = (CardView) bindings[0];
    this.cardView = (CardView) cardView;
    this.cardView.setTag(null);
    final ImageView photoImage = (ImageView) bindings[1];
    this.photoImage = photoImage;
    this.photoImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 8 alone still passes the 0xc mask, so the image is reloaded.
      dirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public void setPrimaryText(@Nullable final String primaryText) {
    this.primaryText = primaryText;
    synchronized (this) {
      dirtyFlags |= 4L;
    }
    notifyPropertyChanged(89);
    super.requestRebind();
  }

  @Override
  public void setSecondaryText(@Nullable final String secondaryText) {
    this.secondaryText = secondaryText;
  }

  @Override
  public void setEnabled(@Nullable final Boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String primaryText = this.primaryText;
    // Example: after setPrimaryText the bits are 4, and 4 & 0xc is 4, so the image loads; with no
    // pending bits the pass does nothing.
    if ((dirtyFlags & 0xcL) != 0) {
      ViewBindingAdapters.setImageUrl(this.photoImage, primaryText);
    }
  }

    /**
     * Returns true for the enabled, primaryText and secondaryText ids and false for any other; a
     * wrong value type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.brivovex.mobile.android.ballpark.BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.primaryText == variableId) {
            setPrimaryText((String) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.secondaryText == variableId) {
            setSecondaryText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
