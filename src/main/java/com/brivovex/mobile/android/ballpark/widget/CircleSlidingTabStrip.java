/*
 * Draws a row of equal-width cells, each holding one faint circle, plus one highlighted circle
 * that slides between cells. A cell is the circle's diameter plus the horizontal padding wide, and
 * every position calculation uses that width. The owning layout sets the cell count and calls
 * setScrollPosition as the pager scrolls. The position offset places the highlight part-way
 * between two cells.
 */
package com.brivovex.mobile.android.ballpark.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class CircleSlidingTabStrip extends View {

    private int selectedPosition;
    private float positionOffset;
    private int childCount;
    private float circleRadius;
    private float circleHorizontalPadding;


    private final Paint selectedPaint;
    private final Paint unselectedPaint;

    /**
     * setCircleSizes keeps this in step with radius and padding; the cast drops any fraction.
     */
    private int itemWidth = 0; //Item width: diameter + horizontal padding

    CircleSlidingTabStrip(Context context, AttributeSet attr) {
        super(context, attr);
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        final int baseColor = outValue.data;
        // The unselected colour is the theme's foreground colour with its alpha replaced by 32 out
        // of 255.
        final int unselectedColor = withAlpha(baseColor, (byte) 32);
        // Defaults are four density-independent pixels each. At density 2, radius 8 gives a
        // diameter of 16, and padding 8 makes a 24-pixel cell.
        setCircleSizes(4 * density, 4 * density);
        selectedPaint = new Paint();
        unselectedPaint = new Paint();
        // Must follow the Paint creation, because setColors writes into both paints.
        setColors(0xFF33B5E5, unselectedColor);
    }

    void setColors(int selected, int unselectedColor) {
        selectedPaint.setColor(selected);
        unselectedPaint.setColor(unselectedColor);
    }

    /**
     * Set circle dimensions
     * @param radius Radius of circle
     * @param padding Padding of circle
     */
    void setCircleSizes(float radius, float padding) {
        circleRadius = radius;
        circleHorizontalPadding = padding;
        itemWidth = (int) ((circleRadius * 2) + circleHorizontalPadding);
    }

    int getSelectedColor() {
        return selectedPaint.getColor();
    }

    int getUnSelectedColor() {
        return unselectedPaint.getColor();
    }

    float getCircleRadius() {
        return circleRadius;
    }

    float getCircleHorizontalPadding() {
        return circleHorizontalPadding;
    }

    /**
     * Set the child count
     * @param childCount Number of circles to draw
     */
    void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    int getChildCount() {
        return childCount;
    }

    /**
     * Callback to update state
     * @param position Position of selected item
     * @param positionOffset Percentage offset for drawing between the circles
     */
    void setScrollPosition(int position, float positionOffset) {
        selectedPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // Measured width ignores the width spec. With 3 circles, radius 8 and padding 8: 3 * 16 +
        // 3 * 8 = 72.
        int totalWidth = (int) ((childCount * (circleRadius * 2)) + (childCount * circleHorizontalPadding));
        // Height takes the spec's size whatever its mode.
        setMeasuredDimension(totalWidth, MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //Draw the unselected circles
        int halfHeight = getHeight();
        if (childCount > 0) {
            for (int i=0; i<childCount; i++) {
                int left = getItemLeft(i);
                int right = getItemRight(i);
                int distance = (right - left);
                // Each circle is centred in its cell and vertically in the view.
                canvas.drawCircle(left + (distance / 2), halfHeight / 2, circleRadius, unselectedPaint);
            }

            //Draw the selected circle
            int circleLeft = getItemLeft(selectedPosition);
            int circleRight = getItemRight(selectedPosition);

            // Between pages, the highlight's bounds are blended linearly with the next cell. With
            // 24-pixel cells, position 1 and offset 0.25, left is 48 × 0.25 + 24 × 0.75 = 30 and
            // right is 54, so the centre is 42. The last cell has no neighbour and is never
            // blended.
            if (positionOffset > 0 && selectedPosition < (childCount-1)) {
                int nextCircleLeft = getItemLeft(selectedPosition + 1);
                int nextCircleRight =  getItemRight(selectedPosition + 1);
                circleLeft = (int) ((nextCircleLeft * positionOffset) + (circleLeft * (1.0f - positionOffset)));
                circleRight = (int) ((nextCircleRight * positionOffset) + (circleRight * (1.0f - positionOffset)));
            }


            canvas.drawCircle(circleLeft + (circleRight - circleLeft) / 2, halfHeight / 2, circleRadius, selectedPaint);
        }
    }

    /**
     * Left edge of cell pos in pixels; the tab layout also uses it as its scroll target.
     */
    public int getItemLeft(int pos) {
        return itemWidth * pos;
    }

    public int getItemRight(int pos) {
        return getItemLeft(pos) + itemWidth;
    }

    /**
     * Color.argb takes an int, so the byte 32 widens unchanged.
     */
    private static int withAlpha(int baseColor, byte alpha) {
        return Color.argb(alpha, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
    }

    public int getItemWidth() {
        return itemWidth;
    }
}
