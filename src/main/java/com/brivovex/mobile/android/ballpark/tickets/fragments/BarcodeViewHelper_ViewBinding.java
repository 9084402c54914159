/*
 * Binds the five BarcodeViewHelper fields to views found by id under a source view, each checked
 * against its expected type, and unbind sets them back to null. The quoted description names the
 * field in the error raised when a required view is missing or has the wrong type.
 */
package com.brivovex.mobile.android.ballpark.tickets.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.pass.views.BarcodeImageView;

public class BarcodeViewHelper_ViewBinding implements Unbinder {
  private BarcodeViewHelper target;

  public BarcodeViewHelper_ViewBinding(BarcodeViewHelper target, View source) {
    this.target = target;

    // findRequiredViewAsType throws instead of returning null, so a missing or mistyped view fails
    // at bind time, not later in BarcodeViewHelper.
    target.barcodeContainer = Utils.findRequiredViewAsType(source, R.id.barcode_containerview, "field 'barcodeContainer'", ViewGroup.class);
    target.barCode = Utils.findRequiredViewAsType(source, R.id.barcode_view, "field 'barCode'", BarcodeImageView.class);
    target.barCodeValue = Utils.findRequiredViewAsType(source, R.id.barcode_textview, "field 'barCodeValue'", TextView.class);
    target.barCodeMessage = Utils.findRequiredViewAsType(source, R.id.barcode_message, "field 'barCodeMessage'", TextView.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButton'", Button.class);
  }

  @Override
  public void unbind() {
    BarcodeViewHelper target = this.target;
    // unbind works only once: target is cleared before the fields, so a second call throws
    // IllegalStateException instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barcodeContainer = null;
    target.barCode = null;
    target.barCodeValue = null;
    target.barCodeMessage = null;
    target.cancelButton = null;
  }
}
