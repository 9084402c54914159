/*
 * A header row that inflates its own layout and takes its first text from the SectionHeader
 * attributes in XML; setData replaces the text later.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;

public class SectionLinkHeader extends RelativeLayout {
	TextView headerName;

	public SectionLinkHeader(Context context) {
		this(context, null);
	}

	public SectionLinkHeader(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SectionLinkHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.ballpark_link_sectionheader, this);
		headerName = (TextView) findViewById(R.id.header_name);

		// getString(0) feeds the header text and getString(1) the number text; each is null when
		// its attribute is absent.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SectionHeader);
		String headerText = a.getString(0);
		String numberText = a.getString(1);
		a.recycle();

		setData(headerText, numberText);
	}

	public void setData(String headerText, String numberText) {
		// A null header text shows as an empty string instead of failing.
		SpannableStringBuilder header = new SpannableStringBuilder(headerText == null ? "" : headerText);
		headerName.setText(header);
	}
}
