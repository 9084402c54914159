/*
 * Binds a HomeServiceModel and a loading flag onto the home service layout: the header image and
 * its overlay text come from the model's Header, and contentLayout's visibility comes from the
 * flag. Setters OR a bit into dirtyFlags (1 model, 2 loading) and request a rebind.
 * executeBindings snapshots and clears the bits and redraws only the matching views, while bit 4
 * from invalidateAll forces both. No local field is observed, so a model that changes internally
 * is redrawn only when it is set again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapter.ViewBindingAdapters;
import app.binding.adapter.ViewExtensionsKt;
import com.brivovex.mobile.android.ballpark.ui.home.Header;
import com.brivovex.mobile.android.ballpark.ui.home.HomeServiceModel;
import com.brivovex.mobile.android.ballpark.R;

public class HomeServiceBinding2 extends HomeServiceBinding  {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Id-only views and their slots 4 to 6, after the slots 0 to 3 of views found by binding tag.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scroll_view, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
    sViewsWithIds.put(R.id.progress_bar_2, 6);
  }

  /**
   * Root view, slot 0.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Slot 3; shown or hidden by loading.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Slot 2; receives the header's overlay text.
   */
  @NonNull
  public final AppCompatTextView overlayText;

  /**
   * Bits: 1 serviceModel, 2 loading, 4 full refresh. -1L keeps bindings pending until the
   * constructor's invalidateAll sets 4.
   */
  public long dirtyFlags = -1L;

  public HomeServiceBinding2(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
    // Seven slots: 0 to 3 found by tag, 4 to 6 by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public HomeServiceBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    // Positional: slot 1 becomes imageView, slot 4 the scroll view, slot 5 the list and slot 6
    // the progress bar. The slot numbers must match the order of the base constructor's
    // parameters.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (NestedScrollView) bindings[4],
        (RecyclerView) bindings[5], (ProgressBar) bindings[6]);
    this.imageView.setTag(null);
    // These views exist only in this class, so they are cast and stored here after super().
    final CoordinatorLayout coordinator = (CoordinatorLayout) bindings[0];
    this.coordinator = (CoordinatorLayout) coordinator;
    this.coordinator.setTag(null);
    final AppCompatTextView overlayText = (AppCompatTextView) bindings[2];
    this.overlayText = (AppCompatTextView) overlayText;
    this.overlayText.setTag(null);
    final ConstraintLayout contentLayout = (ConstraintLayout) bindings[3];
    this.contentLayout = (ConstraintLayout) contentLayout;
    this.contentLayout.setTag(null);
    setRootTag(root);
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
      // 4 is in both masks, 0x5 and 0x6, so every bound view is redrawn.
      dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // No local fields are observed, so no change callback applies.
    return false;
  }

  @Override
  public void setServiceModel(@Nullable final HomeServiceModel serviceModel) {
    this.serviceModel = serviceModel;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(76);
    super.requestRebind();
  }

  @Override
  public void setLoading(final boolean loading) {
    // Stored in the inherited field and read in executeBindings.
    this.loading = loading;
    synchronized (this) {
      dirtyFlags |= 2L;
    }
    notifyPropertyChanged(156);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    HomeServiceModel serviceModel = this.serviceModel;
    String serviceModelHeaderImageURL = null;
    boolean loading = this.loading;
    Header serviceModelHeader = null;
    String serviceModelHeaderImageOverlayText = null;
    boolean serviceModelHeaderImageURLNull = false;
    // A null model or a null header leaves the URL and overlay text null, so the image is hidden
    // and the overlay receives null.
    if ((dirtyFlags & 0x5L) != 0) {
      if (serviceModel != null) {
        serviceModelHeader = serviceModel.getHeader();
      }
      if (serviceModelHeader != null) {
        serviceModelHeaderImageURL = serviceModelHeader.getImageURL();
        serviceModelHeaderImageOverlayText = serviceModelHeader.getImageOverlayText();
      }
      // True when the header has an image URL; it drives imageView's visibility.
      serviceModelHeaderImageURLNull = serviceModelHeaderImageURL != null;
    }
    if ((dirtyFlags & 0x5L) != 0) {
      ViewBindingAdapters.setVisible(this.imageView, serviceModelHeaderImageURLNull);
      // Loads the URL with home_header_default as the placeholder, resolved through
      // AppCompatResources from the image view's context on each pass.
      ViewBindingAdapters.setImageUrlWithPlaceholder(this.imageView, serviceModelHeaderImageURL,
          androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.home_header_default));
      ViewExtensionsKt.setTextWithNewlines(this.overlayText, serviceModelHeaderImageOverlayText);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // contentLayout is shown while loading is true.
      ViewBindingAdapters.setVisible(this.contentLayout, loading);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The (boolean) cast unboxes, so a null value for loading throws NullPointerException, and
        // a non-Boolean throws ClassCastException.
        if (com.brivovex.mobile.android.ballpark.BR.loading == variableId) {
            setLoading((boolean) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.serviceModel == variableId) {
            setServiceModel((HomeServiceModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
