/*
 * Keeps a header row's data binding and uses the binding's root view as the holder's item view.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TitleBinding3;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    public final TitleBinding3 binding;

    public HeaderViewHolder(TitleBinding3 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
