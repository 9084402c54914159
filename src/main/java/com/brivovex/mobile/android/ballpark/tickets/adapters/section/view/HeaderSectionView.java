/*
 * Shows a section header with a title and a right-hand text, both inflated from section_header,
 * and turns a tap anywhere on the view into a HeaderClickListener callback. The views are looked
 * up once in the constructor and then changed only through the setters.
 */
package com.brivovex.mobile.android.ballpark.tickets.adapters.section.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;

/**
 * Each section with it's own heading is represented by this view.
 */

public class HeaderSectionView extends RelativeLayout {

    TextView headerText;
    TextView rightText;
    ViewGroup headerContainer;
    private HeaderClickListener clickListener;

    public HeaderSectionView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        headerText = (TextView) findViewById(R.id.header_textview);
        rightText  = (TextView) findViewById(R.id.right_textview);
        headerContainer = (ViewGroup) findViewById(R.id.header_container);
        // The listener is attached to the whole header, not to one child, and clickListener is
        // read at tap time; while it is null the tap is ignored.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null) {
                    clickListener.onHeaderClick();
                }
            }
        });
    }

    public void setHeaderText(String text){
        headerText.setText(text);
    }

    public void setRightText(String text){
        rightText.setText(text);

    }

    /**
     * Takes a View visibility constant such as View.GONE and applies it to the right text only,
     * leaving the title as it is.
     */
    public void setRightTextViewVisibility(int visibility) {
        rightText.setVisibility(visibility);
    }

    /**
     * The constructor inflates this layout, and its three lookups expect the ids header_textview,
     * right_textview and header_container inside it.
     */
    public int getLayoutId() {
        return R.layout.section_header;
    }

    /**
     * Callback with no arguments, fired by a tap anywhere on the header.
     */
    public interface HeaderClickListener {
        void onHeaderClick();
    }

}
