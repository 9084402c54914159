/*
 * A row with a label, an icon and a switch, inflated from its own layout. The first label and
 * checked state come from the standard text and checked XML attributes listed in ATTRS. setChecked
 * and setIcon make later changes.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;

public class ShareButton extends RelativeLayout {
	private static final int[] ATTRS = new int[] { android.R.attr.text, android.R.attr.checked };

	TextView textView;
	ImageView icon;
	SwitchCompat checkBox;

	public ShareButton(Context context) {
		this(context, null);
	}

	public ShareButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ShareButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.view_share_button, this);
		textView = (TextView) findViewById(R.id.text);
		checkBox = (SwitchCompat) findViewById(R.id.checkbox);
		icon = (ImageView) findViewById(R.id.icon);
		// The switch does not take taps itself; its state follows only setChecked or the XML
		// value.
		checkBox.setClickable(false);

		TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
		textView.setText(a.getString(0));

		// When the checked attribute is missing, the switch starts off.
		boolean checked = a.getBoolean(1, false);
		checkBox.setChecked(checked);
		a.recycle();
	}

	public void setChecked(boolean checked) {
		checkBox.setChecked(checked);
	}

	public void setIcon(int resId) {
		icon.setImageResource(resId);
	}
}
