/*
 * Applies a MyHistoryPhotoViewState to an item row. Three views take their visibility straight
 * from the state. Four more visibilities are derived from the photo's state (FAILED or LOADING)
 * combined with whether it is an upload, and two of these are shared with a spinner. setViewState
 * stores the state, marks it dirty and requests a rebind. executeBindings snapshots and clears the
 * flags under the lock, then writes all nine visibilities in one step. There are no includes or
 * observed fields, so onFieldChange has nothing to handle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryPhotoViewState;

/**
 * Binds a MyHistoryPhotoViewState onto ten views. Bit 0x1 means the view state was set and 0x2
 * means a full rebind. Higher bits record which branch each condition took within one executeBindings() pass.
 */
public class ViewStateImageBinding extends ItemRowBinding {
  /**
   * With null includes and a null id map, every bound view is found through its binding tag.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;


  /**
   * Starts with every bit set. The constructor's invalidateAll replaces it with 0x2.
   */
  public long mDirtyFlags = -1;

  public ViewStateImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Resolves ten tagged views into slots 0 to 9, with slot 0 the root ConstraintLayout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public ViewStateImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount 0 means the row observes no fields, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[5]
        , (ImageView) bindings[8]
        , (ImageView) bindings[4]
        , (ImageView) bindings[2]
        , (ProgressBar) bindings[6]
        , (ImageView) bindings[1]
        , (ImageView) bindings[3]
        , (ImageView) bindings[7]
        , (ProgressBar) bindings[9]
        );
    // Binding tags are no longer needed once the views are stored, so each one is reset.
    // setRootTag then links root back to this binding.
    this.rootLayout.setTag(null);
    this.leftIcon.setTag(null);
    this.rightIcon.setTag(null);
    this.badgeIcon.setTag(null);
    this.statusIcon.setTag(null);
    this.loadingSpinner.setTag(null);
    this.arrowIcon.setTag(null);
    this.checkIcon.setTag(null);
    this.infoIcon.setTag(null);
    this.refreshSpinner.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Full rebind bit. It replaces any pending 0x1, since 0x2 already selects every write.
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
    return false;
  }

  @Override
  public void setViewState(@Nullable MyHistoryPhotoViewState viewState) {
    // Any call, even with the same state or null, sets bit 0x1 and leads to a full rewrite of the
    // nine visibilities.
    this.viewState = viewState;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(197);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MyHistoryPhotoViewState viewState = this.viewState;
    // Stays null when the view state is null. Then neither FAILED nor LOADING matches, and the
    // four derived views end up GONE.
    MyHistoryPhotoViewState.PhotoUploadState viewStateState = null;
    long viewStateDirtyFlags = dirtyFlags & 0x3L;
    int uploadOverlayVisibility;
    int imageVisibility;
    int downloadOverlayVisibility;
    boolean viewStateStateFAILED;
    boolean viewStateStateLOADING;

    if (viewStateDirtyFlags != 0) {
      if (viewState != null) {
        imageVisibility = viewState.getImageVisibility();
        downloadOverlayVisibility = viewState.getDownloadOverlayVisibility();
        viewStateState = viewState.getState();
        uploadOverlayVisibility = viewState.getUploadOverlayVisibility();
      } else {
        // Without a state, the three overlay views default to VISIBLE.
        imageVisibility = View.VISIBLE;
        downloadOverlayVisibility = View.VISIBLE;
        uploadOverlayVisibility = View.VISIBLE;
      }
      viewStateStateFAILED = viewStateState == MyHistoryPhotoViewState.PhotoUploadState.FAILED;
      viewStateStateLOADING = viewStateState == MyHistoryPhotoViewState.PhotoUploadState.LOADING;
      // Of the branch bits set here, only 0x8, 0x20, 0x200 and 0x20000 are read again, as guards
      // for reading isUpload. The rest only record outcomes.
      if (viewStateDirtyFlags != 0) {
        if (viewStateStateFAILED) {
            dirtyFlags |= 0x20L;
            dirtyFlags |= 0x200L;
        } else {
            dirtyFlags |= 0x10L;
            dirtyFlags |= 0x100L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (viewStateStateLOADING) {
            dirtyFlags |= 0x8L;
            dirtyFlags |= 0x20000L;
        } else {
            dirtyFlags |= 0x4L;
            dirtyFlags |= 0x10000L;
        }
      }
    } else {
      imageVisibility = View.VISIBLE;
      downloadOverlayVisibility = View.VISIBLE;
      uploadOverlayVisibility = View.VISIBLE;
      viewStateStateFAILED = false;
      viewStateStateLOADING = false;
    }
    boolean isUpload;
    boolean isUploadNot;
    // isUpload is read only when the state is FAILED or LOADING, the only cases where the derived
    // icons depend on it. isUploadNot additionally needs 0x20 (FAILED) or 0x20000 (LOADING).
    if ((dirtyFlags & 0x20228L) != 0) {
      if (viewState != null) {
        isUpload = viewState.isUpload();
      } else {
        isUpload = false;
      }
      if ((dirtyFlags & 0x20020L) != 0) {
        isUploadNot = !isUpload;
      } else {
        isUploadNot = false;
      }
    } else {
      isUpload = false;
      isUploadNot = false;
    }
    long bindDirtyFlags = dirtyFlags & 0x3L;
    int rightIconVisibility;
    int infoIconVisibility;
    int leftIconVisibility;
    int badgeIconVisibility;
    if (bindDirtyFlags != 0) {
      // State and direction select at most one of the four flags. LOADING with an upload gives
      // infoIcon, FAILED with an upload gives rightIcon, FAILED without one gives leftIcon, and
      // LOADING without one gives badgeIcon. Example: FAILED with isUpload false sets only
      // failedDownload, so leftIcon is VISIBLE and the other three are GONE.
      boolean loadingUpload = viewStateStateLOADING ? isUpload : false;
      boolean failedDownload = viewStateStateFAILED ? isUploadNot : false;
      boolean failedUpload = viewStateStateFAILED ? isUpload : false;
      boolean loadingDownload = viewStateStateLOADING ? isUploadNot : false;
      if (bindDirtyFlags != 0) {
        if (loadingUpload) {
            dirtyFlags |= 0x8000L;
        } else {
            dirtyFlags |= 0x4000L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (failedDownload) {
            dirtyFlags |= 0x2000L;
        } else {
            dirtyFlags |= 0x1000L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (failedUpload) {
            dirtyFlags |= 0x80L;
        } else {
            dirtyFlags |= 0x40L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (loadingDownload) {
            dirtyFlags |= 0x800L;
        } else {
            dirtyFlags |= 0x400L;
        }
      }
      // GONE rather than INVISIBLE, so unused icons take no space.
      rightIconVisibility = failedUpload ? View.VISIBLE : View.GONE;
      infoIconVisibility = loadingUpload ? View.VISIBLE : View.GONE;
      leftIconVisibility = failedDownload ? View.VISIBLE : View.GONE;
      badgeIconVisibility = loadingDownload ? View.VISIBLE : View.GONE;
    } else {
      rightIconVisibility = View.VISIBLE;
      badgeIconVisibility = View.VISIBLE;
      infoIconVisibility = View.VISIBLE;
      leftIconVisibility = View.VISIBLE;
    }
    // Every write depends on the view state, so all nine are skipped unless bit 0x1 or 0x2 is set.
    if ((dirtyFlags & 0x3L) != 0) {
      this.leftIcon.setVisibility(leftIconVisibility);
      this.rightIcon.setVisibility(rightIconVisibility);
      this.badgeIcon.setVisibility(badgeIconVisibility);
      this.statusIcon.setVisibility(downloadOverlayVisibility);
      // loadingSpinner shares badgeIcon's visibility and refreshSpinner shares infoIcon's, so each
      // icon and its spinner show and hide together.
      this.loadingSpinner.setVisibility(badgeIconVisibility);
      this.arrowIcon.setVisibility(imageVisibility);
      this.checkIcon.setVisibility(uploadOverlayVisibility);
      this.infoIcon.setVisibility(infoIconVisibility);
      this.refreshSpinner.setVisibility(infoIconVisibility);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the viewState variable id and false for any other id. A value of
        // the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (com.brivovex.mobile.android.ballpark.BR.viewState == variableId) {
            setViewState((MyHistoryPhotoViewState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
