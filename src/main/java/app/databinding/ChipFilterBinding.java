/*
 * Declares the binding for a filter screen layout. It holds sixteen views taken from the layout
 * and three bindable values: a MapViewModel, an AdapterViewState and a ClickListener. The
 * constructor passes the binding component, root view and observed-field count to ViewDataBinding,
 * then stores each view once, so callers reach views through these final fields instead of looking
 * them up. The three setters are abstract, and a concrete subclass must implement them.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.map.ClickListener;
import app.viewmodel.MapViewModel;
import com.google.android.material.chip.ChipGroup;
import app.map.AdapterViewState;

public abstract class ChipFilterBinding extends ViewDataBinding {
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final View clearButtonContainer;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView resultText;

  /**
   * Named mChip but typed MapViewModel. The field is public, so assigning it directly runs none of
   * the code a subclass puts in setChip.
   */
  @Bindable
  public MapViewModel mChip;

  @Bindable
  public AdapterViewState mFilter;

  @Bindable
  public ClickListener mSort;

  /**
   * Views arrive already resolved from the root. Several parameters share a type (three
   * ImageButtons, three TextViews, two Views, two RelativeLayouts), so a caller that swaps two of
   * them still compiles but binds the wrong view.
   */
  public ChipFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup chipGroup, View clearButtonContainer, ImageButton closeButton, TextView titleText,
      View dividerView, ConstraintLayout filterLayout, RelativeLayout searchLayout,
      ImageButton searchButton, TextView countText, ImageButton backButton,
      RelativeLayout headerLayout, LinearLayout bottomLayout, AppCompatImageView logoImage,
      RecyclerView optionList, HorizontalScrollView scrollView, TextView resultText) {
    // The base class must be set up with the root and field count before any view field is used.
    super(_bindingComponent, _root, _localFieldCount);
    this.chipGroup = chipGroup;
    this.clearButtonContainer = clearButtonContainer;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.filterLayout = filterLayout;
    this.searchLayout = searchLayout;
    this.searchButton = searchButton;
    this.countText = countText;
    this.backButton = backButton;
    this.headerLayout = headerLayout;
    this.bottomLayout = bottomLayout;
    this.logoImage = logoImage;
    this.optionList = optionList;
    this.scrollView = scrollView;
    this.resultText = resultText;
  }

  /**
   * setChip, setFilter and setSort all accept null. What the views show for a null value is left
   * to the implementing subclass.
   */
  public abstract void setChip(@Nullable MapViewModel chip);

  public abstract void setFilter(@Nullable AdapterViewState filter);

  public abstract void setSort(@Nullable ClickListener sort);
}
