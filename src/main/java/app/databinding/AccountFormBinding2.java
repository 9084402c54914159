/*
 * Keeps a FormModel and a sign-up layout in step in both directions. setFormData registers the
 * model as observable local field 0 and marks it dirty, and later property changes on that model
 * reach onFieldChange, which sets one dirtyFlags bit per field id. executeBindings() takes the
 * flags under a lock, calls only the getters whose masks hit, and pushes text and visibility into
 * the views. The seven InverseBindingListener fields copy edited text back through the model's
 * setters. Those listeners are attached only in the pass that follows invalidateAll(), so edits
 * reach the model only after that first pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import app.binding.adapter.ViewBindingAdapters;
import app.presentation.forms.FormModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.brivovex.mobile.android.ballpark.R;

/**
 * Binds FormModel to the sign-up form. Model values flow into seven text inputs and four
 * visibility toggles, and text watchers write edits back into the model. The dirtyFlags bits work
 * as follows: 0x1 is the model itself, set by setFormData or by field id 0. Bits 0x2 to 0x400 are
 * single model fields. 0x800 is a full rebind requested by invalidateAll().
 */
public class AccountFormBinding2 extends FragmentSignupBinding
 {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Holds the views that are found by id instead of by binding tag. They take slots 12 to 28 of
     * the array that mapBindings fills, after the tagged bound views in slots 0 to 11, and the
     * constructor casts them out of those slots.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.root_layout, 12);
        viewIdMap.put(R.id.link_text, 13);
        viewIdMap.put(R.id.subtitle_text_6, 14);
        viewIdMap.put(R.id.name_layout, 15);
        viewIdMap.put(R.id.phone_layout, 16);
        viewIdMap.put(R.id.password_layout_2, 17);
        viewIdMap.put(R.id.zip_layout, 18);
        viewIdMap.put(R.id.hint_text, 19);
        viewIdMap.put(R.id.city_layout, 20);
        viewIdMap.put(R.id.email_layout_4, 21);
        viewIdMap.put(R.id.confirm_layout, 22);
        viewIdMap.put(R.id.form_container, 23);
        viewIdMap.put(R.id.remember_check_box, 24);
        viewIdMap.put(R.id.submit_button_2, 25);
        viewIdMap.put(R.id.privacy_text, 26);
        viewIdMap.put(R.id.loading_bar, 27);
        viewIdMap.put(R.id.terms_text, 28);
    }
    // views

    public final ScrollView scrollView;

    /**
     * Reads emailInput's current text and stores it through setEmail. With no model set, the edit
     * is dropped and the view keeps its text. The same view is given this listener in the watcher
     * block of executeBindings().
     */
    public InverseBindingListener nameListener = new InverseBindingListener() {

        @Override
        public void onChange() {

            String text = TextViewBindingAdapter.getTextString(emailInput);

            // Copies the field into a local so the null check and the setter call act on the same
            // model object even if setFormData runs in between.
            FormModel formModel = mFormData;

            if ((formModel != null)) {
				formModel.setEmail(text);

            }

        }

    };
    /**
     * Copies passwordInput's text into the model through setPassword, or does nothing while no
     * model is set.
     */
    public InverseBindingListener phoneListener = new InverseBindingListener() {

        @Override
        public void onChange() {

            String text = TextViewBindingAdapter.getTextString(passwordInput);

            FormModel formModel = mFormData;

            if ((formModel != null)) {
				formModel.setPassword(text);

            }

        }

    };
    /**
     * Copies nameInput's text into the model through setName.
     */
    public InverseBindingListener addressListener = new InverseBindingListener() {

        @Override
        public void onChange() {

            String text = TextViewBindingAdapter.getTextString(nameInput);

            FormModel formModel = mFormData;

            if ((formModel != null)) {
				formModel.setName(text);

            }

        }

    };
    /**
     * Copies nameInputLayout's text into the model through setPhone; executeBindings() fills the
     * same view from getPhone().
     */
    public InverseBindingListener cityListener = new InverseBindingListener() {

        @Override
        public void onChange() {

            String text = TextViewBindingAdapter.getTextString(nameInputLayout);

            FormModel formModel = mFormData;

            if ((formModel != null)) {
				formModel.setPhone(text);

            }

        }

    };
    /**
     * Copies zipInputLayout's text into the model through setZip.
     */
    public InverseBindingListener countryListener = new InverseBindingListener() {

        @Override
        public void onChange() {

            String text = TextViewBindingAdapter.getTextString(zipInputLayout);

            FormModel formModel = mFormData;

            if ((formModel != null)) {
				formModel.setZip(text);

            }

        }

    };
    /**
     * Copies cityInputLayout's text into the model through setAddress; the view is filled from
     * getAddress().
     */
    public InverseBindingListener postalCodeListener = new InverseBindingListener() {

        @Override
        public void onChange() {

            String text = TextViewBindingAdapter.getTextString(cityInputLayout);

            FormModel formModel = mFormData;

            if ((formModel != null)) {
				formModel.setAddress(text);

            }

        }

    };
    /**
     * Copies passwordInputLayout's text into the model through setConfirm; the view is filled from
     * getConfirm().
     */
    public InverseBindingListener stateListener = new InverseBindingListener() {

        @Override
        public void onChange() {

            String text = TextViewBindingAdapter.getTextString(passwordInputLayout);

            FormModel formModel = mFormData;

            if ((formModel != null)) {
				formModel.setConfirm(text);

            }

        }

    };

    /**
     * All bits stay set until invalidateAll(), at the end of the constructor, narrows this to 0x800.
     */
    public long dirtyFlags = 0xffffffffffffffffL;
    /**
     * mapBindings walks the view tree under root and fills a 29-slot array, one slot for each
     * bound or id-mapped view, which the second constructor unpacks.
     */
    public AccountFormBinding2 (DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, includes, viewIdMap));
    }
    public AccountFormBinding2 (DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable local field, the slot that setFormData fills with
        // updateRegistration(0, ...). Each cast fixes which array slot backs each view in the base
        // class, so a layout change must keep these indices in step.
        super(bindingComponent, root, 1
            , (TextView) bindings[11]
            , (TextView) bindings[14]
            , (Button) bindings[25]
            , (TextView) bindings[19]
            , (TextInputEditText) bindings[9]
            , (TextInputLayout) bindings[21]
            , (TextInputEditText) bindings[4]
            , (TextView) bindings[5]
            , (TextInputLayout) bindings[17]
            , (TextInputEditText) bindings[1]
            , (TextInputLayout) bindings[15]
            , (TextInputEditText) bindings[2]
            , (TextInputLayout) bindings[16]
            , (ConstraintLayout) bindings[12]
            , (CheckBox) bindings[24]
            , (LinearLayout) bindings[23]
            , (TextInputEditText) bindings[8]
            , (TextInputLayout) bindings[20]
            , (TextView) bindings[3]
            , (TextInputEditText) bindings[6]
            , (TextView) bindings[7]
            , (TextInputLayout) bindings[18]
            , (ProgressBar) bindings[28]
            , (TextView) bindings[13]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (TextInputEditText) bindings[10]
            , (TextInputLayout) bindings[22]
        );

        // initialize components
        this.scrollView = (ScrollView) bindings[0];
        // Clears the tags on the bound views that were located by tag (slots 0 to 11). The
        // id-mapped views keep theirs.
        this.scrollView.setTag(null);
        this.headerText.setTag(null);
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        this.errorText.setTag(null);
        this.nameInput.setTag(null);
        this.nameInputLayout.setTag(null);
        this.zipInputLayout.setTag(null);
        this.footerText.setTag(null);
        this.cityInputLayout.setTag(null);
        this.stateText.setTag(null);
        this.passwordInputLayout.setTag(null);

        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Must come last. It replaces the all-ones flags with 0x800 and schedules the first pass,
        // which writes every view and attaches the watchers.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock, so any bit that a setter or field change
        // sets while this pass runs starts a new pass and is not erased here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once for the whole pass. With a null model every text stays null and every hidden
        // flag stays false, so after negation all four toggled views are made visible.
        FormModel formData1 = mFormData;
        String emailText1 = null;
        String passwordText1 = null;
        boolean footerVisible1 = false;
        String confirmText1 = null;
        String nameText1 = null;
        String zipText1 = null;
        String phoneText1 = null;
        boolean stateVisible1 = false;
        boolean headerVisible1 = false;
        boolean errorVisible1 = false;
        String addressText1 = null;
        // 0xfff spans bits 0x1 to 0x800, so the getter block is skipped only when nothing is
        // dirty. Each inner mask is 0x801 plus one field bit.
        if ((dirtyFlags & 0xfffL) != 0) {

                // Example: fieldId 9 sets 0x100. Only the 0x901 mask hits, so getEmail() is the
                // only getter called and emailInput is the only view rewritten.
                if ((dirtyFlags & 0x901L) != 0) {

                        if (formData1 != null) {
                            emailText1 = formData1.getEmail();
                        }
                }
                if ((dirtyFlags & 0x809L) != 0) {

                        if (formData1 != null) {
                            passwordText1 = formData1.getPassword();
                        }
                }
                if ((dirtyFlags & 0x805L) != 0) {

                        if (formData1 != null) {
                            footerVisible1 = formData1.isFooterHidden();
                        }
                    // The negation runs even without a model, turning the default false into true,
                    // so the footer is shown.
                    footerVisible1 = !footerVisible1;
                }
                if ((dirtyFlags & 0xa01L) != 0) {

                        if (formData1 != null) {
                            confirmText1 = formData1.getConfirm();
                        }
                }
                // Mask 0x801 carries no field bit, and no field id in onViewModelFieldChanged
                // feeds it. The name is therefore reread only when the whole model changes or on a
                // full rebind.
                if ((dirtyFlags & 0x801L) != 0) {

                        if (formData1 != null) {
                            nameText1 = formData1.getName();
                        }
                }
                if ((dirtyFlags & 0x881L) != 0) {

                        if (formData1 != null) {
                            zipText1 = formData1.getZip();
                        }
                }
                if ((dirtyFlags & 0x803L) != 0) {

                        if (formData1 != null) {
                            phoneText1 = formData1.getPhone();
                        }
                }
                if ((dirtyFlags & 0x841L) != 0) {

                        if (formData1 != null) {
                            stateVisible1 = formData1.isStateHidden();
                        }
                    stateVisible1 = !stateVisible1;
                }
                if ((dirtyFlags & 0xc01L) != 0) {

                        if (formData1 != null) {
                            headerVisible1 = formData1.isHeaderHidden();
                        }
                    headerVisible1 = !headerVisible1;
                }
                if ((dirtyFlags & 0x811L) != 0) {

                        if (formData1 != null) {
                            errorVisible1 = formData1.isErrorHidden();
                        }
                    errorVisible1 = !errorVisible1;
                }
                if ((dirtyFlags & 0x821L) != 0) {

                        if (formData1 != null) {
                            addressText1 = formData1.getAddress();
                        }
                }
        }
        // Each view write uses the same mask as the getter that fed it, so a view is touched only
        // when its value was recomputed in this pass.
        if ((dirtyFlags & 0xc01L) != 0) {
            ViewBindingAdapters.setVisible(this.headerText, headerVisible1);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, emailText1);
        }
        // Watchers are attached only on a full rebind (0x800), so they are registered once after
        // invalidateAll() and not again on each model change.
        if ((dirtyFlags & 0x800L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, nameListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, phoneListener);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, addressListener);
            TextViewBindingAdapter.setTextWatcher(this.nameInputLayout, null, null, null, cityListener);
            TextViewBindingAdapter.setTextWatcher(this.zipInputLayout, null, null, null, countryListener);
            TextViewBindingAdapter.setTextWatcher(this.cityInputLayout, null, null, null, postalCodeListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInputLayout, null, null, null, stateListener);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, passwordText1);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            ViewBindingAdapters.setVisible(this.errorText, errorVisible1);
        }
        if ((dirtyFlags & 0x801L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, nameText1);
        }
        if ((dirtyFlags & 0x803L) != 0) {
            // nameInputLayout shows the phone text, which matches cityListener writing this view
            // back through setPhone.
            TextViewBindingAdapter.setText(this.nameInputLayout, phoneText1);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            TextViewBindingAdapter.setText(this.zipInputLayout, zipText1);
        }
        if ((dirtyFlags & 0x805L) != 0) {
            ViewBindingAdapters.setVisible(this.footerText, footerVisible1);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            // cityInputLayout shows getAddress(), the value that postalCodeListener writes back.
            TextViewBindingAdapter.setText(this.cityInputLayout, addressText1);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            ViewBindingAdapters.setVisible(this.stateText, stateVisible1);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            // passwordInputLayout shows getConfirm(), the value that stateListener writes back.
            TextViewBindingAdapter.setText(this.passwordInputLayout, confirmText1);
        }
    }

    /**
     * Requests a full rebind by setting only 0x800, which every mask in executeBindings() includes.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x800L;
        }
        // This only schedules a pass; the views change when executeBindings() runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed, the FormModel registered by setFormData. Any other id
        // returns false, reporting that nothing changed.
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChanged((FormModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each model property id to one dirty bit and returns true. fieldId 0 marks the whole
     * model with 0x1, which every getter mask includes. Example: fieldId 102 sets 0x2, only the
     * 0x803 mask hits, and nameInputLayout is rewritten from getPhone(). Unknown ids return false
     * and leave the flags untouched.
     */
    public final boolean onViewModelFieldChanged(FormModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 102) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 125) {
            synchronized(this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 139) {
            synchronized(this) {
                    this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 140) {
            synchronized(this) {
                    this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    this.dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    this.dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setFormData(FormModel FormData) {
        // Registers the new model as local field 0 before storing it, so its property changes
        // route to onViewModelFieldChanged.
        updateRegistration(0, FormData);
        this.mFormData = FormData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its form data variable changed.
        notifyPropertyChanged(163);
        // Only 0x1 is marked. Because every getter mask includes it, the next pass reloads all
        // model-driven views but does not reattach the watchers.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id leaves the state alone and returns false.
        if (com.brivovex.mobile.android.ballpark.BR.formData == variableId) {
            setFormData((FormModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
