/*
 * Fills a translucent blue bar from the left edge in proportion to progress over total.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class ProgressView extends View {

  private Paint paint;

  /**
   * Blue with alpha 150 of 255.
   */
  private int color = Color.argb(150, Color.red(Color.BLUE), Color.green(Color.BLUE), Color.blue(Color.BLUE));

  private int total;

  private int progress;


  public ProgressView(Context context) {
    super(context);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (paint == null) {
      paint = new Paint();
      paint.setColor(color);
    }

    // A total of 0 draws nothing instead of dividing by zero; progress 3 of 4 on a 200 px canvas
    // fills floor(150.0) = 150 px.
    float progressPercent = total == 0 ? 0f : (float) progress / total;

    int width = (int) Math.floor(canvas.getWidth() * (progressPercent));

    canvas.drawRect(0, 0, width, canvas.getHeight(), paint);
  }
}
