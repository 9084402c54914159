/*
 * Connects one game row's views to its variables. Setters and observed changes of the item set
 * dirty bits and request a rebind. executeBindings later takes and clears the bits under the lock
 * and refreshes only the groups of views that those bits touch. The item is registered as
 * observable field 0, so changes to its own properties reach onFieldChange. The one click callback
 * reads action and item when the row is tapped, not when it is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brivovex.mobile.android.ballpark.BR;
import com.brivovex.mobile.android.ballpark.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of game_list_item (one game of a schedule list). The item's day, date, teams, venue,
 * time and ticket count are bound to the text views; the button row shows only while the row is
 * expanded, and the action button (the game's promotions count) only while it is not loading and has a count; a tap on it goes
 * to action.onBuyTicketsClicked(item). Dirty bits: 0x1 item (observed,
 * any of its properties), 0x2 action, 0x4 loading, 0x8 expanded, 0x10 full rebind.
 */
public class GameListItemBinding extends AbstractDetailBinding
    implements com.brivovex.mobile.android.ballpark.generated.callback.OnClickListener.Listener {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.action_label, 1);
    sViewsWithIds.put(R.id.icon_view, 2);
    sViewsWithIds.put(R.id.subtitle_text, 3);
    sViewsWithIds.put(R.id.detail_text, 4);
    sViewsWithIds.put(R.id.value_text, 5);
    sViewsWithIds.put(R.id.label_text, 6);
    sViewsWithIds.put(R.id.footer_text, 7);
    sViewsWithIds.put(R.id.leading_icon, 8);
    sViewsWithIds.put(R.id.trailing_icon, 9);
    sViewsWithIds.put(R.id.badge_text, 10);
    sViewsWithIds.put(R.id.status_text, 11);
    sViewsWithIds.put(R.id.button_row, 12);
    sViewsWithIds.put(R.id.primary_button, 13);
    sViewsWithIds.put(R.id.secondary_button, 14);
    sViewsWithIds.put(R.id.caption_text, 15);
    sViewsWithIds.put(R.id.divider, 16);
    sViewsWithIds.put(R.id.title_text, 17);
    sViewsWithIds.put(R.id.action_button, 18);
  }

  public long mDirtyFlags = -1;
  // The action button's click goes to action.onBuyTicketsClicked(item) (source id 1).
  public final View.OnClickListener mCallback1;

  public GameListItemBinding(DataBindingComponent bindingComponent, View root) {
    // 19 slots: the root at index 0 and one for each of the 18 views with ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  public GameListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 is the local field count; the item's registration in setItem uses its index 0.
    super(bindingComponent, root, 1, (TextView) bindings[1], (AppCompatImageView) bindings[2],
        (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6],
        (TextView) bindings[7], (ImageView) bindings[8], (AppCompatImageView) bindings[9],
        (TextView) bindings[10], (TextView) bindings[11], (LinearLayout) bindings[12],
        (Button) bindings[13], (MaterialButton) bindings[14], (TextView) bindings[15],
        (View) bindings[16], (TextView) bindings[17], (MaterialButton) bindings[18]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Source id 1 comes back as sourceId in _internalCallbackOnClick. The listener is created once
    // here and attached only on a full rebind.
    mCallback1 = new com.brivovex.mobile.android.ballpark.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only the full-rebind bit is set, but every mask in executeBindings includes 0x10, so the
      // next pass refreshes all views and attaches the click listener.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Unknown ids return false, so the caller can tell the layout has no such variable. Loading
    // and expanded are unboxed, so they need a non-null Boolean.
    boolean variableSet = true;
    if (BR.action == variableId) {
      setAction((app.list.ItemListener) variable);
    } else if (BR.item == variableId) {
      setItem((app.list.GameListItem) variable);
    } else if (BR.loading == variableId) {
      setLoading((Boolean) variable);
    } else if (BR.expanded == variableId) {
      setExpanded((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(app.list.GameListItem item) {
    // Registering before storing the field moves the observer to the new item, so property changes
    // of an old item no longer mark 0x1.
    updateRegistration(0, item);
    this.item = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public void setAction(app.list.ItemListener action) {
    this.action = action;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.action);
    super.requestRebind();
  }

  @Override
  public void setLoading(boolean loading) {
    this.loading = loading;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.loading);
    super.requestRebind();
  }

  @Override
  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.expanded);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is the item, so a change to any of its properties marks only the item bit; returning
    // true asks the framework to rebind.
    if (localFieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Reading and zeroing the flags together means a setter running meanwhile leaves its bit for
    // the next pass instead of losing it.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.list.GameListItem item = this.item;
    // Mask 0x11 means an item change or a full rebind. A null item clears all eight texts.
    if ((dirtyFlags & 0x11L) != 0) {
      TextViewBindingAdapter.setText(this.labelText, item != null ? item.getDayOfWeek() : null);
      TextViewBindingAdapter.setText(this.valueText, item != null ? item.getDayOfMonth() : null);
      TextViewBindingAdapter.setText(this.captionText, item != null ? item.getMonth() : null);
      TextViewBindingAdapter.setText(this.titleText, item != null ? item.getGameDescription() : null);
      TextViewBindingAdapter.setText(this.subtitleText, item != null ? item.getVenueName() : null);
      TextViewBindingAdapter.setText(this.detailText, item != null ? item.getGameTime() : null);
      TextViewBindingAdapter.setText(this.statusText, item != null ? item.getTicketCountDisplayString() : null);
      TextViewBindingAdapter.setText(this.actionButton, item != null ? item.getPromotions() : null);
    }
    // Mask 0x18 means expanded or a full rebind; when expanded is false the row is GONE and takes
    // no space.
    if ((dirtyFlags & 0x18L) != 0) {
      this.buttonRow.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }
    // Mask 0x15 covers item, loading and full rebind, since visibility depends on both values. For
    // example, loading false with promotions "3" shows the button, while loading true or empty
    // promotions hides it.
    if ((dirtyFlags & 0x15L) != 0) {
      // Shown only with a promotions count to say.
      boolean noCount = item == null || android.text.TextUtils.isEmpty(item.getPromotions());
      this.actionButton.setVisibility(loading || noCount ? View.GONE : View.VISIBLE);
    }
    // The listener stays the same for the binding's whole life, so it is set only on a full
    // rebind, such as the one after construction or invalidateAll.
    if ((dirtyFlags & 0x10L) != 0) {
      this.actionButton.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // The fields are read at tap time, so the click uses the latest item and action. With no
    // action the tap does nothing, and a null item is passed as it is.
    app.list.ItemListener action = this.action;
    app.list.GameListItem item = this.item;
    if (action != null) {
      action.onBuyTicketsClicked(item);
    }
  }
}
