/*
 * Lists the games for the currently selected team, using one of two activity-scoped view models
 * chosen by a fragment argument. onCreateView resolves that view model, wires the adapter, filter
 * button, filter observer and swipe refresh, and starts a load when a team ID is known. Each
 * loadBuyTickets call replaces the observed LiveData. onBuyTicketsResult drops null, other-team
 * and stale responses, showGames maps the games into list items, and applyFilter narrows them to
 * home games when the availability flag is true. Adapter callbacks open a game's link in the
 * in-app web view or navigate to the promotion screen with the item.
 */
package com.brivovex.mobile.android.ballpark.ui.game;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.bottomnav.BottomNavController;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.persistence.entity.buytickets.BuyTicketsResponse;
import com.brivovex.mobile.android.ballpark.persistence.entity.buytickets.Events;
import com.brivovex.mobile.android.ballpark.persistence.entity.buytickets.Game;
import com.google.android.material.snackbar.Snackbar;

import config.RemoteConfigProvider;

import app.databinding.SwipeListBinding;

import decoration.CenteredHeaderDecoration;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;

import app.list.DateSectionAdapter;
import app.list.GameListItem;
import app.list.ItemListener;

import logging.Logger;

import app.navigation.GlobalNavDirections;

import app.prefs.CheckinTimeStore;

import kotlin.jvm.JvmClassMappingKt;
import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;

import app.ballpark.media.TeamRegistry;

import snackbar.SnackbarHelper;

import tracking.EventTracker;

import app.util.GameItemMapper;

import app.viewmodel.BallparkSelectionViewModel;
import app.viewmodel.TeamDataSource;
import app.viewmodel.TeamSelectionViewModel;

public class GameListFragment extends Fragment implements ItemListener {

  /**
   * The bundle key that GameFilterBottomSheetDialogFragment also reads. Its value must be
   * GAME_VIEW_MODEL or TEAM_VIEW_MODEL for a view model to resolve.
   */
  public static final String VIEW_MODEL_TYPE_ARG = "viewModelType";
  public static final int GAME_VIEW_MODEL = 1;
  public static final int TEAM_VIEW_MODEL = 2;

  /**
   * Koin lazies are resolved on first getValue, so no dependency is looked up until it is used.
   */
  public final Lazy<CheckinTimeStore> dateProviderLazy = KoinJavaComponent.inject(CheckinTimeStore.class);
  public final Lazy<TeamRegistry> teamRepositoryLazy = KoinJavaComponent.inject(TeamRegistry.class);
  public final Lazy<GameItemMapper> gameMapperLazy = KoinJavaComponent.inject(GameItemMapper.class);
  public final Lazy<BottomNavController> bottomNavControllerLazy = KoinJavaComponent.inject(BottomNavController.class);
  public final Lazy<RemoteConfigProvider> remoteConfigProviderLazy = KoinJavaComponent.inject(RemoteConfigProvider.class);
  public final Lazy<EventTracker> analyticsLazy = KoinJavaComponent.inject(EventTracker.class);

  /**
   * The activity is the owner, so these instances are shared with the filter sheet and with other
   * fragments of the same activity.
   */
  public final Lazy<TeamSelectionViewModel> gameListViewModelLazy = ViewModelLazyKt.viewModelForClass(this, JvmClassMappingKt.getKotlinClass(TeamSelectionViewModel.class), null, () -> requireActivity(), null, null, null);

  public final Lazy<BallparkSelectionViewModel> teamViewModelLazy = ViewModelLazyKt.viewModelForClass(this, JvmClassMappingKt.getKotlinClass(BallparkSelectionViewModel.class), null, () -> requireActivity(), null, null, null);

  public SwipeListBinding binding;
  public TeamDataSource viewModel;
  public DateSectionAdapter adapter;
  /**
   * The full, unfiltered list of mapped items. The adapter receives either this list or a filtered
   * copy of it.
   */
  public List<GameListItem> games;
  public Snackbar snackbar;

