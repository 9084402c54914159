/*
 * Shows a list of FeatureListItem rows, binding each one to the map_poi_list_item layout through
 * its data binding "item" variable. The public constructor wraps an InfoActionListener in the
 * narrower RowListener, and the protected one lets a subclass supply its own. setItems and clear
 * change the one held list in place and then redraw every row. Row clicks report the bound item's
 * id and name, not its position.
 */
package app.map.info;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovex.mobile.android.ballpark.BR;
import com.brivovex.mobile.android.ballpark.R;

import java.util.ArrayList;
import java.util.List;

import app.map.model.FeatureListItem;

/**
 * The result list of the search sheet (map_poi_list_item rows). A tapped row goes to the listener
 * with the feature's id and name. The level info sheet's feature list (AdapterViewState) is the
 * same list with its own listener.
 */
public class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.ResultHolder> {

    /** Where a tapped row goes. */
    protected interface RowListener {
        void onFeatureClick(Integer id, String title);
    }

    private final List<FeatureListItem> items;
    private final RowListener listener;

    public InfoAdapter(List<FeatureListItem> items, InfoActionListener listener) {
        // The cast chooses the protected constructor. The method reference forwards only
        // onFeatureClick, so onRetry is never called from this adapter.
        this(items, (RowListener) listener::onFeatureClick);
    }

    protected InfoAdapter(List<FeatureListItem> items, RowListener listener) {
        // The caller's list is kept without copying, so setItems and clear change that same list.
        // It must be mutable, because clear and addAll throw on an unmodifiable List.
        this.items = items;
        this.listener = listener;
    }

    public void setItems(List<FeatureListItem> newItems) {
        items.clear();
        items.addAll(newItems);
        // Every row is rebound at once, so there are no per-row change animations.
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ResultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.map_poi_list_item, parent, false);
        return new ResultHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ResultHolder holder, int position) {
        FeatureListItem item = items.get(position);
        // executePendingBindings applies the item straight away, so a recycled row never shows the
        // previous item's values for a frame.
        holder.binding.setVariable(BR.item, item);
        holder.binding.executePendingBindings();
        // The lambda captures this item, so a tap reports the id and name that were bound here,
        // such as 12 and the shown name.
        holder.itemView.setOnClickListener(v -> listener.onFeatureClick(item.getId(), item.getName()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ResultHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        ResultHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
