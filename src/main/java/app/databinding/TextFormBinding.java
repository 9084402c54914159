/*
 * Abstract base for an email form binding. It stores the title, the email input and its layout,
 * the error text, the progress bar, the save button and the toolbar, plus the FormPresenter.
 * ProfileEditBinding extends it: it writes viewModel in setViewModel and reads it in
 * executeBindings and in its text-change listener.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.presentation.forms.FormPresenter;

public abstract class TextFormBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final TextView errorText;
    public final ProgressBar progressBar;
    public final Button saveButton;
    public final Toolbar toolbar;

    /**
     * Protected so subclasses can assign it; other code reads it through getViewModel, which
     * returns null until a presenter is set.
     */
    protected FormPresenter viewModel;

    public TextFormBinding(Object component, View root, int localFieldCount, TextView titleText,
                           TextInputEditText emailInput, TextInputLayout emailLayout, TextView errorText,
                           ProgressBar progressBar, Button saveButton, Toolbar toolbar) {
        super(component, root, localFieldCount);
        this.titleText = titleText;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.errorText = errorText;
        this.progressBar = progressBar;
        this.saveButton = saveButton;
        this.toolbar = toolbar;
    }

    public FormPresenter getViewModel() {
        return viewModel;
    }

    /**
     * Each subclass decides whether to observe the presenter; ProfileEditBinding registers it as
     * local field 0.
     */
    public abstract void setViewModel(FormPresenter viewModel);
}
