/*
 * The angle comes from the first attribute of the Rotate styleable at construction and defaults to
 * 0 degrees; setRotate changes it later and triggers a redraw.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brivovex.mobile.android.ballpark.R;

/**
 * An ImageView that draws its content rotated about the center of the canvas.
 */
public class RotatedImage extends ImageView {
  float rotation;

  public RotatedImage(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Rotate);
    rotation = a.getFloat(0, 0); // get rotation
    a.recycle();
  }

  public RotatedImage(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RotatedImage(Context context) {
    this(context, null, 0);
  }

  public void setRotate(float degree) {
    rotation = degree;
    // invalidate schedules onDraw, so the new angle shows on the next frame.
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // The canvas is rotated before super.onDraw, so the image is drawn in rotated coordinates. The
    // pivot uses integer halves, e.g. a 101 by 60 canvas pivots at 50, 30.
    canvas.rotate(rotation, canvas.getWidth() / 2, canvas.getHeight() / 2); // rotate about
    // pivot point
    super.onDraw(canvas);
  }
}
