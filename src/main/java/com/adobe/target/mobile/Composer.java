/*
 * Captures a bitmap of an activity's visible windows by reading the window manager's private root
 * and layout-param lists through reflection. captureActivity hands off to captureWindows, which
 * asks collectWindowViews for the windows. collectWindowViews pairs each shown root view with its
 * screen bounds, shifts the bounds so the smallest top and left become zero, and moves owning
 * application windows ahead of their popups. If the last window is not of the type isPanel
 * matches, the root view alone is captured through ViewHighlighter. Otherwise a bitmap sized to
 * the farthest right and bottom edges is filled by drawing the windows in list order. Drawing runs
 * directly on the main thread, or is posted to the UI thread while the caller waits on a latch.
 */
package com.adobe.target.mobile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import app.target.Logger;
import app.target.ViewHighlighter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Helper class to capture view and view properties properly.
 * Uses reflection to get the right values
 */
public final class Composer {

  /**
   * Returns null for a null activity; otherwise returns the captureWindows result, which is itself
   * null when no shown window is found.
   */
  public static Bitmap captureActivity(Activity activity) {
    if (activity == null) {
      Logger.logWarning(TargetConstants.TAG, "Activity object can not be null.");
      return null;
    }

    return captureWindows(activity);
  }

  /**
   * Looks the field up on the object's class and its superclasses, and forces access so private
   * fields can be read. A null name, a null instance, an unknown field or any reflection exception
   * all give null; only the exception case is logged.
   */
  public static Object getFieldValue(final String fieldName, Object objectInstance) {
    try {
      Field field = null;
      if (fieldName != null && objectInstance != null) {
        field = findField(fieldName, objectInstance.getClass());
      }
      if (field == null) {
        return null;
      }
      field.setAccessible(true);
      return field.get(objectInstance);
    } catch (Exception e) {
      Logger.logWarning(TargetConstants.TAG, "Exception while reading field values.");
      return null;
    }
  }

  /**
   * Walks from clazz up to, but not including, Object and returns the first declared field with a
   * matching name. A subclass field therefore hides a superclass field of the same name. Returns
   * null when nothing matches, and fieldName must be non-null.
   */
  public static Field findField(final String fieldName, Class clazz) {
    while (clazz != Object.class) {
      for (Field field : clazz.getDeclaredFields()) {
        if (fieldName.equals(field.getName())) {
          return field;
        }
      }

      clazz = clazz.getSuperclass();
    }

    return null;
  }

  /**
   * Each mViews entry is a window root whose mView field holds the root view, and mPanelParams is
   * read at the same index i, so the two arrays are treated as parallel. Missing or hidden views
   * are skipped. Example: a view at screen location (0, 48) with size 1080x200 gets Rect(0, 48,
   * 1080, 248).
   */
  public static List<CapturedView> collectViews(Object[] mViews, WindowManager.LayoutParams[] mPanelParams) {
    List<CapturedView> rawViews = new ArrayList<>();
    if (null == mViews) {
      return rawViews;
    }

    for (int i = 0; i < mViews.length; i++) {
      View view = (View) getFieldValue("mView", mViews[i]);
      if (view == null || !view.isShown()) {
        continue;
      }

      int[] location = new int[2];
      view.getLocationOnScreen(location);
      int x = location[0];
      int y = location[1];

      Rect bounds = new Rect(x, y, x + view.getWidth(), y + view.getHeight());
      rawViews.add(new CapturedView(view, bounds, mPanelParams[i]));
    }
    return rawViews;
  }

