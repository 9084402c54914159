/*
 * Binds a FeatureSheet view model, a ConceptSheet adapter and a PlayerActionListener onto the
 * player-controls views inherited from PlayerControlsBinding, and redraws only the views whose
 * inputs changed. Setters and view-model change callbacks OR bits into dirtyFlags under the object
 * lock and request a rebind. executeBindings then snapshots and clears those bits and pushes each
 * affected value through ViewBindingAdapters or TextViewBindingAdapter. Bit 0x1000 marks a full
 * refresh and is part of every mask, so invalidateAll, which the constructor calls, redraws
 * everything. The two click listeners route through _internalCallbackOnClick, which reads the
 * current listener and view model at click time.
 */
package app.databinding;

import com.brivovex.mobile.android.ballpark.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapter.ViewBindingAdapters;
import app.map.model.FeatureSheet;
import app.map.ConceptSheet;
import app.map.PlayerActionListener;
import com.brivovex.mobile.android.ballpark.R;

public class HomeFragmentBinding extends PlayerControlsBinding implements OnClickListener.Listener  {

  /**
   * No included layouts, so mapBindings has no nested bindings to create.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views that have an id but no binding expression, keyed by resource id, with the slot each
   * takes in the bindings array; slots 12 to 18 follow the 0 to 11 used by bound views.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.overlay, 12);
    sViewsWithIds.put(R.id.header_layout, 13);
    sViewsWithIds.put(R.id.guideline, 14);
    sViewsWithIds.put(R.id.separator_2, 15);
    sViewsWithIds.put(R.id.touch_overlay, 16);
    sViewsWithIds.put(R.id.divider_3, 17);
    sViewsWithIds.put(R.id.background, 18);
  }

  /**
   * Attached to playButton in executeBindings; it reports source id 1 to _internalCallbackOnClick,
   * which calls onRetryFeature.
   */
  public final View.OnClickListener backClickListener;

  /**
   * Attached to actionButton; it reports source id 2, which calls onPlayerAction with the view
   * model's action target and text.
   */
  public final View.OnClickListener nextClickListener;

  /**
   * Bits: 1 view model, 2 adapter, 4 listener, 8 to 2048 single view-model properties (see
   * onViewModelChange), 4096 full refresh. Starting at -1L keeps hasPendingBindings true until the
   * constructor's invalidateAll narrows it to 4096. Read and written only under
   * synchronized(this).
   */
  public long dirtyFlags = -1L;

