/*
 * Lists map places in a RecyclerView with sticky section headers, and lets the user switch between
 * listing by name and by type through a small dropdown. The logic lives in an injected
 * DirectoryPresenter. The fragment implements DirectoryDataView so the presenter can push items,
 * filters, labels and level changes back, while search, back and selection calls from outside are
 * forwarded to the presenter. Views are bound in onCreateView; onActivityCreated then injects the
 * presenter before setUpViews builds the adapter and requests the first load. The data source and
 * selection listener are handed to the adapter when it is built, so they must be set before
 * onActivityCreated.
 */
package com.brivovex.mobile.android.ballpark.maps.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.fragments.BallparkFragment;
import com.brivovex.mobile.android.ballpark.interfaces.BackHandler;
import com.brivovex.mobile.android.ballpark.injection.components.CheckoutRequestKey;
import com.brivovex.mobile.android.ballpark.injection.components.FragmentComponent;
import com.brivovex.mobile.android.ballpark.maps.adapters.DirectoryAdapter;
import com.brivovex.mobile.android.ballpark.maps.injection.components.MapComponentBuilder;
import com.brivovex.mobile.android.ballpark.maps.injection.modules.DirectoryModule;
import com.brivovex.mobile.android.ballpark.maps.listeners.DataSource;
import com.brivovex.mobile.android.ballpark.maps.listeners.DirectoryCallback;
import com.brivovex.mobile.android.ballpark.maps.listeners.MarkerTapListener;
import com.brivovex.mobile.android.ballpark.maps.presenters.DirectoryPresenter;
import com.brivovex.mobile.android.ballpark.maps.models.MapItem;
import com.brivovex.mobile.android.ballpark.maps.models.MapPlace;
import com.brivovex.mobile.android.ballpark.maps.views.AmenityMapView;
import com.brivovex.mobile.android.ballpark.maps.views.DirectoryDataView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class DirectoryFragment extends BallparkFragment implements BackHandler, DirectoryDataView {

    @Inject
    DirectoryPresenter presenter;

    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.type_container) RelativeLayout typeContainer;
    @BindView(R.id.type) TextView typeText;

    @BindView(R.id.types_container) LinearLayout typesContainer;

    /**
     * Two option rows inflated from the same layout; the dropdown holds only the one that is not
     * currently chosen.
     */
    View nameLevelView;
    View typeLevelView;

    /**
     * These are passed to the adapter in setUpViews. Values set afterwards do not replace the
     * references the adapter already received.
     */
    DataSource dataSource;
    MarkerTapListener selectionListener;
    /**
     * Read each time fullDirectoryCallback fires, so unlike the two fields above it may be set or
     * changed after the adapter exists.
     */
    DirectoryCallback fullDirectoryListener;

    DirectoryAdapter adapter;

    private Unbinder unbinder;

    public static DirectoryFragment newInstance() {
        return new DirectoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_directory, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before setUpViews, which calls the presenter.
        injectComponent(BallparkApplication.from(getActivity()).getCheckoutRequestKey());
        setUpViews();
    }

    void setUpViews() {
        // The adapter gets fullDirectoryCallback rather than fullDirectoryListener, so a
        // full-directory request reaches both the outside listener and the presenter.
        adapter = new DirectoryAdapter(getContext(), selectionListener, dataSource, fullDirectoryCallback);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.setAdapter(adapter);
        // The adapter is attached before loadItems, so showItems has an adapter to fill whenever
        // the presenter answers.
        presenter.loadItems();

        // The decoration reads its header data from the same adapter that the RecyclerView uses.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecor);

        nameLevelView = LayoutInflater.from(getActivity()).inflate(R.layout.view_level, null);
        typeLevelView = LayoutInflater.from(getActivity()).inflate(R.layout.view_level, null);

        // The label starts at "View By Name", so only the type option is offered at first.
        typesContainer.addView(typeLevelView);
        typeText.setText("View By Name");
        typeContainer.setOnClickListener(typeClickListener);

        // 0 lists by name, 1 lists by type
        new LevelOption(nameLevelView).bind(0, "View By Name");
        new LevelOption(typeLevelView).bind(1, "View By Type");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Toggles the dropdown. It counts as open only when VISIBLE, so an INVISIBLE list opens on the
     * next tap.
     */
    View.OnClickListener typeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (typesContainer.getVisibility() == View.VISIBLE) {
                hideTypesList();
            } else {
                showTypesList();
            }
        }
    };

    @Override
    public boolean onBack() {
        return presenter.handleBack();
    }

    public void refresh() {
        presenter.refresh();
    }

    public void setQuery(String query) {
        presenter.setQuery(query);
    }

    public String getQuery() {
        return presenter.getQuery();
    }

    @Override
    public void updateItem(MapItem item, boolean isFavorite, int level) {
        // Presenter callbacks that arrive while the fragment is not added to an activity are
        // dropped, so they do not touch the adapter.
        if (isAdded()) {
            adapter.updateItem(item, isFavorite, level);
        }
    }

    @Override
    public void showItems(List<MapPlace> items) {
        if (isAdded()) {
            adapter.setItems(items);
        }
    }

    @Override
    public void filterItems(String query) {
        if (isAdded()) {
            adapter.filter(query);
        }
    }

    @Override
    public void setTypeLabel(String text) {
        if (isAdded()) {
            typeText.setText(text);
        }
    }

    @Override
    public void onLevelSelected(int level) {
        if (isAdded()) {
            adapter.setLevel(level);
            refreshParent();
        }
    }

    /**
     * Precondition: the parent fragment implements AmenityMapView; otherwise this cast throws
     * ClassCastException.
     */
    private void refreshParent() {
        ((AmenityMapView)getParentFragment()).dismissSearchKeyboard();
    }

    /**
     * Hiding the selector also closes its dropdown, so the list is not left open when the selector
     * reappears.
     */
    @Override
    public void hideTypeSelector() {
        typeContainer.setVisibility(View.GONE);
        hideTypesList();
    }

    @Override
    public void showTypeSelector() {
        typeContainer.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the list's space in the layout, unlike the GONE used for the whole selector.
     */
    public void hideTypesList() {
        typesContainer.setVisibility(View.INVISIBLE);
    }

    public void showTypesList() {
        typesContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRecyclerView() {
        recyclerView.setVisibility(View.VISIBLE);
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setSelectionListener(MarkerTapListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setFullDirectoryListener(DirectoryCallback listener) {
        this.fullDirectoryListener = listener;
    }

    /**
     * Notifies the outside listener first, when one is set, and then tells the presenter to show
     * the full directory.
     */
    DirectoryCallback fullDirectoryCallback = new DirectoryCallback() {
        @Override
        public void onFullDirectory() {
            Timber.d("onFullDirectory");

            if (fullDirectoryListener != null) {
                fullDirectoryListener.onFullDirectory();
            }
            presenter.showFullDirectory();
        }
    };

    public void selectItem(MapItem item) {
        presenter.selectItem(item);
    }

    /**
     * Builds the map component with this fragment wrapped in a DirectoryModule, then injects this
     * fragment's fields, including presenter.
     */
    private void injectComponent(CheckoutRequestKey component) {
        MapComponentBuilder.builder()
                .checkoutRequestKey(component)
                .directoryModule(new DirectoryModule(this))
                .build()
                .inject(this);
    }

    /**
     * Builds a separate FragmentComponent from the same checkout request key and injects this
     * fragment through it.
     */
    @Override
    protected void injectDaggerComponent() {
        FragmentComponent.builder()
                .checkoutRequestKey(BallparkApplication.from(getContext()).getCheckoutRequestKey())
                .build()
                .inject(this);
    }

    /**
     * One option row of the name/type dropdown. The constructor wires the click handler, and bind
     * sets the level and label that the row reports.
     */
    class LevelOption {

        int level;
        TextView labelView;

        public LevelOption(View levelView) {
            labelView = (TextView) levelView.findViewById(R.id.level);
            // clickListener is a field initializer, so it is already set when this constructor
            // body runs.
            levelView.setOnClickListener(clickListener);
        }

        public void bind(int level, String label) {
            this.level = level;
            labelView.setText(label);
        }

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dropdown and refills it with the other option: choosing level 0 (by
                // name) leaves the type row, and level 1 leaves the name row. The presenter then
                // receives the level and the label, for example (1, "View By Type").
                hideTypesList();
                typesContainer.removeAllViews();
                if (level == 0) {
                    typesContainer.addView(typeLevelView);
                }
                if (level == 1) {
                    typesContainer.addView(nameLevelView);
                }
                presenter.selectLevel(level, labelView.getText().toString());
            }
        };
    }
}
