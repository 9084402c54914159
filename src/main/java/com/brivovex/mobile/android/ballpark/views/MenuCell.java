/*
 * Draws one of two bitmaps centered in the view and switches between them as touches begin and
 * end; it draws nothing unless both bitmaps are set.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MenuCell extends View {

  private Bitmap pressedBitmap;
  private Bitmap normalBitmap;
  private boolean pressed;
  private Context context;


  public MenuCell(Context context) {
    super(context);
    this.context = context;
  }

  public MenuCell(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int w = MeasureSpec.getSize(widthMeasureSpec);
    int h = MeasureSpec.getSize(heightMeasureSpec);

    // The spec sizes are used whatever the mode, so an UNSPECIFIED spec of size 0 gives a
    // zero-sized view.
    setMeasuredDimension(w, h);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    Paint paint = new Paint();
    paint.setColor(Color.BLACK);
    paint.setTextSize(18);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setTypeface(Typeface.SANS_SERIF);

    if (pressedBitmap == null || normalBitmap == null) {
      return;
    }

    // center horizontally and vertically
    int height = this.getHeight();
    int width = this.getWidth();
    int bitmapWidth = normalBitmap.getWidth();
    int bitmapHeight = normalBitmap.getHeight();

    int left = (width - bitmapWidth) / 2;
    int top = (height - bitmapHeight) / 2;

    if (!pressed) {
      canvas.drawBitmap(normalBitmap, left, top, paint);
    } else {
      canvas.drawBitmap(pressedBitmap, left, top, paint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Down marks the cell pressed; up, outside and cancel clear it, and postInvalidate schedules a
    // redraw after each change.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      pressed = true;
      this.postInvalidate();
    } else if (event.getAction() == MotionEvent.ACTION_UP) {
      pressed = false;
      this.postInvalidate();
    } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE
        || event.getAction() == MotionEvent.ACTION_CANCEL) {
      pressed = false;
      this.postInvalidate();
    }
    // Pressed-state tracking does not change what the View superclass does with the event.
    return super.onTouchEvent(event);
  }

}