  public HomeFragmentBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
    // Finds all 19 views, 12 by binding tag and 7 by id through sViewsWithIds, and hands the array
    // to the other constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  public HomeFragmentBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The casts are positional, so each slot must line up with the PlayerControlsBinding parameter
    // in the same place; a mismatch fails here with ClassCastException. The 1 is the count of
    // observed local fields, and slot 0 is used for the view model.
    super(bindingComponent, root, 1, (ImageButton) bindings[5], (RecyclerView) bindings[11],
        (RelativeLayout) bindings[18], (RelativeLayout) bindings[8], (View) bindings[17],
        (Guideline) bindings[14], (View) bindings[12], (Button) bindings[10],
        (TextView) bindings[9], (LinearLayout) bindings[0], (View) bindings[15],
        (ConstraintLayout) bindings[13], (TextView) bindings[4],
        (AppCompatImageView) bindings[1], (TextView) bindings[2],
        (RelativeLayout) bindings[6], (TextView) bindings[3], (View) bindings[16],
        (ImageView) bindings[7]);
    // Drops the tags that mapBindings used to locate the bound views.
    this.playButton.setTag(null);
    this.playerList.setTag(null);
    this.contentContainer.setTag(null);
    this.actionButton.setTag(null);
    this.titleText.setTag(null);
    this.container.setTag(null);
    this.labelText.setTag(null);
    this.iconImage.setTag(null);
    this.secondaryLabel.setTag(null);
    this.infoContainer.setTag(null);
    this.statusText.setTag(null);
    this.thumbnailImage.setTag(null);
    // Tags the root with this binding so the binding can be found from the view later.
    setRootTag(root);
    // Created after super() because they capture this; they reach the buttons only in
    // executeBindings.
    backClickListener = new OnClickListener(this, 1);
    nextClickListener = new OnClickListener(this, 2);
    // Schedules the first full bind.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs: 4096 is in every executeBindings mask, so any bits it replaces
      // would be redrawn anyway.
      dirtyFlags = 4096L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Local field 0 is the view model registered in setViewModel; any other id reports no change.
    switch (localFieldId) {
      case 0: {
        return onViewModelChange((FeatureSheet) object, fieldId);
      }
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable final FeatureSheet viewModel) {
    // Moves change observation to the new view model under local field 0, so its property changes
    // arrive through onFieldChange.
    updateRegistration(0, viewModel);
    this.mViewModel = viewModel;
    synchronized (this) {
      // Bit 1 is in every view-model mask, so the next pass re-reads every property.
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void setAdapter(@Nullable final ConceptSheet adapter) {
    this.mAdapter = adapter;
    synchronized (this) {
      // Bit 2 only refreshes playerList's adapter.
      dirtyFlags |= 2L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }

  @Override
  public void setListener(@Nullable final PlayerActionListener listener) {
    this.mListener = listener;
    synchronized (this) {
      // Bit 4 is in no executeBindings mask: the listener is read when a click arrives, so no view
      // has to be redrawn.
      dirtyFlags |= 4L;
    }
    notifyPropertyChanged(99);
    super.requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        final PlayerActionListener listener = this.mListener;
        final boolean listenerNull = listener != null;
        // With no listener the click is dropped.
        if (listenerNull) {
          listener.onRetryFeature();
        }
        break;
      }
      case 2: {
        final PlayerActionListener listener = this.mListener;
        final FeatureSheet viewModel = this.mViewModel;
        final boolean listenerNull = listener != null;
        final boolean viewModelNonNull = viewModel != null;
        final boolean listenerNonNullViewModelNonNull = listenerNull & viewModelNonNull;
        // Needs both a listener and a view model; if either is null nothing is called. Target and
        // text are read fresh from the view model, not taken from the last bound values.
        if (listenerNonNullViewModelNonNull) {
          listener.onPlayerAction(viewModel.getActionTarget(),
              viewModel.getActionText());
        }
        break;
      }
    }
  }

  /**
   * Maps a property id reported by the view model to one dirty bit, so only the views using that
   * property are redrawn. It returns true only for the ids listed. Example: id 24 sets 512, and in
   * executeBindings only mask 0x1201 contains 0x200, so only titleText is refreshed.
   */
  public final boolean onViewModelChange(final FeatureSheet viewModel, final int fieldId) {
    // Each observed view model property marks its own dirty bit.
    switch (fieldId) {
      // Id 0 stands for the whole view model, so it sets the same bit as setViewModel.
      case 0: {
        synchronized (this) {
          dirtyFlags |= 1L;
        }
        return true;
      }
      case 188: {
        synchronized (this) {
          dirtyFlags |= 8L;
        }
        return true;
      }
      case 87: {
        synchronized (this) {
          dirtyFlags |= 16L;
        }
        return true;
      }
      case 26: {
        synchronized (this) {
          dirtyFlags |= 32L;
        }
        return true;
      }
      case 27: {
        synchronized (this) {
          dirtyFlags |= 64L;
        }
        return true;
      }
      case 113: {
        synchronized (this) {
          dirtyFlags |= 128L;
        }
        return true;
      }
      case 165: {
        synchronized (this) {
          dirtyFlags |= 256L;
        }
        return true;
      }
      case 24: {
        synchronized (this) {
          dirtyFlags |= 512L;
        }
        return true;
      }
      case 13: {
        synchronized (this) {
          dirtyFlags |= 1024L;
        }
        return true;
      }
      case 108: {
        synchronized (this) {
          dirtyFlags |= 2048L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Snapshot and clear under the lock: bits that setters add during this pass stay in the field
    // for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ConceptSheet adapter = this.mAdapter;
    FeatureSheet viewModel = this.mViewModel;
    // These defaults are used when the view model is null: false, null strings and 0 ints, so
    // views are cleared rather than left stale.
    boolean viewModelContentVisible = false;
    String viewModelTitleText = null;
    String viewModelActionTarget = null;
    String viewModelStatusText = null;
    String viewModelSecondaryLabel = null;
    String viewModelActionText = null;
    String viewModelThumbnailUrl = null;
    int viewModelIconResource = 0;
    String viewModelLabelText = null;
    int viewModelIconTint = 0;
    if ((dirtyFlags & 0x1001L) != 0) {
      // safeUnbox turns a null Boolean, or the null from a missing view model, into false. This
      // value has no bit of its own, so it is re-read only on bit 1 or a full refresh.
      viewModelContentVisible = ViewDataBinding.safeUnbox(
          viewModel != null ? viewModel.getContentVisible() : null);
    }
    // Each property is read only when its own bit, bit 1 or 0x1000 is set; for example 0x1201 is
    // 0x1000 | 0x200 | 0x1.
    if ((dirtyFlags & 0x1201L) != 0) {
      if (viewModel != null) {
        viewModelTitleText = viewModel.getTitleText();
      }
    }
    if ((dirtyFlags & 0x1801L) != 0) {
      if (viewModel != null) {
        viewModelActionTarget = viewModel.getActionTarget();
      }
    }
    if ((dirtyFlags & 0x1041L) != 0) {
      if (viewModel != null) {
        viewModelStatusText = viewModel.getStatusText();
      }
    }
    if ((dirtyFlags & 0x1021L) != 0) {
      if (viewModel != null) {
        viewModelSecondaryLabel = viewModel.getSecondaryLabel();
      }
    }
    if ((dirtyFlags & 0x1401L) != 0) {
      if (viewModel != null) {
        viewModelActionText = viewModel.getActionText();
      }
    }
    if ((dirtyFlags & 0x1101L) != 0) {
      if (viewModel != null) {
        viewModelThumbnailUrl = viewModel.getThumbnailUrl();
      }
    }
    if ((dirtyFlags & 0x1011L) != 0) {
      if (viewModel != null) {
        viewModelIconResource = viewModel.getIconResource();
      }
    }
    if ((dirtyFlags & 0x1081L) != 0) {
      if (viewModel != null) {
        viewModelLabelText = viewModel.getLabelText();
      }
    }
    if ((dirtyFlags & 0x1009L) != 0) {
      if (viewModel != null) {
        viewModelIconTint = viewModel.getIconTint();
      }
    }
    // Listeners are attached only on a full refresh; the listener objects never change, so later
    // passes leave them alone.
    if ((dirtyFlags & 0x1000L) != 0) {
      this.playButton.setOnClickListener(this.backClickListener);
      this.actionButton.setOnClickListener(this.nextClickListener);
    }
    // A null adapter is handed to the RecyclerView as is.
    if ((dirtyFlags & 0x1002L) != 0) {
      this.playerList.setAdapter(adapter);
    }
    if ((dirtyFlags & 0x1001L) != 0) {
      ViewBindingAdapters.setVisible(this.contentContainer, viewModelContentVisible);
    }
    // actionButton takes its text from actionText (bit 1024) and its visibility from actionTarget
    // (bit 2048), and the two are refreshed independently.
    if ((dirtyFlags & 0x1401L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, viewModelActionText);
    }
    if ((dirtyFlags & 0x1801L) != 0) {
      ViewBindingAdapters.setVisibleIfNotEmpty(this.actionButton, viewModelActionTarget);
    }
    if ((dirtyFlags & 0x1201L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleText);
      ViewBindingAdapters.setTextOrHide(this.titleText, viewModelTitleText);
    }
    if ((dirtyFlags & 0x1081L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelLabelText);
    }
    // Tint (bit 8) and resource (bit 16) of iconImage are refreshed independently; when only the
    // resource changes, the tint is not reapplied.
    if ((dirtyFlags & 0x1009L) != 0) {
      ViewBindingAdapters.setImageTintColor(this.iconImage, viewModelIconTint);
    }
    if ((dirtyFlags & 0x1011L) != 0) {
      ViewBindingAdapters.setImageResource(this.iconImage, viewModelIconResource);
    }
    if ((dirtyFlags & 0x1021L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryLabel, viewModelSecondaryLabel);
    }
    // One thumbnail URL drives infoContainer, the thumbnailImage helper call and the image load.
    if ((dirtyFlags & 0x1101L) != 0) {
      ViewBindingAdapters.setTextOrHide(this.infoContainer, viewModelThumbnailUrl);
      ViewBindingAdapters.setTextOrHide(this.thumbnailImage, viewModelThumbnailUrl);
      ViewBindingAdapters.setImageUrl(this.thumbnailImage, viewModelThumbnailUrl);
    }
    if ((dirtyFlags & 0x1041L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelStatusText);
      ViewBindingAdapters.setTextOrHide(this.statusText, viewModelStatusText);
    }
  }

    /**
     * Routes a variable id to its typed setter and returns false for ids this layout does not
     * declare. A value of the wrong type fails with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.brivovex.mobile.android.ballpark.BR.viewModel == variableId) {
            setViewModel((FeatureSheet) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.adapter == variableId) {
            setAdapter((ConceptSheet) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.listener == variableId) {
            setListener((PlayerActionListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
