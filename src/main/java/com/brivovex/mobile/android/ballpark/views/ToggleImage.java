/*
 * Draws one of two bitmap resources depending on a checked flag and flips that flag on each click.
 * The constructor reads both resource ids and the starting state from attributes; setChecked loads
 * the matching bitmap and scales it to the measured size, onSizeChanged rescales it when the width
 * changes, and onDraw paints the current bitmap. Detaching drops the bitmap and attaching reloads
 * it through setChecked.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.brivovex.mobile.android.ballpark.R;

public class ToggleImage extends View {
    /**
     * Flips the state before forwarding the click, so the caller's listener runs after the new
     * image has been loaded.
     */
    View.OnClickListener checkClickListener = new OnClickListener() {

        @Override
        public void onClick(final View v) {
            setChecked(!checked);
            clickListener.onClick(v);
        }
    };

    OnClickListener clickListener;
    int checkedImageResId;
    int uncheckedImageResId;
    Bitmap bitmap;
    Matrix matrix = new Matrix();

    public ToggleImage(final Context context) {
        this(context, null, 0);
    }

    public ToggleImage(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleImage(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read by position: 0 is the checked image, 1 the unchecked image, 2 the
        // starting state (default false); a missing image id stays 0.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToggleImage);
        checkedImageResId = a.getResourceId(0, 0);
        uncheckedImageResId = a.getResourceId(1, 0);
        checked = a.getBoolean(2, false);
        a.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The bitmap is null on first attach and after a detach, which makes setChecked load it
        // even though the state is unchanged.
        setChecked(checked);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (bitmap != null) {
            final Bitmap source = ((BitmapDrawable) getResources().getDrawable(checked ? checkedImageResId : uncheckedImageResId))
                    .getBitmap();
            // Only a scaled copy is recycled; the bitmap taken straight from the resource drawable
            // is left alone.
            if (bitmap != source) {
                bitmap.recycle();
            }
            bitmap = null;
        }

    }

    Paint paint = new Paint();

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (!isInEditMode() && bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }

    private boolean checked;

    public void setChecked(final boolean checked) {
        // Reloads only when the state changes or no bitmap is held; in edit mode or with either
        // image id at 0 it returns before storing the new state.
        if (this.checked != checked || bitmap == null) {
            if (isInEditMode() || checkedImageResId == 0 || uncheckedImageResId == 0)
                return;
            bitmap = ((BitmapDrawable) getResources().getDrawable(checked ? checkedImageResId : uncheckedImageResId))
                    .getBitmap();
            // Before the first measure pass the width is 0 and the unscaled bitmap is kept until
            // onSizeChanged scales it.
            if (getMeasuredWidth() > 0) {
                bitmap = Bitmap.createScaledBitmap(bitmap, getMeasuredWidth(), getMeasuredHeight(), true);
            }
        }
        this.checked = checked;
        invalidate();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        if (w > 0 && bitmap != null && bitmap.getWidth() != w) {
            bitmap = Bitmap.createScaledBitmap(bitmap, getMeasuredWidth(), getMeasuredHeight(), true);
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        if (l != null) {
            clickListener = l;
            super.setOnClickListener(checkClickListener);
        } else {
            super.setOnClickListener(null);
        }
    }

}
