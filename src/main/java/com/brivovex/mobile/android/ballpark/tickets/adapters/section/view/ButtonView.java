/*
 * Builds a row of one or several button items from layouts, choosing the path once from the
 * constructor arguments. The single-button path inflates one layout into this view and tags it
 * with a holder of its views. The multiple-button path inflates a container layout and adds
 * numOfButtons item views of equal width, each tagged with its own holder. init runs only from the
 * constructor, so the button count cannot change after construction.
 */
package com.brivovex.mobile.android.ballpark.tickets.adapters.section.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;

public class ButtonView extends LinearLayout {
    private String logTag = "ButtonView";
    private Context context;
    private boolean multipleButtons = false;
    private int numOfButtons = 1;
    private View contentView;

    /*
    Views in the holder class
    */
    private static class ButtonItemHolder {
        /**
         * Holder stored as the view tag so callers can read the item's views through getTag
         * instead of calling findViewById again.
         */
        View buttonItem;
        TextView textView;

        public ButtonItemHolder(View parent) {
            buttonItem = parent.findViewById(R.id.button_item);
            textView = (TextView) parent.findViewById(R.id.button_textview);
        }
    }

    /**
     * With isMultipleButtons true, numOfButtons must be above 1, or construction throws
     * IllegalArgumentException from inflateMultipleButtons; with false the count is ignored and
     * one button is built.
     */
    public ButtonView(Context context, boolean isMultipleButtons, int numOfButtons) {
        super(context);
        this.context = context;
        this.multipleButtons = isMultipleButtons;
        this.numOfButtons = numOfButtons;
        init();
    }

    public ButtonView(Context context) {
        this(context, false, 1);
    }

    // Setup the initial liner layout inflate for adaptor view
    private void init() {
        if (multipleButtons) {
            inflateMultipleButtons();
        } else {
            inflateSingleButton();
        }
    }

    private void inflateSingleButton() {
        // Inflating with this as root attaches the layout and returns this view, so the holder and
        // tag end up on the ButtonView itself.
        contentView = LayoutInflater.from(context).inflate(getSingleButtonLayoutId(),
                this);

        ButtonItemHolder holder = new ButtonItemHolder(contentView);
        contentView.setTag(holder);
    }

    private void inflateMultipleButtons() {
        if (numOfButtons > 1 && multipleButtons) {
            ViewGroup itemView = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(),
                    this);
            LinearLayout container = (LinearLayout) itemView.findViewById(R.id.buttons_container);
            // The weight sum equals the button count and each item gets weight 1 with zero width,
            // so with 3 buttons each item takes one third of the container width.
            container.setWeightSum(numOfButtons);
            LayoutParams layoutParams = null;
            View button = null;
            for (int i = 0; i < numOfButtons; i++) {
                layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                // Each item is inflated with attachToRoot false, so only the addView below
                // attaches it, and only with the weighted params.
                button = createButtonItem(itemView);
                container.addView(button, layoutParams);
            }
        } else
            throw new IllegalArgumentException("isMultipleButtons must be true and numOfButtons must be greater than 1 for this method to be called");
    }

    private View createButtonItem(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_button_item, parent, false);
        view.setTag(new ButtonItemHolder(view));
        return view;
    }

    private int getLayoutId() {
        return R.layout.view_buttons_container;
    }

    private int getSingleButtonLayoutId() {
        return R.layout.view_button_single;
    }
}
