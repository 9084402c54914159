/*
 * Shows or hides parts of a photo status item from a MyHistoryPhotoViewState. executeBindings
 * reads the state's upload flag and its PhotoUploadState and derives four visibilities: a failed
 * marker, a marker for failed or loading, a loading indicator shared by one image and the progress
 * bar, and the root, which is hidden when the photo is an upload or is DELETED. In dirtyFlags, bit
 * 0x1 marks a new view state and bit 0x2 a full invalidation, and either one makes a pass
 * recompute all views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryPhotoViewState;

public class ImageStatusBindingImpl extends ImageStatusBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only second_row_image is located by id, at slot 5; slots 0 to 4 are tagged views.
    sViewsWithIds.put(R.id.second_row_image, 5);
  }

  public long dirtyFlags = -1;

  public ImageStatusBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public ImageStatusBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from parameter order: slot 3 becomes firstImage, 1 secondImage, 5
    // thirdImage and 2 fourthImage.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[3],
        (ImageView) bindings[1], (ImageView) bindings[5], (ImageView) bindings[2],
        (ProgressBar) bindings[4]);
    this.rootLayout.setTag(null);
    this.firstImage.setTag(null);
    this.secondImage.setTag(null);
    this.fourthImage.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 lies inside the 0x3 mask, so the next pass recomputes every visibility.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setViewState(@Nullable MyHistoryPhotoViewState viewState) {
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
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    MyHistoryPhotoViewState viewState = this.viewState;
    long viewStateDirty = dirtyFlags & 0x3L;
    int rootVisibility = View.VISIBLE;
    boolean viewStateIsUpload;
    MyHistoryPhotoViewState.PhotoUploadState viewStateState;
    boolean stateFailed;
    boolean stateLoading;
    int firstImageVisibility;
    int loadingVisibility;

    if (viewStateDirty != 0) {

      // A null view state acts as a non-upload with no upload state, which leaves every marker and
      // the loading views invisible and the root visible.
      if (viewState != null) {
        // read viewState.isUpload
        viewStateIsUpload = viewState.isUpload();
        // read viewState.state
        viewStateState = viewState.getState();
      } else {
        viewStateState = null;
        viewStateIsUpload = false;
      }
      if (viewStateDirty != 0) {
        if (viewStateIsUpload) {
          // 0x800 records an upload and 0x400 a non-upload; the DELETED check further down tests
          // 0x400.
          dirtyFlags |= 0x800L;
        } else {
          dirtyFlags |= 0x400L;
        }
      }
      stateFailed = viewStateState == MyHistoryPhotoViewState.PhotoUploadState.FAILED;
      stateLoading = viewStateState == MyHistoryPhotoViewState.PhotoUploadState.LOADING;
      if ((dirtyFlags & 0x3L) != 0) {
        if (stateFailed) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (stateLoading) {
          dirtyFlags |= 0x200L;
          dirtyFlags |= 0x2000L;
        } else {
          dirtyFlags |= 0x100L;
          dirtyFlags |= 0x1000L;
        }
      }
      // Example: state FAILED makes firstImage VISIBLE and the loading views INVISIBLE, and state
      // LOADING does the reverse.
      firstImageVisibility = stateFailed ? View.VISIBLE : View.INVISIBLE;
      loadingVisibility = stateLoading ? View.VISIBLE : View.INVISIBLE;
    } else {
      viewStateState = null;
      viewStateIsUpload = false;
      stateFailed = false;
      // Reached only when neither bit 0x1 nor 0x2 is set, in which case the setVisibility calls
      // below are skipped as well.
      firstImageVisibility = View.VISIBLE;
      loadingVisibility = View.VISIBLE;
      stateLoading = false;
    }

    // the second image shows while the upload is failed or loading
    long secondImageDirty = dirtyFlags & 0x3L;
    int secondImageVisibility;
    if (secondImageDirty != 0) {
      boolean failedOrLoading = stateFailed;
      if (stateLoading) {
        failedOrLoading = true;
      }
      if (secondImageDirty != 0) {
        if (failedOrLoading) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }
      secondImageVisibility = failedOrLoading ? View.VISIBLE : View.INVISIBLE;
    } else {
      secondImageVisibility = View.VISIBLE;
    }

    // the root is hidden once uploaded or when deleted
    boolean hideRoot;
    // Bit 0x400 is set only on a recompute with a non-upload state, so this test matches a DELETED
    // photo that is not an upload.
    if ((dirtyFlags & 0x400L) != 0
        && viewStateState == MyHistoryPhotoViewState.PhotoUploadState.DELETED) {
      hideRoot = true;
    } else {
      hideRoot = false;
    }
    long rootDirty = dirtyFlags & 0x3L;
    if (rootDirty != 0) {
      // An upload hides the root whatever its state; for example, isUpload true with state LOADING
      // still gives GONE, even though the loading views are set VISIBLE.
      if (viewStateIsUpload) {
        hideRoot = true;
      }
      if (rootDirty != 0) {
        if (hideRoot) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }
      if (hideRoot) {
        // GONE rather than INVISIBLE, so the hidden item takes no space in its parent.
        rootVisibility = View.GONE;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // fourthImage and progressBar share one visibility, so they appear and disappear together;
      // thirdImage is not changed here.
      this.rootLayout.setVisibility(rootVisibility);
      this.firstImage.setVisibility(firstImageVisibility);
      this.secondImage.setVisibility(secondImageVisibility);
      this.fourthImage.setVisibility(loadingVisibility);
      this.progressBar.setVisibility(loadingVisibility);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true only for the viewState id; any other id returns false and changes nothing.
        if (com.brivovex.mobile.android.ballpark.BR.viewState == variableId) {
            setViewState((MyHistoryPhotoViewState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
