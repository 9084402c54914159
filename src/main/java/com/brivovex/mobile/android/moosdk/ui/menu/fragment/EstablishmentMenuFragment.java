/*
 * Shows the menu of one location. When the view is created, it reads the establishment from the
 * arguments and asks the presenter to load it, then renders what the presenter sends back through
 * the EstablishmentMenuView callbacks. showEstablishment fills in the title and description, and
 * showLoadedMenu stores the location and menu and fills the list. The two error callbacks show an
 * alert whose button closes the screen. Row taps travel from the holders through gestureDelegate
 * to the presenter along with the cached location and menu, and a chosen item comes back through
 * navigateToItemDetailFor to the host activity.
 */
package com.brivovex.mobile.android.moosdk.ui.menu.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.transition.TransitionManager;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindDrawable;
import butterknife.BindView;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.dagger.DaggerComponentHolder;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.menu.BaseMenuItem;
import com.brivovex.mobile.android.moosdk.model.menu.Category;
import com.brivovex.mobile.android.moosdk.model.menu.Item;
import com.brivovex.mobile.android.moosdk.model.menu.LocationMenu;
import com.brivovex.mobile.android.moosdk.ui.base.activitiy.CartButtonBaseActivity;
import com.brivovex.mobile.android.moosdk.ui.base.adapter.RecyclerViewItemGestureDelegate;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbar;
import com.brivovex.mobile.android.moosdk.ui.menu.activity.EstablishmentMenuActivityInterface;
import com.brivovex.mobile.android.moosdk.ui.menu.adapter.EstablishmentMenuAdapter;
import com.brivovex.mobile.android.moosdk.ui.menu.presenter.MenuPresenter;
import com.brivovex.mobile.android.moosdk.ui.menu.view.EstablishmentMenuView;
import com.brivovex.mobile.android.moosdk.util.AlertMessageHelper;

import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * <p>
 * Responsible for rendering the establishment menu screen. ie: Shows a list of the menu items available
 * at the selected location.
 */
public class EstablishmentMenuFragment extends BaseFragmentWithToolbar implements EstablishmentMenuView {

    @BindView(R.id.moo_recyclerview_fragment_menu_results) RecyclerView recyclerView;
    @BindView(R.id.moo_textview_fragment_menu_establishmentlocation) OverrideTextView establishmentLocation;
    @BindView(R.id.moo_relativelayout_fragment_menu_nested_container) RelativeLayout scrollContainer;
    @BindDrawable(R.drawable.shape_recyclerview_horizontal_divider_grey) Drawable dividerItemDecoration;

    @Inject AlertMessageHelper alertMessageHelper;
    @Inject MenuPresenter presenter;

    private EstablishmentMenuAdapter recyclerViewAdapter;
    private EstablishmentMenuActivityInterface activityInterface;
    private Location location;
    private LocationMenu locationMenu;

    /**
     * Turns a tapped position into its entry. The entry is null for an out-of-range position, and
     * location and locationMenu stay null until the presenter has delivered the menu.
     */
    private RecyclerViewItemGestureDelegate gestureDelegate = new RecyclerViewItemGestureDelegate() {
        @Override
        public void onTapConfirmed(int position) {
            BaseMenuItem menuItem = recyclerViewAdapter.getItemAtPosition(position);
            presenter.onMenuItemTapped(position, menuItem, location, locationMenu);
        }

        @Override
        public void onDoubleTapConfirmed(int position) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerComponentHolder.getComponent().inject(this);
    }

    @Override
    public void onDestroyView() {
        // The adapter and list are dropped with the view, so the next onViewCreated finds
        // recyclerViewAdapter null and builds a new adapter, layout manager and divider on the new
        // RecyclerView.
        presenter.destroy();
        recyclerViewAdapter.setItems(null);
        recyclerViewAdapter = null;
        recyclerView = null;
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // activityInterface is set only when the host implements the interface.
        // navigateToItemDetailFor calls it without a check, so the host must implement it.
        if(context instanceof EstablishmentMenuActivityInterface) {
            activityInterface = (EstablishmentMenuActivityInterface) context;
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Refreshes the host's cart button when the view state comes back, provided the host is a
        // CartButtonBaseActivity.
        if(getActivity() instanceof CartButtonBaseActivity) {
            ((CartButtonBaseActivity) getActivity()).refreshCartButton();
        }
    }

    @Override
    public void onDetach() {
        activityInterface = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);

        recyclerView.setNestedScrollingEnabled(false);
        // Creates the adapter with no items and sets up the layout manager and divider. The
        // adapter is attached to the RecyclerView only when loadAdapter runs.
        ensureEmptyRecyclerViewAdapter();

        Bundle args = getArguments();
        if(args != null) {
            // The establishment is a Parceler-wrapped Location stored under
            // INTENT_EXTRA_ESTABLISHMENT. If there are no arguments or the value is null, nothing
            // is fetched or tracked and the list stays empty.
            Location est = Parcels.unwrap(args.getParcelable("INTENT_EXTRA_ESTABLISHMENT"));
            if(est != null) {
                presenter.fetchLocationFullWithMenu(est.getId());
                presenter.trackState(est);
            }
        }
    }

