/*
 * A dropdown spinner of SearchFilter items that can be selected by a filter's key instead of by
 * position; the constructors give it a selector background and make it clickable and focusable.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.util.AttributeSet;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.journal.adapter.SearchFilterAdapter;
import com.brivovex.mobile.android.ballpark.journal.model.SearchFilter;
import com.brivovex.mobile.android.ballpark.views.spinner.DropdownSpinnerView;

public class SearchFilterSpinner extends DropdownSpinnerView {

	public SearchFilterSpinner(Context context) {
		this(context, null);
	}

	public SearchFilterSpinner(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SearchFilterSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setDropdownBackgroundResource(R.drawable.selector_section_item);
		setClickable(true);
		setFocusable(true);
	}

	public SearchFilter getCurrentSelection() {
		// The cast requires the adapter's items to be SearchFilter objects.
		return (SearchFilter) getCurrentItem();
	}

	/**
	 * Scans the adapter in order and selects the first filter whose key equals location; with no
	 * match the selection stays as it was. The adapter must already be set and must be a
	 * SearchFilterAdapter.
	 */
	public void setSelection(String location) {
		SearchFilterAdapter filterAdapter = (SearchFilterAdapter) getAdapter();
		for (int i = 0; i < filterAdapter.getCount(); i++) {
			SearchFilter filter = (SearchFilter) filterAdapter.getItem(i);
			if (filter.getKey().equals(location)) {
				setSelection(i);
				break;
			}
		}
	}

}
