/*
 * Draws a filled, anti-aliased circle centred in the view. Its colour comes from the first Shape
 * styleable attribute, defaults to black, and can be changed through setColor, which triggers a
 * redraw.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.brivovex.mobile.android.ballpark.R;

/**
 * View that draws a solid circle.
 *
 */
public class CircleView extends View {

    private final Paint paint = new Paint();
    private int centerX;
    private int centerY;
    private int color;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources res = context.getResources();
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.Shape);
        color = attributes.getColor(0, Color.BLACK);
        attributes.recycle();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // A 1dp stroke drawn on top of the fill widens the disc by half a stroke on each side.
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, res.getDisplayMetrics()));
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until the view has been laid out with a non-zero width.
        if (getWidth() == 0) {
            return;
        }
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        paint.setColor(color);
        // The radius is the smaller half-dimension minus 2 pixels. For example, a 40x30 view gets
        // centre (20, 15) and radius 13, which keeps the circle inside the shorter side.
        canvas.drawCircle(centerX, centerY, Math.min(getWidth() / 2, getHeight() / 2) - 2, paint);
    }
}
