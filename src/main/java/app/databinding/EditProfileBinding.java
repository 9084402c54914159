/*
 * Two-way binds a TicketEmailFormState to a form of three text inputs, and switches parts of the
 * layout by a loading flag. Values flow out through executeBindings, which turns bits in
 * mDirtyFlags into view writes. Edits flow back through three InverseBindingListener fields, each
 * of which reads one input's text and passes it to an update method on the view model. The view
 * model sits in observer slot 0, so its property notifications reach onFieldChange and
 * onChangeViewModel, which map each property id to its own bit so that only the affected input is
 * rewritten.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import app.ticket.status.TicketEmailFormState;

import com.brivovex.mobile.android.ballpark.R;

public class EditProfileBinding extends LoginFormBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views that have ids but no expressions to slots 6 to 13 of the
     * bindings array, so the superclass still receives references to them.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.loading_text, 7);
        sViewsWithIds.put(R.id.info, 8);
        sViewsWithIds.put(R.id.password_layout_3, 9);
        sViewsWithIds.put(R.id.code_layout, 10);
        sViewsWithIds.put(R.id.email_layout_5, 11);
        sViewsWithIds.put(R.id.footer_card, 12);
        sViewsWithIds.put(R.id.list_view_3, 13);
    }

    public final android.widget.FrameLayout rootFrame;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Attached to emailInput. After each text change it copies the text into the view model
     * through updateEmail, and it drops the edit when the view model is null.
     */
    public InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);

            TicketEmailFormState viewModel = EditProfileBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.updateEmail(((java.lang.String) textString));
            }

        }
    };
    /**
     * Bits: 0x1 view model replaced or all its properties changed, 0x2 loading, 0x4 property 42,
     * 0x8 property 124, 0x10 property 120, 0x20 full refresh. It holds -1 until invalidateAll sets
     * 0x20.
     */
    public long mDirtyFlags = -1;
    /**
     * Attached to passwordInput and pushes its text into updatePassword, with the same null check.
     */
    public InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);

            TicketEmailFormState viewModel = EditProfileBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.updatePassword(((java.lang.String) textString));
            }

        }
    };
    /**
     * Attached to codeInput and pushes its text into updateCode, while executeBindings fills that
     * same input from getName.
     */
    public InverseBindingListener phoneWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(codeInput);

            TicketEmailFormState viewModel = EditProfileBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.updateCode(((java.lang.String) textString));
            }

        }
    };

    public EditProfileBinding(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: 0 to 5 come from views with binding tags and 6 to 13 from the id table
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public EditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observer slot used for the view model.
        super(bindingComponent, root, 1
                , (androidx.cardview.widget.CardView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ProgressBar) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.cardview.widget.CardView) bindings[12]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (com.google.android.material.textfield.TextInputEditText) bindings[5]
                , (com.google.android.material.textfield.TextInputLayout) bindings[11]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                , (com.google.android.material.textfield.TextInputLayout) bindings[10]
                , (com.google.android.material.textfield.TextInputLayout) bindings[9]
        );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.rootLayout.setTag(null);
        this.formLayout.setTag(null);
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        this.codeInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone marks a full refresh. Every mask in executeBindings includes it, and only
            // this bit installs the text watchers.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(TicketEmailFormState ViewModel) {
        // Moves the observer in slot 0 from the old view model to the new one, so later property
        // changes of the new object arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean Loading) {
        // loading has no observer slot, so only this setter or setVariable can mark it dirty.
        this.loadingFlag = Loading;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is in use. Any other slot id returns false, which means nothing became
        // dirty.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModel((TicketEmailFormState) object, fieldId);
            }
        }
        return false;
    }

    public final boolean onChangeViewModel(TicketEmailFormState ViewModel, int fieldId) {
        // fieldId 0 means every property may have changed, so it sets the same bit as replacing
        // the view model, while each other id sets one bit. A true return makes the base class
        // schedule a rebind, and an unknown id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 42) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 124) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 120) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TicketEmailFormState viewModel = this.viewModel;
        java.lang.String viewModelName = null;
        boolean notLoading = false;
        java.lang.String viewModelPassword = null;
        java.lang.String viewModelEmail = null;
        boolean isLoading = loadingFlag;


        // 0x3d is every bit except loading, so a change to loading alone skips all reads from the
        // view model.
        if ((dirtyFlags & 0x3dL) != 0) {


            // 0x29 = 0x20 | 0x8 | 0x1, so a full refresh, property 124 or a new view model
            // re-reads the name. For example, a change to property 120 gives flags 0x10, which
            // passes 0x3d and 0x31 but not 0x29 or 0x25, so only the password is read and written.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
            }
            // 0x31 = 0x20 | 0x10 | 0x1, the set of bits that lead to a password read.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
            }
            // 0x25 = 0x20 | 0x4 | 0x1, the set of bits for the email. With a null view model each
            // string stays null and its input is blanked.
            if ((dirtyFlags & 0x25L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
            }
        }
        // 0x22 is the loading bit or a full refresh. rootLayout receives the inverse of the flag
        // and formLayout the flag itself, so the two always get opposite values.
        if ((dirtyFlags & 0x22L) != 0) {
            notLoading = !isLoading;
        }
        if ((dirtyFlags & 0x22L) != 0) {
            app.binding.adapter.ViewBindingAdapters.setToggled(this.rootLayout, notLoading);
            app.binding.adapter.ViewBindingAdapters.setToggled(this.formLayout, isLoading);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, viewModelEmail);
        }
        // The watchers are installed only on a full-refresh pass, so they are attached once per
        // invalidateAll and not again on each value change.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, nameWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, emailWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, phoneWatcher);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelPassword);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // codeInput shows getName, while its watcher writes back through updateCode.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeInput, viewModelName);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // loading arrives boxed, and the cast to boolean unboxes it, so a null value would throw.
        if (com.brivovex.mobile.android.ballpark.BR.viewModel == variableId) {
            setViewModel((TicketEmailFormState) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.loading == variableId) {
            setLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
