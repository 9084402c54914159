/*
 * Runs the stadium amenity map screen. It binds the map, level picker, search box and place panel,
 * and sends taps, typing and back presses to AmenityMapPresenter. It also implements
 * AmenityMapView, whose methods change what is shown; nearly all of them post their view work
 * through mainHandler, while the is* queries and showPlaceMenu touch views directly. The fragment
 * must be built with newInstance, because setup reads its Ballpark argument. It hosts a child
 * DirectoryFragment whose query, selection and full-directory callbacks lead back here or to the
 * presenter.
 */
package com.brivovex.mobile.android.ballpark.maps.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.EmbeddedWebViewActivity;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.fragments.BallparkFragment;
import com.brivovex.mobile.android.ballpark.injection.components.CheckoutRequestKey;
import com.brivovex.mobile.android.ballpark.injection.components.FragmentComponent;
import com.brivovex.mobile.android.ballpark.interfaces.BackHandler;
import com.brivovex.mobile.android.ballpark.maps.adapters.PlaceAdapter;
import com.brivovex.mobile.android.ballpark.maps.listeners.DataSource;
import com.brivovex.mobile.android.ballpark.maps.listeners.DirectoryCallback;
import com.brivovex.mobile.android.ballpark.maps.listeners.MarkerTapListener;
import com.brivovex.mobile.android.ballpark.maps.injection.components.DaggerFragmentComponent;
import com.brivovex.mobile.android.ballpark.maps.injection.modules.FragmentModule;
import com.brivovex.mobile.android.ballpark.maps.models.MapItem;
import com.brivovex.mobile.android.ballpark.maps.models.MapLevel;
import com.brivovex.mobile.android.ballpark.maps.models.MapPlace;
import com.brivovex.mobile.android.ballpark.maps.presenters.AmenityMapPresenter;
import com.brivovex.mobile.android.ballpark.maps.views.AmenityMapView;
import com.brivovex.mobile.android.ballpark.maps.views.MapMarker;
import com.brivovex.mobile.android.ballpark.maps.views.MarkerOverlay;
import com.brivovex.mobile.android.ballpark.maps.views.ZoomImageView;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;
import com.brivovex.mobile.android.ballpark.views.CustomTypefaceSpan;
import com.brivovex.mobile.android.ballpark.views.Triangle;
import com.brivovex.mobile.android.ballpark.views.guide.Toolbar;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class AmenityMapFragment extends BallparkFragment implements BackHandler, AmenityMapView {

    private Unbinder unbinder;

    @BindView(R.id.level_container)
    View topLevelContainer;

    @BindView(R.id.levelTriangle)
    Triangle triangle;

    @BindView(R.id.level)
    TextView level;

    @BindView(R.id.level_fragment)
    LinearLayout levelContainer;

    @Inject
    AmenityMapPresenter presenter;

    PlaceAdapter placeAdapter;

    @BindView(R.id.place_container)
    View placeContainer;

    @BindView(R.id.close)
    ImageView closeIcon;

    @BindView(R.id.search)
    ImageView searchIcon;

    @BindView(R.id.search_fragment)
    View searchContainer;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.searchbox)
    EditText search;

    @BindView(R.id.map)
    ZoomImageView map;

    @BindView(R.id.placeTriangle)
    View placeTriangle;

    @BindView(R.id.placeInfo)
    TextView placeInfo;

    @BindView(R.id.placeInfoName)
    TextView placeInfoName;

    @BindView(R.id.placeMenuButton)
    View placeMenuButton;

    @BindView(R.id.placeMenuButtonForColor)
    View placeMenuButtonFrame;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Non-null from the runnable in showLoadingDialog until the runnable queued by
     * dismissLoadingDialog runs; isLoadingDialogShowing reports exactly this.
     */
    ProgressDialog loadingDialog;

    /**
     * The no-argument Handler is tied to the looper of the thread that constructs the fragment, so
     * every Runnable posted below runs there, in the order it was posted.
     */
    private Handler mainHandler = new Handler();

    /**
     * Called by the child DirectoryFragment; the keyboard is hidden through mainHandler like the
     * other view work.
     */
    private DirectoryCallback directoryCallback = new DirectoryCallback() {
        @Override
        public void onFullDirectory() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    hideSoftKeyboard();
                }
            });
        }
    };

    /**
     * Taps in the child directory go to onDirectoryPlaceTapped, while picks in the results list
     * use markerSelectListener and reach onPlaceSelected instead.
     */
    MarkerTapListener markerTapListener = new MarkerTapListener() {
        @Override
        public void onPlaceTapped(MapPlace mapPlace) {
            presenter.onDirectoryPlaceTapped(mapPlace);
        }
    };

    /**
     * Query source given to the child directory; the one-argument form forwards a null title.
     */
    DataSource searchCallback = new DataSource() {
        @Override
        public void onSearch(String str) {
            onSearch(str, null);
        }

        @Override
        public void onSearch(String str, String title) {
            presenter.search(str, title);
        }
    };

    /**
     * The cast relies on every marker on the map being a MapPlace; within this class markers are
     * set only from MapPlace lists in showMapMarkers and clearMapMarkers.
     */
    MarkerOverlay.MapMarkerClickListener mapMarkerClickListener = new MarkerOverlay.MapMarkerClickListener() {
        @Override
        public void onMarkerClicked(MapMarker clickedMarker) {
            presenter.onMapMarkerClicked((MapPlace) clickedMarker);
        }
    };

    MarkerTapListener markerSelectListener = new MarkerTapListener() {
        @Override
        public void onPlaceTapped(MapPlace place) {
            presenter.onPlaceSelected(place);
        }
    };

    /**
     * An emptied box refreshes the directory, and any other text opens the search panel;
     * setSearchText and closeClick detach this watcher while writing text so their changes never
     * come back through here.
     */
    TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            if (text.length() == 0) {
                searchFragment.refresh();
            } else {
                openSearch(text.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    InputMethodManager inputMethodManager;

    DialogInterface.OnClickListener retryClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            presenter.retry();
        }
    };

    DirectoryFragment searchFragment;

    /**
     * Only the keyboard's search action is consumed; returning false for other actions leaves them
     * to default handling.
     */
    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            boolean handled = false;

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                openSearch(search.getText().toString());
                handled = true;
            }

            return handled;
        }
    };

    /**
     * Holds the place captured when showPlaceMenu wires the button, and showPlaceMenu installs a
     * fresh instance each time, so a tap reports the place that was showing then.
     */
    public static class PlaceMenuClickListener implements View.OnClickListener {
        private final MapPlace place;
        private final AmenityMapPresenter presenter;

        public PlaceMenuClickListener(MapPlace place, AmenityMapPresenter presenter) {
            this.place = place;
            this.presenter = presenter;
        }

        @Override
        public void onClick(View v) {
            presenter.onPlaceMenuClicked(place);
        }
    }

    /**
     * Binds one inflated level row. bindLevelView makes a new holder for every row, and showLevels
     * rebuilds all rows, so the highlight color is only ever set, never reset.
     */
    public class LevelViewHolder {
        MapLevel mapLevel;
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // toggleLevelList posts its work, so the presenter hears of the choice first and
                // the list closes afterwards; at that point the header label is read back from
                // presenter.getCurrentLevel().
                toggleLevelList();
                presenter.onLevelSelected(LevelViewHolder.this.mapLevel);
            }
        };
        TextView levelText;
        int selectedColor;

        public LevelViewHolder(View view, int selectedColor) {
            levelText = (TextView) view.findViewById(R.id.level);
            view.setOnClickListener(clickListener);
            this.selectedColor = selectedColor;
        }

        public void bind(MapLevel model, boolean selected) {
            mapLevel = model;
            SpannableStringBuilder builder = new SpannableStringBuilder(model.getName());
            // The selected level is drawn in a heavier font and the highlight color
            String font = "Roboto-Regular.ttf";
            if (selected) {
                font = "Roboto-Black.ttf";
                levelText.setTextColor(selectedColor);
            }
            // The span runs from 0 to the name's length with no flags, so the font covers the
            // whole name.
            builder.setSpan(new CustomTypefaceSpan(levelText.getContext(), font), 0, builder.length(), 0);
            levelText.setText(builder);
        }
    }

    /**
     * The only supported way to build this fragment: onActivityCreated and injectFragmentComponent
     * both read the "ballpark" argument stored here and expect it to be present.
     */
    public static AmenityMapFragment newInstance(Ballpark ballpark) {
        Bundle args = new Bundle();
        args.putSerializable("ballpark", ballpark);
        AmenityMapFragment fragment = new AmenityMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectDaggerComponent() {
        BallparkApplication application = BallparkApplication.from(getContext());
        FragmentComponent.builder()
                .applicationComponent(application.getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_directory_map, container, false);
        // The binder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after ButterKnife binding in onCreateView, so the bound views exist here; rows
        // picked in the results list report through markerSelectListener.
        placeAdapter = new PlaceAdapter(getContext(), markerSelectListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(placeAdapter);
        map.setMapMarkerClickListener(mapMarkerClickListener);
        search.addTextChangedListener(searchTextWatcher);
        search.setOnEditorActionListener(editorActionListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection happens here, before onResume first calls presenter.start.
        injectFragmentComponent(BallparkApplication.from(getActivity()).getCheckoutRequestKey());

        Bundle arguments = getArguments();

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // ALWAYS_HIDDEN keeps the keyboard closed when the window gains focus; openSearch requests
        // it explicitly when needed.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Ballpark ballpark = (Ballpark) arguments.getSerializable("ballpark");
        // The team's background color tints the place menu frame and the toolbar below.
        TeamModel team = getTeamModelHelper().getTeamModelByTeamId(ballpark.getTeamId());

        setUpSearchFragment();

        placeMenuButtonFrame.setBackgroundColor(team.backgroundColor);

        toolbar.setBackgroundColor(team.backgroundColor);

        toolbar.setBackButtonVisibility(View.VISIBLE);
        // The back arrow first lets onBack, which asks the presenter, consume the press; only if
        // it declines does the activity's normal back handling run.
        toolbar.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onBack()) {
                    getActivity().onBackPressed();
                }
            }
        });

        ImageLoader.loadRawImage(mainHandler, searchIcon, R.raw.ic_search, Color.GRAY);

        toolbar.setTitle("", false);

    }

    private void setUpSearchFragment(){
        // After a configuration change the child FragmentManager restores the DirectoryFragment
        // into R.id.search_fragment, so an existing one is reused rather than replaced. Listeners
        // are set in both branches, so the instance in use always reports to this fragment.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.search_fragment);
        if (fragment != null) {
            searchFragment = (DirectoryFragment) fragment;
        } else {
            searchFragment = DirectoryFragment.newInstance();
            getChildFragmentManager().beginTransaction().replace(R.id.search_fragment, searchFragment).commit();
        }
        searchFragment.setDataSource(searchCallback);
        searchFragment.setSelectionListener(markerTapListener);
        searchFragment.setFullDirectoryListener(directoryCallback);

    }

    @Override
    public void onResume() {
        super.onResume();
        // start runs on every resume, while stop runs only once, in onDestroy.
        presenter.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stop();
    }

    @Override
    public void setSearchText(final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Detaching the watcher around setText keeps this change from reaching openSearch
                // or searchFragment.refresh.
                search.removeTextChangedListener(searchTextWatcher);
                search.setText(text);
                search.addTextChangedListener(searchTextWatcher);
            }
        });
    }

    @Override
    public void showSearchView() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                placeContainer.setVisibility(View.GONE);
                searchContainer.setVisibility(View.VISIBLE);
                // Restores the directory's current query into the box; setSearchText posts again,
                // so the text is written after these visibility changes.
                setSearchText(searchFragment.getQuery());
            }
        });
    }

    @Override
    public boolean handleChildBack() {
        // Asks each child BackHandler in turn; the first that returns true consumes the press, and
        // a null list or null entries are skipped.
        List<Fragment> list = getChildFragmentManager().getFragments();
        if (list != null) {
            for (Fragment fragment : list) {
                if (fragment != null && fragment instanceof BackHandler) {
                    if (((BackHandler) fragment).onBack()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean hideSoftKeyboard() {
        return inputMethodManager.hideSoftInputFromWindow(search.getWindowToken(), 0);
    }

    @Override
    public void showTopLevel() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) level.getParent()).setVisibility(View.VISIBLE);
                searchContainer.setVisibility(View.INVISIBLE);
                topLevelContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean isSearchVisible() {
        // Like isResultsVisible and isLevelListVisible, this reads visibility directly rather than
        // through mainHandler, so a change still queued there is not reflected yet.
        return searchContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isResultsVisible() {
        return recyclerView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void toggleSearchResults() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ViewPropertyAnimatorCompat animator = ViewCompat.animate(placeTriangle);
                animator.setDuration(400);
                // Expanding shows the list and turns placeTriangle to 180 degrees over 400 ms;
                // collapsing turns it back to 0 and removes the list from the layout.
                if (recyclerView.getVisibility() != View.VISIBLE) {
                    recyclerView.setVisibility(View.VISIBLE);
                    animator.rotation(180);
                } else {
                    animator.rotation(0);
                    recyclerView.setVisibility(View.GONE);
                }
                animator.start();
            }
        });
    }

    @Override
    public boolean isLevelListVisible() {
        return levelContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void toggleLevelList() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                int rotation = 0;

                if (levelContainer.getVisibility() != View.VISIBLE) {
                    levelContainer.setVisibility(View.VISIBLE);
                    // Opening slides the list from one full own height above (-1 relative to self)
                    // down to 0 over 300 ms, while the triangle turns to 180 degrees over 400 ms.
                    TranslateAnimation animation = new TranslateAnimation(
                            TranslateAnimation.RELATIVE_TO_SELF, 0,
                            TranslateAnimation.RELATIVE_TO_SELF, 0,
                            TranslateAnimation.RELATIVE_TO_SELF, -1,
                            TranslateAnimation.RELATIVE_TO_SELF, 0);
                    animation.setDuration(300);
                    levelContainer.startAnimation(animation);
                    rotation = 180;
                } else {
                    // On close, the header label takes the name of the presenter's current level,
                    // which showSelectedPlace or a level tap may have changed.
                    level.setText(presenter.getCurrentLevel().getName());
                    levelContainer.setVisibility(View.INVISIBLE);
                }
                ViewPropertyAnimatorCompat animator = ViewCompat.animate(triangle);
                animator.setDuration(400);
                animator.rotation(rotation);
                animator.start();
            }
        });
    }

    @Override
    public void showPlace(final MapItem item, final MapPlace place, final String placeCountsString, final boolean search) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                placeContainer.setVisibility(View.VISIBLE);
                placeAdapter.setPlace(item, place);
                placeInfo.setText(placeCountsString);
                placeInfoName.setText(place.getName());

                // Only places shown from a search get the menu button. showPlaceMenu does not
                // post, so here it runs inside this runnable on the handler's thread.
                if (search) {
                    showPlaceMenu(place);
                } else {
                    placeMenuButtonFrame.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void clearPlaceInfo() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Passing null for both item and place clears the adapter's selection before the
                // panel is hidden.
                placeAdapter.setPlace(null, null);
                placeContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void disablePlaceInfo() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Hiding placeTriangle also removes the click target that toggles the results
                // list, and the container itself is disabled.
                placeTriangle.setVisibility(View.GONE);
                placeContainer.setEnabled(false);
            }
        });
    }

    @Override
    public void enablePlaceInfo() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                placeContainer.setEnabled(true);
                placeTriangle.setVisibility(View.VISIBLE);
                // Enabling always hides the place menu; showPlace with search set shows it again.
                placeMenuButtonFrame.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showMapMarkers(final List<MapPlace> mapPlaces) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                map.setMapMarkers(mapPlaces);
            }
        });
    }

    @Override
    public void clearMapMarkers() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // An empty list removes every marker from the map.
                map.setMapMarkers(Collections.<MapPlace>emptyList());
            }
        });
    }

    @Override
    public void updatePlaceAdapter(final MapItem item, final MapLevel level) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                placeAdapter.setLevel(item, level);
            }
        });
    }

    @Override
    public void updateAdapterGroups(final MapItem item, final Map<MapLevel, List<MapPlace>> itemMap) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                placeAdapter.setGroups(item, itemMap);
            }
        });
    }

    @Override
    public void showSelectedPlace(final MapItem item, final MapPlace place, final MapLevel level) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                placeInfoName.setText(place.getName());
                // For a level named "Main Concourse" and location "Section 112" this shows "Main
                // Concourse, Section 112"; the level also becomes the presenter's current level,
                // which toggleLevelList later shows in the header.
                placeInfo.setText(level.getName() + ", " + place.getLocation());

                presenter.setCurrentLevel(level);

                placeAdapter.setPlace(item, place);
            }
        });
    }

    @Override
    public void setLevelName(final String levelName) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                level.setText(levelName);
            }
        });
    }

    @Override
    public void showLevels(final List<MapLevel> items, final MapLevel selected) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Calls that arrive while the fragment is not resumed are dropped, not queued.
                // Otherwise all rows are rebuilt, and the selected one is matched by reference,
                // not by equals.
                if (isResumed()) {
                    levelContainer.removeAllViews();
                    for (MapLevel model : items) {
                        // Inflating with a null parent means the row's root layout_ attributes are
                        // ignored and addView applies default LinearLayout params.
                        View child = LayoutInflater.from(getContext()).inflate(R.layout.view_level, null);
                        bindLevelView(model, child, selected == model);
                        levelContainer.addView(child);
                    }
                }
            }
        });
    }

    void bindLevelView(final MapLevel model, final View view, final boolean selected) {
        // The highlight color is read from resources for each row built.
        new LevelViewHolder(view, getResources().getColor(R.color.Journal_Stat_Value)).bind(model, selected);
    }

    @Override
    public void setMapImage(final String url) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                map.setImageUrl(url);
            }
        });
    }

    @Override
    public void showLoadingDialog() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Shown only while resumed. Back-press cancellation finishes the activity, and
                // touches outside the dialog are ignored.
                if (isResumed()) {
                    loadingDialog = createLoadingDialog();
                    loadingDialog.setTitle(null);
                    loadingDialog.setMessage("Loading Map Data");
                    loadingDialog.setIndeterminate(true);
                    loadingDialog.setCancelable(true);
                    loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            Timber.d("ProgressDialog cancelled by back press, finishing activity");
                            getActivity().finish();
                        }
                    });
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.show();
                }
            }
        });
    }

    ProgressDialog createLoadingDialog() {
        return new ProgressDialog(getContext());
    }

    @Override
    public void dismissLoadingDialog() {
        // Null-checked before posting, but the field is cleared inside the runnable, so
        // isLoadingDialogShowing stays true until that runnable runs.
        if (loadingDialog != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            });
        }
    }

    @Override
    public boolean isLoadingDialogShowing() {
        return loadingDialog != null;
    }

    @Override
    public void showLoadError() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The error dialog cannot be cancelled: the user must pick Retry, which calls
                // presenter.retry, or Cancel, which finishes the activity.
                loadingDialog.dismiss();
                AlertDialog.Builder builder = createAlertDialogBuilder();
                builder.setMessage("Failed to load map data");
                builder.setPositiveButton("Retry", retryClickListener);
                builder.setCancelable(false);
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                });
                builder.show();
            }
        });
    }

    AlertDialog.Builder createAlertDialogBuilder() {
        return new AlertDialog.Builder(getActivity());
    }

    @Override
    public void selectDirectoryItem(final MapItem item) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // searchFragment is assigned in onActivityCreated, so calls before then do
                // nothing.
                if (searchFragment != null) {
                    searchFragment.selectItem(item);
                }
            }
        });
    }

    @Override
    public void openWebViewActivity(Bundle bundle) {
        Intent intent = new Intent(getActivity(), EmbeddedWebViewActivity.class);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    @Override
    public boolean hasSearchText() {
        return search.getText().length() > 0;
    }

    @Override
    public void clearSearch() {
        // Goes through setSearchText, so the watcher is detached and clearing the box does not
        // refresh the directory.
        setSearchText("");
    }

    @Override
    public void showSearchResults(final Map<MapLevel, List<MapPlace>> results, final String query) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Each new result set starts with the results list collapsed and the place panel
                // visible.
                placeContainer.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

                // Calculate total number of places in the map based on all levels
                int totalResults = 0;
                // Sums list sizes over every level; for example, levels holding 2 and 1 places
                // give 3.
                for (Map.Entry<MapLevel, List<MapPlace>> entry : results.entrySet()) {
                    List<MapPlace> resultsForLevel = entry.getValue();
                    totalResults += resultsForLevel.size();
                }
                // If there are any, enable the place info panel
                if (totalResults > 0) {
                    // enablePlaceInfo posts its own runnable, so it runs after this one finishes;
                    // with zero results the panel keeps whatever enabled state it had.
                    enablePlaceInfo();
                }

                // Show "# location(s)" in place info panel
                StringBuilder msg = new StringBuilder();
                msg.append(totalResults);
                // 3 results read "3 locations ", one reads "1 location ", and none reads "0
                // locations ", each with a trailing space.
                msg.append(totalResults == 1 ? " location ": " locations ");
                placeInfo.setText(msg.toString());
                placeInfoName.setText(query);
            }
        });
    }

    @Override
    public void showPlaceMenu(MapPlace place) {
        // Unlike most methods here this is not posted, so it touches the views on the calling
        // thread. INVISIBLE keeps the triangle's space in the layout while the menu button is
        // shown.
        placeMenuButtonFrame.setVisibility(View.VISIBLE);
        placeTriangle.setVisibility(View.INVISIBLE);
        placeMenuButton.setOnClickListener(new PlaceMenuClickListener(place, presenter));
    }

    @Override
    public void hidePlaceMenu() {
        placeMenuButtonFrame.setVisibility(View.GONE);
    }

    @Override
    public void showPlaceContainer() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                placeContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hideSearchAndKeyboard() {
        // Both the panel hide and the keyboard dismissal are posted to the same handler, so they
        // run in this order.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                searchContainer.setVisibility(View.INVISIBLE);
            }
        });

        dismissSearchKeyboard();
    }

    @Override
    public void dismissSearchKeyboard() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.hideSoftInputFromWindow(search.getWindowToken(), 0);
            }
        });
    }

    /**
     * The first call, while the search panel is hidden, only reveals it; focus and the keyboard
     * are requested only when it is already visible. An open results list is collapsed through
     * toggleSearchResults. The query reaches the directory only when longer than one character:
     * "a" just opens the panel, while "ab" sets the query.
     */
    void openSearch(String text) {
        topLevelContainer.setVisibility(View.VISIBLE);
        Timber.d("openSearch: %s", text);
        if (recyclerView.getVisibility() == View.VISIBLE) {
            toggleSearchResults();
        }
        if (searchContainer.getVisibility() == View.VISIBLE) {
            search.requestFocus();
            inputMethodManager.showSoftInput(search, InputMethodManager.SHOW_IMPLICIT);
        }
        searchContainer.setVisibility(View.VISIBLE);
        placeContainer.setVisibility(View.GONE);
        closeIcon.setVisibility(View.VISIBLE);
        if (text.length() > 1) {
            searchFragment.setQuery(text);
        }
    }

    /**
     * Reads the ballpark argument again and builds DaggerFragmentComponent with a FragmentModule
     * carrying this view, the ballpark and the usage tracker.
     */
    void injectFragmentComponent(CheckoutRequestKey applicationComponent) {
        Ballpark ballpark = (Ballpark) getArguments().getSerializable("ballpark");
        DaggerFragmentComponent.builder()
                .applicationComponent(applicationComponent)
                .fragmentModule(new FragmentModule(this, ballpark, getUsageTracker()))
                .build()
                .inject(this);
    }

    @OnClick(R.id.levelTriangle)
    public void levelContainerClick() {
        toggleLevelList();
    }

    @OnClick(R.id.placeTriangle)
    public void placeContainerClick() {
        toggleSearchResults();
    }

    @OnClick(R.id.close)
    public void closeClick() {
        // The watcher is detached while the box is cleared so the directory is refreshed exactly
        // once, by the explicit call below.
        search.removeTextChangedListener(searchTextWatcher);
        search.setText("");
        searchFragment.refresh();
        search.addTextChangedListener(searchTextWatcher);
        clearMapMarkers();
        presenter.clearSearch();
        clearPlaceInfo();
        // With empty text openSearch keeps the search panel open but sets no query; the text was
        // cleared above, so the keyboard is then hidden.
        openSearch("");
        if (search.getText().length() == 0) {
            hideSoftKeyboard();
        }
    }

    @OnClick(R.id.search)
    public void searchClick() {
        openSearch(search.getText().toString());
    }

    @Override
    public boolean onBack() {
        // The presenter decides; returning false lets the toolbar listener fall back to the
        // activity's own back handling.
        return presenter.handleBack();
    }

}
