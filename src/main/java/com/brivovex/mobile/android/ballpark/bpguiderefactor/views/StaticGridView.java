/*
 * Lets a grid view grow to the height of all its rows instead of scrolling, by overriding
 * measurement; the constructors only forward to GridView.
 */
package com.brivovex.mobile.android.ballpark.bpguiderefactor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * custom grid view, useful for nesting grid views within scroll view
 */
public class StaticGridView
  extends GridView
{
  public StaticGridView(Context context)
  {
    super(context);
  }
  
  public StaticGridView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public StaticGridView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
  
  public StaticGridView(Context context, AttributeSet attrs, int defStyleAttr,int defStyleRes)
  {
    super(context, attrs, defStyleAttr,defStyleRes);
  }
  
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // An AT_MOST height bound this large lets GridView measure every row, whatever height the
    // parent offered.
    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(16777215, MeasureSpec.AT_MOST));
    // Storing the result in the layout params, which must already exist, keeps that full height in
    // later layout passes.
    getLayoutParams().height = getMeasuredHeight();
  }
}
