/*
 * A fixed-height bar that holds a back button, a logo, a title, a dropdown triangle and a row of
 * menu items, all taken from an inflated layout. Callers describe menu entries as MenuItem2
 * objects, and setMenuItems turns each one into an icon or text view inside a clickable frame that
 * reports the item to the MenuItemListener. onMeasure forces the bar's height and splits the width
 * between title and menu items when they cannot sit side by side. The visibility and content
 * setters request layout so that this measurement is redone.
 */
package com.brivovex.mobile.android.ballpark.views.guide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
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

public class Toolbar extends RelativeLayout {
    private static final String TAG = Toolbar.class.getSimpleName();

    /**
     * These are filled by ButterKnife.bind in the constructor. Every method below assumes they are
     * set, and Toolbar_ViewBinding.unbind sets them back to null.
     */
    @BindView(R.id.title_container) ViewGroup titleContainer;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.logo) ImageView logo;
    @BindView(R.id.triangle) View triangle;
    @BindView(R.id.back_button) ImageView backButton;
    @BindView(R.id.menu_items) LinearLayout menuItems;
    @BindView(R.id.triangle_container) View triangleContainer;

    /**
     * Holds the last list given to setMenuItems. It is compared by reference, so passing the same
     * list again after changing its contents does not rebuild the views.
     */
    List<MenuItem2> items;
    MenuItemListener menuItemListener;
    View.OnClickListener dropdownListener;

    /**
     * Both come from the same action bar height dimension. barHeight is the height forced on the
     * bar and on every menu cell. minItemWidth is the width of icon cells, the minimum width of
     * text items and the lower bound used in the fit check.
     */
    private int barHeight;
    private int minItemWidth;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_toolbar, this);
        // Binding must follow the inflate call, because the bound views are found among the
        // children it just added.
        ButterKnife.bind(this);

        minItemWidth = (int) getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
        barHeight = (int) getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
    }

    /**
     * With a listener, taps on both the whole bar and the triangle area are forwarded to it. With
     * null, only the bar gets a do-nothing listener, so the bar still takes taps, while the
     * triangle area keeps whatever listener it had.
     */
    public void setOnClickListenerDropdown(OnClickListener listener) {
        if (null == listener) {
            this.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    /* no-op */
                }
            });
        } else {
            dropdownListener = listener;
            OnClickListener clickListenerWrapper = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The triangle view is always passed, whichever of the two views was tapped,
                    // and dropdownListener is read at tap time.
                    dropdownListener.onClick(triangle);
                }
            };
            this.setOnClickListener(clickListenerWrapper);
            triangleContainer.setOnClickListener(clickListenerWrapper);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass pass measures every child first. Its height is then replaced by
        // barHeight, and the title and menu items are measured again below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(getMeasuredWidth(), barHeight);
        int heightSpec = MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int triangleWidth = 0;
        // A GONE triangle counts as zero width. Otherwise it is measured first so its width can be
        // taken out of the space left for the title and menu items.
        if (triangleContainer.getVisibility() != GONE) {
            measureChild(triangleContainer, widthMeasureSpec, heightSpec);
            triangleWidth = triangleContainer.getMeasuredWidth();
        }

        // Measure the title and menu items with unspecified widths
        int unspecifiedWidthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureChild(titleContainer, unspecifiedWidthMeasureSpec, heightSpec);
        measureChild(menuItems, unspecifiedWidthMeasureSpec, heightSpec);

        // Example with 1080px available, a 100px triangle, a 300px title, 200px of menu items and
        // minItemWidth 168: max(168, 200) + 300 + 100 = 600 < 1080, so both keep their natural
        // widths. With a 900px title the sum is 1200, which does not fit.
        int titleWidth = titleContainer.getMeasuredWidth();
        int menuItemsWidth = menuItems.getMeasuredWidth();

        // See if everything fits in one line...
        if (Math.max(minItemWidth, menuItemsWidth) + titleWidth + triangleWidth < widthSpecSize) {
            // ...if so, measure the title and menu items with exact widths
            int titleWidthMeasureSpec = MeasureSpec.makeMeasureSpec(titleWidth, MeasureSpec.EXACTLY);
            measureChild(titleContainer, titleWidthMeasureSpec, heightSpec);

            int menuItemsWidthMeasureSpec = MeasureSpec.makeMeasureSpec(menuItemsWidth, MeasureSpec.EXACTLY);
            measureChild(menuItems, menuItemsWidthMeasureSpec, heightSpec);
        } else {
            // ...they won't fit in one line so divide that space and give half to each
            int halfWidth = (widthSpecSize - triangleWidth) / 2;
            // Continuing the example, (1080 - 100) / 2 = 490, so the title and the menu items each
            // get exactly 490px, even if one of them needs less.
            int widthMeasureSpecExactHalf = MeasureSpec.makeMeasureSpec(halfWidth, MeasureSpec.EXACTLY);

            measureChild(titleContainer, widthMeasureSpecExactHalf, heightSpec);
            measureChild(menuItems, widthMeasureSpecExactHalf, heightSpec);
        }
    }

    /**
     * The title's width feeds the fit check in onMeasure, so a fresh layout pass is requested.
     */
    public void setTitle(String title, boolean doAnimate) {
        this.title.setText(title);
        invalidate();
        requestLayout();
    }

    public Toolbar setBackButtonListener(OnClickListener l) {
        backButton.setOnClickListener(l);
        return this;
    }

    public void setTitle(String title, int textColor, boolean doAnimate) {
        this.title.setTextColor(textColor);
        setTitle(title, doAnimate);
    }

    public Toolbar setMenuItemListener(MenuItemListener l) {
        this.menuItemListener = l;
        return this;
    }

    /**
     * The menu row is rebuilt only when a different list is given, and null just empties it. Each
     * entry becomes an icon or text view inside a clickable frame that carries the item as its
     * tag.
     */
    public void setMenuItems(List<MenuItem2> items) {
        if (this.items != items) {
            this.items = items;
            menuItems.removeAllViews();

            if (items != null) {
                OnClickListener listener = new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The item is read from the tapped frame's tag. setMenuItemListener must
                        // have been called before any tap, because the listener is used here
                        // without a null check.
                        menuItemListener.onMenuItemClick((MenuItem2) view.getTag());
                    }
                };

                TypedValue typedValue = new TypedValue();
                // The theme's item background is resolved once here, and its resource id is reused
                // for every frame.
                getContext().getTheme().resolveAttribute(R.attr.actionBarItemBackground, typedValue, true);

                for (MenuItem2 item : items) {
                    View menuItemContainer;
                    View menuItem;
                    LinearLayout.LayoutParams layoutParams;
                    if (hasIcon(item)) {
                        layoutParams = new LinearLayout.LayoutParams(minItemWidth, barHeight);

                        ImageView iView = new ImageView(getContext());
                        menuItem = iView;
                        iView.setPadding(item.padding, item.padding, item.padding, item.padding);
                        iView.setContentDescription(item.label);
                        iView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        Drawable drawable = loadIcon(item);
                        iView.setImageDrawable(drawable);
                        iView.setContentDescription(item.label);

                    } else {
                        // Text items size to their text, are never narrower than minItemWidth, and
                        // share the bar's height.
                        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight);

                        TextView label = new TextView(getContext());
                        menuItem = label;
                        label.setGravity(Gravity.CENTER);
                        label.setText(item.label);
                        label.setTextColor(item.textColor);
                        label.setMinWidth(minItemWidth);
                    }

                    FrameLayout framelayout = new FrameLayout(getContext());
                    menuItemContainer = framelayout;
                    framelayout.setBackgroundResource(typedValue.resourceId);
                    framelayout.setOnClickListener(listener);
                    // Both the inner view and the frame carry the item, since the click handler
                    // reads the tag from the frame it is attached to.
                    menuItem.setTag(item);
                    menuItemContainer.setTag(item);
                    framelayout.addView(menuItem);

                    menuItems.addView(menuItemContainer, layoutParams);
                }
            }

            invalidate();
        }

        requestLayout();
    }

    public void setArrowVisibility(int visibility) {
        triangleContainer.setVisibility(visibility);
        invalidate();
        requestLayout();
    }

    public void setBackButtonVisibility(int visibility) {
        backButton.setVisibility(visibility);
        invalidate();
        requestLayout();
    }

    public void setCloseBackIcon() {
        backButton.setImageDrawable(ContextCompat.getDrawable(backButton.getContext(), R.drawable.close_icon_24dp));
    }

    public void setLogoVisibility(int visibility) {
        logo.setVisibility(visibility);

        if (visibility == VISIBLE) {
            // The drawable is loaded only when the logo is made visible. Hiding the logo leaves
            // the last image set on it.
            logo.setImageDrawable(ContextCompat.getDrawable(backButton.getContext(), R.drawable.ic_mlb_batter));
        }

        invalidate();
        requestLayout();
    }

    public void setBackButtonTintColor(int color){
        backButton.setColorFilter(color);
    }

    private boolean hasIcon(MenuItem2 item) {
        return item.icon != null;
    }

    /**
     * Builds a new drawable from the SVG builder each time setMenuItems creates an icon view.
     */
    private Drawable loadIcon(MenuItem2 item) {
        return item.icon != null ? item.icon.build().getDrawable() : null;
    }

    public static interface MenuItemListener {
        void onMenuItemClick(MenuItem2 item);
    }

    /**
     * Describes one menu entry through chained setters. An entry with an icon is shown as an image
     * with padding on all sides, and any other entry is shown as its label in textColor.
     */
    public static class MenuItem2 {
        String label;
        SVGBuilder icon;
        int textColor;
        int padding = 0;

        public MenuItem2 setIcon(SVGBuilder icon) {
            this.icon = icon;
            return this;
        }

        public MenuItem2 setLabel(String label) {
            this.label = label;
            return this;
        }

        public MenuItem2 setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        @SuppressWarnings("UnusedReturnValue")
        public MenuItem2 setPadding(int padding) {
            this.padding = padding;
            return this;
        }

    }

    public void fadeMenuItems(boolean fadeIn) {
        // Fades alpha from 0 to 1 when fading in, or from 1 to 0 when fading out, over 500 ms.
        AlphaAnimation alpha = new AlphaAnimation(fadeIn ? 0f : 1f, fadeIn ? 1f : 0f);
        alpha.setDuration(500);

        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Making the row visible at the start lets a fade-in be seen after an earlier
                // fade-out left it invisible.
                Toolbar.this.menuItems.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After a fade-out the row becomes INVISIBLE rather than GONE, so it still takes
                // its space in layout.
                Toolbar.this.menuItems.setVisibility(fadeIn ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        menuItems.startAnimation(alpha);

    }

}
