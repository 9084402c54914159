/*
 * Binds a check-in edit form to a MyHistoryCheckInEditViewState in both directions.
 * executeBindings copies the section, row, seat and message strings from the view state into four
 * text fields, and it shows the container's loading state when the state is LOADING. Four
 * InverseBindingListener fields copy edited text back into the view state through its setters.
 * Changes are tracked in dirtyFlags: bit 0x1 marks a new view state and bit 0x2 marks a full
 * invalidation. setViewState and invalidateAll raise bits and request a rebind, and
 * executeBindings consumes them, attaching the text watchers only on a pass that carries bit 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapter.ViewBindingAdapters;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryCheckInEditViewState;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class CheckInEditBinding2 extends CheckInEditBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Maps layout ids of views without binding expressions to their slots in the bindings array;
    // mapBindings places each such view at the given index, for example R.id.seat_layout at slot
    // 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.section_layout, 6);
    sViewsWithIds.put(R.id.row_layout, 7);
    sViewsWithIds.put(R.id.seat_layout, 8);
    sViewsWithIds.put(R.id.message_separator, 9);
    sViewsWithIds.put(R.id.message_layout, 10);
  }

  @NonNull
  public final ConstraintLayout container3;

  @NonNull
  public final TextInputEditText sectionInput;

  @NonNull
  public final TextInputEditText rowInput;

  @NonNull
  public final TextInputEditText seatInput;

  @NonNull
  public final EditText messageInput;

  /**
   * Runs when the section field's text changes: it reads the field's current text and stores it in
   * the view state through setSection.
   */
  public InverseBindingListener sectionWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      String sectionInIntValue = null;
      // viewState.section
      sectionInIntValue =
          TextViewBindingAdapter.getTextString(getSectionInput(CheckInEditBinding2.this));
      // viewState != null
      boolean viewStateJavaLangObjectNull = false;
      // viewState != null
      boolean viewStateJavaLangObjectNull1 = false;
      // viewState
      MyHistoryCheckInEditViewState viewState = CheckInEditBinding2.this.viewState;
      // When no view state is set the edit is not stored anywhere, so the field and the state can
      // differ until the next bind.
      viewStateJavaLangObjectNull = ((viewState) != (null));
      viewStateJavaLangObjectNull1 = viewStateJavaLangObjectNull;
      if (viewStateJavaLangObjectNull1) {
        viewState.setSection(sectionInIntValue);
      }
    }
  };
  /**
   * Same reverse path as sectionWatcher, for the row field into setRow.
   */
  public InverseBindingListener rowWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      String rowInIntValue = null;
      // viewState.row
      rowInIntValue = TextViewBindingAdapter.getTextString(getRowInput(CheckInEditBinding2.this));
      // viewState != null
      boolean viewStateJavaLangObjectNull = false;
      // viewState != null
      boolean viewStateJavaLangObjectNull1 = false;
      // viewState
      MyHistoryCheckInEditViewState viewState = CheckInEditBinding2.this.viewState;
      viewStateJavaLangObjectNull = ((viewState) != (null));
      viewStateJavaLangObjectNull1 = viewStateJavaLangObjectNull;
      if (viewStateJavaLangObjectNull1) {
        viewState.setRow(rowInIntValue);
      }
    }
  };
  /**
   * Same reverse path as sectionWatcher, for the seat field into setSeat.
   */
  public InverseBindingListener seatWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      String seatInIntValue = null;
      // viewState.seat
      seatInIntValue =
          TextViewBindingAdapter.getTextString(getSeatInput(CheckInEditBinding2.this));
      // viewState != null
      boolean viewStateJavaLangObjectNull = false;
      // viewState != null
      boolean viewStateJavaLangObjectNull1 = false;
      // viewState
      MyHistoryCheckInEditViewState viewState = CheckInEditBinding2.this.viewState;
      viewStateJavaLangObjectNull = ((viewState) != (null));
      viewStateJavaLangObjectNull1 = viewStateJavaLangObjectNull;
      if (viewStateJavaLangObjectNull1) {
        viewState.setSeat(seatInIntValue);
      }
    }
  };
  /**
   * Same reverse path as sectionWatcher, for the message field into setMessage.
   */
  public InverseBindingListener messageWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      String messageAfterConvert = null;
      // viewState.message
      messageAfterConvert =
          TextViewBindingAdapter.getTextString(getMessageInput(CheckInEditBinding2.this));
      // viewState != null
      boolean viewStateJavaLangObjectNull = false;
      // viewState != null
      boolean viewStateJavaLangObjectNull1 = false;
      // viewState
      MyHistoryCheckInEditViewState viewState = CheckInEditBinding2.this.viewState;
      viewStateJavaLangObjectNull = ((viewState) != (null));
      viewStateJavaLangObjectNull1 = viewStateJavaLangObjectNull;
      if (viewStateJavaLangObjectNull1) {
        viewState.setMessage(messageAfterConvert);
      }
    }
  };
  /**
   * Starts at -1 (every bit set) until the constructor's invalidateAll replaces it with 0x2; every
   * read and write in this class happens under synchronized(this).
   */
  public long dirtyFlags = -1;

  public CheckInEditBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and fills an 11-slot array (indices 0 to 10); slots 6 to 10 come from
    // sViewsWithIds and slots 0 to 5 are the views the next constructor tags and stores.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  public CheckInEditBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 5 becomes the superclass's container and slots 6 to 10 fill its remaining views; the
    // local field count of 0 means no observable fields are tracked.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[5], (ProgressBar) bindings[9],
        (TextInputLayout) bindings[7], (TextView) bindings[10], (TextInputLayout) bindings[8],
        (TextInputLayout) bindings[6]);
    // Clearing each tag removes the marker mapBindings used to find the view.
    this.container.setTag(null);
    this.container3 = (ConstraintLayout) bindings[0];
    this.container3.setTag(null);
    this.sectionInput = (TextInputEditText) bindings[1];
    this.sectionInput.setTag(null);
    this.rowInput = (TextInputEditText) bindings[2];
    this.rowInput.setTag(null);
    this.seatInput = (TextInputEditText) bindings[3];
    this.seatInput.setTag(null);
    this.messageInput = (EditText) bindings[4];
    this.messageInput.setTag(null);
    // Tags the root with this binding; invalidateAll must follow so the first pass fills the
    // fields and attaches the watchers.
    setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning rather than OR-ing resets pending bits to just 0x2; because the 0x3 mask
      // includes it, the next pass rebinds everything.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True while any dirty bit is set, that is between a setter or invalidateAll and the
      // executeBindings pass that clears the bits.
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field-level change callbacks never trigger a rebind here; only setViewState and
    // invalidateAll do.
    return false;
  }

  @Override
  public void setViewState(@Nullable MyHistoryCheckInEditViewState viewState) {
    // The field is assigned before the flag is raised, so the next executeBindings reads the new
    // value.
    this.viewState = viewState;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(197);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshot then clear under the lock, so a setter that runs during this pass raises fresh
      // bits and causes another rebind instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean viewStateStateLOADING = false;
    java.lang.String viewStateRow = null;
    java.lang.String viewStateSeat = null;
    java.lang.String viewStateMessage = null;
    MyHistoryCheckInEditViewState.CheckInState viewStateState = null;
    java.lang.String viewStateSection = null;
    MyHistoryCheckInEditViewState viewState = this.viewState;

    // Either bit 0x1 or 0x2 triggers the reads; with a null view state all strings stay null and
    // loading stays false, so the fields are cleared and loading is turned off.
    if ((dirtyFlags & 0x3L) != 0) {

      if (viewState != null) {
        // read viewState.row
        viewStateRow = viewState.getRow();
        // read viewState.seat
        viewStateSeat = viewState.getSeat();
        // read viewState.message
        viewStateMessage = viewState.getMessage();
        // read viewState.state
        viewStateState = viewState.getState();
        // read viewState.section
        viewStateSection = viewState.getSection();
      }

      if ((dirtyFlags & 0x3L) != 0) {

        // read viewState.state == MyHistoryCheckInEditViewState.CheckInState.LOADING
        viewStateStateLOADING =
            (viewStateState) == (MyHistoryCheckInEditViewState.CheckInState.LOADING);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      ViewBindingAdapters.setLoading(this.container, viewStateStateLOADING);
      TextViewBindingAdapter.setText(this.sectionInput, viewStateSection);
      TextViewBindingAdapter.setText(this.rowInput, viewStateRow);
      TextViewBindingAdapter.setText(this.seatInput, viewStateSeat);
      TextViewBindingAdapter.setText(this.messageInput, viewStateMessage);
    }
    // Only the full-invalidation bit attaches the watchers, so replacing the view state alone
    // keeps the existing listeners. They read this.viewState at edit time and therefore write into
    // whichever state is current.
    if ((dirtyFlags & 0x2L) != 0) {
      // two-way binding: push edited text back into the view state

      TextViewBindingAdapter.setTextWatcher(this.sectionInput, null, null, null, sectionWatcher);
      TextViewBindingAdapter.setTextWatcher(this.rowInput, null, null, null, rowWatcher);
      TextViewBindingAdapter.setTextWatcher(this.seatInput, null, null, null, seatWatcher);
      TextViewBindingAdapter.setTextWatcher(this.messageInput, null, null, null, messageWatcher);
    }
  }

  // getter callbacks
  public static TextInputEditText getSectionInput(CheckInEditBinding2 object) {
    // Static accessors the watchers use to reach each field of the outer binding.
    return object.sectionInput;
  }

  public static TextInputEditText getRowInput(CheckInEditBinding2 object) {
    return object.rowInput;
  }

  public static TextInputEditText getSeatInput(CheckInEditBinding2 object) {
    return object.seatInput;
  }

  public static EditText getMessageInput(CheckInEditBinding2 object) {
    return object.messageInput;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true only for the viewState id; any other id returns false and changes nothing.
        // A value that is not a MyHistoryCheckInEditViewState fails the cast with
        // ClassCastException.
        if (com.brivovex.mobile.android.ballpark.BR.viewState == variableId) {
            setViewState((MyHistoryCheckInEditViewState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
