/*
 * Binds one ContextV1 to a card layout. The outer container, title and description take the
 * context's own text and colors, an inner card takes the action's text, colors and URL, and two
 * image views show either the big image or the logo. setContext and invalidateAll set bits in
 * mDirtyFlags under the object lock and request a rebind; executeBindings later takes and clears
 * those bits, derives extra bits for the logo and big-image cases, and writes every view in one
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.ui.home.Action;
import com.brivovex.mobile.android.ballpark.ui.home.ContextV1;
import com.google.android.material.card.MaterialCardView;

import app.binding.adapter.ViewBindingAdapters;
import app.binding.adapter.ViewExtensionsKt;

public class ContextCardBinding
  extends BaseCardBinding
{
  public static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Untagged views located by id; the spacer lands in slot 7 of the 8-slot bindings array and is
   * passed as the base class's last view.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces that with bit 2 before
   * any binding runs.
   */
  public long mDirtyFlags = -1L;
  
  static
  {
    viewIds.put(R.id.spacer, 7);
  }
  
  public ContextCardBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIds));
  }
  
  public ContextCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Slot 0 is the root card container; each cast fails with ClassCastException if the layout
    // puts a different view type in that slot.
    super(bindingComponent, root, 0, (AppCompatImageView)bindings[4], (CardView)bindings[5], (TextView)bindings[6], (MaterialCardView)bindings[0], (TextView)bindings[2], (AppCompatImageView)bindings[3], (TextView)bindings[1], (View)bindings[7]);
    this.icon.setTag(null);
    this.card.setTag(null);
    this.label.setTag(null);
    this.cardContainer.setTag(null);
    this.description.setTag(null);
    this.arrow.setTag(null);
    this.value.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // No observable fields are tracked, so a change inside ContextV1 is not picked up until
    // setContext or invalidateAll runs again.
    return false;
  }
  
  @Override
  public void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // Snapshot and clear under the lock so a setContext arriving mid-pass adds a fresh bit and
      // triggers another rebind instead of being lost.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    ContextV1 contextV1 = this.mContext;
    long contextDirty = dirtyFlags & 3L;
    String bigImagePngURL = null;
    boolean hasLogo;
    boolean hasBigImage;
    String actionUrl;
    String actionTextColor;
    String bgColor;
    String titleColor;
    String title;
    String description;
    String textColor;
    String logoSvgURL;
    String actionText;
    String actionBgColor;
    if (contextDirty != 0L)
    {
      Action action;
      // A null context passes null on for every text and URL and, through the flags below, hides
      // both images.
      if (contextV1 != null)
      {
        bgColor = contextV1.getBgColor();
        titleColor = contextV1.getTitleColor();
        title = contextV1.getTitle();
        description = contextV1.getDescription();
        textColor = contextV1.getTextColor();
        logoSvgURL = contextV1.getLogoSvgURL();
        action = contextV1.getAction();
        bigImagePngURL = contextV1.getBigImagePngURL();
      }
      else
      {
        bgColor = null;
        titleColor = null;
        title = null;
        description = null;
        textColor = null;
        logoSvgURL = null;
        action = null;
        bigImagePngURL = null;
      }
      hasLogo = logoSvgURL != null;
      hasBigImage = bigImagePngURL != null;
      // flag 0x20/0x10: logo set or not; flag 0x8/0x4: big image set or not
      if (contextDirty != 0L)
      {
        if (hasLogo) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }
      if ((dirtyFlags & 3L) != 0L)
      {
        if (hasBigImage) {
          dirtyFlags |= 8L;
        } else {
          dirtyFlags |= 4L;
        }
      }
      if (action != null)
      {
        actionTextColor = action.getTextColor();
        actionUrl = action.getUrl();
        actionBgColor = action.getBgColor();
        actionText = action.getText();
      }
      else
      {
        actionTextColor = null;
        actionUrl = null;
        actionBgColor = null;
        actionText = null;
      }
    }
    else
    {
      bgColor = null;
      titleColor = null;
      actionTextColor = null;
      actionUrl = null;
      title = null;
      description = null;
      textColor = null;
      logoSvgURL = null;
      actionBgColor = null;
      actionText = null;
      hasLogo = false;
      hasBigImage = false;
    }
    boolean bigImageMissing;
    boolean empty;
    boolean showBigImage;
    if ((dirtyFlags & 0x28L) != 0L)
    {
      if (contextV1 != null) {
        bigImagePngURL = contextV1.getBigImagePngURL();
      }
      long logoDirty = dirtyFlags & 0x20L;
      if (logoDirty != 0L)
      {
        // With a logo, 0x80 records that the big image URL is null and 0x40 that it is present, so
        // the logo visibility below can tell the two apart.
        bigImageMissing = bigImagePngURL == null;
        if (logoDirty != 0L)
        {
          if (bigImageMissing) {
            dirtyFlags |= 0x80L;
          } else {
            dirtyFlags |= 0x40L;
          }
        }
      }
      else
      {
        bigImageMissing = false;
      }
      if ((8L & dirtyFlags) != 0L)
      {
        // A non-null but empty URL counts as no image: for example "" gives empty true and
        // showBigImage false.
        if (bigImagePngURL != null) {
          empty = bigImagePngURL.isEmpty();
        } else {
          empty = false;
        }
        showBigImage = !empty;
      }
      else
      {
        empty = false;
        showBigImage = false;
      }
    }
    else
    {
      empty = false;
      showBigImage = false;
      bigImageMissing = false;
    }
    long bindingDirty = 3L & dirtyFlags;
    // So the icon shows only when the big image URL is non-null and non-empty, and only on a pass
    // where bit 1 or 2 was set.
    if (bindingDirty == 0L || !hasBigImage) {
      showBigImage = false;
    }
    // from here on, empty tells whether the logo is shown: only when there is no usable big image
    if ((dirtyFlags & 0x40L) != 0L && bigImagePngURL != null) {
      empty = bigImagePngURL.isEmpty();
    }
    // With logo "a.svg": big image null or "" makes the arrow visible, big image "b.png" keeps it
    // hidden; without a logo it stays hidden in every case.
    if ((dirtyFlags & 0x20L) != 0L)
    {
      if (bigImageMissing) {
        empty = true;
      }
    }
    else
    {
      empty = false;
    }
    if (bindingDirty == 0L || !hasLogo) {
      empty = false;
    }
    // Views are written only when bit 1 or 2 was set; derived bits alone never cause a write. The
    // icon view receives the big image URL and the arrow view the logo URL.
    if (bindingDirty != 0L)
    {
      ViewBindingAdapters.setImageUrl(this.icon, bigImagePngURL);
      ViewBindingAdapters.setVisible(this.icon, showBigImage);
      ViewBindingAdapters.setOnClickUrl(this.card, actionUrl);
      ViewExtensionsKt.setCardColor(this.card, actionBgColor);
      TextViewBindingAdapter.setText(this.label, actionText);
      ViewExtensionsKt.setTextColorFromHex(this.label, actionTextColor);
      ViewExtensionsKt.setCardColor(this.cardContainer, bgColor);
      TextViewBindingAdapter.setText(this.description, description);
      ViewExtensionsKt.setTextColorFromHex(this.description, textColor);
      ViewBindingAdapters.setImageUrl(this.arrow, logoSvgURL);
      ViewBindingAdapters.setVisible(this.arrow, empty);
      TextViewBindingAdapter.setText(this.value, title);
      ViewExtensionsKt.setTextColorFromHex(this.value, titleColor);
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    // True while any bit is set, so it stays true after setContext until executeBindings clears
    // the flags.
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void setContext(ContextV1 context)
  {
    this.mContext = context;
    synchronized (this)
    {
      // Bit 1 marks the context as changed; the OR keeps a pending bit 2 from invalidateAll.
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the context id is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (com.brivovex.mobile.android.ballpark.BR.context == variableId) {
            setContext((ContextV1) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
