/*
 * Binds a map screen made of a coordinator holding four included bottom-sheet bindings, a map view
 * and loading views. setLoading and setState mark bits 0x10 and 0x20; invalidateAll marks 0x40 and
 * also invalidates every child. executeBindings toggles the coordinator and content by the loading
 * flag, hands the map view model to three children, then runs every child's pending bindings.
 * Changes inside a child arrive through onFieldChange, which marks that child's bit so this parent
 * is rebound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import app.viewmodel.MapViewModel;
import app.binding.adapter.ViewBindingAdapters;
import com.brivovex.mobile.android.ballpark.R;

public class MapScreenBinding2 extends MapScreenBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  
  public static final SparseIntArray sViewIds;
  
  public long mDirtyFlags = -1L;
  
  static {
    // Eleven slots in all. Slot 2, the coordinator, contains four included layouts, and their
    // bindings go into slots 3 to 6 in the order the names are listed.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(2, new String[] { "maps_level_info_bottom_sheet", "maps_level_selection_bottom_sheet", "map_concession_info_bottom_sheet", "map_search_bottom_sheet" }, new int[] { 3, 4, 5, 6 }, new int[] { R.layout.maps_level_info_bottom_sheet, R.layout.maps_level_selection_bottom_sheet, R.layout.map_concession_info_bottom_sheet, R.layout.map_search_bottom_sheet });
    sViewIds = new SparseIntArray();
    // Views that have ids but no binding expressions fill slots 7 to 10.
    sViewIds.put(R.id.progress_2, 7);
    sViewIds.put(R.id.title, 8);
    sViewIds.put(R.id.map, 9);
    sViewIds.put(R.id.button, 10);
  }
  
  public MapScreenBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewIds));
  }
  
  public MapScreenBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount 4 matches the four local field ids, 0 to 3, that onFieldChange dispatches
    // on.
    super(bindingComponent, root, 4, (MaterialButton)bindings[10], (CoordinatorLayout)bindings[2], (ChipFilterBinding)bindings[3], (SelectionBinding)bindings[4], (TextView)bindings[8], (ProgressBar)bindings[7], (RelativeLayout)bindings[0], (SearchBinding)bindings[6], (MapView)bindings[9], (PlayerControlsBinding)bindings[5], (LinearLayout)bindings[1]);
    this.coordinator.setTag(null);
    // setContainedBinding links each child to this binding, so a rebind a child requests is
    // forwarded to this parent and handled in its pass.
    setContainedBinding(this.header);
    setContainedBinding(this.footer);
    this.overlay.setTag(null);
    setContainedBinding(this.panel);
    setContainedBinding(this.sheet);
    this.content.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 64L;
    } 
    // The children are invalidated before this binding requests its rebind, so the single pass
    // that follows refreshes them as well.
    this.header.invalidateAll();
    this.footer.invalidateAll();
    this.sheet.invalidateAll();
    this.panel.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Maps each local field id to one child type: 0 to SelectionBinding, 1 to
    // PlayerControlsBinding, 2 to SearchBinding and 3 to ChipFilterBinding. Any other id returns
    // false.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        if (localFieldId != 2) {
          if (localFieldId != 3)
            return false; 
          return onConcessionInfoChanged((ChipFilterBinding)object, fieldId);
        } 
        return onSearchChanged((SearchBinding)object, fieldId);
      } 
      return onLevelSelectionChanged((PlayerControlsBinding)object, fieldId);
    } 
    return onLevelInfoChanged((SelectionBinding)object, fieldId);
  }
  
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.header.setLifecycleOwner(lifecycleOwner);
    this.footer.setLifecycleOwner(lifecycleOwner);
    this.sheet.setLifecycleOwner(lifecycleOwner);
    this.panel.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  public void setLoading(boolean loading) {
    this.loading = loading;
    synchronized (this) {
      this.mDirtyFlags |= 0x10L;
    } 
    notifyPropertyChanged(111);
    super.requestRebind();
  }
  
  @Override
  public void setState(MapViewModel state) {
    this.state = state;
    synchronized (this) {
      this.mDirtyFlags |= 0x20L;
    } 
    notifyPropertyChanged(196);
    super.requestRebind();
  }
  
  /**
   * This handler and the three below share one rule. Only fieldId 0, the framework's id for "all
   * properties changed", marks the child's bit (0x8 here; 0x1, 0x2 and 0x4 in the others) and
   * returns true, which asks for a rebind. Any other property id returns false.
   */
  public final boolean onConcessionInfoChanged(ChipFilterBinding concessionInfo, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x8L;
      } 
      return true;
    } 
    return false;
  }
  
  public final boolean onLevelInfoChanged(SelectionBinding levelInfo, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
      } 
      return true;
    } 
    return false;
  }
  
  public final boolean onLevelSelectionChanged(PlayerControlsBinding levelSelection, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
      } 
      return true;
    } 
    return false;
  }
  
  public final boolean onSearchChanged(SearchBinding search, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x4L;
      } 
      return true;
    } 
    return false;
  }
  
  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    boolean notLoading = false;
    boolean loading = this.loading;
    MapViewModel mapViewModel = this.state;
    // Each mask combines a variable's bit with 0x40, so invalidateAll refreshes everything.
    // Example: setState(vm) alone leaves flags 0x20. Since 0x20 & 0x50 is zero, visibility is left
    // as it is; since 0x20 & 0x60 is non-zero, the header, footer and panel receive vm.
    long dirtyFlagsLoading = dirtyFlags & 0x50L;
    if (dirtyFlagsLoading != 0L)
      notLoading = !loading; 
    long dirtyFlagsState = dirtyFlags & 0x60L;
    // With loading true, the content (the loading views) shows and the coordinator (the sheets)
    // is gone. With loading false, the reverse.
    if (dirtyFlagsLoading != 0L) {
      ViewBindingAdapters.setVisible(this.coordinator, notLoading);
      ViewBindingAdapters.setVisible(this.content, loading);
    } 
    if (dirtyFlagsState != 0L) {
      this.header.setChip(mapViewModel);
      this.footer.setViewModel(mapViewModel);
      this.panel.setSearchModel(mapViewModel);
    } 
    // Runs for all four children on every pass, whatever this binding's flags are, so changes
    // pending in any child are applied in this pass.
    ViewDataBinding.executeBindingsOn(this.header);
    ViewDataBinding.executeBindingsOn(this.footer);
    ViewDataBinding.executeBindingsOn(this.sheet);
    ViewDataBinding.executeBindingsOn(this.panel);
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    if (this.header.hasPendingBindings())
      return true; 
    if (this.footer.hasPendingBindings())
      return true; 
    if (this.sheet.hasPendingBindings())
      return true; 
    if (this.panel.hasPendingBindings())
      return true; 
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only state and loading are accepted. A null for loading fails unboxing with a
        // NullPointerException.
        boolean variableSet = true;
        if (com.brivovex.mobile.android.ballpark.BR.state == variableId) {
            setState((MapViewModel) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.loading == variableId) {
            setLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
