/*
 * Feeds a RecyclerView a flat list of nearby locations: levels, sections, landmarks and gates. It
 * picks a row layout and holder per location type. Instead of inserting separate header items, it
 * turns some landmark or gate positions into header rows: position 1, and any position whose type
 * differs from the row before it. getItemViewType decides this and onBindViewHolder repeats the
 * same check, so the two must stay in step. setLocations replaces the list through DiffUtil, and
 * the selected position is stored here and compared while binding.
 */
package com.brivovex.mobile.android.moosdk.ui.selectlocation.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvetra.config.strings.OverrideStrings;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocation;
import com.brivovex.mobile.android.moosdk.ui.base.adapter.RecyclerViewItemGestureDelegate;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;

import java.util.List;

public class ParkLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private final RecyclerViewItemGestureDelegate gestureDelegate;
    private final CustomizationsHelper customizationsHelper;
    private final OverrideStrings overrideStrings;
    /**
     * Starts as NO_POSITION (-1), so no row shows as selected until setSelectedItemPos is called.
     */
    private int selectedItemPos = RecyclerView.NO_POSITION;
    /**
     * Stays null until the first setLocations call. Until then getItemCount reports 0, so the
     * RecyclerView asks for no rows.
     */
    private List<NearbyLocation> items;

    public ParkLocationAdapter(
            @Nullable final RecyclerViewItemGestureDelegate gestureDelegate,
            @Nullable final CustomizationsHelper customizationsHelper,
            final OverrideStrings overrideStrings
    )
    {
        this.gestureDelegate = gestureDelegate;
        this.customizationsHelper = customizationsHelper;
        this.overrideStrings = overrideStrings;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Example with types GATE, GATE, LANDMARK, LANDMARK at positions 0 to 3. Position 0 stays
        // GATE because no previous row exists. Position 1 becomes HEADER. Position 2 becomes
        // HEADER because the previous row is a GATE. Position 3 stays LANDMARK. Level and section
        // types are returned unchanged.
        int viewType = items.get(position).getLocationType();

        // get proper viewType for header items
        if (viewType == NearbyLocation.GATE || viewType == NearbyLocation.LANDMARK) {
            if (position == 1) {
                viewType = NearbyLocation.HEADER;
            } else if ((position - 1) >= 0 && items.size() >= position) {
                if( items.get(position - 1).getLocationType() != viewType) {
                    viewType = NearbyLocation.HEADER;
                }
            }
        }

        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view;
        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // For a view type other than these four cases, viewHolder stays null and null is returned.
        switch (viewType) {
            case NearbyLocation.LEVEL:
                view = layoutInflater.inflate(R.layout.moo_item_selectlocation_level, parent, false);
                viewHolder = new LevelViewHolder(view, this.gestureDelegate, this.customizationsHelper);
                break;
            case NearbyLocation.SECTION:
                view = layoutInflater.inflate(R.layout.moo_item_selectlocation_section, parent, false);
                viewHolder = new SectionViewHolder(view, this.gestureDelegate, this.customizationsHelper);
                break;
            case NearbyLocation.LANDMARK:
            // Landmarks and gates share one layout and one holder class.
            case NearbyLocation.GATE:
                view = layoutInflater.inflate(R.layout.moo_item_selectlocation_landmark, parent, false);
                viewHolder = new LandmarkViewHolder(view, this.gestureDelegate, this.customizationsHelper);
                break;
            case NearbyLocation.HEADER:
                view = layoutInflater.inflate(R.layout.moo_item_selectlocation_header, parent, false);
                viewHolder = new HeaderViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        NearbyLocation nearbyLocation = items.get(position);
        // This switch uses the raw location type, not getItemViewType. Header rows therefore still
        // arrive here as LANDMARK or GATE and are told apart inside that case. A header row shows
        // only a label, and the location at that position is not drawn as a landmark row.
        final int viewType = nearbyLocation.getLocationType();

        switch (viewType) {
            case NearbyLocation.LEVEL:
                final LevelViewHolder levelViewHolder = (LevelViewHolder) holder;
                levelViewHolder.bind(nearbyLocation, selectedItemPos == position);
                break;
            case NearbyLocation.SECTION:
                final SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
                sectionViewHolder.bind(nearbyLocation, selectedItemPos == position);
                break;
            case NearbyLocation.LANDMARK:
            case NearbyLocation.GATE:
                // Position 1 gets the entrances label. A later header gets the entrances label
                // for a type 4 row and the landmarks label for a type 3 row.
                if (position == 1) {
                    final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    headerViewHolder.bind(overrideStrings.getString(R.string.moo_location_entrances_label));
                } else if (getItemViewType(position) == NearbyLocation.HEADER) {
                    final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    headerViewHolder.bind(overrideStrings.getString(viewType == NearbyLocation.GATE
                            ? R.string.moo_location_entrances_label
                            : R.string.moo_location_landmarks_label));
                } else {
                    final LandmarkViewHolder landmarkViewHolder = (LandmarkViewHolder) holder;
                    landmarkViewHolder.bind(nearbyLocation, selectedItemPos == position);
                }
                break;
        }
    }

    public NearbyLocation getItemAtPosition(final int pos)
    {
        // Returns null for any position outside 0 to size minus 1 instead of throwing. For
        // example, with 3 items, positions -1 and 3 both give null.
        return (pos < items.size() && pos >= 0) ? items.get(pos) : null;
    }

    @Override
    public int getItemCount()
    {
        return items == null ? 0 : items.size();
    }

    public void setLocations(final List<NearbyLocation> newList)
    {
        // The first call keeps the caller's list as the backing list and reports every row as
        // inserted. Later calls run clear and addAll on that same list, so it must be modifiable.
        if (items == null) {
            items = newList;
            notifyItemRangeInserted(0, newList.size());
        } else {
            // The diff is computed while items still holds the old contents. It has to run before
            // the clear and addAll below, because the callbacks read both lists by position.
            final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize()
                {
                    return items.size();
                }

                @Override
                public int getNewListSize()
                {
                    return newList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition)
                {
                    final NearbyLocation oldItem = items.get(oldItemPosition);
                    final NearbyLocation newItem = newList.get(newItemPosition);
                    // Two locations count as the same item when their display names are equal, so
                    // a renamed location is dispatched as a removal plus an insertion.
                    return oldItem.getDisplayName().equals(newItem.getDisplayName());
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition)
                {
                    final NearbyLocation oldItem = items.get(oldItemPosition);
                    final NearbyLocation newItem = newList.get(newItemPosition);

                    // Contents are compared by display name too, so any pair matched above is
                    // treated as unchanged and its row is not rebound through this diff.
                    return oldItem.getDisplayName().equals(newItem.getDisplayName());
                }
            });

            items.clear();
            items.addAll(newList);
            // Dispatching after the copy means the adapter already reports the new list when the
            // RecyclerView applies the moves, inserts and removals.
            diffResult.dispatchUpdatesTo(this);
        }
    }

    public int getSelectedItemPos()
    {
        return selectedItemPos;
    }

    /**
     * Only stores the position and calls no notify method, so rows already on screen keep their
     * old checkmark until they are bound again.
     */
    public void setSelectedItemPos(final int selectedItemPos)
    {
        this.selectedItemPos = selectedItemPos;
    }
}
