package com.brivovex.mobile.android.ballpark.menu.items;

import android.view.View;
import android.view.ViewGroup;

/**
 * One section of a sectioned list menu (a program home puts its pages, game selectors and pass data
 * one after another in one list): the section reports its rows and makes their views, so a list
 * adapter can join several sections. The members are those of a list adapter, so an adapter of one
 * section implements it as it stands.
 */
public interface MenuItemInterface {

    /** Number of rows this section shows. */
    int getCount();

    /** The data of row {@code position} of this section. */
    Object getItem(int position);

    /** View type of row {@code position}, in 0 until {@link #getViewTypeCount()}. */
    int getItemViewType(int position);

    /** Number of view types this section uses. */
    int getViewTypeCount();

    /** The view of row {@code position}, reusing {@code convertView} when given. */
    View getView(int position, View convertView, ViewGroup parent);

    /** Whether row {@code position} can be clicked. */
    boolean isEnabled(int position);
}
