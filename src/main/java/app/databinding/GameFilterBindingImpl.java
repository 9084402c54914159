/*
 * Binds a game filter sheet. A fragment variable supplies click handling for the reset button and
 * both radio options, and a boolean checked variable selects which option is checked. Setters
 * raise bits in dirtyFlags (0x1 fragment, 0x2 checked, 0x4 full invalidation) and request a
 * rebind. executeBindings snapshots and clears the bits, then updates only the views whose inputs
 * changed, using mask 0x5 for listeners and 0x6 for the checked state. Two cached listener objects
 * are created once and re-pointed at the current fragment on each pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.ui.game.GameFilterBottomSheetDialogFragment;

public class GameFilterBindingImpl extends GameFilterBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the divider is found by id, at slot 4; slots 0 to 3 are the tagged views the
    // constructor takes.
    sViewsWithIds.put(R.id.divider, 4);
  }

  @NonNull
  public final LinearLayout mboundView0;

  /**
   * Created on first use and reused afterwards; withFragment overwrites its fragment field each
   * time the listeners are rewired.
   */
  @Nullable
  public OptionClickListener mFragmentOnRadioChangedAndroidViewViewOnClickListener;

  @Nullable
  public ResetClickListener mFragmentOnApplyClickedAndroidViewViewOnClickListener;

  public long dirtyFlags = -1;

  public GameFilterBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A 5-slot array: slot 0 is the root LinearLayout, 1 the reset button, 2 and 3 the options, 4
    // the divider.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public GameFilterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (RadioButton) bindings[2],
        (RadioButton) bindings[3], (View) bindings[4]);
    this.resetButton.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.firstOptionView.setTag(null);
    this.secondOptionView.setTag(null);
    setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only bit 0x4, which both the 0x5 and 0x6 masks include, so the next pass rewires the
      // listeners and re-applies the checked state.
      dirtyFlags = 0x4L;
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
  public void setFragment(@Nullable GameFilterBottomSheetDialogFragment fragment) {
    this.fragment = fragment;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  public void setChecked(boolean checked) {
    this.checked = checked;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(161);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean notChecked = false;
    GameFilterBottomSheetDialogFragment fragment = this.fragment;
    boolean checked = this.checked;
    // Example: after setChecked alone dirtyFlags is 0x2, so fragmentDirty is 0 and the listeners
    // stay as they are, while checkedDirty is 0x2.
    long fragmentDirty = dirtyFlags & 0x5L;
    OptionClickListener optionClickListener = null;
    ResetClickListener resetClickListener;

    // With a null fragment both listeners stay null, so the views below receive null and their
    // clicks reach no handler.
    if (fragmentDirty != 0 && fragment != null) {
      // reuse the cached listeners, creating them on first use
      OptionClickListener optionListener = this.mFragmentOnRadioChangedAndroidViewViewOnClickListener;
      if (optionListener == null) {
        optionListener = new OptionClickListener();
        this.mFragmentOnRadioChangedAndroidViewViewOnClickListener = optionListener;
      }
      // withFragment returns this for a non-null fragment, so one object serves as the click
      // listener for both options.
      optionClickListener = optionListener.withFragment(fragment);
      ResetClickListener resetListener = this.mFragmentOnApplyClickedAndroidViewViewOnClickListener;
      if (resetListener == null) {
        resetListener = new ResetClickListener();
        this.mFragmentOnApplyClickedAndroidViewViewOnClickListener = resetListener;
      }
      resetClickListener = resetListener.withFragment(fragment);
    } else {
      resetClickListener = null;
    }
    long checkedDirty = dirtyFlags & 0x6L;
    if (checkedDirty != 0) {
      // The first option shows the inverse of checked: false checks the first option and unchecks
      // the second, and true does the reverse.
      notChecked = !checked;
    }
    // Listeners are reassigned only when the fragment bit or the full-invalidation bit is set; a
    // checked change alone leaves them in place.
    if (fragmentDirty != 0) {
      this.resetButton.setOnClickListener(resetClickListener);
      this.firstOptionView.setOnClickListener(optionClickListener);
      this.secondOptionView.setOnClickListener(optionClickListener);
    }
    if (checkedDirty != 0) {
      CompoundButtonBindingAdapter.setChecked(this.firstOptionView, notChecked);
      CompoundButtonBindingAdapter.setChecked(this.secondOptionView, checked);
    }
  }

  /**
   * Wired to the reset button; a click is forwarded to the fragment's onApplyClicked.
   */
  public static class ResetClickListener implements android.view.View.OnClickListener {
    public GameFilterBottomSheetDialogFragment fragment;

    public ResetClickListener withFragment(GameFilterBottomSheetDialogFragment fragment) {
      this.fragment = fragment;
      // Returning null for a null fragment lets the caller clear the view's listener instead of
      // installing one with no fragment.
      return (fragment == null) ? null : this;
    }

    @Override
    public void onClick(android.view.View view) {
      // Precondition: withFragment was given a non-null fragment, which is the only case in which
      // executeBindings installs this listener.
      this.fragment.onApplyClicked(view);
    }
  }

  public static class OptionClickListener implements android.view.View.OnClickListener {
    public GameFilterBottomSheetDialogFragment fragment;

    public OptionClickListener withFragment(GameFilterBottomSheetDialogFragment fragment) {
      this.fragment = fragment;
      return (fragment == null) ? null : this;
    }

    @Override
    public void onClick(android.view.View view) {
      // Both radio options share this listener, and the clicked view is passed through to
      // onRadioChanged.
      this.fragment.onRadioChanged(view);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Matches the fragment id first, then checked, and returns false for any other id. For
        // checked the value is unboxed from Boolean, so a null value throws NullPointerException.
        if (com.brivovex.mobile.android.ballpark.BR.fragment == variableId) {
            setFragment((GameFilterBottomSheetDialogFragment) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.checked == variableId) {
            setChecked((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
