/*
 * Connects the view holder's four fields to the views in its row layout and releases them again.
 * The constructor needs an inflated row that contains every listed id, and unbind may be called
 * once per binding.
 */
package com.brivovex.mobile.android.moosdk.ui.payments.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;

public class SavedPaymentMethodItemViewHolder_ViewBinding implements Unbinder {
  private SavedPaymentMethodItemViewHolder target;

  public SavedPaymentMethodItemViewHolder_ViewBinding(SavedPaymentMethodItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing from source
    // or the view found has another type.
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.moo_imagebutton_savedpayment_item_delete, "field 'deleteButton'", ImageView.class);
    target.paymentIcon = Utils.findRequiredViewAsType(source, R.id.moo_imagebutton_savedpayment_card, "field 'paymentIcon'", ImageView.class);
    target.paymentName = Utils.findRequiredViewAsType(source, R.id.moo_textview_savedpayment_item_name, "field 'paymentName'", OverrideTextView.class);
    target.paymentCheckbox = Utils.findRequiredViewAsType(source, R.id.moo_imageview_savedpayment_item_checkbox, "field 'paymentCheckbox'", ImageView.class);
  }

  @Override
  public void unbind() {
    SavedPaymentMethodItemViewHolder target = this.target;
    // A second call finds target already null and throws; otherwise the fields are set to null so
    // the holder no longer references the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteButton = null;
    target.paymentIcon = null;
    target.paymentName = null;
    target.paymentCheckbox = null;
  }
}
