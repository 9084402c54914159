/*
 * Declares the views of an email sign-in form: a card with a title, a progress bar and a list, a
 * form layout, a footer card, and email, password and code inputs, each with its TextInputLayout.
 * Subclasses pass the found views to the constructor and implement setViewModel and setLoading.
 * The viewModel and loadingFlag fields hold the state those setters are for, and how it reaches
 * the views is left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ticket.status.TicketEmailFormState;

public abstract class LoginFormBinding extends ViewDataBinding {

    public LoginFormBinding(Object _bindingComponent, View _root,int _localFieldCount
        , CardView cardView
        , TextView titleView
        , ProgressBar progressBar
        , RecyclerView listView
        , LinearLayout formLayout
        , CardView footerCard
        , TextInputEditText emailInput
        , TextInputEditText passwordInput
        , TextInputLayout emailLayout
        , TextInputEditText codeInput
        , TextInputLayout codeLayout
        , TextInputLayout passwordLayout
    ) {
        // Only the twelve views are stored here. Callers must pass them in exactly the declared
        // order, which interleaves inputs and layouts. Three parameters share the
        // TextInputEditText type and three the TextInputLayout type, so swapping two of the same
        // type still compiles.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.listView = listView;
        this.formLayout = formLayout;
        this.footerCard = footerCard;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.emailLayout = emailLayout;
        this.codeInput = codeInput;
        this.codeLayout = codeLayout;
        this.passwordLayout = passwordLayout;
    }
    public final CardView cardView;
    public final TextView titleView;
    public final ProgressBar progressBar;
    public final RecyclerView listView;
    public final LinearLayout formLayout;
    public final CardView footerCard;
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;
    public final TextInputLayout emailLayout;
    public final TextInputEditText codeInput;
    public final TextInputLayout codeLayout;
    public final TextInputLayout passwordLayout;
    public TicketEmailFormState viewModel;
    public boolean loadingFlag;

    public abstract void setViewModel(TicketEmailFormState viewModel);
    /**
     * The value given to setLoading is the one the loadingFlag field is for; the setter and the
     * field are named differently.
     */
    public abstract void setLoading(boolean loadingFlag);
}
