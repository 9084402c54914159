/*
 * Joins a list of child adapters into one RecyclerView adapter. A position is found by walking the
 * children in order and subtracting each child's item count until the position falls inside one,
 * so each child only sees its own local positions. Merged view types index a list that grows the
 * first time a (child, own type) pair appears. onCreateViewHolder looks the pair back up so the
 * owning child creates the holder. An observer on every child turns any change into a refresh of
 * the whole merged list.
 */
package com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * One list made of several adapters shown one after another (the ballpark guide's header, next events,
 * link sections, ...). Each adapter's view types are kept apart: a merged view type stands for one adapter's
 * own view type. A change in any adapter refreshes the whole list.
 */
public class MergeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<RecyclerView.Adapter> adapters = new ArrayList<>();
    /**
     * Identity map, so each adapter instance keeps its own observer even if two adapters count as
     * equal, and removeAdapterAt uses it to unregister.
     */
    private final Map<RecyclerView.Adapter, RecyclerView.AdapterDataObserver> observers = new IdentityHashMap<>();
    /** Merged view type -> {adapter, its own view type}. */
    private final List<Object[]> viewTypes = new ArrayList<>();

    public List<RecyclerView.Adapter> getAdapters() {
        return Collections.unmodifiableList(adapters);
    }

    public void addAdapter(RecyclerView.Adapter adapter) {
        addAdapterAt(adapters.size(), adapter);
    }

    /** Puts the adapter at this index of the adapters (the end when the index is past them). */
    public void addAdapterAt(int index, RecyclerView.Adapter adapter) {
        // The index is clamped. For example, with 3 adapters an index of -2 goes to 0 and an index
        // of 7 goes to 3.
        adapters.add(Math.min(Math.max(index, 0), adapters.size()), adapter);
        // A child reports positions in its own numbering, so every event is passed on as a full
        // refresh instead of a range change.
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };
        adapter.registerAdapterDataObserver(observer);
        observers.put(adapter, observer);
        notifyDataSetChanged();
    }

    public void removeAdapter(RecyclerView.Adapter adapter) {
        // indexOf compares with equals, and an adapter not in the list is ignored.
        int index = adapters.indexOf(adapter);
        if (index >= 0) {
            removeAdapterAt(index);
        }
    }

    public void removeAdapterAt(int index) {
        if (index < 0 || index >= adapters.size()) {
            return;
        }
        RecyclerView.Adapter adapter = adapters.remove(index);
        // Unregistering stops the removed adapter's later changes from refreshing this list.
        RecyclerView.AdapterDataObserver observer = observers.remove(adapter);
        if (observer != null) {
            adapter.unregisterAdapterDataObserver(observer);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (RecyclerView.Adapter adapter : adapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    /**
     * Example: with children of 1 and 3 rows, position 2 skips the first child (2 - 1 = 1) and
     * asks the second child for its type at 1. An unseen (second child, type) pair is appended,
     * and its index becomes the merged type.
     */
    @Override
    public int getItemViewType(int position) {
        for (RecyclerView.Adapter adapter : adapters) {
            int count = adapter.getItemCount();
            if (position < count) {
                int ownType = adapter.getItemViewType(position);
                for (int i = 0; i < viewTypes.size(); i++) {
                    Object[] entry = viewTypes.get(i);
                    if (entry[0] == adapter && (Integer) entry[1] == ownType) {
                        return i;
                    }
                }
                viewTypes.add(new Object[]{adapter, ownType});
                return viewTypes.size() - 1;
            }
            position -= count;
        }
        // Reached only for a position at or past the total item count.
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The merged type was handed out by getItemViewType, which RecyclerView calls before it
        // asks for a holder of that type.
        Object[] entry = viewTypes.get(viewType);
        return ((RecyclerView.Adapter) entry[0]).onCreateViewHolder(parent, (Integer) entry[1]);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the same walk as getItemViewType, so the child binds at its local position, and a
        // position past the end binds nothing.
        for (RecyclerView.Adapter adapter : adapters) {
            int count = adapter.getItemCount();
            if (position < count) {
                adapter.onBindViewHolder(holder, position);
                return;
            }
            position -= count;
        }
    }
}