  /**
   * The LiveData of the latest request and its observer. They are kept so that a new load, or
   * onDestroyView, can detach them.
   */
  public LiveData<BuyTicketsResponse> buyTicketsLiveData;
  public Observer<BuyTicketsResponse> buyTicketsObserver;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.game_list_fragment, container, false);
    // Everything below uses viewModel without a null check, so the arguments must carry a valid
    // type.
    viewModel = resolveViewModel(getArguments());
    adapter = new DateSectionAdapter(this);

    binding.recyclerView.setAdapter(adapter);
    binding.recyclerView.addItemDecoration(new CenteredHeaderDecoration(adapter));
    // The availability flag must already be set, because requireNonNull throws on null before the
    // value is unboxed.
    binding.setRefreshing(Objects.requireNonNull(viewModel.getAvailabilityLive().getValue()));

    bindFilterButton();
    observeFilter();

    String teamId = viewModel.getTeamIdLive().getValue();
    if (teamId != null) {
      // The team ID is passed as both the schedule and the plans argument of the request.
      loadBuyTickets(teamId, teamId, false);
    } else {
      // With no team selected, no request starts and the loading flag marks the list.
      binding.setLoading(true);
    }

    setupSwipeRefresh();
    return binding.getRoot();
  }

  public void clearGames() {
    games = new ArrayList<>();
    adapter.notifyDataSetChanged();
    binding.executePendingBindings();
  }

  public void showFilterSheet() {
    final GameFilterBottomSheetDialogFragment dialogFragment = GameFilterBottomSheetDialogFragment.newInstance();

    final Bundle bundle = new Bundle();
    // The view model's layout type is sent as the sheet's type, so the sheet resolves the same
    // view model only if that type is 1 or 2.
    bundle.putInt(VIEW_MODEL_TYPE_ARG, viewModel.getLayoutType());

    dialogFragment.setArguments(bundle);
    dialogFragment.show(requireFragmentManager(), "game_filter_bottom_sheet_dialog_fragment");
  }

  public final String buildTrackState() {
    //Use the current site id to return the corresponding team.
    String id = viewModel.getTeamIdLive().getValue();
    String trackState = "";

    if (id != null) {
      // The registry must know this ID, because its result is dereferenced for the club code. With
      // no team, the track state stays an empty string.
      trackState = getString(R.string.analytics_label_track_state, teamRepositoryLazy.getValue().getTeamById(id).getClubCode());
    }
    return trackState;
  }

  public final void hideLoading() {
    // Dismisses an error snackbar left from an earlier failed load before the new result is shown.
    if (snackbar != null) {
      snackbar.dismiss();
      snackbar = null;
    }

    binding.setEmpty(false);
    binding.bottomContainer.setVisibility(View.GONE);
    binding.swipeRefreshLayout.setRefreshing(false);
    binding.executePendingBindings();
  }

  /**
   * For example, a swipe refresh starts at 1000 ms. A cached response updated at 900 is dropped,
   * while one updated at 1005 is shown. Responses for a team other than the current one are
   * dropped the same way, since the selection may have changed while the request was in flight.
   */
  private void onBuyTicketsResult(boolean isSwipeRefresh, long startTime, @NonNull String schedulesURL, @NonNull String plansURL, BuyTicketsResponse response) {
    if (response == null) {
      return;
    } else if (!response.getTeamId().equals(viewModel.getTeamIdLive().getValue())) {
      return;
    } else if (isSwipeRefresh && response.getUpdatedTimeMS() < startTime) {
      // throw this out, we are swipe refreshing and this response was updated BEFORE the request started
      return;
    }

    hideLoading();

    // On error the current items stay, the loading flag is set and a snackbar offers a retry with
    // the same arguments.
    if (response.isMiscError()) {
      Logger.d("Buy tickets data had error");
      binding.setLoading(true);
      showErrorSnackbar(schedulesURL, plansURL);
    } else if (response.getEvents() == null) {
      Logger.d("Buy tickets data was NULL");
      binding.setLoading(true);
    } else {
      showGames(response.getEvents());
    }
  }

  public final void showGames(Events events) {
    // A response with events but no game list only sets the loading flag.
    if (events.getGames() == null) {
      binding.setLoading(true);
      return;
    }

    List<Game> eventGames = events.getGames();
    games = new ArrayList<>();

    for (Game game : eventGames) {
      games.add(gameMapperLazy.getValue().mapToGameItem(game));
    }

    // The current filter is applied again so new data respects the choice already made in the
    // filter sheet.
    applyFilter(Objects.requireNonNull(viewModel.getAvailabilityLive().getValue()));

    RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
    // Scrolls back to the top, because the new items can be shorter than the old scroll position.
    Objects.requireNonNull(layoutManager).scrollToPosition(0);
    adapter.notifyDataSetChanged();
  }

  public final void showErrorSnackbar(@NonNull final String scheduleURL, @NonNull String plansURL) {
    snackbar = SnackbarHelper.show(getContext(), binding.coordinatorLayout, getString(R.string.schedule_connection_problem_error_title),
        getString(R.string.schedule_connection_problem_error_action), v -> reloadGames(scheduleURL, plansURL, v));
  }

  private void reloadGames(@NonNull final String scheduleURL, @NonNull String plansURL, View view) {
    // A retry is treated as a swipe refresh, so responses updated before the retry started are
    // discarded.
    loadBuyTickets(scheduleURL, plansURL, true);
  }

  public void loadBuyTickets(@NonNull final String scheduleURL, @NonNull String plansURL, boolean isSwipeRefresh) {
    // Captured before the request starts, so onBuyTicketsResult can tell older cached data from a
    // fresh response.
    final long startTime = System.currentTimeMillis();
    showLoading();

    // The date is sent as year, month and day digits with no separators, taken from the check-in
    // time or from the current time.
    final String date = dateProviderLazy.getValue().getCheckinTimeOrNow().toString("yyyyMMdd");
    String seasonEndDate = remoteConfigProviderLazy.getValue().getSeasonEndDate();

    // The lambda captures this call's swipe flag, start time and arguments, so each result is
    // judged against the request that produced it.
    buyTicketsObserver = result -> onBuyTicketsResult(isSwipeRefresh, startTime, scheduleURL, plansURL, result);

    // stop observing previous requests
    if (buyTicketsLiveData != null) {
      // Detaches the observers that the view lifecycle owner placed on the previous request, so
      // its late results cannot reach onBuyTicketsResult.
      buyTicketsLiveData.removeObservers(getViewLifecycleOwner());
    }

    buyTicketsLiveData = viewModel.fetchTickets(scheduleURL, plansURL, date, seasonEndDate, isSwipeRefresh);
    buyTicketsLiveData.observe(getViewLifecycleOwner(), buyTicketsObserver);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Detaches the last request's observer when the view goes away. Owner-bound observers are also
    // removed once that lifecycle is destroyed.
    if (buyTicketsLiveData != null && buyTicketsObserver != null) {
      buyTicketsLiveData.removeObserver(buyTicketsObserver);
    }
  }

  /**
   * Displays all games that match the provided filter.
   * @param filterState True when only favorite team filter is applied and false otherwise.
   */
  public final void applyFilter(boolean filterState) {
    // Starts as true, so with no team ID the binding ends with loading set and the adapter is left
    // unchanged.
    boolean noGames = true;
    String teamId = viewModel.getTeamIdLive().getValue();

    if (teamId != null) {
      if (filterState) {
        List<GameListItem> filteredGames = new ArrayList<>();

        // Only the games whose home team is the selected team
        for (GameListItem game : games) {
          // Each item's home team ID must be non-null, because equals is called on it.
          if (game.getHomeTeamId().equals(teamId)) {
            filteredGames.add(game);
          }
        }

        // We ar in the favourite filter mode. There are no games for the filter.
        if (filteredGames.isEmpty() && noGames) {
          noGames = true;
        } else {
          noGames = false;
        }

        adapter.setItems(filteredGames);
        adapter.notifyDataSetChanged();

      } else {
        adapter.setItems(games);
        adapter.notifyDataSetChanged();

        // We are in the all games filter mode. There are no games for the filter.
        if (games.isEmpty() && noGames) {
          noGames = true;
        } else {
          noGames = false;
        }
      }
    }

    binding.setLoading(noGames);
  }

  /**
   * Filter button click handler
   *
   * @param view Filter button clicked.
   */
  private void onFilterClicked(View view) {
    showFilterSheet();
  }

  /**
   * Listen for filter observer changes.
   *
   * @param filterState True when only favorite team filter is applied and false otherwise.
   */
  private void onFilterChanged(@Nullable Boolean filterState) {
    // Before the first load games is null, so a filter change only updates the refreshing flag and
    // the list is filtered later by showGames.
    if (games != null && filterState != null) {
      applyFilter(filterState);
    }

    binding.setRefreshing(Objects.requireNonNull(viewModel.getAvailabilityLive().getValue()));
  }

  /**
   * Bind the onFilterClick event to the event handler.
   */
  public void bindFilterButton() {
    // The binding's backButton acts as the filter button and opens the sheet.
    binding.backButton.setOnClickListener(this::onFilterClicked);
  }

  public final void observeFilter() {
    final Observer<Boolean> filterObserver = this::onFilterChanged;
    // The observer is bound to the view lifecycle, and LiveData delivers its current value when
    // the view starts, so onFilterChanged also runs once for the existing flag.
    viewModel.getAvailabilityLive().observe(getViewLifecycleOwner(), filterObserver);
  }

  private void onSwipeRefresh() {
    String teamId = viewModel.getTeamIdLive().getValue();
    // With no team selected, the refresh spinner is stopped instead of starting a request.
    if (teamId != null) {
      loadBuyTickets(teamId, teamId, true);
    } else {
      hideLoading();
    }
  }

  public final void setupSwipeRefresh() {
    // A null theme resolves the color without theme attributes.
    int swipeRefreshColor = getResources().getColor(R.color.ba_spinner_red, null);
    binding.swipeRefreshLayout.setColorSchemeColors(swipeRefreshColor);
    binding.swipeRefreshLayout.setOnRefreshListener(this::onSwipeRefresh);
  }

  public final void showLoading() {
    binding.setEmpty(true);
    binding.bottomContainer.setVisibility(View.VISIBLE);
    binding.executePendingBindings();
  }

  /**
   * Track the event of viewing a game list.
   */
  public final void trackGameListView() {

    // The tracked action depends on which view model type this list was opened with.
    if (viewModel instanceof BallparkSelectionViewModel) {
      analyticsLazy.getValue().trackAction(getString(R.string.analytics_tap_action_list_team ), null);

    } else {
      analyticsLazy.getValue().trackAction(getString(R.string.analytics_tap_action_list_tickets), null);
    }
  }

  public final String appendTrackingParameter(@NonNull final String url) {
    Uri uri = Uri.parse(url);
    if (viewModel instanceof BallparkSelectionViewModel) {
      // Uri.Builder adds TFL as a new encoded query parameter. It starts a query with "?" when the
      // URL has none and joins with "&" when it already has one.
      uri = uri.buildUpon().appendQueryParameter("TFL", "sampleapp-android_team").build();
    } else {
      uri = uri.buildUpon().appendQueryParameter("TFL", "sampleapp-android_tickets").build();
    }

    return uri.toString();
  }

  public final void openGameWebView(GameListItem game) {
    String moreInfoURL = game.getTlinkURL();

    // Items with a null or empty link are ignored, so tapping them does nothing.
    if (moreInfoURL != null && !moreInfoURL.isEmpty()) {
      NavController navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment);
      String title = getString(R.string.more_info);
      String trackState = buildTrackState();

      final Bundle bundle = new Bundle();
      bundle.putString("ballpark_webview_title_key", title);
      // The web view receives the title, the link with TFL appended, and the track state, under
      // these fixed keys.
      bundle.putString("ballpark_webview_url_key", appendTrackingParameter(moreInfoURL));
      bundle.putString("ballpark_webview_track_state_key", trackState);
      navController.navigate(R.id.ballpark_webview, bundle);
    }
  }

  @Override
  public void onBuyTicketsClicked(GameListItem item) {
    // When the fragment is detached getActivity is null, and the tap is ignored.
    if (getActivity() != null) {
      // The item is converted into a parcel so it can be passed as a navigation argument to the
      // promotion screen.
      GameListItemDataParcel game = GameListItemDataParcel.GameListItemDataFactory.fromGameListItemData(item);
      Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(GlobalNavDirections.Companion.toPromotionMainFragment(game));
      analyticsLazy.getValue().trackAction(getString(R.string.analytics_tap_action_buy_tickets), null);
    }
  }

  /**
   * The listener requires this callback, and this screen has no action for it.
   */
  @Override
  public void onGameItemAction(GameListItem item) {

  }

  @Override
  public void onGameClicked(GameListItem item) {
    trackGameListView();
    openGameWebView(item);
  }

  @Override
  public void onTeamClicked(GameListItem item) {
    Map<String, String> data = new HashMap<>();
    data.put(getString(R.string.analytics_key_team_name), item.getAwayTeamAbbr());
    // Opens the same web view as a game click.
    openGameWebView(item);
  }

  public void updateBottomPadding() {
    if (getContext() != null) {
      // Only the bottom padding changes, to the bottom-navigation height. The call is skipped when
      // the fragment has no context.
      int minBottomPadding = (int) getResources().getDimension(R.dimen.bottom_navigation_height);
      binding.recyclerView.setPadding(binding.recyclerView.getPaddingLeft(), binding.recyclerView.getPaddingTop(),
          binding.recyclerView.getPaddingRight(), minBottomPadding);
    }
  }

  /**
   * Resolve the view model passed into the fragment via the arguments bundle. If no or an invalid view
   * model type is supplied, null is returned.
   *
   * @param args Bundle containing the param.
   *
   * @return ViewModel type for the fragment.
   */
  public TeamDataSource resolveViewModel(Bundle args) {
    TeamDataSource teamDataSource = null;

    if (args != null && args.containsKey(VIEW_MODEL_TYPE_ARG)) {
      final int type = args.getInt(VIEW_MODEL_TYPE_ARG);
      // Uses the same mapping as the filter sheet: 1 gives the TeamSelectionViewModel lazy and 2
      // gives the BallparkSelectionViewModel lazy.
      switch (type) {
        case GAME_VIEW_MODEL:
          teamDataSource = gameListViewModelLazy.getValue();
          break;
        case TEAM_VIEW_MODEL:
          teamDataSource = teamViewModelLazy.getValue();
          break;
        default:
          Logger.error("View Model type is undefined: %d", type);
      }
    } else {
      Logger.error("Expected fragment argument was not supplied using key: %s", VIEW_MODEL_TYPE_ARG);
    }

    return teamDataSource;
  }

  @Override
  public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);

    AppCompatActivity activity = (AppCompatActivity) getActivity();
    // Every state restore shows the bottom navigation again.
    bottomNavControllerLazy.getValue().setBottomNavigationVisible(true);
  }
}
