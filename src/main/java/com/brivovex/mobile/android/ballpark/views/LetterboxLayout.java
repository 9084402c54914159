/*
 * Keeps a fixed width-to-height ratio by deriving the height from the available width and
 * measuring with that height exactly; the ratio defaults to 16:9 and can come from XML or
 * setAspectRatio.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.brivovex.mobile.android.ballpark.R;

/**
 * LetterboxLayout enforces its aspect ratio by sizing according to the size of its width
 */
public class LetterboxLayout extends RelativeLayout {

  private float aspectRatio = 16 / 9f;

  public LetterboxLayout(Context context) {
    super(context);
  }

  public LetterboxLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Attributes are not read in the layout editor preview, so the preview keeps the 16:9 default.
    if (!isInEditMode()) {
      TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.LetterBoxLayout);
      // Index 0 of the LetterBoxLayout styleable, with the current ratio as the fallback.
      aspectRatio = attrArray.getFloat(0, aspectRatio);
      attrArray.recycle();
    }
  }

  public void setAspectRatio(float aspectRatio){
    this.aspectRatio = aspectRatio;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    int mWidthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
    int mHeightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    // The incoming height spec is ignored: a width of 1080 with 16/9 gives floor(607.5) = 607.
    int newH = (int) Math.floor(widthSize / aspectRatio);

    int finalWidth;

    if (mWidthSpecMode == MeasureSpec.UNSPECIFIED) {
      finalWidth = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.UNSPECIFIED);
    } else {

      // EXACTLY and AT_MOST widths both become AT_MOST of the same size, while the height stays
      // tied to the full spec width.
      finalWidth = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST);
    }

    super.onMeasure(finalWidth, MeasureSpec.makeMeasureSpec(newH, MeasureSpec.EXACTLY));
  }


}
