package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.brivovex.mobile.android.ballpark.R;

/**
 * Concrete binding for PlayerStatsBinding with no variables. Bit 1 only marks a pending pass.
 */
public class StatsTableBinding extends PlayerStatsBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  public static final SparseIntArray sViewIds;
  
  @NonNull
  public final ConstraintLayout root;
  
  public long mDirtyFlags = -1L;
  
  static {
    sViewIds = new SparseIntArray();
    // Slots 1 to 5 are found by id. The superclass receives slot 4 as title, 2 as subtitle, 5 as
    // divider, 1 as count and 3 as value.
    sViewIds.put(R.id.count_text_2, 1);
    sViewIds.put(R.id.subtitle_text_4, 2);
    sViewIds.put(R.id.value_text, 3);
    sViewIds.put(R.id.title_text_3, 4);
    sViewIds.put(R.id.divider_4, 5);
  }
  
  public StatsTableBinding(DataBindingComponent paramBindingComponent, View paramView) {
    // Six slots: the root at 0 plus the five id-only views.
    this(paramBindingComponent, paramView, ViewDataBinding.mapBindings(paramBindingComponent, paramView, 6, sIncludes, sViewIds));
  }
  
  public StatsTableBinding(DataBindingComponent paramBindingComponent, View paramView, Object[] paramArrayOfObject) {
    super(paramBindingComponent, paramView, 0, (TextView)paramArrayOfObject[4], (TextView)paramArrayOfObject[2], (View)paramArrayOfObject[5], (TextView)paramArrayOfObject[1], (TextView)paramArrayOfObject[3]);
    this.root = (ConstraintLayout)paramArrayOfObject[0];
    this.root.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }
  
  @Override
  public void executeBindings() {
    // There is nothing to bind. Clearing the flags makes hasPendingBindings return false.
    synchronized (this) {
      this.mDirtyFlags = 0L;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    } 
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
