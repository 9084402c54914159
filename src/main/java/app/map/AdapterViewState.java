package app.map;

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
 * The feature list of the level info sheet (map_poi_list_item rows). A tapped row goes to the
 * listener with the feature's id and name.
 */
public class AdapterViewState extends RecyclerView.Adapter<AdapterViewState.ItemHolder> {

    private final List<FeatureListItem> items = new ArrayList<>();
    private final InfoListener listener;

    public AdapterViewState(List<FeatureListItem> items, InfoListener listener) {
        this.items.addAll(items);
        this.listener = listener;
    }

    public void setItems(List<FeatureListItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.map_poi_list_item, parent, false);
        return new ItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        FeatureListItem item = items.get(position);
        holder.binding.setVariable(BR.item, item);
        holder.binding.executePendingBindings();
        holder.itemView.setOnClickListener(v -> listener.onFeatureClick(item.getId(), item.getName()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        ItemHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
