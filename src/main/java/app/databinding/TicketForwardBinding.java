/*
 * Shows one EmailListItem as a panel of texts: seat, row and section labels and values, created
 * and completed times, recipient address and status name, plus whether labelText is visible. The
 * item is registered at local slot 0, so setViewModel and each of its property notifications OR
 * one bit into mDirtyFlags and request a rebind. executeBindings takes and clears those bits under
 * the lock, calls only the getters whose mask is hit and re-sets only the matching views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.binding.adapter.ViewBindingAdapters;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ticket.status.EmailListItem;
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForwardStatus;
import com.brivovex.mobile.android.ballpark.R;

/**
 * Binds a EmailListItem to eleven views. Bit 1 is a new view model and bits 2 to 2048 are one
 * property each. 4096 is full invalidation, and 8191 covers all thirteen bits.
 */
public class TicketForwardBinding extends StatsPanelBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Property ids map to bits as follows: 59 sets 2, 60 sets 4, 61 sets 8, 62 sets 16, 63 sets
     * 32, 64 sets 64, 155 sets 128, 35 sets 256, 34 sets 512, 58 sets 1024 and 158 sets 2048.
     */
    public long mDirtyFlags;
    public final RelativeLayout mboundView0;

    public TicketForwardBinding(DataBindingComponent bindingComponent, View view) {
        // Twenty-four slots: 0 is the root RelativeLayout, 1 to 11 the bound views and 12 to 23
        // the id-only views listed in the static block.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 24, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4096 alone; every mask in executeBindings includes it, so each of the eleven
            // views is re-set on the next pass.
            this.mDirtyFlags = 4096L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            // Only the item registered at slot 0 is observed; other slots are reported as not
            // handled.
            return false;
        }
        return onChangeViewModel((EmailListItem) object, fieldId);
    }

    @Override
    public void setViewModel(EmailListItem viewModel) {
        // Moves the property listener from the previous item to the new one before storing it, so
        // notifications from the old item stop reaching onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    public final boolean onChangeViewModel(EmailListItem viewModel, int fieldId) {
        // Field 0 signals that any property may have changed, so it marks bit 1, which every mask
        // contains, and the whole panel is re-bound.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 59) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 60) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 61) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 62) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == 63) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId == 64) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId == 155) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        } else if (fieldId == 35) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        } else if (fieldId == 34) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
            return true;
        } else if (fieldId == 58) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }
            return true;
        } else if (fieldId != 158) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
            }
            return true;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String viewModelRowLabel;
        String viewModelSectionValue;
        String viewModelDateTimeCompleted;
        String viewModelRowValue;
        String viewModelSeatValue;
        String viewModelSeatLabel;
        String viewModelRecipientAddress;
        String viewModelStatusName;
        String viewModelDateTimeCreated;
        String viewModelSectionLabel;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean viewModelCancelVisible = false;
        EmailListItem viewModel = this.mViewModel;
        // Each mask below is 4096 plus 1 plus one property bit. For example, property 62 sets bit
        // 16, which only 4113 contains, so getRowValue is the only getter called and winsText the
        // only view re-set; the other locals become null but are never applied, because their
        // setters test the same masks.
        if ((dirtyFlags & 8191) != 0) {
            // A null item leaves the cancel visibility false, so labelText is hidden through
            // setVisible.
            if ((dirtyFlags & 6145) != 0 && viewModel != null) {
                viewModelCancelVisible = viewModel.isCancelVisible();
            }
            if ((dirtyFlags & 4225) == 0 || viewModel == null) {
                viewModelRowLabel = null;
            } else {
                viewModelRowLabel = viewModel.getRowLabel();
            }
            if ((dirtyFlags & 4353) == 0 || viewModel == null) {
                viewModelSectionValue = null;
            } else {
                viewModelSectionValue = viewModel.getSectionValue();
            }
            if ((dirtyFlags & 4101) == 0 || viewModel == null) {
                viewModelDateTimeCompleted = null;
            } else {
                viewModelDateTimeCompleted = viewModel.getDateTimeCompleted();
            }
            if ((dirtyFlags & 4113) == 0 || viewModel == null) {
                viewModelRowValue = null;
            } else {
                viewModelRowValue = viewModel.getRowValue();
            }
            if ((dirtyFlags & 4161) == 0 || viewModel == null) {
                viewModelSeatValue = null;
            } else {
                viewModelSeatValue = viewModel.getSeatValue();
            }
            if ((dirtyFlags & 4099) == 0 || viewModel == null) {
                viewModelSeatLabel = null;
            } else {
                viewModelSeatLabel = viewModel.getSeatLabel();
            }
            if ((dirtyFlags & 4609) == 0 || viewModel == null) {
                viewModelRecipientAddress = null;
            } else {
                viewModelRecipientAddress = viewModel.getRecipientAddress();
            }
            // The status text is the enum constant's name(); a null item or a null status gives
            // null text.
            if ((dirtyFlags & 5121) == 0) {
                viewModelStatusName = null;
            } else {
                TicketForwardStatus forwardStatus;
                if (viewModel != null) {
                    forwardStatus = viewModel.getStatus();
                } else {
                    forwardStatus = null;
                }
                if (forwardStatus != null) {
                    viewModelStatusName = forwardStatus.name();
                } else {
                    viewModelStatusName = null;
                }
            }
            if ((dirtyFlags & 4105) == 0 || viewModel == null) {
                viewModelDateTimeCreated = null;
            } else {
                viewModelDateTimeCreated = viewModel.getDateTimeCreated();
            }
            if ((dirtyFlags & 4129) == 0 || viewModel == null) {
                viewModelSectionLabel = null;
            } else {
                viewModelSectionLabel = viewModel.getSectionLabel();
            }
        } else {
            viewModelRowLabel = null;
            viewModelSectionValue = null;
            viewModelDateTimeCompleted = null;
            viewModelRowValue = null;
            viewModelSeatValue = null;
            viewModelSeatLabel = null;
            viewModelRecipientAddress = null;
            viewModelStatusName = null;
            viewModelDateTimeCreated = null;
            viewModelSectionLabel = null;
        }
        // Bits pair with views as follows: recipient address to averageText, cancel visibility to
        // labelText, section value to homeText, row label to awayText, status to dateText, seat
        // label to lossesText, completed time to valueText, created time to scoreText, row value
        // to winsText, section label to opponentText, seat value to savesText.
        if ((dirtyFlags & 4609) != 0) {
            TextViewBindingAdapter.setText(this.averageText, viewModelRecipientAddress);
        }
        if ((dirtyFlags & 6145) != 0) {
            // labelText gets only its visibility from this binding, never text.
            ViewBindingAdapters.setVisible(this.labelText, viewModelCancelVisible);
        }
        if ((dirtyFlags & 4353) != 0) {
            TextViewBindingAdapter.setText(this.homeText, viewModelSectionValue);
        }
        if ((dirtyFlags & 4225) != 0) {
            TextViewBindingAdapter.setText(this.awayText, viewModelRowLabel);
        }
        if ((dirtyFlags & 5121) != 0) {
            TextViewBindingAdapter.setText(this.dateText, viewModelStatusName);
        }
        if ((dirtyFlags & 4099) != 0) {
            TextViewBindingAdapter.setText(this.lossesText, viewModelSeatLabel);
        }
        if ((dirtyFlags & 4101) != 0) {
            TextViewBindingAdapter.setText(this.valueText, viewModelDateTimeCompleted);
        }
        if ((dirtyFlags & 4105) != 0) {
            TextViewBindingAdapter.setText(this.scoreText, viewModelDateTimeCreated);
        }
        if ((dirtyFlags & 4113) != 0) {
            TextViewBindingAdapter.setText(this.winsText, viewModelRowValue);
        }
        if ((dirtyFlags & 4129) != 0) {
            TextViewBindingAdapter.setText(this.opponentText, viewModelSectionLabel);
        }
        if ((dirtyFlags & 4161) != 0) {
            TextViewBindingAdapter.setText(this.savesText, viewModelSeatValue);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // Any bit left since the last pass, including 4096 after invalidateAll, counts as pending
        // work.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    static {
        // These twelve ids have no expressions; they fill slots 12 to 23 and reach the superclass
        // as typed views.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.summary_row, 12);
        sparseIntArray.put(R.id.extra_row, 13);
        sparseIntArray.put(R.id.chart_row, 14);
        sparseIntArray.put(R.id.bottom_row, 15);
        sparseIntArray.put(R.id.details_row, 16);
        sparseIntArray.put(R.id.rank_text, 17);
        sparseIntArray.put(R.id.stats_row, 18);
        sparseIntArray.put(R.id.subtitle_text_7, 19);
        sparseIntArray.put(R.id.header_row, 20);
        sparseIntArray.put(R.id.title_text_7, 21);
        sparseIntArray.put(R.id.footer_row, 22);
        sparseIntArray.put(R.id.total_text, 23);
    }

    public TicketForwardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Views are passed in the superclass's parameter order, not slot order, so each cast must
        // stay paired with the slot that holds that view type.
        super(bindingComponent, view, 1, (TextView) bindings[21], (LinearLayout) bindings[20], (TextView) bindings[9], (TextView) bindings[11], (TextView) bindings[19], (LinearLayout) bindings[18], (TextView) bindings[8], (LinearLayout) bindings[16], (TextView) bindings[17], (TextView) bindings[7], (TextView) bindings[23], (LinearLayout) bindings[22], (TextView) bindings[10], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (RelativeLayout) bindings[12], (LinearLayout) bindings[14], (LinearLayout) bindings[15], (LinearLayout) bindings[13]);
        // -1 is replaced with 4096 by invalidateAll below, so the first pass binds every view.
        this.mDirtyFlags = -1L;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.mboundView0 = relativeLayout;
        // Clears the tags mapBindings used to locate the root and the eleven bound views;
        // setRootTag then tags the root with this binding.
        relativeLayout.setTag(null);
        this.averageText.setTag(null);
        this.labelText.setTag(null);
        this.homeText.setTag(null);
        this.awayText.setTag(null);
        this.dateText.setTag(null);
        this.lossesText.setTag(null);
        this.valueText.setTag(null);
        this.scoreText.setTag(null);
        this.winsText.setTag(null);
        this.opponentText.setTag(null);
        this.savesText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only viewModel is accepted; any other id returns false so the caller knows nothing was
        // set.
        if (com.brivovex.mobile.android.ballpark.BR.viewModel == variableId) {
            setViewModel((EmailListItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
