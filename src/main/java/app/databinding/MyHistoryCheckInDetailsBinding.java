/*
 * Applies one MyHistoryCheckInDetailsViewState to the check-in details layout and drives an
 * included MyHistoryMainBinding. setViewState stores the state, marks it dirty and requests a
 * rebind. executeBindings later snapshots and clears the dirty bits, derives each visibility and
 * text from the upload state, the game and official flags and the section, seat and row fields,
 * writes them to the views, and then runs the include's pending bindings. Changes inside the
 * include arrive through onFieldChange and set only the include bit, which refreshes the include
 * without touching this layout's views. All dirty-flag reads and writes happen under the object's
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import bindingadapters.ProgressBindingAdapters;
import app.binding.adapter.ViewBindingAdapters;
import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryCheckInDetailsViewState;
import com.brivovex.mobile.android.ballpark.R;

/**
 * Binds a MyHistoryCheckInDetailsViewState onto the check-in details layout plus an included
 * toolbar binding. Dirty bits: 0x1 means the include changed, 0x2 means a view state was set, and
 * 0x4 means a full rebind was requested. Higher bits only record which branch each condition took
 * during one executeBindings() pass.
 */
public class MyHistoryCheckInDetailsBinding extends ViewStateBinding {
  /**
   * Sized to the 31 binding slots. Slot 9, the rootLayout container, hosts the included layout,
   * whose binding lands in slot 19.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(31);

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes.setIncludes(9, new String[]{"my_history_main_layout"}, new int[]{19}, new int[]{R.layout.my_history_main_layout});
    // Maps layout ids to binding slots 20 to 30, so mapBindings can place those views by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scroll_container, 20);
    sViewsWithIds.put(R.id.delete_button, 21);
    sViewsWithIds.put(R.id.spacer_2, 22);
    sViewsWithIds.put(R.id.header_text_2, 23);
    sViewsWithIds.put(R.id.check_in_time_text, 24);
    sViewsWithIds.put(R.id.location_text, 25);
    sViewsWithIds.put(R.id.status_text, 26);
    sViewsWithIds.put(R.id.date_text, 27);
    sViewsWithIds.put(R.id.bottom_divider, 28);
    sViewsWithIds.put(R.id.content_guideline, 29);
    sViewsWithIds.put(R.id.items_list, 30);
  }

  /**
   * -1 sets every bit. The constructor's call to invalidateAll() then replaces it with 0x4.
   */
  public long mDirtyFlags = -1;

  /**
   * statusIcon, seatText and rootLayout are declared in this class. The other views are reached
   * through the fields of ViewStateBinding.
   */
  public final ImageView statusIcon;

  public final TextView seatText;

  /**
   * Container at slot 9 that hosts the include. Its tag is cleared, but executeBindings never
   * writes to it.
   */
  public final ConstraintLayout rootLayout;

