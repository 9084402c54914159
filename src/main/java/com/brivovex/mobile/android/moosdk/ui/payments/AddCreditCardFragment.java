/*
 * Runs a four-field card entry form. Every edit goes through a text watcher to the injected
 * presenter, which validates it and calls back through the AddCreditCardView methods here to
 * reformat text, show or clear field errors, move focus and enable or disable the submit button. A
 * submit, from the button, the keyboard's Go action on the last-name field or a dialog retry, only
 * goes ahead while the button is enabled, so the presenter's enable and disable calls gate it.
 * Results reach the host activity through SavedPaymentMethodInterface, which is captured in
 * onAttach and dropped in onDetach, while failures appear as dialogs. The presenter is attached in
 * onViewCreated and destroyed in onDestroyView.
 */
package com.brivovex.mobile.android.moosdk.ui.payments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.dagger.DaggerComponentHolder;
import com.brivovex.mobile.android.moosdk.model.bypass.wallet.PaymentMethod;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbar;
import com.brivovex.mobile.android.moosdk.ui.base.watchers.InputWatcher;
import com.brivovex.mobile.android.moosdk.ui.payments.presenter.AddCreditCardPresenter;
import com.brivovex.mobile.android.moosdk.ui.payments.presenter.AddCreditCardView;
import com.brivovex.mobile.android.moosdk.util.AlertMessageHelper;
import com.brivovex.mobile.android.moosdk.util.KeyboardHelper;
import com.brivovex.mobile.android.moosdk.util.ViewHelper;
import com.brivovex.mobile.android.moosdk.util.ZuulErrorMessageHelper;

import javax.inject.Inject;

import retrofit2.HttpException;

import timber.log.Timber;

public class AddCreditCardFragment extends BaseFragmentWithToolbar implements AddCreditCardView {

  /**
   * Its enabled state also serves as the submit gate that attemptToSubmitForm checks, and the
   * presenter drives it through enableAddCardButton and disableAddCardButton.
   */
  @BindView(R.id.moo_button_addcard)
  Button addCardbutton;
  @BindView(R.id.moo_textinput_addcard_number)
  TextInputLayout cardNumberLayout;
  @BindView(R.id.moo_textinput_addcard_exp_date)
  TextInputLayout expDateLayout;
  @BindView(R.id.moo_textinput_addcard_firstname)
  TextInputLayout firstNameLayout;
  @BindView(R.id.moo_textinput_addcard_lastname)
  TextInputLayout lastNameLayout;

  @BindView(R.id.moo_edittext_addcard_number)
  TextInputEditText cardNumber;
  @BindView(R.id.moo_edittext_addcard_exp_date)
  TextInputEditText expDate;
  @BindView(R.id.moo_edittext_addcard_firstname)
  TextInputEditText firstName;
  @BindView(R.id.moo_edittext_addcard_lastname)
  TextInputEditText lastName;

  /**
   * Receives every field edit and the submit and back actions; it is attached to this view in
   * onViewCreated and destroyed in onDestroyView.
   */
  @Inject
  AddCreditCardPresenter presenter;

  @Inject
  AlertMessageHelper alertMessageHelper;

  @Inject
  ViewHelper viewHelper;

  @Inject
  ZuulErrorMessageHelper zuulErrorMessageHelper;

  /**
   * Host callback, set only when the attached context implements the interface and cleared in
   * onDetach, so each success callback checks it for null first.
   */
  private SavedPaymentMethodInterface activityInterface;
  /**
   * Passed to the presenter with every submit; stays false when the argument key is absent.
   */
  private boolean isParentCart = false;

