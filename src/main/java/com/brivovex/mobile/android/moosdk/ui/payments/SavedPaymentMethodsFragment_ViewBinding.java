/*
 * Connects the fragment's annotated fields to views in its inflated layout and sends clicks on the
 * three add-card views to onAddCardClick; unbind undoes all of it. The constructor looks up each
 * view by id as required, so a layout without one of them fails at bind time. It also keeps its
 * own references to the clickable views, so their listeners can still be removed after the
 * target's fields are cleared. unbind may run only once.
 */
package com.brivovex.mobile.android.moosdk.ui.payments;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbar_ViewBinding;

public class SavedPaymentMethodsFragment_ViewBinding extends BaseFragmentWithToolbar_ViewBinding {
  private SavedPaymentMethodsFragment target;

  /**
   * Held separately from the target fields so that unbind can remove the click listeners after
   * clearing those fields.
   */
  private View addCardButtonPlusView;
  private View addCardButtonDividerView;
  private View addCardButtonTextviewView;

  public SavedPaymentMethodsFragment_ViewBinding(final SavedPaymentMethodsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.moo_recyclerview_savedpayment_list, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.moo_imageview_savedpayment_addcard, "field 'addCardButtonPlus' and method 'onAddCardClick'");
    target.addCardButtonPlus = Utils.castView(view, R.id.moo_imageview_savedpayment_addcard, "field 'addCardButtonPlus'", ImageView.class);
    addCardButtonPlusView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives straight after the
    // first, so a quick double tap does not start the add-card flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.moo_view_savedpayment_addcard_divider, "field 'addCardButtonDivider' and method 'onAddCardClick'");
    target.addCardButtonDivider = view;
    addCardButtonDividerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.moo_textview_savedpayment_addcard, "field 'addCardButtonTextview' and method 'onAddCardClick'");
    target.addCardButtonTextview = Utils.castView(view, R.id.moo_textview_savedpayment_addcard, "field 'addCardButtonTextview'", OverrideTextView.class);
    addCardButtonTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCardClick();
      }
    });
    // The divider drawable is loaded with the layout's context, and unbind does not clear it.
    target.dividerItemDecoration = ContextCompat.getDrawable(source.getContext(), R.drawable.shape_recyclerview_horizontal_divider_grey);
  }

  @Override
  public void unbind() {
    SavedPaymentMethodsFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.addCardButtonPlus = null;
    target.addCardButtonDivider = null;
    target.addCardButtonTextview = null;

    addCardButtonPlusView.setOnClickListener(null);
    addCardButtonPlusView = null;
    addCardButtonDividerView.setOnClickListener(null);
    addCardButtonDividerView = null;
    addCardButtonTextviewView.setOnClickListener(null);
    addCardButtonTextviewView = null;

    // The parent's bindings are released only after this class's own bindings.
    super.unbind();
  }
}
