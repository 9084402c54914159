package com.brivovex.mobile.android.ballpark.views.decoration;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.brivovex.mobile.android.ballpark.R;

/**
 * The dividers of the ticket lists: the app's recycler view divider under each row of the adapter's
 * list except the last.
 */
public class ListDecoration extends DividerDecoration {

    public ListDecoration(Context context, RecyclerView.Adapter<?> adapter) {
        super(ContextCompat.getDrawable(context, R.drawable.recyclerview_divider));
    }
}
