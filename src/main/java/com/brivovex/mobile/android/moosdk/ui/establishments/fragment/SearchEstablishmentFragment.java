/*
 * Shows a list of establishments (Location objects) that the presenter fetches, with an optional
 * search box in the toolbar menu, and passes user actions on to the presenter or the host
 * activity. The presenter is injected in onCreate and attached in onViewCreated. It then reports
 * back through the EstablishmentView callbacks, such as setEstablishments, showEmptyResults and
 * showNearbyLocationFilterTitle. Whether search appears depends on isSearchEnabled, which
 * updateSearchMenu sets and onCreateOptionsMenu reads. In browse mode the menu code fetches once
 * with a fixed title; in search mode it fetches again on every text change. The adapter is created
 * lazily and reused, and lastEstablishmentList keeps its own copy of the latest results for
 * counting.
 */
package com.brivovex.mobile.android.moosdk.ui.establishments.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SearchView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.calvetra.config.strings.OverrideStrings;
import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.R2;
import com.brivovex.mobile.android.moosdk.dagger.DaggerComponentHolder;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocation;
import com.brivovex.mobile.android.moosdk.ui.base.adapter.RecyclerViewItemGestureDelegate;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithMenuSupport;
import com.brivovex.mobile.android.moosdk.ui.establishments.activity.SearchEstablishmentActivityInterface;
import com.brivovex.mobile.android.moosdk.ui.establishments.adapter.EstablishmentsAdapter;
import com.brivovex.mobile.android.moosdk.ui.establishments.adapter.SuggestedSearchTermsManager;
import com.brivovex.mobile.android.moosdk.ui.establishments.custom.ExtendedSearchView;
import com.brivovex.mobile.android.moosdk.ui.establishments.presenter.SearchEstablishmentPresenter;
import com.brivovex.mobile.android.moosdk.ui.establishments.view.EstablishmentView;
import com.brivovex.mobile.android.moosdk.ui.views.ParkFilterView;
import com.brivovex.mobile.android.moosdk.ui.views.customizable.CustomizableDialog;
import com.brivovex.mobile.android.moosdk.util.AlertMessageHelper;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.brivovex.mobile.android.moosdk.util.ImageManager;
import com.brivovex.mobile.android.moosdk.util.KeyboardHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SearchEstablishmentFragment extends BaseFragmentWithMenuSupport implements EstablishmentView {
    /**
     * Takes no arguments; the fragment's collaborators come from injection and the presenter.
     */
    public static Fragment newInstance()
    {
        return new SearchEstablishmentFragment();
    }
    
    @BindView(R2.id.moo_relativelayout_browseall_establishments)
    RelativeLayout fragmentLayout;
    
    @BindView(R2.id.moo_button_browse_all_establishments_location)
    ParkFilterView locationFilterButton;

    @BindView(R2.id.moo_browse_all_establishments_separator_2)
    View separator;

    @BindView(R2.id.moo_recyclerview_browse_all_establishments_resultslist)
    RecyclerView recyclerView;
    
    @BindView(R2.id.moo_textview_browse_all_establishments_emptyview)
    OverrideTextView emptyView;
    
    @BindView(R2.id.moo_suggestion_holder)
    LinearLayout suggestionView;
    
    @BindDrawable(R.drawable.shape_recyclerview_horizontal_divider)
    Drawable dividerItemDecoration;

    /**
     * These package-visible fields are not assigned anywhere in this class, so they rely on the
     * inject call in onCreate.
     */
    AlertMessageHelper alertMessageHelper;
    SearchEstablishmentPresenter presenter;
    ImageManager imageManager;
    OverrideStrings overrideStrings;
    CustomizationsHelper customizationsHelper;
    /**
     * Set in onAttach only when the host context implements the interface, and cleared again in
     * onDetach.
     */
    private SearchEstablishmentActivityInterface activityInterface;

    private EstablishmentsAdapter recyclerViewAdapter;
    /**
     * Taken from the menu item's action view in onCreateOptionsMenu, so it stays null until the
     * options menu has been built.
     */
    private ExtendedSearchView searchView;
    SuggestedSearchTermsManager searchTermManager;
    /**
     * Read when the menu is built, so a value set through updateSearchMenu changes the menu only
     * if it arrives before onCreateOptionsMenu runs.
     */
    private boolean isSearchEnabled = false;
    private List<String> listOfTerms = new ArrayList<>();
    /**
     * Created on the first setEstablishments call; while it is null, getLastSearchCount reports 0.
     */
    private List<Location> lastEstablishmentList = null;

    @Override
    protected int getLayout() {
        return R.layout.moo_fragment_browseall_establishments;
    }

    @Override
    protected int getMenuLayout()
    {
        return R.menu.moo_menu_searchestablishments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Injection is skipped when no component has been set up yet.
        if(DaggerComponentHolder.getComponent() != null)
        {
            DaggerComponentHolder.getComponent().inject(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Attaching first lets the presenter calls that follow report back through this view.
        presenter.attachView(this);

        presenter.trackBrowseState();

        // A touch on the root layout dismisses the search keyboard; returning false leaves the
        // event unconsumed, so normal touch handling still runs.
        fragmentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKeyboardIfOpen();
                return false;
            }
        });

        presenter.loadCustomizations();

        // Removes the start inset next to the navigation icon and disables the toolbar;
        // initializeSearchView in search mode or updateSearchMenu turn it back on.
        if(toolbar != null)
        {
            toolbar.setContentInsetStartWithNavigation(0);
            toolbar.setEnabled(false);
        }

    }

    private void hideKeyboardIfOpen() {
        searchView.userClickedOutside();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu,inflater);

        MenuItem item  = menu.findItem(R.id.moo_searchview_browse_all_establishments_search);
        // The action view must be an ExtendedSearchView, otherwise this cast throws
        // ClassCastException.
        searchView = (ExtendedSearchView) item.getActionView();

        // Integer.MAX_VALUE lifts SearchView's width cap, so the box can stretch across the
        // toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        initializeSearchView();
        // In browse mode the search item stays in the menu but is hidden and disabled.
        if(!isSearchEnabled)
        {
            item.setVisible(false);
            item.setEnabled(false);
        }
    }

    /**
     * Sets up the search view for the current mode and starts the first fetch. Browse mode fetches
     * with a null query. Search mode fetches with the query the presenter holds, so an empty query
     * leaves the box collapsed while a query such as "pizza" reopens it expanded with that text.
     */
    private void initializeSearchView()
    {
        searchView.setupListeners(isSearchEnabled);

        if(!isSearchEnabled)
        {
            setTitle(overrideStrings.getString(R.string.moo_locations_header));
            presenter.fetchEstablishments(null);
        }
        else {
            setTitle(R.string.moo_search_hint);

            searchTermManager.getSuggestions(new SuggestedSearchTermsManager.OnSuggestionsReady() {
                @Override
                public void onSuggestionsReady(List<String> list) {
                    listOfTerms = list;

                    searchView.setSuggestions(listOfTerms);
                }
            });

            searchView.setQueryHint(getString(R.string.moo_search_hint));
            searchView.setSuggestionView(suggestionView, suggestionViewStateListener,R.id.moo_suggestion_list);

            searchView.setPresenter(presenter);
            // setIconified(false) expands the box only when there is text to restore; passing
            // false to setQuery sets the text without submitting it.
            String curentSearchQuery = presenter.getCurentSearchQuery();
            if (!TextUtils.isEmpty(curentSearchQuery))
            {
                searchView.setIconified(false);
            }
            searchView.setQuery(curentSearchQuery, false);
            searchView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);

            final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextChange(String newText)
                {
                    // Every change is stored, clearing included, so the presenter always holds the
                    // current text. Only non-empty text starts a fetch, so clearing the box leaves
                    // the previous results on screen.
                    presenter.setCurrentSearchQuery(newText);

                    boolean handled = false;

                    if (!TextUtils.isEmpty(newText))
                    {
                        search(newText);
                        handled = true;
                    }
                    return handled;
                }

                @Override
                public boolean onQueryTextSubmit(String query)
                {
                    // Submitting only records tracking, because results are already fetched on
                    // each text change; returning false leaves the default submit handling to
                    // SearchView.
                    presenter.trackSearchButtonPressed(query);

                    return false;
                }
            };

            //Set the listener
            searchView.setOnQueryTextListener(queryListener);

            // Collapse the hint icon via reflection since SearchView exposes no setter for it
            try {
                Field field = SearchView.class.getDeclaredField("mSearchHintIcon");
                field.setAccessible(true);
                Drawable mSearchHintIcon = (Drawable)field.get(searchView);
                mSearchHintIcon.setBounds(0,0,0,0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            final AutoCompleteTextView searchEditText = searchView.getAutoExitText();

            // The drop-down anchor id points to a view inside the search view; if that view is not
            // found, the drop-down width is left unchanged.
            View dropDownAnchor = searchView.findViewById(searchEditText.getDropDownAnchor());
            if (dropDownAnchor != null) {
                dropDownAnchor.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // After each layout of the anchor, the drop-down width is reset to the
                        // display width in pixels, for example 1080 on a screen 1080 pixels wide.
                        // This makes suggestions span the screen rather than only the text field.
                        int[] location = new int[2];
                        dropDownAnchor.getLocationOnScreen(location);
                        Rect rect = new Rect();
                        getActivity().getWindowManager().getDefaultDisplay().getRectSize(rect);

                        int desiredWidth = rect.width();

                        searchEditText.setDropDownWidth(desiredWidth);
                    }
                });
            }

            // Fetches with the restored query, so the list matches the text shown in the box.
            presenter.fetchEstablishments(curentSearchQuery);

            if(toolbar != null && isSearchEnabled) {
                toolbar.setEnabled(isSearchEnabled);
            }
        }
    }

    @Override
    public void onToolbarClicked() {
        // Expands the search box when the toolbar is tapped; before the menu has created the
        // search view this does nothing.
        if (searchView != null)
        {
            searchView.setIconified(false);
        }
    }

    @Override
    public void onDestroyView()
    {
        // Tears down the presenter and removes the search view's and the adapter's references
        // before the base class runs.
        presenter.destroy();
        if(searchView != null)
        {
            searchView.setPresenter(null);
        }

        // The adapter is set to null so that configureRecyclerViewAdapterWith builds a fresh one,
        // with its layout manager and divider, for the next view.
        if(recyclerViewAdapter != null)
        {
            recyclerViewAdapter.setEstablishments(null);
            recyclerViewAdapter = null;
        }

        recyclerView = null;

        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if(context instanceof SearchEstablishmentActivityInterface)
        {
            this.activityInterface = (SearchEstablishmentActivityInterface)context;
        }
    }

    @Override
    public void onDetach()
    {
        this.activityInterface = null;

        if(searchView != null)
        {
            // Clears the search text; passing false avoids a submit, but changing the text still
            // reaches the query listener, which stores the empty query.
            searchView.setQuery("",false);
        }
        
        super.onDetach();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);

        // Refreshes the filter button title and installs an empty adapter, so the list has an
        // adapter and layout manager before any results arrive.
        presenter.showNearbyLocationFilterTitle();

        ensureEmptyRecyclerViewAdapter();
    }

    @OnClick(R2.id.moo_button_browse_all_establishments_location)
    void onLocationButtonClick() {
        KeyboardHelper.hideKeyboard(getActivity(),searchView);

        presenter.trackLocationFilterPressed();
        // Passes the current nearby filter and search query to the host activity's location
        // selection screen.
        activityInterface.openParkLocationSelectionScreen(presenter.getCurrentNearbyLocationFilter(),presenter.getCurentSearchQuery());
    }

    @Override
    public void setEstablishments(List<Location> establishments) {
        // Copies the results into its own list instead of keeping the caller's. Null or empty
        // input clears that copy and shows the empty state: after a list of 3, getLastSearchCount
        // returns 3, and a following null call brings it to 0.
        if(lastEstablishmentList == null) {
            lastEstablishmentList = new ArrayList<>();
        }

        lastEstablishmentList.clear();

        if(establishments != null && !establishments.isEmpty())
        {
            lastEstablishmentList.addAll(establishments);
            showResultsList();

            // Reuses the adapter if one exists; setting it on the RecyclerView again and notifying
            // redraws every row.
            configureRecyclerViewAdapterWith(lastEstablishmentList);
            recyclerView.setAdapter(recyclerViewAdapter);

            recyclerViewAdapter.notifyDataSetChanged();
        }
        else
        {
            showEmptyResults();
        }
    }

    public void setSelectedLocation(NearbyLocation location) {
        // Stores the chosen location as the presenter's nearby filter.
        presenter.setCurrentNearbyLocationFilter(location);
    }

    @Override
    public void showEmptyResults()
    {
        // Empty state hides the list and shows the separator and message; showResultsList is the
        // exact opposite.
        recyclerView.setVisibility(View.GONE);
        separator.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.VISIBLE);

    }

    @Override
    public void navigateToMenuFor(Location establishment)
    {
        activityInterface.openMenuForEstablishment(establishment);
    }

    @Override
    public void showResultsList()
    {
        recyclerView.setVisibility(View.VISIBLE);
        separator.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(@StringRes int messageResId) {
        // Shows the message in a dialog with a fixed title and a dismiss button, passing null as
        // the last argument.
        alertMessageHelper.showMessage(getContext(),
                R.string.moo_express_lane_pickup,
                messageResId,
                R.string.moo_popup_dismiss_button,
                null);
    }

    @Override
    public void showCustomDialog(CustomizableDialog customizableDialog) {
        customizableDialog.show(getActivity().getSupportFragmentManager(), "customizabledialog");
    }

    @Override
    public void showNearbyLocationFilterTitle(String title)
    {
        locationFilterButton.configureWith(customizationsHelper, title);
    }

    @Override
    public void hideRecyclerView() {
        // Hides both the list and the empty message but leaves the separator as it was.
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void updateWithDefaults(boolean updateSearchView) {
        // Not needed for this fragment
    }

    @Override
    public int getEstablishmentCount() {
        // Counts the adapter's rows, which can differ from getLastSearchCount, for example after
        // ensureEmptyRecyclerViewAdapter has emptied the adapter while the stored copy remains.
        return recyclerViewAdapter == null
                ? 0
                : recyclerViewAdapter.getItemCount();
    }

    private void ensureEmptyRecyclerViewAdapter()
    {
        configureRecyclerViewAdapterWith(null);
    }

    /**
     * The layout manager and divider are added only when the adapter is first created, so repeated
     * calls do not stack them. Every call replaces the adapter's data, including with null.
     */
    private void configureRecyclerViewAdapterWith(List<Location> establishments)
    {
        if(recyclerViewAdapter == null)
        {
            recyclerViewAdapter = new EstablishmentsAdapter(gestureDelegate,customizationsHelper,imageManager);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);

            //Horizontal line separator
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                    linearLayoutManager.getOrientation());
            dividerItemDecoration.setDrawable(this.dividerItemDecoration);
            recyclerView.addItemDecoration(dividerItemDecoration);
        }

        recyclerViewAdapter.setEstablishments(establishments);
    }

    public void search(String query) {
        presenter.fetchEstablishments(query);
    }

    private ExtendedSearchView.ViewStateListener suggestionViewStateListener = new ExtendedSearchView.ViewStateListener() {
        @Override
        public void onSuggestionViewStateChanged(int containerState) {
            presenter.handleViewStateChange(containerState);
        }
    };

    private RecyclerViewItemGestureDelegate gestureDelegate = new RecyclerViewItemGestureDelegate() {
        @Override
        public void onTapConfirmed(int tappedItemIndex) {
            // Looks up the tapped row's establishment in the adapter and leaves the navigation
            // decision to the presenter.
            Location tappedEstablishment = recyclerViewAdapter.getItemAtPosition(tappedItemIndex);
            presenter.navigateToMenuFor(tappedEstablishment);
        }

        // Double taps are ignored.
        @Override
        public void onDoubleTapConfirmed(int doubleTappedItemIndex) {

        }
    };

    /**
     * Method to detect if the search UI can be closed.  If the UI is able to be closed the method
     * will do the closing actions and return true to signal the caller to not take additional action.
     *
     * @return true if the search UI has been closed
     */
    public boolean closeSearchIfNeeded() {
        boolean consumed = false;

        if (searchView.hideSuggestions()) {
            searchView.setIconified(true);
            consumed = true;
        }

        return consumed;
    }

    @Override
    public void onBackPressed() {
        presenter.trackBackPressed();
    }

    @Override
    public void onViewCartPressed() {
        presenter.trackViewCartPressed();
    }

    @Override
    public void updateLocationFilterComboBox(int visibility) {
        locationFilterButton.setVisibility(visibility);
    }

    @Override
    public void updateSearchMenu(boolean searchEnabled) {
        // Only stores the flag and toggles the toolbar; the menu picks up the flag the next time
        // it is built.
        isSearchEnabled = searchEnabled;
        toolbar.setEnabled(searchEnabled);
    }

    @Override
    public void tintWidgetsWith(int colorId) {
    }

    @Override
    public int getLastSearchCount() {
        // Size of the results last passed to setEstablishments; 0 before the first call or after
        // an empty one.
        return lastEstablishmentList == null ? 0 : lastEstablishmentList.size();
    }
}
