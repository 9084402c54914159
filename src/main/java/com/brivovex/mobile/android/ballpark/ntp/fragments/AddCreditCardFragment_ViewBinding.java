/*
 * Connects AddCreditCardFragment's view fields to the views of its inflated layout and later
 * disconnects them. The constructor looks each view up by resource ID under source and writes it
 * straight into the fragment's fields, so the fragment must exist and its layout must be inflated
 * first. unbind then clears those fields so the fragment keeps no views after its layout is gone.
 * Each binding object serves one fragment for one bind and unbind cycle.
 */
package com.brivovex.mobile.android.ballpark.ntp.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.ntp.views.NTPToolbar;
import com.brivovex.mobile.android.ballpark.views.BallparkButton;

public class AddCreditCardFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private AddCreditCardFragment target;

  public AddCreditCardFragment_ViewBinding(AddCreditCardFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws an IllegalStateException naming the quoted
    // field when the ID is not found, and fails when the view is not of the given class, so every
    // view bound here must exist in the layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NTPToolbar.class);
    target.cardNumberInput = Utils.findRequiredViewAsType(source, R.id.cardNumberInput, "field 'cardNumberInput'", EditText.class);
    target.ccIcon = Utils.findRequiredViewAsType(source, R.id.ccIcon, "field 'ccIcon'", ImageView.class);
    target.creditCardTypeError = Utils.findRequiredViewAsType(source, R.id.creditCardTypeError, "field 'creditCardTypeError'", TextView.class);
    target.expirationInput = Utils.findRequiredViewAsType(source, R.id.expirationInput, "field 'expirationInput'", EditText.class);
    target.cvvInput = Utils.findRequiredViewAsType(source, R.id.cvvInput, "field 'cvvInput'", EditText.class);
    target.firstNameInput = Utils.findRequiredViewAsType(source, R.id.firstNameInput, "field 'firstNameInput'", EditText.class);
    target.lastNameInput = Utils.findRequiredViewAsType(source, R.id.lastNameInput, "field 'lastNameInput'", EditText.class);
    // The field name and the layout ID differ here: nameOnCardInput binds R.id.nameInput.
    target.nameOnCardInput = Utils.findRequiredViewAsType(source, R.id.nameInput, "field 'nameOnCardInput'", EditText.class);
    target.address1Input = Utils.findRequiredViewAsType(source, R.id.address1Input, "field 'address1Input'", EditText.class);
    target.address2Input = Utils.findRequiredViewAsType(source, R.id.address2Input, "field 'address2Input'", EditText.class);
    target.cityInput = Utils.findRequiredViewAsType(source, R.id.cityInput, "field 'cityInput'", EditText.class);
    target.zipInput = Utils.findRequiredViewAsType(source, R.id.zipInput, "field 'zipInput'", EditText.class);
    target.countrySpinner = Utils.findRequiredViewAsType(source, R.id.countrySpinner, "field 'countrySpinner'", Spinner.class);
    target.stateSpinner = Utils.findRequiredViewAsType(source, R.id.stateSpinner, "field 'stateSpinner'", Spinner.class);
    target.addCreditCardButton = Utils.findRequiredViewAsType(source, R.id.addCreditCardButton, "field 'addCreditCardButton'", BallparkButton.class);
    // preferredCard binds the view with the ID preferredCardPromo.
    target.preferredCard = Utils.findRequiredViewAsType(source, R.id.preferredCardPromo, "field 'preferredCard'", TextView.class);
    target.whatsCvv = Utils.findRequiredViewAsType(source, R.id.whatsCvv, "field 'whatsCvv'", ImageView.class);
    target.rememberCardSwitch = Utils.findRequiredViewAsType(source, R.id.rememberCardSwitch, "field 'rememberCardSwitch'", Switch.class);
    // Bound as a plain View through findRequiredView, so no type check applies.
    target.rememberCardLayout = Utils.findRequiredView(source, R.id.rememberCardLayout, "field 'rememberCardLayout'");
    target.rememberCardLabel = Utils.findRequiredViewAsType(source, R.id.rememberCardLabel, "field 'rememberCardLabel'", TextView.class);
    target.rememberCardLabelNote = Utils.findRequiredViewAsType(source, R.id.rememberCardLabelNote, "field 'rememberCardLabelNote'", TextView.class);
  }

  @Override
  public void unbind() {
    AddCreditCardFragment target = this.target;
    // Reading and clearing this.target first makes a second unbind fail at once instead of nulling
    // the fragment's fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old layout be garbage-collected while the fragment
    // instance lives on.
    target.toolbar = null;
    target.cardNumberInput = null;
    target.ccIcon = null;
    target.creditCardTypeError = null;
    target.expirationInput = null;
    target.cvvInput = null;
    target.firstNameInput = null;
    target.lastNameInput = null;
    target.nameOnCardInput = null;
    target.address1Input = null;
    target.address2Input = null;
    target.cityInput = null;
    target.zipInput = null;
    target.countrySpinner = null;
    target.stateSpinner = null;
    target.addCreditCardButton = null;
    target.preferredCard = null;
    target.whatsCvv = null;
    target.rememberCardSwitch = null;
    target.rememberCardLayout = null;
    target.rememberCardLabel = null;
    target.rememberCardLabelNote = null;
  }
}
