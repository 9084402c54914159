/*
 * Binds an inbox message detail layout to InboxMessageDetailsData and an
 * InboxMessageDetailsFragment. setData sets bit 0x1, setFragment sets 0x2 and invalidateAll sets
 * 0x4. executeBindings reads the data's subject, sender, date, message, icon URL, action text and
 * colours only when 0x1 or 0x4 is set, writes them to the views, and attaches the click callback
 * on a full rebind. A click on the root goes through mCallback9 to _internalCallbackOnClick, which
 * reads the current data and fragment at click time and passes the action URL to the fragment.
 */
package app.databinding;

import com.brivovex.mobile.android.ballpark.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.ui.inbox.InboxMessageDetailsData;
import com.brivovex.mobile.android.ballpark.ui.inbox.InboxMessageDetailsFragment;
import com.google.firebase.Timestamp;
import app.binding.adapter.ViewBindingAdapters;
import app.binding.adapter.ViewExtensionsKt;
import com.brivovex.mobile.android.ballpark.R;

public class InboxMessageDetailsBinding2 extends InboxMessageDetailBinding implements OnClickListener.Listener {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = null;

  /**
   * All bits are set until the constructor's invalidateAll replaces them with 0x4.
   */
  public long mDirtyFlags = -1L;
  public final ConstraintLayout rootLayout;
  public final ImageView avatarView;
  public final TextView actionTextView;
  /**
   * Made once in the constructor with source id 1; it is attached to the root on each full rebind.
   */
  public final View.OnClickListener mCallback9;


  public InboxMessageDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Nine slots: 0 is the root layout, 1 to 6 go to the parent constructor, 7 is the avatar and 8
    // the action text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with 0x4; that bit is in the data mask 0x5 and also triggers
        // the click listener step.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public void setData(InboxMessageDetailsData data) {
    this.mData = data;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(40);
    super.requestRebind();
  }

  // Opens the message's action link once both fragment and data are bound
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // Fields are read at click time, so data or a fragment set after binding is still used; a
    // click before both are set does nothing.
    InboxMessageDetailsData data = mData;
    InboxMessageDetailsFragment fragment = mFragment;
    if (fragment != null && data != null) {
      fragment.handleLinkClick(data.getActionUrl());
    }
  }

  @Override
  public void setFragment(InboxMessageDetailsFragment fragment) {
    this.mFragment = fragment;
    synchronized(this) {
        // Bit 0x2 is in no mask that executeBindings tests, so a new fragment alone changes no
        // view. The fragment matters only to clicks, which read mFragment directly.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(92);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    InboxMessageDetailsData data = mData;
    // The 0x5 mask covers new data (0x1) and a full rebind (0x4).
    long dataFlags = 0x5L & dirtyFlags;
    String dataActionUrl = null;
    String dataSubject;
    String dataSender;
    Timestamp dataDate;
    String dataMessage;
    String imageUrl;
    String actionButtonColor;
    String dataActionText;
    String actionTextColor;

    // With null data, every value stays null. Those nulls are still written when dataFlags is set,
    // so setting null data clears the texts.
    if (dataFlags != 0 && data != null) {
        dataActionText = data.getActionText();
        dataSubject = data.getSubject();
        dataSender = data.getSender();
        actionTextColor = data.getActionTextColor();
        dataActionUrl = data.getActionUrl();
        dataDate = data.getDate();
        dataMessage = data.getMessage();
        imageUrl = data.getIconUrl();
        actionButtonColor = data.getActionButtonColor();
    } else {
        actionButtonColor = null;
        dataSubject = null;
        dataSender = null;
        dataActionText = null;
        actionTextColor = null;
        dataDate = null;
        dataMessage = null;
        imageUrl = null;
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // The same listener object is attached only on a full rebind; later data changes leave it
        // in place.
        this.root.setOnClickListener(mCallback9);
    }
    if (dataFlags != 0) {
        ViewBindingAdapters.setActionUrl(this.root, dataActionUrl);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, dataMessage);
        ImageView icon = this.iconView;
        ViewBindingAdapters.setImageUrl(icon, imageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_mlb_logo_gray));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.senderView, dataSender);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subjectView, dataSubject);
        ViewExtensionsKt.setFullTimestamp(this.dateView, dataDate);
        // The avatar is tinted with the action button colour, and the action text takes the action
        // text colour; both arrive as hex strings.
        ViewExtensionsKt.setImageTintFromHex(this.avatarView, actionButtonColor);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionTextView, dataActionText);
        ViewExtensionsKt.setTextColorFromHex(this.actionTextView, actionTextColor);
    }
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

  public InboxMessageDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (RelativeLayout) bindings[6],
        (TextView) bindings[5],
        (ImageView) bindings[2],
        (TextView) bindings[3],
        (TextView) bindings[1],
        (TextView) bindings[4]);
    this.root.setTag(null);
    this.titleView.setTag(null);
    this.iconView.setTag(null);
    this.senderView.setTag(null);
    this.subjectView.setTag(null);
    this.dateView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.avatarView = (ImageView) bindings[7];
    this.avatarView.setTag(null);
    this.actionTextView = (TextView) bindings[8];
    this.actionTextView.setTag(null);
    setRootTag(root);
    // The callback is created before invalidateAll, so the first executeBindings has a non-null
    // listener to attach.
    mCallback9 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable fields are registered and this never has a
    // change to report.
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Data and fragment ids go to their setters; any other id returns false.
        if (com.brivovex.mobile.android.ballpark.BR.data == variableId) {
            setData((InboxMessageDetailsData) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.fragment == variableId) {
            setFragment((InboxMessageDetailsFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
