/*
 * Declares the view references of a layout built from text inputs, labels, dividers, a progress
 * bar inside a container, a nested scroll view, two RecyclerViews and image views, plus four
 * bindable variables, as the abstract base a data binding subclass extends. The subclass finds
 * each view and passes all of them through the constructor in a fixed parameter order, and each is
 * copied into the final public field of the same name. Variable values enter through the four
 * abstract setters, whose bodies live in the subclass. Only secondaryAction has a getter here; the
 * other variables are read through their public fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractProfileBinding extends ViewDataBinding {

  // views
  @NonNull
  public final android.widget.LinearLayout profileContainer;
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText nameInput;
  @NonNull
  public final android.widget.TextView nameLabel;
  @NonNull
  public final android.view.View divider1;
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout emailLayout;
  @NonNull
  public final android.widget.TextView emailLabel;
  @NonNull
  public final android.widget.TextView phoneLabel;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView saveButton;
  @NonNull
  public final android.view.View divider2;
  @NonNull
  public final android.widget.TextView phoneInfo;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout profileCard;
  @NonNull
  public final android.view.View divider3;
  @NonNull
  public final android.widget.RelativeLayout loadingContainer;
  @NonNull
  public final android.widget.ProgressBar progressBar;
  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;
  @NonNull
  public final android.widget.RelativeLayout headerContainer;
  @NonNull
  public final android.view.View headerDivider;
  @NonNull
  public final android.widget.TextView headerTitle;
  /**
   * Both accountsList and secondaryList are handed over without an adapter; nothing in this class
   * attaches one to either list.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView accountsList;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout accountsContainer;
  @NonNull
  public final android.widget.TextView accountsTitle;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView secondaryList;
  @NonNull
  public final android.view.View secondaryDivider;
  @NonNull
  public final android.widget.RelativeLayout secondaryContainer;
  @NonNull
  public final android.widget.TextView secondaryTitle;
  @NonNull
  public final android.widget.TextView secondarySubtitle;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView secondaryButton;
  @NonNull
  public final android.widget.TextView footerText;
  @NonNull
  public final android.widget.LinearLayout footerContainer;
  @NonNull
  public final android.widget.ImageView avatarImage;
  @NonNull
  public final android.widget.RelativeLayout avatarContainer;
  @NonNull
  public final android.widget.ImageView editImage;
  @NonNull
  public final android.widget.TextView nameValue;
  @NonNull
  public final android.widget.TextView emailValue;
  @NonNull
  public final android.widget.RelativeLayout emailContainer;
  @NonNull
  public final android.widget.TextView phoneValue;
  // variables

  @Nullable
  public com.brivovex.mobile.android.ballpark.viewstate.EmailVerificationViewState viewState;
  /**
   * primaryAction and secondaryAction share the AccountsAdapter type, so swapping them in a call
   * or an assignment still compiles; only the variable name tells them apart.
   */
  @Nullable
  public app.accounts.AccountsAdapter primaryAction;
  /**
   * profile and viewState are separate nullable variables that this class does not link, so
   * setting one leaves the other unchanged.
   */
  @Nullable
  public app.viewmodel.EmailVerificationViewModel profile;
  @Nullable
  public app.accounts.AccountsAdapter secondaryAction;

  // methods
  public AbstractProfileBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount
      , android.widget.LinearLayout profileContainer
      , com.google.android.material.textfield.TextInputEditText nameInput
      , android.widget.TextView nameLabel
      , android.view.View divider1
      , com.google.android.material.textfield.TextInputLayout emailLayout
      , android.widget.TextView emailLabel
      , android.widget.TextView phoneLabel
      , androidx.appcompat.widget.AppCompatTextView saveButton
      , android.view.View divider2
      , android.widget.TextView phoneInfo
      , androidx.constraintlayout.widget.ConstraintLayout profileCard
      , android.view.View divider3
      , android.widget.RelativeLayout loadingContainer
      , android.widget.ProgressBar progressBar
      , androidx.core.widget.NestedScrollView scrollView
      , android.widget.RelativeLayout headerContainer
      , android.view.View headerDivider
      , android.widget.TextView headerTitle
      , androidx.recyclerview.widget.RecyclerView accountsList
      , androidx.constraintlayout.widget.ConstraintLayout accountsContainer
      , android.widget.TextView accountsTitle
      , androidx.recyclerview.widget.RecyclerView secondaryList
      , android.view.View secondaryDivider
      , android.widget.RelativeLayout secondaryContainer
      , android.widget.TextView secondaryTitle
      , android.widget.TextView secondarySubtitle
      , androidx.appcompat.widget.AppCompatTextView secondaryButton
      , android.widget.TextView footerText
      , android.widget.LinearLayout footerContainer
      , android.widget.ImageView avatarImage
      , android.widget.RelativeLayout avatarContainer
      , android.widget.ImageView editImage
      , android.widget.TextView nameValue
      , android.widget.TextView emailValue
      , android.widget.RelativeLayout emailContainer
      , android.widget.TextView phoneValue
  ) {
    // _localFieldCount goes to the base class first, since Java requires the super call before any
    // field is assigned; it sizes the table of observed variables.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is copied into the field of the same name; many parameters share types such as
    // TextView or View, so arguments passed out of order still compile but leave fields pointing
    // at the wrong views.
    this.profileContainer = profileContainer;
    this.nameInput = nameInput;
    this.nameLabel = nameLabel;
    this.divider1 = divider1;
    this.emailLayout = emailLayout;
    this.emailLabel = emailLabel;
    this.phoneLabel = phoneLabel;
    this.saveButton = saveButton;
    this.divider2 = divider2;
    this.phoneInfo = phoneInfo;
    this.profileCard = profileCard;
    this.divider3 = divider3;
    this.loadingContainer = loadingContainer;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.headerContainer = headerContainer;
    this.headerDivider = headerDivider;
    this.headerTitle = headerTitle;
    this.accountsList = accountsList;
    this.accountsContainer = accountsContainer;
    this.accountsTitle = accountsTitle;
    this.secondaryList = secondaryList;
    this.secondaryDivider = secondaryDivider;
    this.secondaryContainer = secondaryContainer;
    this.secondaryTitle = secondaryTitle;
    this.secondarySubtitle = secondarySubtitle;
    this.secondaryButton = secondaryButton;
    this.footerText = footerText;
    this.footerContainer = footerContainer;
    this.avatarImage = avatarImage;
    this.avatarContainer = avatarContainer;
    this.editImage = editImage;
    this.nameValue = nameValue;
    this.emailValue = emailValue;
    this.emailContainer = emailContainer;
    this.phoneValue = phoneValue;
  }
  /**
   * All four setters are abstract; the subclass decides whether a value is stored, observed or
   * triggers a rebind, and each one accepts null.
   */
  public abstract void setViewState(@Nullable com.brivovex.mobile.android.ballpark.viewstate.EmailVerificationViewState viewState);
  public abstract void setPrimaryAction(@Nullable app.accounts.AccountsAdapter primaryAction);
  public abstract void setProfile(@Nullable app.viewmodel.EmailVerificationViewModel profile);
  public abstract void setSecondaryAction(@Nullable app.accounts.AccountsAdapter secondaryAction);
  /**
   * Returns the public field directly, so it shows any value written by the setSecondaryAction
   * implementation or by outside code, and it stays null until one of them assigns it.
   */
  @Nullable
  public app.accounts.AccountsAdapter getSecondaryAction() { return this.secondaryAction; }

}
