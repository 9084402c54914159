/*
 * Binds the detail fragment's annotated fields to views looked up in the given root view, attaches
 * debounced click listeners that call the fragment's three click handlers, and loads the four
 * quantity drawables from the root view's context. Each view is looked up as required, so a layout
 * without one of the ids fails while the binding is built. unbind releases the views and listeners
 * and may run only once.
 */
package com.brivovex.mobile.android.moosdk.ui.menuitem.fragment;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbar_ViewBinding;

public class EstablishmentMenuItemDetailFragment_ViewBinding extends BaseFragmentWithToolbar_ViewBinding {
  private EstablishmentMenuItemDetailFragment target;

  /**
   * Kept so unbind can detach the listeners from the same view instances.
   */
  private View incrementQuantityView;

  private View decrementQuantityView;

  private View addToCartView;

  public EstablishmentMenuItemDetailFragment_ViewBinding(final EstablishmentMenuItemDetailFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required lookups throw when an id is absent or the view has another type, and the
    // message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.moo_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.moo_recyclerview_menuitem_detail, "field 'recyclerView'", RecyclerView.class);
    target.itemDescription = Utils.findRequiredViewAsType(source, R.id.moo_textview_menuitem_detail_itemdescription, "field 'itemDescription'", OverrideTextView.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.moo_textview_menuitem_detail_price, "field 'itemPrice'", OverrideTextView.class);
    target.itemPicture = Utils.findRequiredViewAsType(source, R.id.mooimageview_menuitem_detail_itempicture, "field 'itemPicture'", ImageView.class);
    // Looked up as a plain View first so one reference serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.moo_button_menuitem_detail_plus_quantity, "field 'incrementItemQuantity' and method 'onIncrementQuantityClick'");
    target.incrementItemQuantity = Utils.castView(view, R.id.moo_button_menuitem_detail_plus_quantity, "field 'incrementItemQuantity'", ImageButton.class);
    incrementQuantityView = view;
    // Butter Knife's debouncing listener ignores a click that arrives while an earlier debounced
    // click is still being handled in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIncrementQuantityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.moo_button_menuitem_detail_minus_quantity, "field 'decrementItemQuantity' and method 'onDecrementQuantityClick'");
    target.decrementItemQuantity = Utils.castView(view, R.id.moo_button_menuitem_detail_minus_quantity, "field 'decrementItemQuantity'", ImageButton.class);
    decrementQuantityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDecrementQuantityClick();
      }
    });
    target.quantityLabel = Utils.findRequiredViewAsType(source, R.id.moo_textview_menuitem_detail_quantity, "field 'quantityLabel'", OverrideTextView.class);
    view = Utils.findRequiredView(source, R.id.moo_button_menuitem_detail_addtocart, "field 'addToCartOrEditButton' and method 'onAddToCartClick'");
    target.addToCartOrEditButton = Utils.castView(view, R.id.moo_button_menuitem_detail_addtocart, "field 'addToCartOrEditButton'", Button.class);
    addToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddToCartClick();
      }
    });

    // Drawables come from the root view's context; the fragment's tintWidgetsWith later tints the
    // two active ones.
    Context context = source.getContext();
    target.disabledAdd = ContextCompat.getDrawable(context, R.drawable.add_inactive);
    target.enabledAdd = ContextCompat.getDrawable(context, R.drawable.add_active);
    target.disabledRemove = ContextCompat.getDrawable(context, R.drawable.subtract_inactive);
    target.enabledRemove = ContextCompat.getDrawable(context, R.drawable.subtract_active);
  }

  @Override
  public void unbind() {
    EstablishmentMenuItemDetailFragment target = this.target;
    // A second unbind throws, because the first call has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the drawable fields keep their values.
    target.toolbar = null;
    target.recyclerView = null;
    target.itemDescription = null;
    target.itemPrice = null;
    target.itemPicture = null;
    target.incrementItemQuantity = null;
    target.decrementItemQuantity = null;
    target.quantityLabel = null;
    target.addToCartOrEditButton = null;

    // Listeners are removed before the references are dropped, so a released view can no longer
    // call back into the fragment.
    incrementQuantityView.setOnClickListener(null);
    incrementQuantityView = null;
    decrementQuantityView.setOnClickListener(null);
    decrementQuantityView = null;
    addToCartView.setOnClickListener(null);
    addToCartView = null;

    // The base binding clears its own fields after this class has cleared its fields.
    super.unbind();
  }
}
