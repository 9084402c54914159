/*
 * Each setter rebuilds rows and then refreshes the whole list. rows holds MapLevel objects, which
 * become header rows, and MapPlace objects, which become place rows. The view type is picked from
 * each row's class. setPlace changes only which row is bold, by comparing object identity. A tap
 * on a place row is passed to the MarkerTapListener.
 */
package com.brivovex.mobile.android.ballpark.maps.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.maps.listeners.MarkerTapListener;
import com.brivovex.mobile.android.ballpark.maps.models.MapItem;
import com.brivovex.mobile.android.ballpark.maps.models.MapLevel;
import com.brivovex.mobile.android.ballpark.maps.models.MapPlace;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The places list under the amenity map's place panel: an item's places on one level, or a search's
 * results by level (a header row per level); the selected place is shown in bold. A tapped place goes to
 * the listener.
 */
public class PlaceAdapter extends RecyclerView.Adapter<PlaceAdapter.RowHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_PLACE = 1;

    private final LayoutInflater inflater;
    private final MarkerTapListener listener;
    /** The rows: a MapLevel (a header) or a MapPlace. */
    private final List<Object> rows = new ArrayList<>();
    /**
     * Compared by identity when binding, so an equal but distinct MapPlace instance is not shown
     * in bold.
     */
    private MapPlace selected;

    public PlaceAdapter(Context context, MarkerTapListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /** Selects the place (null: none; with a null item too, the list empties). */
    public void setPlace(MapItem item, MapPlace place) {
        selected = place;
        // The rows are kept unless both arguments are null; otherwise only the bold row changes.
        if (item == null && place == null) {
            rows.clear();
        }
        notifyDataSetChanged();
    }

    /** The item's places on the level. */
    public void setLevel(MapItem item, MapLevel level) {
        rows.clear();
        // A null item or level leaves the list empty.
        if (item != null && level != null) {
            for (MapPlace place : item.getPlaces()) {
                // Only the places whose level matches the level's number are kept.
                if (place.getLevel() == level.getNumber()) {
                    rows.add(place);
                }
            }
        }
        notifyDataSetChanged();
    }

    /** Places by level, each level under its header. */
    public void setGroups(MapItem item, Map<MapLevel, List<MapPlace>> groups) {
        rows.clear();
        // Headers appear in the map's iteration order, so the map type the caller passes decides
        // the level order.
        for (Map.Entry<MapLevel, List<MapPlace>> entry : groups.entrySet()) {
            rows.add(entry.getKey());
            rows.addAll(entry.getValue());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof MapLevel ? TYPE_HEADER : TYPE_PLACE;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.view_map_place_header : R.layout.view_map_place;
        return new RowHolder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof MapLevel) {
            // A header row only sets its name; it never gets a click listener or a place.
            holder.name.setText(((MapLevel) row).getName());
        } else {
            // The reference comparison matches the identity rule of selected.
            holder.bind((MapPlace) row, row == selected);
        }
    }

    class RowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView name;
        final TextView location;
        MapPlace place;

        RowHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            location = (TextView) view.findViewById(R.id.location);
        }

        void bind(MapPlace place, boolean isSelected) {
            this.place = place;
            name.setText(place.getName());
            name.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
            location.setText(place.getLocation());
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Header holders keep a null place, so taps on them, if any reach here, are ignored.
            if (place != null && listener != null) {
                listener.onPlaceTapped(place);
            }
        }
    }
}
