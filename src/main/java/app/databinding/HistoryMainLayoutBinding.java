/*
 * Binds a check-in history row to a CheckInRecyclerViewState and nests an included
 * MyHistoryMainBinding header. It fills texts and sets view visibilities from the state's getters.
 * Changes are tracked in mDirtyFlags: 0x1 when the header reports a whole change, 0x2 when
 * setListener stores a new state, and 0x4 from invalidateAll. executeBindings takes and clears the
 * mask and only derives and writes row values when 0x2 or 0x4 is set. It then always runs the
 * header's pending bindings. invalidateAll and hasPendingBindings also act on the header, so
 * parent and header rebind together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.history.viewstate.MyHistoryCheckInViewState.CheckInRecyclerViewState;
import com.brivovex.mobile.android.ballpark.R;

public class HistoryMainLayoutBinding extends ListFragmentBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;

  static {
    // Sized for the 11 binding slots. Slot 3, the content layout, includes my_history_main_layout,
    // and that layout's binding lands in slot 9.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(3,
        new String[] {"my_history_main_layout"},
        new int[] {9},
        new int[] {R.layout.my_history_main_layout});
    sViewsWithIds = new SparseIntArray();
    // Only action_button_3 is mapped by id, into slot 10; that slot becomes the Button passed to
    // the parent constructor.
    sViewsWithIds.put(R.id.action_button_3, 10);
  }

  public long mDirtyFlags = -1L;
  public final ConstraintLayout rootLayout;
  public final TextView statusText;
  public final ConstraintLayout contentLayout;

  public HistoryMainLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  public HistoryMainLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 leaves room for field 0, the included header, which onFieldChange
    // handles.
    super(bindingComponent, root, 1,
        (TextView) bindings[4],
        (MyHistoryMainBinding) bindings[9],
        (TextView) bindings[7],
        (ImageView) bindings[6],
        (TextView) bindings[5],
        (RecyclerView) bindings[8],
        (Button) bindings[10],
        (TextView) bindings[1]);
    this.labelView.setTag(null);
    // Links the header to this binding as its container; executeBindingsOn at the end of
    // executeBindings then runs the header's own bindings.
    setContainedBinding(this.headerView);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.statusText = (TextView) bindings[2];
    this.statusText.setTag(null);
    this.contentLayout = (ConstraintLayout) bindings[3];
    this.contentLayout.setTag(null);
    subtitleView.setTag(null);
    iconView.setTag(null);
    detailView.setTag(null);
    listView.setTag(null);
    footerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the full-rebind bit 0x4 and also invalidates the header, so both layouts redraw on
        // the same pass.
        mDirtyFlags = 0x4L;
    }
    headerView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The header's pending work counts as pending here, because executeBindings finishes by
    // binding it.
    if (headerView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setListener(CheckInRecyclerViewState listener) {
    this.mListener = listener;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(197);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the header, is tracked; any other id is ignored.
    if (localFieldId != 0) {
      return false;
    }
    return onChangeChild((MyHistoryMainBinding) object, fieldId);
  }

  public final boolean onChangeChild(MyHistoryMainBinding child, int fieldId) {
    // field id 0 means the whole included binding changed
    if (fieldId == 0) {
      // Sets 0x1. executeBindings tests 0x6 for its own views, so this bit alone only makes
      // hasPendingBindings true and lets the next pass run the header.
      synchronized(this) {
              mDirtyFlags |= 0x1L;
              return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    CheckInRecyclerViewState listener = mListener;
    // 0x2 marks a new listener, 0x4 a full rebind
    long listenerFlags = dirtyFlags & 0x6L;
    String viewDataMessage = null;
    String viewDataFormattedDate;
    int viewDataHasPhotosVisibility;
    String viewDataMessageDescription;
    boolean viewDataMessageIsNull;
    int viewDataOfficialVisibility;
    String viewDataFirstDateText;
    String viewDataNumberOfCheckInsByYearText;
    String viewDataVenueName;
    int viewDataIsFirstCheckInOfYearVisibility;

    // When neither 0x2 nor 0x4 is set, every value keeps a default: null texts and VISIBLE. These
    // defaults are never written, because the view updates below use the same mask.
    if (listenerFlags != 0L) {
        boolean viewDataHasPhotos;
        boolean viewDataIsFirstCheckInOfYear;
        boolean viewDataIsOfficial;
        // With a null listener, all texts become null and the three flags false, so those views
        // end up GONE. viewDataMessage stays null.
        if (listener != null) {
            viewDataFormattedDate = listener.getFormattedCheckInDate();
            viewDataHasPhotos = listener.getHasPhotos();
            viewDataIsFirstCheckInOfYear = listener.isFirstCheckInOfYear();
            viewDataFirstDateText = listener.getFirstDateText();
            viewDataNumberOfCheckInsByYearText = listener.getNumberOfCheckInsByYearText();
            viewDataVenueName = listener.getVenueName();
            viewDataIsOfficial = listener.isOfficial();
            viewDataMessage = listener.getMessage();
        } else {
            viewDataFormattedDate = null;
            viewDataFirstDateText = null;
            viewDataNumberOfCheckInsByYearText = null;
            viewDataVenueName = null;
            viewDataHasPhotos = false;
            viewDataIsFirstCheckInOfYear = false;
            viewDataIsOfficial = false;
        }
        if (listenerFlags != 0L) {
            dirtyFlags |= viewDataHasPhotos ? 0x1000L : 0x800L;
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            dirtyFlags |= viewDataIsFirstCheckInOfYear ? 0x10L : 0x8L;
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            dirtyFlags |= viewDataIsOfficial ? 0x100L : 0x80L;
        }
        viewDataHasPhotosVisibility = viewDataHasPhotos ? View.VISIBLE : View.GONE;
        viewDataIsFirstCheckInOfYearVisibility = viewDataIsFirstCheckInOfYear ? View.VISIBLE : View.GONE;
        viewDataOfficialVisibility = viewDataIsOfficial ? View.VISIBLE : View.GONE;
        // Builds the content description as a fixed prefix plus the message; for example, "Nice
        // game" gives "Check In Notes: Nice game".
        viewDataMessageDescription = ("Check In Notes: ") + (viewDataMessage);
        viewDataMessageIsNull = viewDataMessage == null;
        if ((dirtyFlags & 0x6L) != 0L) {
            // Bit 0x200 means the message is non-null, which lets the next step call isEmpty
            // without a null check.
            dirtyFlags |= viewDataMessageIsNull ? 0x400L : 0x200L;
        }
    } else {
        viewDataFormattedDate = null;
        viewDataMessageDescription = null;
        viewDataNumberOfCheckInsByYearText = null;
        viewDataFirstDateText = null;
        viewDataVenueName = null;
        viewDataHasPhotosVisibility = View.VISIBLE;
        viewDataMessageIsNull = false;
        viewDataIsFirstCheckInOfYearVisibility = View.VISIBLE;
        viewDataOfficialVisibility = View.VISIBLE;
    }

    // isEmpty runs only when 0x200 shows a non-null message. Otherwise the value starts false, and
    // the null case is handled just below.
    boolean viewDataMessageIsEmpty = (0x200L & dirtyFlags) != 0L && viewDataMessage != null ? viewDataMessage.isEmpty() : false;
    long bindFlags = dirtyFlags & 0x6L;
    int viewDataMessageVisibility;
    if (bindFlags != 0L) {
        // a missing message counts as empty
        if (viewDataMessageIsNull) {
            viewDataMessageIsEmpty = true;
        }
        if (bindFlags != 0L) {
            dirtyFlags |= viewDataMessageIsEmpty ? 0x40L : 0x20L;
        }
        // Worked cases: "" gives empty true and GONE; "Great seats" gives VISIBLE; null is treated
        // as empty above and also gives GONE.
        viewDataMessageVisibility = viewDataMessageIsEmpty ? View.GONE : View.VISIBLE;
    } else {
        viewDataMessageVisibility = View.VISIBLE;
    }

    // Row views are written only when the state changed or a full rebind was requested; a
    // header-only change (0x1) skips them.
    if ((dirtyFlags & 0x6L) != 0L) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, viewDataFormattedDate);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewDataNumberOfCheckInsByYearText);
        // statusText and footerView share the first-check-in-of-year visibility, so the yearly
        // count and the first date appear or hide together.
        this.statusText.setVisibility(viewDataIsFirstCheckInOfYearVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewDataMessage);
        this.subtitleView.setVisibility(viewDataMessageVisibility);
        this.iconView.setVisibility(viewDataOfficialVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, viewDataVenueName);
        // The photo list is GONE when the check-in has no photos.
        this.listView.setVisibility(viewDataHasPhotosVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerView, viewDataFirstDateText);
        this.footerView.setVisibility(viewDataIsFirstCheckInOfYearVisibility);
        if (getBuildSdkInt() >= 4) {
            this.subtitleView.setContentDescription(viewDataMessageDescription);
        }
    }
    // Runs on every pass, even when none of this row's own bits were set.
    executeBindingsOn(headerView);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the listener variable is handled; any other id returns false.
        if (com.brivovex.mobile.android.ballpark.BR.listener == variableId) {
            setListener((CheckInRecyclerViewState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