  /**
   * The countDown sits in finally so the caller is released even if drawing throws. Exceptions,
   * including interruption of latch.await, are only logged, so the bitmap can come back partly
   * drawn.
   */
  public static void drawOnUiThread(Activity activity, final List<CapturedView> sorted, final Bitmap canvasBitmap) {
    try {
      final CountDownLatch latch = new CountDownLatch(1);
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          try {
            drawAll(sorted, canvasBitmap);
          } catch (Exception ex) {
            Logger.logWarning(TargetConstants.TAG, "Exception in main thread while taking screenshot.");
          } finally {
            latch.countDown();
          }
        }
      });

      latch.await();
    } catch (Exception ex) {
      Logger.logWarning(TargetConstants.TAG, "Exception in taking screenshot.");
    }
  }

  /**
   * When the window sets FLAG_DIM_BEHIND, everything already on the bitmap is darkened with black
   * at an alpha of MAX_COLOR_VALUE scaled by dimAmount, before this window is drawn. A fresh
   * canvas is then translated to the window's normalized top-left corner, so the view draws at its
   * place in the shared bitmap.
   */
  public static void drawWindow(CapturedView view, Bitmap canvasBitmap) {
    if ((CapturedView.getLayoutParams(view).flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) == WindowManager.LayoutParams.FLAG_DIM_BEHIND) {
      Canvas dimCanvas = new Canvas(canvasBitmap);
      int alpha = (int) (TargetConstants.NumericConstant.MAX_COLOR_VALUE.getValue() * CapturedView.getLayoutParams(view).dimAmount);
      dimCanvas.drawARGB(alpha, 0, 0, 0);
    }

    Canvas canvas = new Canvas(canvasBitmap);
    canvas.translate(CapturedView.getBounds(view).left, CapturedView.getBounds(view).top);

    view.view.draw(canvas);
  }

  /**
   * Aligns the left and top of the output bitmap, so the bitmap is as big as it
   * should be. Input rect coordinates are updated to match the actual location
   * in the bitmap.
   *
   * @param views list of captured windows whose bounds are shifted
   */
  public static void normalizeOffsets(List<CapturedView> views) {
    // Both start at MAX_VALUE so the first window always replaces them; on an empty list nothing
    // is shifted.
    int minT = Integer.MAX_VALUE;
    int minL = Integer.MAX_VALUE;

    for (CapturedView view : views) {
      if (CapturedView.getBounds(view).top < minT) {
        minT = CapturedView.getBounds(view).top;
      }

      if (CapturedView.getBounds(view).left < minL) {
        minL = CapturedView.getBounds(view).left;
      }
    }

    // Example: tops 48 and 300 with lefts 0 and 60 give minT 48 and minL 0, so the windows move to
    // tops 0 and 252. The Rect objects are changed in place.
    for (CapturedView view : views) {
      CapturedView.getBounds(view).offset(-minL, -minT);
    }
  }

  /**
   * Only forwards to drawViews; the UI-thread runnable in drawOnUiThread calls it.
   */
  public static void drawAll(List sorted, final Bitmap canvasBitmap) {
    drawViews(sorted, canvasBitmap);
  }

  /**
   * The bounds it reads are already normalized, so the bitmap spans from (0, 0) to the largest
   * right and bottom edges. Example: windows ending at (1080, 1920) and (900, 1000) give a
   * 1080x1920 bitmap.
   */
  public static Bitmap captureWindows(Activity activity) {
    List<CapturedView> rawViews = collectWindowViews(activity);

    if (rawViews.isEmpty()) {
      Logger.logWarning(TargetConstants.TAG, "Exception in capturing view data.");
      return null;
    }

    if (!rawViews.get(rawViews.size() - 1).isPanel()) {
      // the top window is not a panel, so capture the root view only
      return ViewHighlighter.captureView(ViewInspector.getRootView(activity));
    }

    // Calculate bitmap size
    int maxR = Integer.MIN_VALUE;
    int maxB = Integer.MIN_VALUE;

    for (CapturedView view : rawViews) {
      if (CapturedView.getBounds(view).right > maxR) {
        maxR = CapturedView.getBounds(view).right;
      }

      if (CapturedView.getBounds(view).bottom > maxB) {
        maxB = CapturedView.getBounds(view).bottom;
      }
    }

    // now put things on canvas
    Bitmap canvasBitmap = Bitmap.createBitmap(maxR, maxB, Bitmap.Config.ARGB_8888);

    // Drawing happens here when the caller is on the main looper, which avoids posting to that
    // same thread and then blocking it on the latch.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      drawViews(rawViews, canvasBitmap);
    } else {
      drawOnUiThread(activity, rawViews, canvasBitmap);
    }

    return canvasBitmap;
  }

  /**
   * For each window of the isPanel type, this searches later entries for an isApplication window
   * holding the same token. It moves that window to index i, so it is drawn first and the popup
   * paints over it. The whole pass stops at the first panel whose token is null.
   */
  public static void reorderPopups(List<CapturedView> views) {
    // nothing to reorder
    if (views.size() <= 1) {
      return;
    }

    for (int i = 0; i < views.size() - 1; ++i) {
      CapturedView popup = views.get(i);

      // the current item is not popup
      if (!popup.isPanel()) {
        continue;
      }

      // no token to match
      if (null == popup.getToken()) {
        break;
      }

      for (int j = i + 1; j < views.size(); ++j) {
        CapturedView appView = views.get(j);

        // the next item is not application type
        if (!appView.isApplication()) {
          continue;
        }

        // Tokens are compared by reference, so only the same token object counts as a match.
        if (appView.getToken() == popup.getToken()) {
          // move the owning application window before the popup
          views.remove(appView);
          // After this insert the popup sits at i + 1, which the next iteration checks again; its
          // owner now lies before it and is not found a second time.
          views.add(i, appView);
          break;
        }
      }
    }
  }

  /**
   * Draws in list order, so later windows (and their dimming) cover earlier ones.
   */
  public static void drawViews(List<CapturedView> views, Bitmap canvasBitmap) {
    for (CapturedView view : views) {
      drawWindow(view, canvasBitmap);
    }
  }

  /**
   * Returns a new empty list when the root list cannot be read, and an immutable empty list when
   * no shown view remains. When the params list is missing or empty, null is passed to
   * collectViews as the params array.
   */
  public static List<CapturedView> collectWindowViews(Activity activity)  {
    WindowManager.LayoutParams[] layoutParams = null;

    Object mgr = getFieldValue("mGlobal", activity.getWindowManager());
    Object mViewsRaw = getFieldValue("mRoots", mgr);
    Object panelParams = getFieldValue("mParams", mgr);

    if (null == mViewsRaw) {
      return new ArrayList<>();
    }

    Object[] mViews = ((List)mViewsRaw).toArray();

    List<WindowManager.LayoutParams> panelParamList = (List<WindowManager.LayoutParams>) panelParams;
    if (null != panelParamList && !TargetUtils.isListEmpty(panelParamList)) {
      layoutParams = (panelParamList).toArray(new WindowManager.LayoutParams[panelParamList.size()]);
    }

    List<CapturedView> rawViews = collectViews(mViews, layoutParams);
    if (rawViews.isEmpty()) {
      return Collections.emptyList();
    }

    normalizeOffsets(rawViews);

    reorderPopups(rawViews);

    return rawViews;
  }

  /**
   * Pairs a window's root view with its screen bounds and layout params. The bounds Rect is
   * shifted in place by normalizeOffsets.
   */
  public static class CapturedView {
    public final View view;
    public final Rect bounds;
    public final WindowManager.LayoutParams params;

    public CapturedView(final View view, final Rect bounds, final WindowManager.LayoutParams params) {
      this.view = view;
      this.bounds = bounds;
      this.params = params;
    }

    public static Rect getBounds(CapturedView view) {
      return view.bounds;
    }

    public static WindowManager.LayoutParams getLayoutParams(CapturedView view) {
      return view.params;
    }

    /**
     * True when the window type is TYPE_APPLICATION; captureWindows and reorderPopups use it to
     * pick out popup windows.
     */
    public boolean isPanel() {
      return params.type == WindowManager.LayoutParams.TYPE_APPLICATION;
    }

    /**
     * True for TYPE_BASE_APPLICATION, the type reorderPopups searches for as a popup's owning
     * window.
     */
    public boolean isApplication() {
      return params.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
    }

    public IBinder getToken() {
      return params.token;
    }
  }
}
