/*
 * Shows a vertical list of NearbyLocation entries in a RecyclerView and reports taps to a
 * SelectParkLocationPresenter. Dagger fills the string and customization helpers in onCreate, and
 * onViewCreated passes them to a ParkLocationAdapter together with a gesture delegate. The
 * presenter is supplied separately through configure. The host feeds rows in with loadAdapter and
 * moves the highlight with updateAdapterWithSelection or deselectAll. Each tap both highlights its
 * row and forwards the position and location to the presenter, and subclasses choose which list
 * the presenter fetches.
 */
package com.brivovex.mobile.android.moosdk.ui.selectlocation.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindDrawable;
import butterknife.BindView;

import com.calvetra.config.strings.OverrideStrings;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.dagger.DaggerComponentHolder;
import com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocation;
import com.brivovex.mobile.android.moosdk.ui.base.adapter.RecyclerViewItemGestureDelegate;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragment;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.adapter.ParkLocationAdapter;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.presenter.SelectParkLocationPresenter;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;

import java.util.List;

import javax.inject.Inject;

public abstract class ParkLocationFragment extends BaseFragment {

    @BindView(R.id.moo_recyclerview_selectlocation_results)
    RecyclerView recyclerView;

    @BindDrawable(R.drawable.shape_recyclerview_horizontal_divider_grey)
    Drawable dividerItemDecoration;

    private RecyclerViewItemGestureDelegate gestureDelegate;
    private ParkLocationAdapter recyclerViewAdapter;

    /**
     * Set by configure rather than by injection, so it stays null until then; the tap handlers and
     * getPresenter both read it.
     */
    protected SelectParkLocationPresenter presenter;

    @Inject
    protected OverrideStrings overrideStrings;

    @Inject
    protected CustomizationsHelper customizationsHelper;

    @Override protected int getLayout() {
        return R.layout.moo_fragment_select_location_list;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before onViewCreated, which hands overrideStrings and
        // customizationsHelper to the adapter.
        DaggerComponentHolder.getComponent().inject(this);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        gestureDelegate = makeGestureDelegate();
        recyclerViewAdapter = new ParkLocationAdapter(gestureDelegate, customizationsHelper, overrideStrings);

        // The layout manager, the divider decoration and the adapter are attached only when the
        // bound RecyclerView exists, but the adapter itself is created either way.
        if(recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.addItemDecoration(new StatsListener(dividerItemDecoration));
            recyclerView.setAdapter(recyclerViewAdapter);
        }
    }

    @Override public void onDestroyView() {
        gestureDelegate = null;
        super.onDestroyView();
    }

    public void configure(SelectParkLocationPresenter presenter) {
        this.presenter = presenter;
    }

    public void loadAdapter(List<NearbyLocation> locations) {
        // Locations that arrive before onViewCreated has built the adapter, or while the
        // RecyclerView is missing, are dropped rather than queued.
        if (recyclerView != null && recyclerViewAdapter != null) {
            recyclerViewAdapter.setLocations(locations);
        }
    }

    private RecyclerViewItemGestureDelegate makeGestureDelegate() {
        return new RecyclerViewItemGestureDelegate() {
            // Single and double taps follow the same path: look up the row, highlight it, then
            // tell the presenter.
            @Override
            public void onTapConfirmed(int position) {
                NearbyLocation location = getTappedLocation(position);
                updateAdapterWithSelection(position);
                presenter.onParkLocationSelected(position, location);
            }

            @Override
            public void onDoubleTapConfirmed(int position) {
                NearbyLocation location = getTappedLocation(position);
                updateAdapterWithSelection(position);
                presenter.onParkLocationSelected(position, location);
            }
        };
    }

    private NearbyLocation getTappedLocation(int position) {
        return recyclerViewAdapter.getItemAtPosition(position);
    }

    /**
     * The previous position must be read before it is overwritten so that both rows are redrawn;
     * for example, moving from row 3 to row 5 rebinds rows 3 and 5 and nothing else.
     */
    protected void updateAdapterWithSelection(int position) {
        final int lastSelectedItemPos = recyclerViewAdapter.getSelectedItemPos();
        recyclerViewAdapter.setSelectedItemPos(position);
        recyclerViewAdapter.notifyItemChanged(lastSelectedItemPos);
        recyclerViewAdapter.notifyItemChanged(position);
    }

    /**
     * A position of -1 marks no selection, and every row from 0 up to the item count is rebound
     * because the earlier selection is not looked up here.
     */
    protected void deselectAll() {
        recyclerViewAdapter.setSelectedItemPos(-1);
        recyclerViewAdapter.notifyItemRangeChanged(0, recyclerViewAdapter.getItemCount());
    }

    SelectParkLocationPresenter getPresenter() {
        return presenter;
    }
}
