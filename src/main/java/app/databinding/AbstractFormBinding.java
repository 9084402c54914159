/*
 * Declares the view references of a form layout with two text inputs, their labels and layouts, a
 * submit button and a progress bar, plus two bindable variables, as the abstract base a data
 * binding subclass extends. The constructor stores each view the subclass found into a final
 * public field. The subclass implements setData and setViewModel, and the getters here just return
 * whatever the fields currently hold.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractFormBinding extends ViewDataBinding {

  // views
  @NonNull
  public final android.widget.TextView headerText;
  @NonNull
  public final android.widget.TextView subtitleText;
  @NonNull
  public final android.widget.Button submitButton;
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText emailInput;
  @NonNull
  public final android.widget.TextView emailLabel;
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout emailLayout;
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText passwordInput;
  @NonNull
  public final android.widget.TextView passwordLabel;
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout passwordLayout;
  @NonNull
  public final android.widget.ProgressBar progressBar;
  @NonNull
  public final android.widget.TextView helpText;
  @NonNull
  public final android.widget.TextView forgotPasswordText;
  @NonNull
  public final android.widget.TextView signUpText;
  // variables

  @Nullable
  public app.viewmodel.AuthViewModel data;
  /**
   * Unlike data, this field is protected, so code outside the package and its subclasses reads it
   * only through getViewModel.
   */
  @Nullable
  protected app.presentation.forms.FormPresenter viewModel;

  // methods
  public AbstractFormBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount
      , android.widget.TextView headerText
      , android.widget.TextView subtitleText
      , android.widget.Button submitButton
      , com.google.android.material.textfield.TextInputEditText emailInput
      , android.widget.TextView emailLabel
      , com.google.android.material.textfield.TextInputLayout emailLayout
      , com.google.android.material.textfield.TextInputEditText passwordInput
      , android.widget.TextView passwordLabel
      , com.google.android.material.textfield.TextInputLayout passwordLayout
      , android.widget.ProgressBar progressBar
      , android.widget.TextView helpText
      , android.widget.TextView forgotPasswordText
      , android.widget.TextView signUpText
  ) {
    // _localFieldCount is forwarded first, since Java requires the super call before any field is
    // assigned; it sizes the base class's observable registration table.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.submitButton = submitButton;
    this.emailInput = emailInput;
    this.emailLabel = emailLabel;
    this.emailLayout = emailLayout;
    this.passwordInput = passwordInput;
    this.passwordLabel = passwordLabel;
    this.passwordLayout = passwordLayout;
    this.progressBar = progressBar;
    this.helpText = helpText;
    this.forgotPasswordText = forgotPasswordText;
    this.signUpText = signUpText;
  }
  /**
   * Null is accepted.
   */
  public abstract void setData(@Nullable app.viewmodel.AuthViewModel data);
  /**
   * Returns the field as it stands, including null when nothing has assigned form data yet.
   */
  @Nullable
  public app.viewmodel.AuthViewModel getData() { return this.data; }
  /**
   * The body comes from the subclass; getViewModel reflects the new value only if that body writes
   * the viewModel field.
   */
  public abstract void setViewModel(@Nullable app.presentation.forms.FormPresenter viewModel);
  @Nullable
  public app.presentation.forms.FormPresenter getViewModel() { return this.viewModel; }

}
