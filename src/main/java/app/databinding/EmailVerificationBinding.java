/*
 * Binds an email verification screen. A view state object controls the loading sections, the
 * primary email's status text, color and badge, and which lists and buttons are shown. A profile
 * view model's loading LiveData chooses the title string, and two AccountsAdapter instances feed
 * two RecyclerViews. Each setter sets one dirty bit and requests a rebind. The loading LiveData is
 * observed through local field 0, which is registered inside executeBindings. executeBindings
 * takes a snapshot of the bits and clears them, works out values for each group, ORs extra bits
 * into its local copy to record which branches were taken, and then applies only the updates whose
 * masks match.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovex.mobile.android.ballpark.viewstate.EmailVerificationViewState;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.accounts.AccountsAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapter.ViewBindingAdapters;
import app.viewmodel.EmailVerificationViewModel;
import com.brivovex.mobile.android.ballpark.R;

public class EmailVerificationBinding extends AbstractProfileBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views with no binding expressions take slots 16 to 36. This is why mapBindings is given an
     * array size of 37.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.loading_container, 16);
        viewsWithIds.put(R.id.save_button, 17);
        viewsWithIds.put(R.id.divider2, 18);
        viewsWithIds.put(R.id.profile_card, 19);
        viewsWithIds.put(R.id.footer_container, 20);
        viewsWithIds.put(R.id.divider3, 21);
        viewsWithIds.put(R.id.email_value, 22);
        viewsWithIds.put(R.id.edit_image, 23);
        viewsWithIds.put(R.id.name_value, 24);
        viewsWithIds.put(R.id.phone_value, 25);
        viewsWithIds.put(R.id.accounts_title, 26);
        viewsWithIds.put(R.id.header_divider, 27);
        viewsWithIds.put(R.id.accounts_container, 28);
        viewsWithIds.put(R.id.header_title, 29);
        viewsWithIds.put(R.id.secondary_title, 30);
        viewsWithIds.put(R.id.secondary_divider, 31);
        viewsWithIds.put(R.id.email_label, 32);
        viewsWithIds.put(R.id.email_layout_2, 33);
        viewsWithIds.put(R.id.name_input, 34);
        viewsWithIds.put(R.id.divider1, 35);
        viewsWithIds.put(R.id.name_label, 36);
    }
    /**
     * Bits: 0x1 is the loading value, 0x2 primaryAction, 0x4 viewState, 0x8 profile, 0x10
     * secondaryAction and 0x20 a full invalidate. Higher bits are only ORed into the local copy
     * during executeBindings.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public EmailVerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Slot 0 holds the NestedScrollView passed to the base class, while the field this class
        // calls rootLayout comes from slot 13. A local field count of 1 reserves slot 0 for the
        // loading LiveData.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[12]
                , (TextInputEditText) bindings[34]
                , (TextView) bindings[36]
                , (View) bindings[35]
                , (TextInputLayout) bindings[33]
                , (TextView) bindings[32]
                , (TextView) bindings[15]
                , (AppCompatTextView) bindings[17]
                , (View) bindings[18]
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[19]
                , (View) bindings[21]
                , (RelativeLayout) bindings[16]
                , (ProgressBar) bindings[14]
                , (NestedScrollView) bindings[0]
                , (RelativeLayout) bindings[8]
                , (View) bindings[27]
                , (TextView) bindings[29]
                , (RecyclerView) bindings[9]
                , (ConstraintLayout) bindings[28]
                , (TextView) bindings[26]
                , (RecyclerView) bindings[11]
                , (View) bindings[31]
                , (RelativeLayout) bindings[10]
                , (TextView) bindings[30]
                , (TextView) bindings[4]
                , (AppCompatTextView) bindings[2]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[20]
                , (ImageView) bindings[3]
                , (RelativeLayout) bindings[5]
                , (ImageView) bindings[23]
                , (TextView) bindings[24]
                , (TextView) bindings[22]
                , (RelativeLayout) bindings[6]
                , (TextView) bindings[25]
        );
        this.secondaryButton.setTag(null);
        this.footerText.setTag(null);
        this.phoneInfo.setTag(null);
        // Root
        this.rootLayout = (ConstraintLayout) bindings[13];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.scrollView.setTag(null);
        this.headerContainer.setTag(null);
        this.accountsList.setTag(null);
        this.secondaryList.setTag(null);
        this.secondaryContainer.setTag(null);
        this.avatarContainer.setTag(null);
        this.secondarySubtitle.setTag(null);
        this.phoneLabel.setTag(null);
        this.avatarImage.setTag(null);
        this.emailContainer.setTag(null);
        this.profileContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public EmailVerificationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, includes, viewsWithIds));
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    @Override
    public void setSecondaryAction(@Nullable AccountsAdapter secondaryAction) {
        // Only the adapter reference is stored. 0x10 is matched only by the 0x30 mask, so a new
        // adapter refreshes secondaryList and nothing else.
        this.secondaryAction = secondaryAction;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }
    @Override
    public void setPrimaryAction(@Nullable AccountsAdapter primaryAction) {
        // 0x2 is matched only by the 0x22 mask, which sets accountsList's adapter.
        this.primaryAction = primaryAction;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(195);
        super.requestRebind();
    }
    @Override
    public void setProfile(@Nullable EmailVerificationViewModel profile) {
        // 0x8 is in the 0x29 mask. It causes the loading LiveData to be registered again and the
        // title text to be recomputed.
        this.profile = profile;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }
    @Override
    public void setViewState(@Nullable EmailVerificationViewState viewState) {
        // 0x4 is in the 0x24 mask, which drives every view that depends on the view state:
        // visibility, status text, color and the email address text.
        this.viewState = viewState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(197);
        super.requestRebind();
    }
    public final boolean onLoadingChanged(LiveData<Boolean> loading, int fieldId) {
        switch (fieldId) {
            // Only the LiveData's own value change (fieldId 0) counts. It sets 0x1, which is in
            // the 0x29 title mask.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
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
            // 0x20 is in every mask used below (0x24, 0x22, 0x30, 0x29), so a full invalidate
            // refreshes all views and both adapters.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AccountsAdapter primaryAction = this.primaryAction;
        EmailVerificationViewState viewState = this.viewState;
        EmailVerificationViewModel profile = this.profile;
        AccountsAdapter secondaryAction = this.secondaryAction;
        long viewStateFlags = dirtyFlags & 0x24L;
        boolean hasVerifiedEmails;
        boolean hasPendingEmails;
        boolean buttonEnabledProfileGetLoading;
        int primaryStatusViewColorPrimaryIsPrimaryVerified;
        int primaryStatusContainerVisibility;
        int primaryVerifiedBadgeVisibility;
        String currentEmailAddress;
        String primaryStatus;
        boolean profileLoading;
        if (viewStateFlags != 0L) {
            boolean isPrimaryVerified;
            // A null view state counts as not loading, not verified and without verified or
            // pending emails, with null address and status texts.
            if (viewState != null) {
                profileLoading = viewState.isLoading();
                isPrimaryVerified = viewState.getIsPrimaryVerified();
                currentEmailAddress = viewState.getCurrentEmailAddress();
                primaryStatus = viewState.getPrimaryStatus();
                hasVerifiedEmails = viewState.hasVerifiedEmails();
                hasPendingEmails = viewState.hasPendingEmails();
            } else {
                profileLoading = false;
                isPrimaryVerified = false;
                hasVerifiedEmails = false;
                hasPendingEmails = false;
                currentEmailAddress = null;
                primaryStatus = null;
            }
            if (viewStateFlags != 0L) {
                if (isPrimaryVerified) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x40000L;
                }
            }
            // 0x4000 records that there are no verified emails. It is one of the bits the 0x4024
            // mask checks.
            if ((dirtyFlags & 0x24L) != 0) {
                if (hasVerifiedEmails) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                }
            }
            // Records whether pending emails exist (0x200) or not (0x100). Because 0x24 is already
            // set on this path, this check always passes here.
            if ((dirtyFlags & 0x4024L) != 0) {
                if (hasPendingEmails) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            buttonEnabledProfileGetLoading = !profileLoading;
            // The status color is resolved through secondarySubtitle, the view that shows the
            // status. Verified uses email_verified_color, anything else uses
            // email_unverified_color.
            primaryStatusViewColorPrimaryIsPrimaryVerified = isPrimaryVerified
                    ? getColorFromResource(this.secondarySubtitle, R.color.email_verified_color)
                    : getColorFromResource(this.secondarySubtitle, R.color.email_unverified_color);
            // The status container and the verified badge are opposites: the container shows only
            // when unverified, the badge only when verified.
            primaryStatusContainerVisibility = isPrimaryVerified ? View.GONE : View.VISIBLE;
            primaryVerifiedBadgeVisibility = isPrimaryVerified ? View.VISIBLE : View.GONE;
        }
        else {
            primaryStatusViewColorPrimaryIsPrimaryVerified = 0;
            primaryStatusContainerVisibility = View.VISIBLE;
            buttonEnabledProfileGetLoading = false;
            primaryVerifiedBadgeVisibility = View.VISIBLE;
            profileLoading = false;
            hasVerifiedEmails = false;
            hasPendingEmails = false;
            currentEmailAddress = null;
            primaryStatus = null;
        }
        // 0x29 combines a change in the loading value, a new profile and a full invalidate.
        long profileFlags = dirtyFlags & 0x29L;
        String emailTitle;
        if (profileFlags != 0L) {
            LiveData<Boolean> profileGetLoading;
            if (profile != null) {
                // read profile.getLoading()
                profileGetLoading = profile.getLoading();
            } else {
                profileGetLoading = null;
            }
            // Keeps slot 0 observing the current profile's loading LiveData. A null profile passes
            // null, so nothing is observed.
            updateLiveDataRegistration(0, profileGetLoading);
            // A null profile or LiveData value becomes false. For example, a value of true selects
            // email_title_loading, while false or null selects email_title.
            boolean emailTitleFlag = safeUnbox(profileGetLoading != null ? profileGetLoading.getValue() : null);
            if (profileFlags != 0L) {
                dirtyFlags |= emailTitleFlag ? 0x800L : 0x400L;
            }
            Resources resources;
            int titleId;
            if (emailTitleFlag) {
                resources = this.phoneLabel.getResources();
                titleId = R.string.email_title_loading;
            } else {
                resources = this.phoneLabel.getResources();
                titleId = R.string.email_title;
            }
            emailTitle = resources.getString(titleId);
        } else {
            emailTitle = null;
        }
        long secondaryActionFlags = dirtyFlags & 0x30L;
        // 0x200 (pending emails) or 0x2000 (verified emails) is set only by the view state block
        // above. Here isLoading is read again so the enabled flag matches the current view state.
        if ((dirtyFlags & 0x2200L) != 0) {
            if (viewState != null) {
                profileLoading = viewState.isLoading();
            }
            buttonEnabledProfileGetLoading = !profileLoading;
        }
        boolean buttonEnabledViewStateGetHasPendingEmails;
        boolean emailListDividerView;
        // The secondary button is shown only when there are pending emails and nothing is loading.
        // For example, verified=false, pending=true and loading=false gives a button flag of true,
        // and therefore a divider flag of true.
        if ((dirtyFlags & 0x4024L) != 0) {
            if (hasPendingEmails) {
                buttonEnabledViewStateGetHasPendingEmails = buttonEnabledProfileGetLoading;
            } else {
                buttonEnabledViewStateGetHasPendingEmails = false;
            }
            if ((dirtyFlags & 0x24L) != 0) {
                // profileContainer shows when there are verified emails, or, when there are none,
                // when the secondary button is shown.
                emailListDividerView = hasVerifiedEmails ? true : buttonEnabledViewStateGetHasPendingEmails;
            } else {
                emailListDividerView = false;
            }
        } else {
            buttonEnabledViewStateGetHasPendingEmails = false;
            emailListDividerView = false;
        }
        long viewStateBindingFlags = dirtyFlags & 0x24L;
        // headerContainer shows only when there are verified emails and nothing is loading.
        boolean visibilityViewStateGetHasVerifiedEmails = viewStateBindingFlags != 0L
                ? hasVerifiedEmails ? buttonEnabledProfileGetLoading : false : false;
        if (viewStateBindingFlags != 0L) {
            // footerText, rootLayout and progressBar receive profileLoading. secondaryContainer
            // and emailContainer receive its negation, so the two groups switch places when
            // loading starts or ends.
            ViewBindingAdapters.setVisible(secondaryContainer, buttonEnabledProfileGetLoading);
            ViewBindingAdapters.setVisible(footerText, profileLoading);
            TextViewBindingAdapter.setText(this.phoneInfo, currentEmailAddress);
            ViewBindingAdapters.setVisible(rootLayout, profileLoading);
            ViewBindingAdapters.setVisible(progressBar, profileLoading);
            ViewBindingAdapters.setVisible(headerContainer, visibilityViewStateGetHasVerifiedEmails);
            ViewBindingAdapters.setVisible(secondaryButton, buttonEnabledViewStateGetHasPendingEmails);
            avatarContainer.setVisibility(primaryStatusContainerVisibility);
            TextViewBindingAdapter.setText(secondarySubtitle, primaryStatus);
            secondarySubtitle.setTextColor(primaryStatusViewColorPrimaryIsPrimaryVerified);
            avatarImage.setVisibility(primaryVerifiedBadgeVisibility);
            ViewBindingAdapters.setVisible(emailContainer, buttonEnabledProfileGetLoading);
            ViewBindingAdapters.setVisible(profileContainer, emailListDividerView);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // Each adapter is set again only when its own bit or a full invalidate is pending, so
            // changes to the view state leave both lists alone.
            accountsList.setAdapter(primaryAction);
        }
        if (secondaryActionFlags != 0L) {
            secondaryList.setAdapter(secondaryAction);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(phoneLabel, emailTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.brivovex.mobile.android.ballpark.BR.viewState == variableId) {
            setViewState((EmailVerificationViewState) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.primaryAction == variableId) {
            setPrimaryAction((AccountsAdapter) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.profile == variableId) {
            setProfile((EmailVerificationViewModel) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.secondaryAction == variableId) {
            setSecondaryAction((AccountsAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
