/*
 * Connects the fragment's fields to views in the inflated layout by id and wires the add-card
 * button's click to onAddCardClicked through a debouncing listener. The constructor fills every
 * field and fails if a required id is missing or has the wrong type. unbind reverses this a single
 * time, nulling each field and the click listener, and throws on any later call.
 */
package com.brivovex.mobile.android.moosdk.ui.payments;

import androidx.annotation.UiThread;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbar_ViewBinding;

public class AddCreditCardFragment_ViewBinding extends BaseFragmentWithToolbar_ViewBinding {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a second call.
   */
  private AddCreditCardFragment target;

  /**
   * Kept apart from the target's button field so unbind can still remove the click listener after
   * that field is cleared.
   */
  private View addCardView;

  @UiThread
  public AddCreditCardFragment_ViewBinding(final AddCreditCardFragment target, View source) {
    super(target, source);

    this.target = target;

    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.moo_edittext_addcard_number, "field 'cardNumber'", TextInputEditText.class);
    target.expDate = Utils.findRequiredViewAsType(source, R.id.moo_edittext_addcard_exp_date, "field 'expDate'", TextInputEditText.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.moo_edittext_addcard_firstname, "field 'firstName'", TextInputEditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.moo_edittext_addcard_lastname, "field 'lastName'", TextInputEditText.class);
    View view;
    // Looked up once as a plain View so the same instance serves both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.moo_button_addcard, "field 'addCardbutton' and method 'onAddCardClicked'");
    target.addCardbutton = Utils.castView(view, R.id.moo_button_addcard, "field 'addCardbutton'", Button.class);
    addCardView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, before the fragment's own
    // canProcessClick check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddCardClicked();
      }
    });
    target.cardNumberLayout = Utils.findRequiredViewAsType(source, R.id.moo_textinput_addcard_number, "field 'cardNumberLayout'", TextInputLayout.class);
    target.expDateLayout = Utils.findRequiredViewAsType(source, R.id.moo_textinput_addcard_exp_date, "field 'expDateLayout'", TextInputLayout.class);
    target.firstNameLayout = Utils.findRequiredViewAsType(source, R.id.moo_textinput_addcard_firstname, "field 'firstNameLayout'", TextInputLayout.class);
    target.lastNameLayout = Utils.findRequiredViewAsType(source, R.id.moo_textinput_addcard_lastname, "field 'lastNameLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    AddCreditCardFragment target = this.target;
    // A second unbind fails here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardNumber = null;
    target.expDate = null;
    target.firstName = null;
    target.lastName = null;
    target.addCardbutton = null;
    target.cardNumberLayout = null;
    target.expDateLayout = null;
    target.firstNameLayout = null;
    target.lastNameLayout = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    addCardView.setOnClickListener(null);
    addCardView = null;

    // The superclass unbinds last, after this class's fields are cleared.
    super.unbind();
  }
}
