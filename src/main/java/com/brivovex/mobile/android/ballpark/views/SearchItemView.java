/*
 * A list row inflated from its own layout that shows one headline text, which setHeadline sets.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;

public class SearchItemView extends RelativeLayout {

	TextView headline;

	public SearchItemView(Context context) {
		this(context, null);
	}

	public SearchItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SearchItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Inflating with this view as root attaches the layout's views as children, so
		// findViewById in bindViews finds the headline.
		LayoutInflater.from(context).inflate(R.layout.view_search_item, this);
		bindViews();
	}

	private void bindViews() {
		headline = (TextView) findViewById(R.id.SearchItemView_headline);
	}

	public void setHeadline(String string) {
		headline.setText(string);
	}

}
