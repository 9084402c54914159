/*
 * Binds a home card from four variables. A HomeServiceModel's header supplies the title, subtitle
 * and image URL; a Boolean drives loading; an InboxViewModel's hasUnread LiveData drives a badge;
 * and a HomeViewModel's locationLabel LiveData fills a label. Each setter owns one dirty bit and
 * requests a rebind. The two LiveData values are observed through local fields 0 and 1, so their
 * updates set bits through onFieldChange. executeBindings takes the bits under the lock, derives
 * values per group of bits and writes only the views whose group changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel.HomeViewModel;
import app.viewmodel.InboxViewModel;

import com.brivovex.mobile.android.ballpark.ui.home.Header;
import com.brivovex.mobile.android.ballpark.ui.home.HomeServiceModel;

import androidx.databinding.DataBindingComponent;
import app.binding.adapter.ViewBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.brivovex.mobile.android.ballpark.R;

@SuppressWarnings("unchecked")
public class HomeServiceBinding3 extends HomeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.right_frame, 6);
        sViewsWithIds.put(R.id.arrow, 7);
        sViewsWithIds.put(R.id.value, 8);
        sViewsWithIds.put(R.id.icon_3, 9);
        sViewsWithIds.put(R.id.left_frame, 10);
    }

    public final ConstraintLayout container;
    /**
     * Bits: 0x1 label LiveData, 0x2 hasUnread LiveData, 0x4 service, 0x8 view model, 0x10 loading,
     * 0x20 listener, 0x40 full rebind. The pairs 0x80/0x100, 0x200/0x400 and 0x800/0x1000 are set
     * only inside executeBindings to record which side of a condition was taken.
     */
    public long dirtyFlags;

    public HomeServiceBinding3(DataBindingComponent bindingContext, View root) {
        // Eleven slots, 0 to 10; sViewsWithIds locates slots 6 to 10 by id.
        this(bindingContext, root, ViewDataBinding.mapBindings(bindingContext, root, 11, sIncludes, sViewsWithIds));
    }

    public HomeServiceBinding3(DataBindingComponent bindingContext, View root, Object[] bindings) {
        // The 2 reserves one observable local field for each LiveData registered in
        // executeBindings.
        super(bindingContext, root, 2
                , (ImageView) bindings[9]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (FrameLayout) bindings[10]
                , (FrameLayout) bindings[6]
                , (ImageView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.dirtyFlags = -1L;
        this.footer.setTag(null);
        this.label.setTag(null);
        this.badge.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLoading(Boolean loading) {
        this.mLoading = loading;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void setService(HomeServiceModel model) {
        this.mService = model;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public void setListener(HomeViewModel listener) {
        this.mListener = listener;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setViewModel(InboxViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every mask tested in executeBindings, so a full rebind recomputes every
            // view.
            this.dirtyFlags = 0x40;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the location-label LiveData and local field 1 is hasUnread,
                // matching the updateLiveDataRegistration calls in executeBindings.
                return onLocationLabelChanged((LiveData<String>) observable, fieldId);
            case 1:
                return onHasUnreadChanged((LiveData<Boolean>) observable, fieldId);
        }
        return false;
    }

    public final boolean onLocationLabelChanged(LiveData<String> label, int fieldId) {
        // Only field id 0 marks the bit and asks for a rebind; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onHasUnreadChanged(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final HomeServiceModel service = mService;
        final InboxViewModel viewModel = mViewModel;
        final Boolean loading = mLoading;
        final HomeViewModel listener = mListener;
        String contactTeamTitle;
        String contactTeamInfo;
        boolean noImage;

        // Mask 0x54 is service, loading or a full rebind; loading is included because the footer's
        // visibility depends on both the header image and the loading flag.
        if ((dirtyFlags & 0x54) != 0) {
            Header header = (service != null) ? service.getHeader() : null;
            // noImage is true when the service, its header or the header's image URL is null.
            noImage = ((header != null) ? header.getImageURL() : null) == null;

            if ((dirtyFlags & 0x54) != 0) {
                // Records the branch, 0x400 for no image and 0x200 otherwise; 0x400 later decides
                // whether the loading flag is read at all.
                dirtyFlags |= noImage ? 0x400L : 0x200L;
            }

            // Title and subtitle are read only for a service change or a full rebind. On a
            // loading-only change they stay null, and the 0x44 block that writes them is skipped.
            if ((dirtyFlags & 0x44) != 0) {
                Header contactHeader = (service != null) ? service.getHeader() : null;
                contactTeamTitle = (contactHeader != null) ? contactHeader.getTitle() : null;
                contactTeamInfo = (contactHeader != null) ? contactHeader.getSubtitle() : null;
            } else {
                contactTeamInfo = null;
                contactTeamTitle = null;
            }
        } else {
            noImage = false;
            contactTeamInfo = null;
            contactTeamTitle = null;
        }

        int inboxButtonVisibility;
        if ((dirtyFlags & 0x4a) != 0) {
            LiveData<Boolean> hasUnread = (viewModel != null) ? viewModel.getHasUnread() : null;
            // Re-registering local field 1 moves observation to the current LiveData, or drops it
            // when null, so later value changes come back through onHasUnreadChanged.
            updateLiveDataRegistration(1, hasUnread);
            // A missing LiveData or a null value both unbox to false here, which hides the badge.
            boolean hasUnreadValueNullNull = ViewDataBinding.safeUnbox(hasUnread != null ? hasUnread.getValue() : null);
            if ((dirtyFlags & 0x4a) != 0) {
                dirtyFlags |= hasUnreadValueNullNull ? 0x1000L : 0x800L;
            }
            // The hidden badge keeps its space.
            inboxButtonVisibility = hasUnreadValueNullNull ? View.VISIBLE : View.INVISIBLE;
        } else {
            inboxButtonVisibility = View.VISIBLE;
        }

        String locationLabelValue;
        boolean labelNullNull;
        if ((dirtyFlags & 0x61) != 0) {
            LiveData<String> label = (listener != null) ? listener.getLocationLabel() : null;
            // Same swap for local field 0, so later label changes come back through
            // onLocationLabelChanged.
            updateLiveDataRegistration(0, label);
            locationLabelValue = label != null ? label.getValue() : null;
            // An empty string counts as present, so it is shown as empty text rather than replaced
            // by the default.
            labelNullNull = locationLabelValue != null;

            if ((dirtyFlags & 0x61) != 0) {
                dirtyFlags |= labelNullNull ? 0x100L : 0x80L;
            }
        } else {
            labelNullNull = false;
            locationLabelValue = null;
        }

        // Falls back to the default location string when no label is available
        String locationLabelText = ((dirtyFlags & 0x61) != 0)
                ? (labelNullNull ? locationLabelValue : this.label.getResources().getString(R.string.home_location_default))
                : null;

        // loading is read only when the 0x400 branch (no image) was taken; safeUnbox maps a null
        // loading to false, so notLoading is then true.
        boolean notLoading = ((dirtyFlags & 0x400) != 0) ? !ViewDataBinding.safeUnbox(loading) : false;
        // && binds before ?:, so the footer shows only with no image and loading not true. A
        // header without an image and loading null gives true; the same with loading TRUE gives
        // false; any image URL gives false.
        boolean showTitle = ((dirtyFlags & 0x54) != 0) && noImage ? notLoading : false;

        if ((0x54 & dirtyFlags) != 0) {
            ViewBindingAdapters.setVisible(this.footer, showTitle);
        }

        if ((0x61 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.label, locationLabelText);
        }

        if ((0x44 & dirtyFlags) != 0) {
            // The label's visibility follows noImage and is reset only on service or full-rebind
            // passes, while its text is reset on label passes.
            ViewBindingAdapters.setVisible(this.label, noImage);
            TextViewBindingAdapter.setText(this.subtitle, contactTeamInfo);
            TextViewBindingAdapter.setText(this.title, contactTeamTitle);
        }

        if ((0x4a & dirtyFlags) != 0) {
            // Applied on view-model, hasUnread or full-rebind passes.
            this.badge.setVisibility(inboxButtonVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id not matched below returns false.
        boolean variableSet = true;
        if (com.brivovex.mobile.android.ballpark.BR.listener == variableId) {
            setListener((HomeViewModel) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.loading == variableId) {
            setLoading((Boolean) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.service == variableId) {
            setService((HomeServiceModel) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.viewModel == variableId) {
            setViewModel((InboxViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
