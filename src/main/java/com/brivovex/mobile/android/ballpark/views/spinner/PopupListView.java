/*
 * Wraps a ListView as the content of a focusable PopupWindow whose width comes from setWidth and
 * whose height follows the list. Each item click, whether real or replayed through selectItem,
 * goes first to the consumer's listener and then dismisses the popup. Adapter, selector and list
 * background calls are passed straight to the inner list.
 */
package com.brivovex.mobile.android.ballpark.views.spinner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A very simple wrapper around PopupWindow and ListView, used for displaying the spinner menu. In addition to most of the
 * expected {@link PopupWindow} functionality, it also exposes consumer control of the listener and adapter.
 */
public class PopupListView extends PopupWindow {

    /// -------------------------------------------------------------------- ///
    /// Member Fields
    /// -------------------------------------------------------------------- ///

    private ListView listView;
    /**
     * Optional consumer listener; it is read on each click, so it can be set or replaced at any
     * time.
     */
    private AdapterView.OnItemClickListener itemClickListener;

    /// -------------------------------------------------------------------- ///
    /// Constructors
    /// -------------------------------------------------------------------- ///

    public PopupListView( Context context ) {
        this(context, null);
    }

    public PopupListView( Context context, AttributeSet attrs ) {
        super(context, attrs);

        this.listView = new ListView(context);
        // A transparent cache hint and no divider leave the list with no separator lines and no
        // cache-color fill over custom backgrounds.
        this.listView.setCacheColorHint(Color.TRANSPARENT);
        this.listView.setDivider(null);
        this.listView.setDividerHeight(0);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener( ) {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (itemClickListener!= null) {
                    itemClickListener.onItemClick(adapterView, view, position, id);
                }
                // Dismissal runs after the listener, and also for clicks replayed by selectItem.
                dismiss();
            }
        });
        setContentView(listView);
        // Focusable, so the popup takes key input such as back.
        setFocusable(true);

        // A width mode of 0 makes the popup use the value given to setWidth; the height wraps the
        // list's content.
        setWindowLayoutMode( 0, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    /// -------------------------------------------------------------------- ///
    /// Public Methods
    /// -------------------------------------------------------------------- ///

    public BaseAdapter getAdapter() {
        // The cast holds because setAdapter, which takes only a BaseAdapter, is the only place the
        // list is given an adapter; the result is null before one is set.
        return (BaseAdapter)this.listView.getAdapter();
    }

    public void selectItem( int position) {
        // Simulates a tap with no view, passing the position as the id, so it runs through the
        // same listener and dismissal as a real click.
        this.listView.performItemClick(null, position, position);
    }

    public void setAdapter(BaseAdapter adapter) {
        this.listView.setAdapter(adapter);
    }

    public void setListBackgroundResource(int drawableResId) {
        this.listView.setBackgroundResource(drawableResId);
    }


    public void setListSelector( int drawableResId) {
        this.listView.setSelector(drawableResId);
    }

    public void setOnItemClickListener( AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
