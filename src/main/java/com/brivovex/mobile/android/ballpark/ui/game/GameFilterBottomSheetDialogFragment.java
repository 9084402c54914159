/*
 * A bottom sheet for choosing between all games and only the selected team's home games. The
 * choice is written into a view model's availability LiveData. The view model is picked from the
 * argument bundle using GameListFragment's key and type constants. Both candidates are created
 * with the activity as owner, so this sheet and GameListFragment get the same instance, and the
 * list's filter observer reacts when the sheet applies a value. The fragment itself is handed to
 * the data binding, and its View-taking handlers commit the choice and close the sheet.
 */
package com.brivovex.mobile.android.ballpark.ui.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.brivovex.mobile.android.ballpark.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.databinding.GameFilterBinding;

import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;

import logging.Logger;

import kotlin.jvm.JvmClassMappingKt;

import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;

import tracking.EventTracker;

import app.viewmodel.BallparkSelectionViewModel;
import app.viewmodel.TeamDataSource;
import app.viewmodel.TeamSelectionViewModel;

public class GameFilterBottomSheetDialogFragment extends BottomSheetDialogFragment {

  /**
   * Resolved by Koin on the first getValue, not at construction.
   */
  public final Lazy<EventTracker> analyticsLazy = KoinJavaComponent.inject(EventTracker.class);

  /**
   * Scoped to the activity through requireActivity, so this is the same instance GameListFragment
   * resolves for GAME_VIEW_MODEL, and the next field matches TEAM_VIEW_MODEL.
   */
  public final Lazy<TeamSelectionViewModel> gameViewModelLazy = ViewModelLazyKt.viewModelForClass(this, JvmClassMappingKt.getKotlinClass(TeamSelectionViewModel.class), null, () -> requireActivity(), null, null, null);

  public final Lazy<BallparkSelectionViewModel> teamViewModelLazy = ViewModelLazyKt.viewModelForClass(this, JvmClassMappingKt.getKotlinClass(BallparkSelectionViewModel.class), null, () -> requireActivity(), null, null, null);

  /**
   * The pending choice. It changes nothing in the view model until applyAndDismiss writes it.
   */
  public boolean favoritesOnly;
  public TeamDataSource viewModel;

  @NonNull
  public static GameFilterBottomSheetDialogFragment newInstance() {
    return new GameFilterBottomSheetDialogFragment();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    final GameFilterBinding binding = DataBindingUtil.inflate(inflater, R.layout.game_filter_bottom_sheet_dialog_fragment, container, false);
    binding.setFragment(this);

    // When no view model resolves, favoritesOnly keeps its current value and applying later only
    // dismisses the sheet.
    viewModel = resolveViewModel(getArguments());
    if (viewModel != null) {
      // The LiveData must already hold a value, because it is unboxed into a boolean here.
      favoritesOnly = viewModel.getAvailabilityLive().getValue();
    }

    binding.setChecked(favoritesOnly);
    return binding.getRoot();
  }

  public final void applyAndDismiss() {
    if (viewModel != null) {
      // Writing the LiveData notifies its observers, such as GameListFragment.onFilterChanged,
      // which re-filters the list.
      viewModel.getAvailabilityLive().setValue(favoritesOnly);
    }
    dismiss();
  }

  public TeamDataSource resolveViewModel(Bundle args) {
    TeamDataSource teamDataSource = null;

    // A missing bundle or key, or an unknown type, is logged and yields null instead of throwing.
    if (args != null && args.containsKey(GameListFragment.VIEW_MODEL_TYPE_ARG)) {
      final int type = args.getInt(GameListFragment.VIEW_MODEL_TYPE_ARG);
      switch (type) {
        case GameListFragment.GAME_VIEW_MODEL:
          teamDataSource = gameViewModelLazy.getValue();
          break;
        case GameListFragment.TEAM_VIEW_MODEL:
          teamDataSource = teamViewModelLazy.getValue();
          break;
        default:
          Logger.error("View Model type is undefined: %d", type);
      }
    } else {
      Logger.error("Expected fragment argument was not supplied using key: %s", GameListFragment.VIEW_MODEL_TYPE_ARG);
    }

    return teamDataSource;
  }

  public void onApplyClicked(View view) {
    applyAndDismiss();
  }

  public void onRadioChanged(View radioButton) {
    // Only RadioButton views may be passed, because of this cast.
    boolean checked = ((RadioButton) radioButton).isChecked();

    switch(radioButton.getId()) {
      case R.id.button_favorites_only:
        // Uncheck events are ignored, so the button being deselected cannot overwrite the value
        // set by the one being selected.
        if (checked) {
          favoritesOnly = true;
        }
        break;
      case R.id.button_all_games:
        if (checked) {
          favoritesOnly = false;
        }
        break;
      default:
        Logger.error("Unsupported radio button with id: %d", radioButton.getId());
    }

    // The label follows the updated choice and is inserted into the tracked action string.
    String favoritesLabel = getString(R.string.list_nav_all_games_label);
    if (favoritesOnly) {
      favoritesLabel = getString(R.string.list_nav_favorites_games_label);
    }

    analyticsLazy.getValue().trackAction(getString(R.string.analytics_tap_action_filter_category, favoritesLabel), null);

    // A radio change commits and closes at once, without waiting for onApplyClicked.
    applyAndDismiss();
  }
}
