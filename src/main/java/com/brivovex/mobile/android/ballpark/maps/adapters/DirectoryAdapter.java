/*
 * setItems, filter, setLevel and updateItem each change one input and then call build. build
 * filters the full list by the lower-cased query and sorts by name or by type. It records each
 * type in order of first appearance and rebuilds rows, adding the two action rows around the
 * places when a query is set. The view types, header ids and header labels are all read from rows,
 * types and level, so they match only as of the last build. RowHolder dispatches taps by its bound
 * action.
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
import com.brivovex.mobile.android.ballpark.maps.listeners.DataSource;
import com.brivovex.mobile.android.ballpark.maps.listeners.DirectoryCallback;
import com.brivovex.mobile.android.ballpark.maps.listeners.MarkerTapListener;
import com.brivovex.mobile.android.ballpark.maps.models.MapItem;
import com.brivovex.mobile.android.ballpark.maps.models.MapPlace;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The amenity map's directory: the places by name (level 0, a sticky header per first letter) or by type
 * (level 1, a header per type), the marked item's places in bold. With a query, the places whose name or
 * type hold it, between a row that shows them all on the map (the data source) and a row back to the full
 * directory (the callback). A tapped place goes to the selection listener.
 */
public class DirectoryAdapter extends RecyclerView.Adapter<DirectoryAdapter.RowHolder>
        implements StickyRecyclerHeadersAdapter<DirectoryAdapter.RowHolder> {

    /**
     * Only TYPE_SHOW_ALL and TYPE_FULL_DIRECTORY are ever stored in rows; place rows are the
     * MapPlace objects themselves.
     */
    private static final int TYPE_PLACE = 0;
    private static final int TYPE_SHOW_ALL = 1;
    private static final int TYPE_FULL_DIRECTORY = 2;

    private final Context context;
    private final LayoutInflater inflater;
    private final MarkerTapListener selectionListener;
    private final DataSource dataSource;
    private final DirectoryCallback fullDirectoryCallback;

    /**
     * This is the full, unfiltered list. filter and setLevel only change what build picks from it.
     */
    private final List<MapPlace> all = new ArrayList<>();
    /** The rows: places, and with a query its two action rows (Integer row types). */
    private final List<Object> rows = new ArrayList<>();
    /**
     * Membership relies on MapPlace's equals and hashCode, so bolding follows the same place
     * objects as those of the updated item.
     */
    private final Set<MapPlace> marked = new HashSet<>();
    /**
     * These are the distinct types of the shown places in sorted order, with null as "". A place's
     * index here is its header id when level is 1.
     */
    private final List<String> types = new ArrayList<>();
    /**
     * The query is kept trimmed, so " food " and "food" match the same places.
     */
    private String query = "";
    /**
     * A level of 1 lists places by type; any other value lists them by name.
     */
    private int level;

    public DirectoryAdapter(Context context, MarkerTapListener selectionListener, DataSource dataSource,
                            DirectoryCallback fullDirectoryCallback) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.selectionListener = selectionListener;
        this.dataSource = dataSource;
        this.fullDirectoryCallback = fullDirectoryCallback;
    }

    public void setItems(List<MapPlace> items) {
        all.clear();
        // Only the elements are copied, so later changes to the caller's list do not change the
        // directory until the next setItems.
        all.addAll(items);
        build();
    }

    public void filter(String query) {
        // A null query clears the filter, the same as an empty one.
        this.query = query != null ? query.trim() : "";
        build();
    }

    public void setLevel(int level) {
        this.level = level;
        build();
    }

    /** Marks (isFavorite) or unmarks the item's places, listing them the given way. */
    public void updateItem(MapItem item, boolean isFavorite, int level) {
        if (isFavorite) {
            marked.addAll(item.getPlaces());
        } else {
            marked.removeAll(item.getPlaces());
        }
        this.level = level;
        build();
    }

    void build() {
        // The needle and the texts are both lower-cased in Locale.US, so "Gate" matches a place
        // named "North gate" or of type "GATE".
        String needle = query.toLowerCase(Locale.US);
        List<MapPlace> shown = new ArrayList<>();
        for (MapPlace place : all) {
            if (needle.isEmpty() || contains(place.getName(), needle) || contains(place.getType(), needle)) {
                shown.add(place);
            }
        }
        Collections.sort(shown, level == 1 ? BY_TYPE : BY_NAME);
        types.clear();
        for (MapPlace place : shown) {
            String type = place.getType() != null ? place.getType() : "";
            // At level 1 the list is sorted by type, so first-appearance order is also sorted
            // order. This gives each type one contiguous block and one header.
            if (!types.contains(type)) {
                types.add(type);
            }
        }
        rows.clear();
        // For example, query "food" with three matches gives five rows: show-all, the three
        // places, then full-directory.
        if (!needle.isEmpty()) {
            rows.add(TYPE_SHOW_ALL);
        }
        rows.addAll(shown);
        if (!needle.isEmpty()) {
            rows.add(TYPE_FULL_DIRECTORY);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Object row = rows.get(position);
        // An Integer row's own value is its view type, so an action row never gets the place
        // layout.
        return row instanceof Integer ? (Integer) row : TYPE_PLACE;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both action rows use the header layout.
        int layout = viewType == TYPE_PLACE ? R.layout.view_map_place : R.layout.view_map_place_header;
        return new RowHolder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof MapPlace) {
            holder.bind((MapPlace) row);
        } else {
            holder.bindAction((Integer) row);
        }
    }

    /** By name: the first letter; by type: the type's order. Action rows have no header (-1). */
    @Override
    public long getHeaderId(int position) {
        Object row = rows.get(position);
        if (!(row instanceof MapPlace)) {
            // A header id of -1 keeps the action rows out of the letter and type groups.
            return -1;
        }
        MapPlace place = (MapPlace) row;
        if (level == 1) {
            // The id is the type's index, so all places of the same type share one header.
            return types.indexOf(place.getType() != null ? place.getType() : "");
        }
        // The id is the upper-cased first letter's char code. For example, "arena" gives 'A', that
        // is 65, and a blank name gives ' ', that is 32.
        return Character.toUpperCase(firstLetter(place.getName()));
    }

    @Override
    public RowHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new RowHolder(inflater.inflate(R.layout.view_map_place_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(RowHolder holder, int position) {
        MapPlace place = (MapPlace) rows.get(position);
        if (level == 1) {
            holder.name.setText(place.getType());
        } else {
            // This label uses the same letter as getHeaderId, so it matches the header's group.
            holder.name.setText(String.valueOf(Character.toUpperCase(firstLetter(place.getName()))));
        }
    }

    class RowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView name;
        final TextView location;
        MapPlace place;
        int action = TYPE_PLACE;

        RowHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            location = (TextView) view.findViewById(R.id.location);
        }

        void bind(MapPlace place) {
            this.place = place;
            action = TYPE_PLACE;
            name.setText(place.getName());
            name.setTypeface(null, marked.contains(place) ? Typeface.BOLD : Typeface.NORMAL);
            location.setText(place.getLocation());
            itemView.setOnClickListener(this);
        }

        void bindAction(int action) {
            // Clearing the place stops a recycled action row from reporting the place it showed
            // before.
            this.place = null;
            this.action = action;
            // The show-all text includes the trimmed query.
            name.setText(action == TYPE_SHOW_ALL
                    ? context.getString(R.string.maps_show_all_on_map, query)
                    : context.getString(R.string.maps_full_directory));
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The action is checked first; a place is reported only when the row is a place row.
            if (action == TYPE_SHOW_ALL) {
                if (dataSource != null) {
                    dataSource.onSearch(query);
                }
            } else if (action == TYPE_FULL_DIRECTORY) {
                if (fullDirectoryCallback != null) {
                    fullDirectoryCallback.onFullDirectory();
                }
            } else if (place != null && selectionListener != null) {
                selectionListener.onPlaceTapped(place);
            }
        }
    }

    static char firstLetter(String name) {
        // A null or empty name gives a space.
        return name != null && !name.isEmpty() ? name.charAt(0) : ' ';
    }

    static boolean contains(String text, String needle) {
        // A null text never matches, so an untyped place is found only by its name.
        return text != null && text.toLowerCase(Locale.US).contains(needle);
    }

    static final Comparator<MapPlace> BY_NAME = new Comparator<MapPlace>() {
        @Override
        public int compare(MapPlace a, MapPlace b) {
            // String.valueOf turns a null name into the word "null" for comparison instead of
            // failing.
            return String.valueOf(a.getName()).compareToIgnoreCase(String.valueOf(b.getName()));
        }
    };

    static final Comparator<MapPlace> BY_TYPE = new Comparator<MapPlace>() {
        @Override
        public int compare(MapPlace a, MapPlace b) {
            // Places are ordered by type first, and by name within a type.
            int byType = String.valueOf(a.getType()).compareToIgnoreCase(String.valueOf(b.getType()));
            return byType != 0 ? byType : BY_NAME.compare(a, b);
        }
    };
}
