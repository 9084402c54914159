/*
 * Holds the 28 views of a signup form layout and one FormModel variable. The constructor hands the
 * root and local field count to ViewDataBinding and stores each view argument in the same-named
 * field; setFormData is abstract, so the code that writes mFormData and pushes it into these views
 * lives in a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.presentation.forms.FormModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentSignupBinding
  extends ViewDataBinding
{
  /**
   * Null until setFormData has run; getFormData returns the reference last stored.
   */
  public FormModel mFormData;
  public final TextView headerText;
  public final TextView subtitleText;
  public final Button submitButton;
  public final TextView hintText;
  public final TextInputEditText emailInput;
  public final TextInputLayout emailLayout;
  public final TextInputEditText passwordInput;
  public final TextView errorText;
  public final TextInputLayout passwordLayout;
  public final TextInputEditText passwordInputLayout;
  public final TextInputLayout nameLayout;
  public final TextInputEditText nameInputLayout;
  public final TextInputLayout phoneLayout;
  /**
   * Stored like any other view; the constructor does not compare it with root.
   */
  public final ConstraintLayout rootLayout;
  public final CheckBox rememberCheckBox;
  public final LinearLayout formContainer;
  public final TextInputEditText cityInputLayout;
  public final TextInputLayout cityLayout;
  public final TextView footerText;
  public final TextInputEditText zipInputLayout;
  public final TextView stateText;
  public final TextInputLayout zipLayout;
  /**
   * Typed ProgressBar despite its name, so callers get progress-bar methods here; loadingBar below
   * is, by contrast, a TextView.
   */
  public final ProgressBar termsText;
  public final TextView linkText;
  public final TextView privacyText;
  public final TextView loadingBar;
  public final TextInputEditText nameInput;
  public final TextInputLayout confirmLayout;
  
  /**
   * Arguments are assigned by position and many share a type (TextView, TextInputEditText,
   * TextInputLayout), so swapping two of the same type compiles but wires each field to the other
   * view.
   */
  public FragmentSignupBinding(Object bindingComponent, View root, int localFieldCount, TextView headerText, TextView subtitleText, Button submitButton, TextView hintText, TextInputEditText emailInput, TextInputLayout emailLayout, TextInputEditText passwordInput, TextView errorText, TextInputLayout passwordLayout, TextInputEditText passwordInputLayout, TextInputLayout nameLayout, TextInputEditText nameInputLayout, TextInputLayout phoneLayout, ConstraintLayout rootLayout, CheckBox rememberCheckBox, LinearLayout formContainer, TextInputEditText cityInputLayout, TextInputLayout cityLayout, TextView footerText, TextInputEditText zipInputLayout, TextView stateText, TextInputLayout zipLayout, ProgressBar termsText, TextView linkText, TextView privacyText, TextView loadingBar, TextInputEditText nameInput, TextInputLayout confirmLayout)
  {
    // localFieldCount goes unchanged to ViewDataBinding, which allocates one observer slot per
    // local field.
    super(bindingComponent, root, localFieldCount);
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.submitButton = submitButton;
    this.hintText = hintText;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.passwordInput = passwordInput;
    this.errorText = errorText;
    this.passwordLayout = passwordLayout;
    this.passwordInputLayout = passwordInputLayout;
    this.nameLayout = nameLayout;
    this.nameInputLayout = nameInputLayout;
    this.phoneLayout = phoneLayout;
    this.rootLayout = rootLayout;
    this.rememberCheckBox = rememberCheckBox;
    this.formContainer = formContainer;
    this.cityInputLayout = cityInputLayout;
    this.cityLayout = cityLayout;
    this.footerText = footerText;
    this.zipInputLayout = zipInputLayout;
    this.stateText = stateText;
    this.zipLayout = zipLayout;
    this.termsText = termsText;
    this.linkText = linkText;
    this.privacyText = privacyText;
    this.loadingBar = loadingBar;
    this.nameInput = nameInput;
    this.confirmLayout = confirmLayout;
  }
  
  public FormModel getFormData()
  {
    return this.mFormData;
  }
  
  /**
   * Declared abstract here: a concrete subclass decides how the form data reaches the views.
   */
  public abstract void setFormData(FormModel formData);
}
