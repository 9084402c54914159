/*
 * Adapter of the map's level picker. Each row inflates a data-binding layout and gets the level's
 * id, the level's name and the shared view model as variables, so the layout itself compares the
 * row with the view model's level. The level list is kept as passed, so any change to it needs the
 * matching notify call.
 */
package app.map;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovex.mobile.android.ballpark.BR;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.persistence.entity.maps.Level;

import java.util.List;

import app.viewmodel.MapViewModel;

/**
 * The level selection list (maps_level_selecction_item rows): each row shows a level's name and,
 * through the view model's level id, whether it is the level shown. A tapped row goes to the
 * listener with the level's id.
 */
public class ActionHandler extends RecyclerView.Adapter<ActionHandler.LevelHolder> {

    private final List<Level> levels;
    private final ItemStatus listener;
    private final MapViewModel viewModel;

    public ActionHandler(List<Level> levels, ItemStatus listener, MapViewModel viewModel) {
        this.levels = levels;
        this.listener = listener;
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public LevelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.maps_level_selecction_item, parent, false);
        return new LevelHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull LevelHolder holder, int position) {
        Level level = levels.get(position);
        // Variables are set through setVariable because the binding is held as a plain
        // ViewDataBinding. The layout must declare these ids, or the calls return false and
        // nothing is bound.
        holder.binding.setVariable(BR.badgeCount, level.getId());
        holder.binding.setVariable(BR.label, level.getName());
        holder.binding.setVariable(BR.item, viewModel);
        // Binds now rather than on the next frame, so a recycled row never shows the previous
        // level's values.
        holder.binding.executePendingBindings();
        // The lambda captures this row's level, and each bind replaces the listener, so a recycled
        // holder reports its current level.
        holder.itemView.setOnClickListener(v -> listener.onLevelSelected(level.getId()));
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    public static class LevelHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        LevelHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
