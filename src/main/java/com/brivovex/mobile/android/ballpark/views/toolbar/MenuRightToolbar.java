/*
 * Builds a toolbar with a title, an optional back button and a right-hand row of tappable menu
 * cells made from a list of MenuItem2 values. The constructor inflates the fixed layout, binds its
 * three views, and takes the action bar height as the cell size. setMenuItems turns each item into
 * an icon cell when it has an SVG icon, or a centred text cell otherwise. Every cell is tagged
 * with its item, and one shared listener routes taps to the MenuItemListener. The list order is
 * the left-to-right order of the row.
 */
package com.brivovex.mobile.android.ballpark.views.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.larvalabs.svgandroid.SVGBuilder;

import java.util.List;

public class MenuRightToolbar extends RelativeLayout {

    @BindView(R.id.title) TextView title;
    @BindView(R.id.back_button) ImageView backButton;
    @BindView(R.id.menu_items) LinearLayout menuItems;

    MenuItemListener listener;
    /**
     * Held only for the identity check in setMenuItems and not copied, so later edits to the
     * list's contents do not rebuild the row.
     */
    List<MenuItem2> items;

    /**
     * Width and height both come from the same dimension, so icon cells are square.
     */
    private int itemWidth;
    private int itemHeight;

    /**
     * Holder for one entry whose setters return the same instance, so an item can be built in one
     * chained expression; padding and textColor keep their field defaults unless set from within
     * the package.
     */
    public static class MenuItem2 {

        int padding = 0;
        SVGBuilder icon;
        String label;
        int textColor;

        public MenuItem2 setIcon(SVGBuilder icon) {
            this.icon = icon;
            return this;
        }

        public MenuItem2 setLabel(String label) {
            this.label = label;
            return this;
        }
    }

    public interface MenuItemListener {
        void onMenuItemSelected(MenuItem2 item);
    }

    public MenuRightToolbar(Context context) {
        this(context, null);
    }

    public MenuRightToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflation must come before binding, because the binder looks up the title, back button
        // and row by id and fails if any is absent.
        LayoutInflater.from(context).inflate(R.layout.view_menu_right_toolbar, this);
        ButterKnife.bind(this);
        itemWidth = (int) getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
        itemHeight = (int) getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
    }

    public void setTitle(String newTitle) {
        title.setText(newTitle);
    }

    public void setBackButtonVisibility(int visibility) {
        backButton.setVisibility(visibility);
    }

    public void setBackButtonOnClickListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public MenuRightToolbar setMenuItemListener(MenuItemListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * A different list instance clears the row and rebuilds it, and null leaves the row empty.
     * Passing the same instance again skips the rebuild and only requests a layout.
     */
    public void setMenuItems(List<MenuItem2> items) {

        if (this.items != items) {

            this.items = items;
            menuItems.removeAllViews();

            if (items != null) {
                // The item comes from the clicked frame's tag, and the listener field is read at
                // tap time, so setMenuItemListener may be called before or after this method but
                // must come before the first tap.
                OnClickListener clickListener = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onMenuItemSelected((MenuItem2) v.getTag());
                    }
                };
                // The theme's action bar item background is resolved once, and its resourceId is
                // applied to every frame below.
                TypedValue value = new TypedValue();
                getContext().getTheme().resolveAttribute(R.attr.actionBarItemBackground, value, true);

                for (MenuItem2 item : items) {
                    FrameLayout layout = new FrameLayout(getContext());
                    LinearLayout.LayoutParams params;
                    View view;
                    // An icon wins over a label: the label then serves only as the content
                    // description.
                    if (hasIcon(item)) {
                        params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
                        ImageView image = new ImageView(getContext());
                        image.setPadding(item.padding, item.padding, item.padding, item.padding);
                        image.setContentDescription(item.label);
                        image.setLayerType(LAYER_TYPE_SOFTWARE, null);
                        image.setImageDrawable(loadIcon(item));
                        image.setContentDescription(item.label);
                        view = image;
                    }
                    else {
                        // Text cells wrap their width but never shrink below the square cell
                        // width.
                        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
                        TextView text = new TextView(getContext());
                        text.setGravity(Gravity.CENTER);
                        text.setText(item.label);
                        text.setTextColor(item.textColor);
                        text.setMinWidth(itemWidth);
                        view = text;
                    }
                    layout.setBackgroundResource(value.resourceId);
                    layout.setOnClickListener(clickListener);
                    // The frame carries the click listener, so the frame's tag is the one the
                    // listener reads.
                    view.setTag(item);
                    layout.setTag(item);
                    layout.addView(view);
                    menuItems.addView(layout, params);
                }
            }

            invalidate();
        }
        requestLayout();
    }

    /**
     * Builds a new drawable from the SVG builder on every call.
     */
    private Drawable loadIcon(MenuItem2 item) {
        return item.icon != null
                ? item.icon.build().getDrawable()
                : null;
    }

    private boolean hasIcon(MenuItem2 item) {
        return item.icon != null;
    }
}
