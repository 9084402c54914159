/*
 * Two-way binds a sign-in form. The email and password inputs show the FormPresenter's username
 * and password, the two input layouts follow its validity checks, and a progress bar follows the
 * AuthViewModel's loading LiveData. setViewModel registers the presenter as observed field 1, and
 * executeBindings registers the loading LiveData as field 0, so changes arrive in onFieldChange,
 * which sets dirty bits according to the field and property id. Text the user types flows back to
 * the presenter's setters through the two InverseBindingListener watchers. executeBindings reads
 * all pending bits in one snapshot under the object lock and updates only the views whose bits are
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.presentation.forms.FormPresenter;
import app.binding.adapter.ViewBindingAdapters;
import app.viewmodel.AuthViewModel;
import com.brivovex.mobile.android.ballpark.R;

public class CredentialsFormBinding extends AbstractFormBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.help_text, 6);
        viewsWithIds.put(R.id.subtitle_text_3, 7);
        viewsWithIds.put(R.id.email_layout, 8);
        viewsWithIds.put(R.id.password_layout, 9);
        viewsWithIds.put(R.id.submit_button, 10);
        viewsWithIds.put(R.id.forgot_password_text, 11);
        viewsWithIds.put(R.id.header_text, 12);
        viewsWithIds.put(R.id.sign_up_text, 13);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Bits: 0x1 is the loading value, 0x2 a presenter change, 0x4 data, 0x8 username text, 0x10
     * username validity, 0x20 password text, 0x40 password validity and 0x80 a full invalidate.
     * executeBindings also ORs 0x100 or 0x200 into its local copy.
     */
    public long mDirtyFlags = -1L;
    /**
     * Runs when the email text changes. It reads the current text and hands it to whichever
     * presenter is set at that moment; if no presenter is set, the edit is not stored anywhere.
     */
    public InverseBindingListener usernameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getUsername()
            String username = TextViewBindingAdapter.getTextString(emailInput);
            FormPresenter formPresenter = viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (formPresenter) != (null);
            if (viewModelJavaLangObjectNull) {
                formPresenter.setUsername(username);
            }
        }
    };
    /**
     * Does the same for the password field: the typed text goes to setPassword on the current
     * presenter, or is dropped when there is none.
     */
    public InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPassword()
            String password = TextViewBindingAdapter.getTextString(passwordInput);
            FormPresenter formPresenter = viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (formPresenter) != (null);
            if (viewModelJavaLangObjectNull) {
                formPresenter.setPassword(password);
            }
        }
    };

    public CredentialsFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // A local field count of 2 reserves slot 0 for the loading LiveData and slot 1 for the
        // presenter, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (TextView) bindings[12]
                , (TextView) bindings[7]
                , (Button) bindings[10]
                , (TextInputEditText) bindings[1]
                , (TextView) bindings[2]
                , (TextInputLayout) bindings[8]
                , (TextInputEditText) bindings[3]
                , (TextView) bindings[4]
                , (TextInputLayout) bindings[9]
                , (ProgressBar) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[11]
                , (TextView) bindings[13]
        );
        this.emailInput.setTag(null);
        this.emailLayout.setTag(null);
        this.passwordInput.setTag(null);
        this.passwordLayout.setTag(null);
        this.progressBar.setTag(null);
        // Root
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public CredentialsFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the loading LiveData and slot 1 is the presenter. A change in any other slot
        // is ignored.
        switch (localFieldId) {
            case 0 :
                return onFlagChanged((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onPresenterChanged((FormPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, meaning the LiveData value itself, counts as a change. It sets 0x1, which is
     * inside the 0x85 mask that refreshes the progress bar.
     */
    public final boolean onFlagChanged(LiveData<Boolean> flag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * fieldId 0 means the whole presenter changed and sets 0x2, which is in every presenter mask
     * (0x8a, 0x92, 0xa2, 0xc2), so all four form views refresh. Each other id dirties one view;
     * for example, id 139 sets 0x20, which only the 0xa2 mask for the password text picks up.
     */
    public final boolean onPresenterChanged(FormPresenter viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 42: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 43: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 139: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 140: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask in executeBindings, so this single bit refreshes
            // everything. It is also the only bit that attaches the text watchers.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }
    @Override
    public void setData(@Nullable AuthViewModel data) {
        // data itself is not registered as observed. Only its loading LiveData is, and that
        // registration is redone in executeBindings once 0x4 is set.
        this.data = data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FormPresenter viewModel) {
        // Moves observed field 1 from the old presenter to the new one, so only the current
        // presenter can mark the binding dirty.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AuthViewModel data = this.data;
        FormPresenter viewModel = this.viewModel;
        // 0x85 combines a full invalidate, a new data object and a change in the loading value.
        long loadingFlags = dirtyFlags & 0x85L;
        boolean showUsernameError = false;
        int viewProgressVisibility;
        if (loadingFlags != 0L) {
            LiveData<Boolean> dataGetLoading;
            if (data != null) {
                // read data.getLoading()
                dataGetLoading = data.getLoading();
            } else {
                dataGetLoading = null;
            }
            // Re-registering on every such pass keeps slot 0 on the LiveData of the current data.
            // When data is null, null is passed, so the LiveData of any earlier data is no longer
            // observed.
            updateLiveDataRegistration(0, dataGetLoading);
            // safeUnbox turns a null value into false. So missing data, or a LiveData without a
            // value, leaves the progress bar INVISIBLE.
            boolean loading = safeUnbox(dataGetLoading != null ? dataGetLoading.getValue() : null);
            if (loadingFlags != 0L) {
                dirtyFlags |= loading ? 0x200L : 0x100L;
            }
            if (!loading) {
                viewProgressVisibility = View.INVISIBLE;
            } else {
                viewProgressVisibility = View.VISIBLE;
            }
        } else {
            viewProgressVisibility = View.VISIBLE;
        }
        boolean showPasswordError;
        String password;
        String username;
        // 0xfa is the union of the four presenter masks. Each value is read only when its own mask
        // matches, and otherwise stays null or false. The matching view is skipped in that case
        // too, so the view keeps what it already shows. For example, if only 0x20 is set, the
        // password is read and applied, while username stays null and emailInput is left
        // untouched.
        if ((dirtyFlags & 0xfaL) != 0L) {
            // The error shows when the presenter reports the password as invalid. With no
            // presenter, validity counts as false, so the error is shown.
            showPasswordError = (dirtyFlags & 0xc2L) != 0L
                    ? !(viewModel != null ? viewModel.isPasswordValid() : false) : false;
            // read viewModel.getPassword()
            password = (dirtyFlags & 0xa2L) != 0L && viewModel != null ? viewModel.getPassword() : null;
            // read viewModel.getUsername()
            username = (dirtyFlags & 0x8aL) != 0L && viewModel != null ? viewModel.getUsername() : null;
            if ((dirtyFlags & 0x92L) != 0L) {
                if (viewModel != null) {
                    showUsernameError = viewModel.isUsernameValid();
                }
                // The username check works the same way: it starts at false, takes isUsernameValid
                // when a presenter exists, and is negated. So a missing presenter also shows the
                // username error.
                showUsernameError = !showUsernameError;
            }
        } else {
            showPasswordError = false;
            password = null;
            username = null;
        }

        if ((dirtyFlags & 0x8aL) != 0) {
            TextViewBindingAdapter.setText(emailInput, username);
        }
        // The watchers are attached only on a full invalidate. They read viewModel each time the
        // text changes, so setting a new presenter does not require attaching them again.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, usernameWatcher);
            TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, passwordWatcher);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            ViewBindingAdapters.setVisible(emailLayout, showUsernameError);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            TextViewBindingAdapter.setText(passwordInput, password);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            ViewBindingAdapters.setVisible(passwordLayout, showPasswordError);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            progressBar.setVisibility(viewProgressVisibility);
        }
    }

    /**
     * Accepts the data and viewModel variable ids and routes each one to its setter. Any other id
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.brivovex.mobile.android.ballpark.BR.data == variableId) {
            setData((AuthViewModel) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.viewModel == variableId) {
            setViewModel((FormPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
