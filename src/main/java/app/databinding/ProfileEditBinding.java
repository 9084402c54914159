/*
 * Binds an email form both ways through a FormPresenter. executeBindings copies the presenter's
 * email into emailInput, and a text watcher passes each edit back through onTextChanged. The
 * presenter is observed as local field 0, so a whole-object change or a change to its email field
 * marks the binding dirty, and the next pass rewrites the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.presentation.forms.FormPresenter;
import com.brivovex.mobile.android.ballpark.R;

public class ProfileEditBinding extends TextFormBinding {
    /**
     * Called by the text watcher that executeBindings installs. It reads the current text and
     * hands it to the presenter, and does nothing while no presenter is set.
     */
    public InverseBindingListener emailinputsetTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getEmail()
            String value = TextViewBindingAdapter.getTextString(emailInput);
            FormPresenter vm = viewModel;
            if (vm != null) {
                vm.onTextChanged(value);
            }
        }
    };
    /**
     * Bits: 0x1 presenter set or changed as a whole, 0x2 its email changed, 0x4 full invalidation.
     */
    public long dirtyFlags;

    public final ConstraintLayout rootLayout;

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Only these six views are found by id; slot 1, emailInput, is found through its binding
        // tag, which the constructor then clears.
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.error_text, 3);
        viewsWithIds.put(R.id.email_layout_3, 4);
        viewsWithIds.put(R.id.save_button_2, 5);
        viewsWithIds.put(R.id.title_text_5, 6);
        viewsWithIds.put(R.id.progress_bar_3, 7);
    }

    public ProfileEditBinding(DataBindingComponent comp, View root) {
        this(comp, root, ViewDataBinding.mapBindings(comp, root, 8, includes, viewsWithIds));
    }

    public ProfileEditBinding(DataBindingComponent comp, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so the slots are passed out of
        // sequence: 6, 1, 4, 3, 7, 5, 2.
        super(comp, root, 1, (TextView) bindings[6], (TextInputEditText) bindings[1],
                (TextInputLayout) bindings[4], (TextView) bindings[3], (ProgressBar) bindings[7],
                (Button) bindings[5], (Toolbar) bindings[2]);
        this.dirtyFlags = 0xffffffffffffffffL;

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emailInput.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x4; both 7 & 0x4 and 4 & 0x4 are nonzero, so the next pass writes the
            // text and installs the watcher.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        switch (localFieldID) {
            case 0:
                return onViewModelChanged((FormPresenter) object, fieldID);
        }
        return false;
    }

    public final boolean onViewModelChanged(FormPresenter viewModel, int fieldID) {
        switch (fieldID) {
            // 0 stands for a change of the whole view model, 42 for its email
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            case 42:
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        FormPresenter vm = viewModel;
        // 7 is 0x1|0x2|0x4: the text is rewritten after any of the three causes, and set to null
        // when there is no presenter.
        long batch = 7 & flags;
        String email = null;
        if (batch != 0) {
            if (vm != null) {
                email = vm.getEmail();
            }
        }

        if (batch != 0) {
            TextViewBindingAdapter.setText(this.emailInput, email);
        }
        // Bit 0x4 comes only from invalidateAll, so ordinary presenter or email updates leave the
        // installed watcher as it is.
        if ((flags & 4) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null,
                    this.emailinputsetTextAttrChanged);
        }
    }

    @Override
    public void setViewModel(FormPresenter viewModel) {
        // Registering before storing means the previous presenter stops reporting to onFieldChange
        // and the new one starts at local field 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.brivovex.mobile.android.ballpark.BR.viewModel == variableId) {
            setViewModel((FormPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
