/*
 * Keeps a game row's data binding and uses its root view as the item view, so bind code sets data
 * through the binding.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AbstractDetailBinding;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public final AbstractDetailBinding binding;

    public ItemViewHolder(AbstractDetailBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
