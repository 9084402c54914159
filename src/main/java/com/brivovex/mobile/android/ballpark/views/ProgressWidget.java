/*
 * Paints a blue rectangle from the left edge whose width is the canvas width times progress;
 * progress is a fraction whose upper bound setProgress caps at 1.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ProgressWidget extends View {

  Paint paint;

  /**
   * Starts at 1, so the bar is drawn full until setProgress is called.
   */
  float progress = 1f;

  public ProgressWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  }

  public ProgressWidget(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  }

  public ProgressWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  }

  public ProgressWidget(Context context) {
    super(context);
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  }

  public void setProgress(float value) {
    // Any change is stored and redrawn first; a value above 1 is then capped, so 1.5 is stored,
    // then replaced by 1, with two invalidate calls.
    if (value != progress) {
      progress = value;
      invalidate();
    }

    if (value > 1d) {
      progress = 1f;
      invalidate();
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // The color and style are set on every draw, so the shared paint always draws this blue.
    paint.setColor(Color.parseColor("#1a7df7"));
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    canvas.drawRect(0, 0, canvas.getWidth() * progress, canvas.getHeight(), paint);
  }
}