  /**
   * Resolves all 31 views and the include from root in one pass, then delegates to the array
   * constructor.
   */
  public MyHistoryCheckInDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }

  /**
   * Slot 0 is the layout root. localFieldCount 1 reserves local field 0 for the included binding,
   * so changes inside it reach onFieldChange.
   */
  public MyHistoryCheckInDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (TextView) bindings[24]
        , (Button) bindings[7]
        , (Button) bindings[21]
        , (TextView) bindings[4]
        , (Button) bindings[1]
        , (Button) bindings[10]
        , (Guideline) bindings[29]
        , (View) bindings[14]
        , (TextView) bindings[23]
        , (MyHistoryMainBinding) bindings[19]
        , (RecyclerView) bindings[30]
        , (ProgressBar) bindings[5]
        , (Button) bindings[8]
        , (TextView) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[26]
        , (NestedScrollView) bindings[20]
        , (ConstraintLayout) bindings[15]
        , (TextView) bindings[27]
        , (TextView) bindings[16]
        , (TextView) bindings[25]
        , (Space) bindings[22]
        , (TextView) bindings[13]
        , (TextView) bindings[17]
        , (ConstraintLayout) bindings[2]
        , (TextView) bindings[6]
        , (TextView) bindings[12]
        , (View) bindings[28]
        );
    // Binding tags are only needed while mapBindings locates views. Each tagged view has its tag
    // reset once it is stored.
    this.editButton.setTag(null);
    this.detailsText.setTag(null);
    this.firstActionButton.setTag(null);
    this.secondActionButton.setTag(null);
    this.dividerView.setTag(null);
    // Registers the include as local field 0. Without this, changes inside the include would never
    // call onFieldChange.
    setContainedBinding(toolbarInclude);
    this.statusIcon = (ImageView) bindings[11];
    this.statusIcon.setTag(null);
    this.seatText = (TextView) bindings[18];
    this.seatText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[9];
    this.rootLayout.setTag(null);
    this.submitButton.setTag(null);
    this.emptyText.setTag(null);
    this.contentLayout.setTag(null);
    this.scrollContainer.setTag(null);
    this.footerLayout.setTag(null);
    this.timeText.setTag(null);
    this.noteText.setTag(null);
    this.amountText.setTag(null);
    this.actionLayout.setTag(null);
    this.subtitleText.setTag(null);
    this.captionText.setTag(null);
    // Tags root with this binding, so the binding can be found again from the view.
    setRootTag(root);
    // Marks a full rebind and cascades to the include, so the first executeBindings writes every
    // view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. Any pending 0x1 or 0x2 bit is dropped because 0x4 alone already
        // selects every write.
        mDirtyFlags = 0x4L;
    }
    // Invalidates the include as well, so a full rebind of this layout also refreshes the toolbar.
    toolbarInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the include counts as pending here, because executeBindings runs the
    // include's bindings too.
    if (toolbarInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the included binding, is observed. Any other id returns false and
    // schedules nothing.
    switch (localFieldId) {
      case 0 :
        return onMainChanged((MyHistoryMainBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onMainChanged(MyHistoryMainBinding MyHistoryMain, int fieldId) {
    // Only fieldId 0 sets the include bit. Returning true lets ViewDataBinding request a rebind,
    // and with bit 0x1 alone that pass leaves this layout's own views untouched.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewState(@Nullable MyHistoryCheckInDetailsViewState viewState) {
    // The field is stored before the bit is set. executeBindings reads the field only after it has
    // taken the flags.
    this.viewState = viewState;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(197);
    // requestRebind batches calls: several setter calls before the next frame still lead to a
    // single executeBindings pass.
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Snapshot and clear under the lock. Bits that a setter sets during this pass land in
    // mDirtyFlags and trigger the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MyHistoryCheckInDetailsViewState viewState = this.viewState;
    // Mask 0x6 is set by setViewState (0x2) or by a full rebind (0x4). An include-only change
    // (0x1) skips every view write below.
    long viewStateDirtyFlags = dirtyFlags & 0x6L;
    // GONE rather than INVISIBLE, so a missing note frees its space.
    int noteTextGone = View.GONE;
    // Starts true and is only cleared for a non-empty section, in the merge further down.
    boolean sectionMissing = true;
    boolean sectionDash = false;
    String section;
    String seat;
    String row;
    String message;
    boolean showSeatInfoLayoutNot;
    boolean uploadStateIsSUCCESS;
    boolean uploadStateIsFAILURE;
    boolean isGameNot;
    int statusIconVisibility;
    boolean messageIsNull;
    String checkInNotesDescription;
    boolean sectionIsEmpty;
    boolean seatIsEmpty;
    boolean rowIsEmpty;
    int uploadProgressVisibility;
    int firstActionButtonVisibility;
    int actionLayoutVisibility;
    boolean showSeatInfoLayout;
    String venueName;
    int totalUploads;
    int finishedUploads;
    int detailsTextVisibility;
    int failureVisibility;

    if (viewStateDirtyFlags != 0) {
      boolean isGame;
      boolean isOfficial;
      MyHistoryCheckInDetailsViewState.UploadState uploadState;
      // A null state falls back to false, zero and null. The rules below turn that into dashes for
      // section, seat and row, a GONE note, an INVISIBLE statusIcon and progress, an INVISIBLE
      // editButton, and a VISIBLE actionLayout.
      if (viewState != null) {
        showSeatInfoLayout = viewState.getShowSeatInfoLayout();
        uploadState = viewState.getUploadState();
        venueName = viewState.getVenueName();
        section = viewState.getSection();
        isGame = viewState.isGame();
        totalUploads = viewState.getTotalUploads();
        seat = viewState.getSeat();
        finishedUploads = viewState.getFinishedUploads();
        row = viewState.getRow();
        isOfficial = viewState.isOfficial();
        message = viewState.getMessage();
      } else {
        showSeatInfoLayout = false;
        isGame = false;
        totalUploads = 0;
        finishedUploads = 0;
        isOfficial = false;
        message = null;
        uploadState = null;
        venueName = null;
        section = null;
        seat = null;
        row = null;
      }
      // Branch bits like the ones set here only record the outcome of each test. Later code reads
      // just 0x8, 0x2000, 0x8000, 0x200000 and 0x2000000000, as guards; no other branch bit is
      // read again in this method.
      if (viewStateDirtyFlags != 0) {
        if (isOfficial) {
            dirtyFlags |= 0x40000L;
        } else {
            dirtyFlags |= 0x20000L;
        }
      }
      showSeatInfoLayoutNot = !showSeatInfoLayout;
      // Upload states are compared by identity. A null uploadState matches none of them, so of
      // these five tests only uploadStateIsNotHIDDEN comes out true.
      boolean uploadStateIsIN_PROGRESS = uploadState == MyHistoryCheckInDetailsViewState.UploadState.IN_PROGRESS;
      uploadStateIsSUCCESS = uploadState == MyHistoryCheckInDetailsViewState.UploadState.SUCCESS;
      boolean uploadStateIsNotHIDDEN = uploadState != MyHistoryCheckInDetailsViewState.UploadState.HIDDEN;
      boolean uploadStateIsHIDDEN = uploadState == MyHistoryCheckInDetailsViewState.UploadState.HIDDEN;
      uploadStateIsFAILURE = uploadState == MyHistoryCheckInDetailsViewState.UploadState.FAILURE;
      isGameNot = !isGame;
      statusIconVisibility = isOfficial ? View.VISIBLE : View.INVISIBLE;
      messageIsNull = message == null;
      checkInNotesDescription = "Check In Notes: " + message;
      if ((dirtyFlags & 0x6L) != 0) {
        if (uploadStateIsIN_PROGRESS) {
            dirtyFlags |= 0x10000000L;
        } else {
            dirtyFlags |= 0x8000000L;
        }
      }
      if ((dirtyFlags & 0x6L) != 0) {
        if (uploadStateIsSUCCESS) {
            dirtyFlags |= 0x1000L;
            dirtyFlags |= 0x1000000L;
        } else {
            dirtyFlags |= 0x800L;
            dirtyFlags |= 0x800000L;
        }
      }
      if ((dirtyFlags & 0x6L) != 0) {
        if (uploadStateIsNotHIDDEN) {
            dirtyFlags |= 0x4000000L;
        } else {
            dirtyFlags |= 0x2000000L;
        }
      }
      if ((dirtyFlags & 0x6L) != 0) {
        if (uploadStateIsHIDDEN) {
            dirtyFlags |= 0x100000000L;
        } else {
            dirtyFlags |= 0x80000000L;
        }
      }
      if ((dirtyFlags & 0x6L) != 0) {
        if (uploadStateIsFAILURE) {
            dirtyFlags |= 0x100000L;
        } else {
            dirtyFlags |= 0x80000L;
        }
      }
      if ((dirtyFlags & 0x6L) != 0) {
        if (isGameNot) {
            dirtyFlags |= 0x10L;
        } else {
            dirtyFlags |= 0x8L;
        }
      }
      if ((dirtyFlags & 0x6L) != 0) {
        if (messageIsNull) {
            dirtyFlags |= 0x10000L;
        } else {
            dirtyFlags |= 0x8000L;
        }
      }
      // Null does not count as empty here. Null sections, seats and rows are caught later by the
      // null checks guarded by bits 0x2000000000, 0x2000 and 0x200000.
      if (section != null) {
        sectionIsEmpty = section.isEmpty();
      } else {
        sectionIsEmpty = false;
      }
      if ((dirtyFlags & 0x6L) != 0) {
        if (sectionIsEmpty) {
            dirtyFlags |= 0x4000000000L;
        } else {
            dirtyFlags |= 0x2000000000L;
        }
      }
      if (seat != null) {
        seatIsEmpty = seat.isEmpty();
      } else {
        seatIsEmpty = false;
      }
      if ((dirtyFlags & 0x6L) != 0) {
        if (seatIsEmpty) {
            dirtyFlags |= 0x4000L;
        } else {
            dirtyFlags |= 0x2000L;
        }
      }
      if (row != null) {
        rowIsEmpty = row.isEmpty();
      } else {
        rowIsEmpty = false;
      }
      if ((dirtyFlags & 0x6L) != 0) {
        if (rowIsEmpty) {
            dirtyFlags |= 0x400000L;
        } else {
            dirtyFlags |= 0x200000L;
        }
      }
      // Progress shows only while IN_PROGRESS, and INVISIBLE keeps its space otherwise.
      uploadProgressVisibility = uploadStateIsIN_PROGRESS ? View.VISIBLE : View.INVISIBLE;
      // firstActionButton and actionLayout sit on opposite sides of the HIDDEN test, so exactly
      // one of them is VISIBLE and the other is GONE.
      firstActionButtonVisibility = uploadStateIsHIDDEN ? View.VISIBLE : View.GONE;
      actionLayoutVisibility = uploadStateIsNotHIDDEN ? View.VISIBLE : View.GONE;
      // detailsText is VISIBLE only on SUCCESS and INVISIBLE in every other state, including no
      // state.
      detailsTextVisibility = uploadStateIsSUCCESS ? View.VISIBLE : View.INVISIBLE;
      failureVisibility = uploadStateIsFAILURE ? View.VISIBLE : View.INVISIBLE;
    } else {
      // Reached only when bit 0x1 alone is set. These defaults never reach a view, because every
      // write below is guarded by mask 0x6.
      sectionIsEmpty = false;
      showSeatInfoLayoutNot = false;
      uploadStateIsSUCCESS = false;
      firstActionButtonVisibility = View.VISIBLE;
      uploadStateIsFAILURE = false;
      isGameNot = false;
      statusIconVisibility = View.VISIBLE;
      uploadProgressVisibility = View.VISIBLE;
      messageIsNull = false;
      seatIsEmpty = false;
      rowIsEmpty = false;
      actionLayoutVisibility = View.VISIBLE;
      showSeatInfoLayout = false;
      totalUploads = 0;
      finishedUploads = 0;
      detailsTextVisibility = View.VISIBLE;
      failureVisibility = View.VISIBLE;
      checkInNotesDescription = null;
      message = null;
      section = null;
      seat = null;
      row = null;
      venueName = null;
    }
    // Example: a null section gives sectionIsEmpty false, so bit 0x2000000000 is set and
    // sectionIsNull becomes true. An empty section leaves that bit clear and is caught as empty
    // instead.
    boolean sectionIsNull = (dirtyFlags & 0x2000000000L) != 0 && section == null;
    boolean seatMissing = (dirtyFlags & 0x2000L) != 0 && seat == null;
    long uploadDirtyFlags = dirtyFlags & 0x6L;
    int editButtonVisibility;
    if (uploadDirtyFlags != 0) {
      // The upload counts as finished on SUCCESS or FAILURE. editButton is VISIBLE only then, and
      // INVISIBLE while in progress, hidden or with no state.
      boolean uploadFinished = uploadStateIsFAILURE;
      if (uploadStateIsSUCCESS) {
        uploadFinished = true;
      }
      if (uploadDirtyFlags != 0) {
        if (uploadFinished) {
            dirtyFlags |= 0x40000000L;
        } else {
            dirtyFlags |= 0x20000000L;
        }
      }
      editButtonVisibility = !uploadFinished ? View.INVISIBLE : View.VISIBLE;
    } else {
      editButtonVisibility = View.VISIBLE;
    }
    boolean secondActionHidden;
    // Bit 0x8 means isGame was true, so getHasGameWrap is only read for games. Example: a game
    // with a wrap keeps the button VISIBLE, a game without one gives GONE, and a non-game is
    // hidden by the isGameNot merge below regardless.
    if ((dirtyFlags & 0x8L) != 0) {
      secondActionHidden = !(viewState != null ? viewState.getHasGameWrap() : false);
    } else {
      secondActionHidden = false;
    }
    boolean rowMissing = (dirtyFlags & 0x200000L) != 0 && row == null;
    boolean messageMissing;
    // Bit 0x8000 means the message is non-null, so isEmpty is only called on a real string. A null
    // message is marked missing by the messageIsNull merge.
    if ((dirtyFlags & 0x8000L) != 0 && message != null) {
      messageMissing = message.isEmpty();
    } else {
      messageMissing = false;
    }
    long textDirtyFlags = dirtyFlags & 0x6L;
    int secondActionButtonVisibility;
    int noteTextVisibility;
    if (textDirtyFlags != 0) {
      if (isGameNot) {
        secondActionHidden = true;
      }
      // Each merge folds the empty case into the null case computed above. A seat, row or message
      // therefore counts as missing when it is null or empty.
      if (seatIsEmpty) {
        seatMissing = true;
      }
      if (messageIsNull) {
        messageMissing = true;
      }
      if (rowIsEmpty) {
        rowMissing = true;
      }
      // For a non-empty or null section, missing depends on the null check alone. An empty section
      // keeps the initial true.
      if (!sectionIsEmpty) {
        sectionMissing = sectionIsNull;
      }
      if (textDirtyFlags != 0) {
        if (secondActionHidden) {
            dirtyFlags |= 0x1000000000L;
        } else {
            dirtyFlags |= 0x800000000L;
        }
      }
      if ((dirtyFlags & 0x6L) != 0) {
        if (seatMissing) {
            dirtyFlags |= 0x100L;
        } else {
            dirtyFlags |= 0x80L;
        }
      }
      if ((dirtyFlags & 0x6L) != 0) {
        if (messageMissing) {
            dirtyFlags |= 0x400L;
        } else {
            dirtyFlags |= 0x200L;
        }
      }
      if ((dirtyFlags & 0x6L) != 0) {
        if (rowMissing) {
            dirtyFlags |= 0x400000000L;
        } else {
            dirtyFlags |= 0x200000000L;
        }
      }
      if ((dirtyFlags & 0x6L) != 0) {
        if (sectionMissing) {
            dirtyFlags |= 0x40L;
        } else {
            dirtyFlags |= 0x20L;
        }
      }
      secondActionButtonVisibility = secondActionHidden ? View.GONE : View.VISIBLE;
      // Example: a non-empty message gives VISIBLE, while a null or empty one gives GONE.
      noteTextVisibility = !messageMissing ? View.VISIBLE : noteTextGone;
      sectionDash = sectionMissing;
    } else {
      secondActionButtonVisibility = View.VISIBLE;
      noteTextVisibility = View.VISIBLE;
      rowMissing = false;
      seatMissing = false;
    }
    long bindDirtyFlags = dirtyFlags & 0x6L;
    String sectionDisplay;
    String seatDisplay;
    String rowDisplay;
    if (bindDirtyFlags != 0) {
      // "--" stands in for a missing or empty section, seat or row
      sectionDisplay = sectionDash ? "--" : section;
      seatDisplay = seatMissing ? "--" : seat;
      rowDisplay = rowMissing ? "--" : row;
    } else {
      sectionDisplay = null;
      rowDisplay = null;
      seatDisplay = null;
    }
    // All view writes happen together, and only when the view state changed or a full rebind was
    // requested.
    if (bindDirtyFlags != 0) {
      this.editButton.setVisibility(editButtonVisibility);
      this.detailsText.setVisibility(detailsTextVisibility);
      this.firstActionButton.setVisibility(firstActionButtonVisibility);
      this.secondActionButton.setVisibility(secondActionButtonVisibility);
      // dividerView and footerLayout receive opposite flags derived from showSeatInfoLayout, so
      // they always switch together.
      ViewBindingAdapters.setHidden(this.dividerView, showSeatInfoLayoutNot);
      this.statusIcon.setVisibility(statusIconVisibility);
      // TextViewBindingAdapter.setText leaves a view alone when its text is unchanged, so
      // rebinding the same state does not reset it.
      TextViewBindingAdapter.setText(this.seatText, seatDisplay);
      // Max and progress come from the view state's upload counts. With no state, both are 0.
      ProgressBindingAdapters.setMax(this.submitButton, totalUploads);
      ProgressBindingAdapters.setProgress(this.submitButton, finishedUploads);
      // The same IN_PROGRESS visibility drives submitButton here and subtitleText below.
      this.submitButton.setVisibility(uploadProgressVisibility);
      // emptyText is VISIBLE only on FAILURE and INVISIBLE otherwise. contentLayout, the layout's
      // root, stays shown.
      this.emptyText.setVisibility(failureVisibility);
      ViewBindingAdapters.setHidden(this.footerLayout, showSeatInfoLayout);
      TextViewBindingAdapter.setText(this.timeText, sectionDisplay);
      // noteText receives the raw message even when it is hidden. Its visibility is set on the
      // next line.
      TextViewBindingAdapter.setText(this.noteText, message);
      this.noteText.setVisibility(noteTextVisibility);
      TextViewBindingAdapter.setText(this.amountText, rowDisplay);
      this.actionLayout.setVisibility(actionLayoutVisibility);
      this.subtitleText.setVisibility(uploadProgressVisibility);
      TextViewBindingAdapter.setText(this.captionText, venueName);
      // setContentDescription exists from API level 4, so the call is guarded by the build SDK
      // level.
      if (ViewDataBinding.getBuildSdkInt() >= 4) {
        this.noteText.setContentDescription(checkInNotesDescription);
      }
    }
    // Runs the include's pending bindings on every pass, including include-only passes that
    // skipped the writes above.
    ViewDataBinding.executeBindingsOn(toolbarInclude);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the viewState variable id and false for any other id. A value of
        // the wrong type for viewState makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (com.brivovex.mobile.android.ballpark.BR.viewState == variableId) {
            setViewState((MyHistoryCheckInDetailsViewState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
