/*
 * Backs a dropdown list with a list of SearchFilter objects, showing each as one line of text with
 * its name. The list is held by reference, so changes made to it show only after the adapter is
 * told its data changed.
 */
package com.brivovex.mobile.android.ballpark.journal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.journal.model.SearchFilter;

import java.util.List;

/**
 * The filters of a SearchFilterSpinner, each shown by its name.
 */
public class SearchFilterAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<SearchFilter> filters;

    public SearchFilterAdapter(Context context, List<SearchFilter> filters) {
        this.inflater = LayoutInflater.from(context);
        this.filters = filters;
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public Object getItem(int position) {
        return filters.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions, so an id follows the slot rather than the filter when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given. Any view passed back must be a TextView, as the
        // root of the built-in one-line layout is.
        TextView view = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(filters.get(position).getName());
        return view;
    }
}
