/*
 * Draws a triangle with its apex at the top centre and its base along the bottom, filled with a
 * colour and optionally a bitmap clipped to the triangle, plus two stroked edges from the apex to
 * the bottom corners. The constructor reads colours, background and rotation from the Shape
 * attributes and a preferred size from a dimension. onMeasure offers that size as the desired
 * width and height, and draw rebuilds the paths from the current size and padding on every pass.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.brivovex.mobile.android.ballpark.R;

public class Triangle extends View {
    private static final String TAG = Triangle.class.getSimpleName();

    private int rotation = 0;
    private int strokeColor = 0;
    private int fillColor = 0;

    private Bitmap backgroundBitmap;
    private int maxSize;

    public Triangle(final Context context) {
        this(context, null, 0);
    }

    /**
     * Only this constructor switches to a software layer; the one-argument constructor calls the
     * three-argument one directly and keeps the default layer type.
     */
    public Triangle(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public Triangle(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            // Attribute positions: 0 fill colour, 1 stroke colour, 2 background drawable, 3
            // rotation in degrees; colours default to 0, which is fully transparent, and the
            // drawable must be a BitmapDrawable because of the cast.
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Shape, defStyle, 0);
            fillColor = a.getColor(0, 0);
            strokeColor = a.getColor(1, 0);
            final Drawable bd = a.getDrawable(2);
            if (bd != null)
                backgroundBitmap = ((BitmapDrawable) bd).getBitmap();
            rotation = a.getInt(3, 0);
            a.recycle();
        }
        maxSize = context.getResources().getDimensionPixelSize(R.dimen.triangle_size);
    }

    private Paint fillPaint;
    private Paint strokePaint;
    private Path innerPath;
    private Path outlinePath;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The preferred size is square: with maxSize 60 and a parent limit of AT_MOST 40 the width
        // becomes 40, while with UNSPECIFIED it stays 60.
        int desiredWidth = maxSize;
        int desiredHeight = maxSize;

        int width;
        int height;

        // Measure Width
        if (widthMode == MeasureSpec.EXACTLY) {
            // Must be this size
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            // Can't be bigger than...
            width = Math.min(desiredWidth, widthSize);
        } else {
            // Be whatever you want
            width = desiredWidth;
        }

        // Measure Height
        if (heightMode == MeasureSpec.EXACTLY) {
            // Must be this size
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            // Can't be bigger than...
            height = Math.min(desiredHeight, heightSize);
        } else {
            // Be whatever you want
            height = desiredHeight;
        }

        // Finally set our measurement
        setMeasuredDimension(width, height);
    }

    @Override
    public void draw(final Canvas canvas) {
        super.draw(canvas);

        // Paints and paths are created on the first draw and reused afterwards; innerPath is
        // emptied with reset after each use so its points do not pile up across frames.
        if (fillPaint == null) {
            fillPaint = new Paint();
            fillPaint.setAntiAlias(true);
            fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            fillPaint.setColor(fillColor);

            strokePaint = new Paint();
            strokePaint.setAntiAlias(true);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(strokeColor);
            // One density-independent pixel, converted to pixels for the current display.
            strokePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources()
                    .getDisplayMetrics()));

            innerPath = new Path();
            outlinePath = new Path();
        }
        int height = getHeight();
        int width = getWidth();
        int midx = width / 2;

        outlinePath.moveTo(getPaddingLeft(), getPaddingTop());
        outlinePath.lineTo(getPaddingLeft(), height - getPaddingTop());
        outlinePath.lineTo(midx - (getPaddingLeft() + getPaddingRight()), getPaddingTop());
        outlinePath.lineTo(width - getPaddingRight(), height);
        outlinePath.lineTo(width - getPaddingRight(), getPaddingTop());
        outlinePath.lineTo(getPaddingLeft(), getPaddingTop());
        outlinePath.close();

        // The apex x is the centre minus both horizontal paddings: width 100 with 5 px padding on
        // each side puts it at 50 - 10 = 40. The base corners sit at the left and right padding,
        // above the bottom padding.
        innerPath.moveTo(midx - (getPaddingLeft() + getPaddingRight()), getPaddingTop());
        innerPath.lineTo(getPaddingLeft(), height - getPaddingBottom());
        innerPath.lineTo(width - getPaddingRight(), height - getPaddingBottom());
        innerPath.lineTo(midx - (getPaddingLeft() + getPaddingRight()), getPaddingTop());
        innerPath.close();

        // The canvas turns about the view centre, so bitmap, fill and edges turn together;
        // multiples of 360 skip the rotation.
        if (rotation % 360 != 0) {
            canvas.rotate(rotation, width / 2, height / 2);
        }
        if (backgroundBitmap != null) {
            // Clipping to the triangle keeps the bitmap, drawn from the top-left corner, inside
            // it; the fill is then painted over the bitmap.
            canvas.clipPath(innerPath);
            canvas.drawBitmap(backgroundBitmap, 0, 0, null);
        }
        canvas.drawPath(innerPath, fillPaint);
        innerPath.reset();

        innerPath.moveTo(0, height);
        // The edges run from the top centre to the bottom corners of the full view, ignoring
        // padding.
        canvas.drawLine(midx, 0, 0, height, strokePaint);
        canvas.drawLine(midx, 0, width, height, strokePaint);
        innerPath.reset();
    }

}
