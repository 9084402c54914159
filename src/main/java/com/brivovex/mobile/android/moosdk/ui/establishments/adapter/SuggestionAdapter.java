/*
 * Shows a list of suggestion strings in a RecyclerView and reports which one is tapped. The
 * adapter keeps its own list. setList replaces it and refreshes the view, while clear and add only
 * change the list, so callers using them have to notify the adapter themselves. Each bound row
 * gets a click listener carrying that row's term.
 */
package com.brivovex.mobile.android.moosdk.ui.establishments.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.ui.establishments.custom.SuggestionHolder;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionHolder> {

    private List<String> listOfSuggestions;
    private OnSuggestionClickListener onSuggestionClickListener;

    public SuggestionAdapter(OnSuggestionClickListener onSuggestionClickListener) {
        listOfSuggestions = new ArrayList<>();
        this.onSuggestionClickListener = onSuggestionClickListener;
    }

    @Override
    public SuggestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moo_item_search_suggestion, parent, false);
        return new SuggestionHolder(view);
    }

    @Override
    public void onBindViewHolder(SuggestionHolder holder, int position) {
        holder.bind(listOfSuggestions.get(position));

        // Captured per bind, so a recycled row reports its current term and not the one from an
        // earlier position.
        final String term = listOfSuggestions.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener, taps do nothing.
                if (onSuggestionClickListener != null) {
                    onSuggestionClickListener.onSuggestionClicked(term);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listOfSuggestions.size();
    }

    public void setList(List<String> list) {
        clear();
        // The list must be non-null: ArrayList.addAll throws NullPointerException on null.
        listOfSuggestions.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        listOfSuggestions.clear();
    }

    public void add(String suggestedTerm) {
        listOfSuggestions.add(suggestedTerm);
    }

    public interface OnSuggestionClickListener {
        void onSuggestionClicked(String suggestionTerm);
    }
}