    /**
     * <p>
     * This is the main factory method used for instantiating this fragment. Returns a new configured
     * fragment instance ready to be laid out in a container.
     *
     * @return Fragment
     */
    public static Fragment newInstance() {
        // Sets no arguments, so the caller must supply the establishment bundle read in
        // onViewCreated through setArguments.
        return new EstablishmentMenuFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.moo_fragment_menu;
    }

    protected void ensureEmptyRecyclerViewAdapter() {
        configureRecyclerViewAdapterWith(null);
    }

    /**
     * Builds the adapter only once per view. The layout manager and divider are added in the same
     * branch, so a repeated call only swaps the list and never stacks a second divider decoration.
     */
    protected void configureRecyclerViewAdapterWith(List<BaseMenuItem> menuItems) {
        if(recyclerViewAdapter == null) {
            // add adapter the first time
            recyclerViewAdapter = new EstablishmentMenuAdapter(gestureDelegate);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            DrawableDividerItemDecoration dividerDecoration = new DrawableDividerItemDecoration(dividerItemDecoration);
            recyclerView.addItemDecoration(dividerDecoration);
        }

        recyclerViewAdapter.setItems(menuItems);
    }

    private void loadAdapter(List<BaseMenuItem> menuItems) {
        configureRecyclerViewAdapterWith(menuItems);
        // setAdapter after setItems makes the RecyclerView discard its old rows and bind the new
        // list, because setItems alone sends no change notification.
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    // -- Start EstablishmentMenuView Implementation ---------------------------------------------

    @Override
    public void tintWidgetsWith(int color) {
    }

    @Override
    public void showLoadedMenu(List<BaseMenuItem> menuItems, Location location, LocationMenu locationMenu) {
        // location and locationMenu are cached here because each later tap passes them to the
        // presenter.
        this.location = location;
        this.locationMenu = locationMenu;
        loadAdapter(menuItems);
        hideDialogs();
    }

    @Override
    public void showNoItemsError() {
        hideDialogs();
        // The delayed transition animates the description being hidden. INVISIBLE keeps its space,
        // unlike the GONE used in showEstablishment.
        TransitionManager.beginDelayedTransition(scrollContainer);
        establishmentLocation.setVisibility(View.INVISIBLE);
        // The alert's button calls closeMenu, which backs out through the host activity's
        // onBackPressed.
        alertMessageHelper.showMessage(getActivity(), R.string.moo_menu_not_loading_error,
                                       new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                closeMenu();
            }
        });
    }

    @Override
    public void showLocationIsClosedError() {
        hideDialogs();
        TransitionManager.beginDelayedTransition(scrollContainer);
        establishmentLocation.setVisibility(View.INVISIBLE);
        alertMessageHelper.showMessage(getActivity(), R.string.moo_location_unavailable_error,
                                       new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                closeMenu();
            }
        });
    }

    @Override
    public void navigateToItemDetailFor(Item item, Location location, Category category) {
        activityInterface.openItemDetailForItem(item, location, category);
    }

    @Override
    public void showEstablishment(Location location) {
        // Sets the title from the location and animates the description row. The row is shown with
        // its text when there is a description, and removed from the layout with GONE when it is
        // null or empty.
        setTitle(location.getName());
        this.location = location;
        TransitionManager.beginDelayedTransition(scrollContainer);

        if(!TextUtils.isEmpty(location.getDescription())) {
            establishmentLocation.setVisibility(View.VISIBLE);
            establishmentLocation.setText(location.getDescription());
        } else {
            establishmentLocation.setVisibility(View.GONE);
        }
    }

    // -- End EstablishmentMenuView Implementation ---------------------------------------------

    private void closeMenu() {
        getActivity().onBackPressed();
    }

    @Override
    public void onBackPressed() {
        presenter.trackBackPressed();
    }

    @Override
    public void onViewCartPressed() {
        presenter.trackViewCartButtonPressed();
    }

}
