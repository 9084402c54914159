/*
 * Renders one inbox row from a single InboxMessageDetailsData: date, icon, body, subject and
 * sender texts, plus an indicator icon. setMessageDetails stores the data and sets dirty bit 0x1,
 * invalidateAll sets 0x2, and executeBindings redraws every view when either bit is set, reading
 * all fields from the data in one pass. The message status decides the styling. When it equals the
 * unread string resource, the indicator is shown and subject and sender use the unread text sizes
 * in bold; otherwise they use the read sizes and regular weight.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.ViewBindingAdapters;
import app.binding.adapter.ViewExtensionsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.ui.inbox.InboxMessageDetailsData;
import com.google.firebase.Timestamp;

public class InboxMessageBinding extends InboxMessageDetailsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        // The two views looked up by id fill slots 7 and 8 of the nine binding slots; slot 0 is
        // the root, and slots 1–6 are the tagged views whose tags the constructor clears.
        sViewsWithIds.put(R.id.icon_view, 7);
        sViewsWithIds.put(R.id.status_view, 8);
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public InboxMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public InboxMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (View) bindings[8]
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[6]
            , (AppCompatImageView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.dateText.setTag(null);
        this.firstIcon.setTag(null);
        this.bodyText.setTag(null);
        this.secondIcon.setTag(null);
        this.titleText.setTag(null);
        this.footerText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return false;
        }
        return false;
    }

    @Override
    public void setMessageDetails(InboxMessageDetailsData MessageDetails) {
        // No observable registration is made (the local field count is 0), so changes made inside
        // the data object show only after this setter or invalidateAll runs again.
        super.messageDetails = MessageDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InboxMessageDetailsData messageDetails = this.messageDetails;
        // Both bits lead to the same full redraw; this layout keeps no per-property tracking.
        long messageDetailsFlags = dirtyFlags & 0x3L;
        float subjectTextSize = 0f;
        java.lang.String messageDetailsStatus = null;
        Timestamp messageDetailsDate = null;
        java.lang.String messageDetailsMessage;
        java.lang.String messageDetailsSender;
        java.lang.String messageDetailsSubject;
        boolean subjectMatchesStatus;
        boolean senderMatchesStatus;
        boolean indicatorMatchesStatus = false;
        float senderTextSize;
        java.lang.String messageDetailsIconUrl;

        if (messageDetailsFlags != 0) {
                // A null messageDetails blanks every text and the icon URL. The status then stays
                // at its null initial value, so the row gets the read styling.
                if (messageDetails != null) {
                    // read messageDetails.date
                    messageDetailsDate = messageDetails.getDate();
                    // read messageDetails.iconUrl
                    messageDetailsIconUrl = messageDetails.getIconUrl();
                    // read messageDetails.status
                    messageDetailsStatus = messageDetails.getStatus();
                    // read messageDetails.message
                    messageDetailsMessage = messageDetails.getMessage();
                    // read messageDetails.sender
                    messageDetailsSender = messageDetails.getSender();
                    // read messageDetails.subject
                    messageDetailsSubject = messageDetails.getSubject();
                }
                else {
                    messageDetailsDate = null;
                    messageDetailsIconUrl = null;
                    messageDetailsSubject = null;
                    messageDetailsMessage = null;
                    messageDetailsSender = null;
                }
                // subject and sender styling depends on whether the status equals this string resource
                // A null status counts as no match. All three flags compare against the same
                // resource id.
                if (messageDetailsStatus != null) {
                    indicatorMatchesStatus = messageDetailsStatus.equals(this.secondIcon.getResources().getString(R.string.inbox_status_unread));
                    subjectMatchesStatus = messageDetailsStatus.equals(this.titleText.getResources().getString(R.string.inbox_status_unread));
                    senderMatchesStatus = messageDetailsStatus.equals(this.footerText.getResources().getString(R.string.inbox_status_unread));
                }
                else {
                    subjectMatchesStatus = false;
                    senderMatchesStatus = false;
                    indicatorMatchesStatus = false;
                }
            if(messageDetailsFlags != 0) {
                if(indicatorMatchesStatus) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(subjectMatchesStatus) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(senderMatchesStatus) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // Example: a status equal to the unread string selects the unread subject and
                // sender dimensions; any other status, including null, selects the read ones.
                subjectTextSize = this.titleText.getResources().getDimension(subjectMatchesStatus ? R.dimen.inbox_subject_text_size_unread : R.dimen.inbox_subject_text_size_read);
                senderTextSize = this.footerText.getResources().getDimension(senderMatchesStatus ? R.dimen.inbox_sender_text_size_unread : R.dimen.inbox_sender_text_size_read);
        }
        else {
            // These zero sizes and nulls are never applied, because the view updates below run
            // under the same 0x3 mask as the branch that computes the real values.
            senderTextSize = 0f;
            messageDetailsIconUrl = null;
            messageDetailsSubject = null;
            messageDetailsMessage = null;
            messageDetailsSender = null;
            subjectMatchesStatus = false;
            senderMatchesStatus = false;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each helper receives null for the date or icon URL when there is no data.
            ViewExtensionsKt.setRelativeTimestamp(this.dateText, messageDetailsDate);
            ViewBindingAdapters.setImageUrl(this.firstIcon, messageDetailsIconUrl);
            TextViewBindingAdapter.setText(this.bodyText, messageDetailsMessage);
            // The indicator's visibility follows the same status match as the bold styling of
            // subject and sender, so an unread row shows all three together.
            ViewBindingAdapters.setVisible(this.secondIcon, indicatorMatchesStatus);
            TextViewBindingAdapter.setText(this.titleText, messageDetailsSubject);
            TextViewBindingAdapter.setTextSize(this.titleText, subjectTextSize);
            ViewExtensionsKt.setBoldText(this.titleText, subjectMatchesStatus);
            TextViewBindingAdapter.setText(this.footerText, messageDetailsSender);
            TextViewBindingAdapter.setTextSize(this.footerText, senderTextSize);
            ViewExtensionsKt.setBoldText(this.footerText, senderMatchesStatus);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the messageDetails id is accepted; any other id returns false and leaves the
        // binding unchanged.
        if (com.brivovex.mobile.android.ballpark.BR.messageDetails == variableId) {
            setMessageDetails((InboxMessageDetailsData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