  public static AddCreditCardFragment newInstance() {
    return new AddCreditCardFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to happen here, before onViewCreated uses the presenter and helpers.
    DaggerComponentHolder.getComponent().inject(this);
    isParentCart = getArguments().getBoolean(SavedPaymentMethodsActivity.EXTRA_PARENT_IS_CART, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The view is attached before fetchTitle and trackState so the presenter has somewhere to
    // deliver callbacks such as displayTitle.
    presenter.attachView(this);
    presenter.fetchTitle();
    presenter.trackState();
    // Disables the button and registers the field watchers; from here on the button stays disabled
    // until the presenter calls enableAddCardButton.
    initialize();

    lastName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Go on the keyboard submits through the same enabled-button gate as a tap; returning
        // false leaves the action unconsumed, so default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_GO) {
          attemptToSubmitForm();
        }
        return false;
      }
    });
  }

  @Override
  protected int getLayout() {
    return R.layout.moo_fragment_add_credit_card;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // resize the window when the soft keyboard is shown so the form stays visible.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    // Without the interface the form still works, but the success callbacks have nowhere to
    // report.
    if (context instanceof SavedPaymentMethodInterface) {
      this.activityInterface = (SavedPaymentMethodInterface) context;
    } else {
      Timber.e("WARNING: You should implement SavedPaymentMethodInterface");
    }
  }

  @Override
  public void onDetach() {
    // stop adjusting the window for the soft keyboard.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    this.activityInterface = null;

    super.onDetach();
  }

  @Override
  public void onDestroyView() {
    // The keyboard is hidden only when a view exists, so hideKeyboard never receives a null view.
    if (getView() != null) {
      KeyboardHelper.hideKeyboard(getActivity(), getView());
    }
    // Pairs with attachView in onViewCreated, so the presenter's lifetime matches the view's.
    presenter.destroy();
    super.onDestroyView();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Every toolbar menu item, including up navigation, is reported to the presenter as a back tap
    // before default handling runs.
    presenter.onUserTappedBack();
    return super.onOptionsItemSelected(item);
  }

  @OnClick(R.id.moo_button_addcard)
  public void onAddCardClicked() {
    // canProcessClick filters the tap before submission; the binding's debouncing listener has
    // already screened it once.
    if (viewHelper.canProcessClick()) {
      attemptToSubmitForm();
    }
  }

  private void attemptToSubmitForm() {
    // The keyboard Go action and the dialog retry also arrive here, so a disabled button blocks
    // them as well as a tap.
    if (addCardbutton.isEnabled()) {
      KeyboardHelper.hideKeyboard(getActivity(), getView());
      // The cart flag read in onCreate goes along with each submit.
      presenter.onUserTappedAddCard(isParentCart);
    }
  }

  @Override
  public void tintWidgetsWith(@ColorInt int color) {

  }

  @Override
  public void disableAddCardButton() {
    addCardbutton.setEnabled(false);
    // The background changes together with the enabled flag, so a disabled button looks grey.
    addCardbutton.setBackgroundResource(R.color.moo_bp_grey_e);
  }

  @Override
  public void enableAddCardButton() {
    addCardbutton.setEnabled(true);
    addCardbutton.setBackgroundResource(R.color.moo_bp_blue);
  }

  @Override
  public void startExpirationInput() {
    expDate.requestFocus();
  }

  @Override
  public void startCardNumberInput() {
    cardNumber.requestFocus();
    // Puts the cursor after any text already entered, not at the start.
    cardNumber.setSelection(cardNumber.length());
  }

  @Override
  public void startFirstNameInput() {
    firstName.requestFocus();
  }

  @Override
  public void startLastNameInput() {
    lastName.requestFocus();
  }

  /**
   * Replaces the field with the presenter's spaced version and keeps the cursor in place; the
   * watcher is detached during setText so the write does not feed back into
   * creditCardNumberEntered.
   */
  @Override
  public void displayChunkedCardNumber(String chunkedCreditCardNumber) {
    // save the current cursor position
    int currentPosition = cardNumber.getSelectionEnd();

    //noinspection ConstantConditions
    boolean isCursorAtEnd = currentPosition == cardNumber.getText().length();

    // set the field's value with the listener removed so setting the text
    // doesn't trigger the watcher again
    cardNumber.removeTextChangedListener(cardNumberInputWatcher);
    cardNumber.setText(chunkedCreditCardNumber);
    // Re-adds the watcher detached above; leaving it off would stop all further validation of the
    // number.
    setupCardNumberInput();

    // restore the cursor position
    if (isCursorAtEnd) {
      // if we were at the end, leave it at the end
      cardNumber.setSelection(chunkedCreditCardNumber.length());
    } else if (currentPosition > 0
               && cardNumber.getText().toString().charAt(currentPosition - 1) == ' '
               && currentPosition + 1 < cardNumber.getText().length()) {
      // The saved position comes from the old text but is checked against the new one; e.g. new
      // text "1234 5678 9" (length 11) with saved position 5 has a space at index 4 and 6 < 11, so
      // the cursor moves to 6.
      cardNumber.setSelection(currentPosition + 1);
    } else {
      // Otherwise the saved position is reused unchanged.
      cardNumber.setSelection(currentPosition);
    }
  }

  @Override
  public void displayCreditCardType(@DrawableRes int resource) {
    // -1 means no card type, and all compound drawables are cleared; any other resource is drawn
    // at the right end of the field.
    if (resource != -1) {
      cardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, resource, 0);
    } else {
      cardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
  }

  @Override
  public void displayValidatedExpiration(String expiration) {
    expDate.removeTextChangedListener(expirationInputWatcher); // avoid re-triggering the watcher
    expDate.setText(expiration);
    // Re-adds the watcher after the programmatic write, then puts the cursor at the end of the
    // formatted value.
    setupExpirationInput();
    expDate.setSelection(expiration.length());
  }

  @Override
  public void displayValidatedExpirationError(int resourceId) {
    // Each error display turns the error slot on explicitly; the clear methods below only set the
    // text to null.
    expDateLayout.setErrorEnabled(true);
    expDateLayout.setError(getString(resourceId));
  }

  @Override
  public void displayValidatedCardNumberError(int resource) {
    cardNumberLayout.setErrorEnabled(true);
    cardNumberLayout.setError(getString(resource));
  }

  @Override
  public void displayValidatedFirstNameError(int resource) {
    firstNameLayout.setErrorEnabled(true);
    firstNameLayout.setError(getString(resource));
  }

  @Override
  public void displayValidatedLastNameError(int resource) {
    lastNameLayout.setErrorEnabled(true);
    lastNameLayout.setError(getString(resource));
  }

  @Override
  public void displayTitle(@StringRes int resource) {
    setTitle(resource);
  }

  @Override
  public void onCreateNewCardSuccess(PaymentMethod paymentMethod) {
    // Without a host interface, the success is dropped silently.
    if (activityInterface != null) {
      activityInterface.onPaymentMethodAdded();
    }
  }

  @Override
  public void onCreateNewCardAndAssignedToCartSuccess() {
    // Same null check as above, for the outcome where the card is also placed in the cart.
    if (activityInterface != null) {
      activityInterface.onPaymentMethodAddedAndSetInCart();
    }
  }

  @Override
  public void clearExpirationError() {
    expDateLayout.setError(null);
  }

  @Override
  public void clearCardNumberError() {
    cardNumberLayout.setError(null);
  }

  @Override
  public void clearFirstNameError() {
    firstNameLayout.setError(null);
  }

  @Override
  public void clearLastNameError() {
    lastNameLayout.setError(null);
  }

  @Override
  public void displayError(Throwable throwable) {
    // hideDialogs runs before the alert is shown, as in both zuul error handlers.
    hideDialogs();
    alertMessageHelper.showMessage(getActivity(),
                                   R.string.moo_cc_order_try_later_error,
                                   R.string.moo_ok_button,
                                   new DialogInterface.OnClickListener() {
                                     @Override
                                     public void onClick(DialogInterface dialog, int which) {
                                       // Confirming leaves the screen through the activity's back
                                       // handling instead of offering a retry.
                                       getActivity().onBackPressed();
                                     }
                                   });
  }

  @Override
  public void displayZuulError(String errorBody) {
    hideDialogs();
    // Re-enabling the button lets a retry pass attemptToSubmitForm's enabled check.
    enableAddCardButton();

    // zuulErrorMessageHelper classifies the body; for either result, retry resubmits the form and
    // cancel has no listener.
    if ("addcard_error_invalid_cc".equals(zuulErrorMessageHelper.getAddCardErrorType(getContext(), errorBody))) {
      alertMessageHelper.showYesNoMessage(getContext(),
                                          R.string.moo_cc_order_try_later_error,
                                          R.string.moo_retry_button,
                                          R.string.moo_cancel_button,
                                          new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                              attemptToSubmitForm();
                                            }
                                          }, null);
    } else {
      alertMessageHelper.showYesNoMessage(getContext(),
                                          R.string.moo_cc_order_try_later_error,
                                          R.string.moo_retry_button,
                                          R.string.moo_cancel_button,
                                          new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                              attemptToSubmitForm();
                                            }
                                          }, null);
    }
  }

  @Override
  public void displayZuulError(Throwable throwable) {
    hideDialogs();
    enableAddCardButton();

    // HTTP failures get a title and message looked up from the error type, in a dialog that can
    // only be dismissed; any other throwable gets the retry/cancel dialog.
    if (throwable instanceof HttpException) {
      final String errorBody = zuulErrorMessageHelper
          .getHttpExceptionErrorType(getContext(), ((HttpException) throwable));
      // The title and message resource ids both come from the same error type string.
      final int errorResouce = zuulErrorMessageHelper.getZuulError(errorBody);
      final int errorTitle = zuulErrorMessageHelper.getZuulErrorTitle(errorBody);

      alertMessageHelper.showMessage(getContext(), errorTitle, errorResouce, R.string.moo_ok_button,
                                     new DialogInterface.OnClickListener() {
                                       @Override
                                       public void onClick(DialogInterface dialog, int which) {
                                         dialog.dismiss();
                                       }
                                     });
    } else {
      alertMessageHelper.showYesNoMessage(getContext(), R.string.moo_cc_order_try_later_error,
                                     R.string.moo_retry_button,
                                          R.string.moo_cancel_button,
                                          new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                              attemptToSubmitForm();
                                            }
                                          }, null);
    }
  }

  @Override
  public void displayDisabledCardError() {
    // OK only dismisses, and the form is left as it is.
    alertMessageHelper.showMessage(getContext(),
                                   R.string.moo_error_message_disabled_card,
                                   R.string.moo_ok_button,
                                   new DialogInterface.OnClickListener() {
                                     @Override
                                     public void onClick(DialogInterface dialog, int which) {
                                       dialog.dismiss();
                                     }
                                   });
  }

  /**
   * The button starts disabled so nothing is submitted until the presenter enables it; then each
   * field gets its watcher.
   */
  private void initialize() {
    disableAddCardButton();
    setupCardNumberInput();
    setupExpirationInput();
    setupFirstAndLastNameInputs();
  }

  /**
   * Called at setup and after each programmatic write in displayChunkedCardNumber, so every call
   * must follow a remove, or the watcher would be registered twice and the presenter called twice
   * per edit.
   */
  private void setupCardNumberInput() {
    cardNumber.addTextChangedListener(cardNumberInputWatcher);
  }

  /**
   * Same rule as the card number: displayValidatedExpiration detaches the watcher before calling
   * this again.
   */
  private void setupExpirationInput() {
    expDate.addTextChangedListener(expirationInputWatcher);
  }

  /**
   * The name watchers are added once and never detached, since this view never rewrites those
   * fields.
   */
  private void setupFirstAndLastNameInputs() {
    firstName.addTextChangedListener(firstNameInputWatcher);
    lastName.addTextChangedListener(lastNameInputWatcher);
  }

  @Override
  public void onBackPressed() {
    // Hardware back reaches the presenter through the same call the toolbar menu makes.
    presenter.onUserTappedBack();
  }

  /**
   * Fires for user edits only; displayChunkedCardNumber detaches it around its own setText.
   */
  private InputWatcher cardNumberInputWatcher = new InputWatcher() {
    @Override
    public void watchIt(Editable editable) {
      // The presenter receives the full current text, not just the changed range.
      if (editable != null) {
        // when the text is changed - send it to the presenter for validation
        presenter.creditCardNumberEntered(editable.toString());
      }
    }
  };

  /**
   * Forwards the whole expiration text on each edit; it is detached while
   * displayValidatedExpiration writes.
   */
  private InputWatcher expirationInputWatcher = new InputWatcher() {
    @Override
    public void watchIt(Editable editable) {
      if (editable != null) {
        presenter.expirationEntered(editable.toString());
      }
    }
  };

  /**
   * First and last name are forwarded as typed, with no reformatting coming back.
   */
  private InputWatcher firstNameInputWatcher = new InputWatcher() {
    @Override
    public void watchIt(Editable editable) {
      if (editable != null) {
        presenter.firstNameEntered(editable.toString());
      }
    }
  };

  private InputWatcher lastNameInputWatcher = new InputWatcher() {
    @Override
    public void watchIt(Editable editable) {
      if (editable != null) {
        presenter.lastNameEntered(editable.toString());
      }
    }
  };
}
