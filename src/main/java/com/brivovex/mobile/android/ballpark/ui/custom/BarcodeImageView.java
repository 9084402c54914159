/*
 * Turns a string into a barcode bitmap on a background executor and shows it at the view's size.
 * setData stores the data and an optional format, then tries to render at the measured size;
 * onSizeChanged renders again with whatever was stored, so the first render usually happens once
 * layout gives a non-zero size. Each render builds a ZXing BitMatrix, copies it into a black and
 * white bitmap, and posts a scaled copy to the UI thread. pendingTask holds the latest submitted
 * render, which detaching from the window cancels.
 */
package com.brivovex.mobile.android.ballpark.ui.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.brivovex.mobile.android.ballpark.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

import app.util.ScheduledExecutors;

public class BarcodeImageView extends AppCompatImageView {

  /**
   * Future of the most recently submitted render. Each new load overwrites it, so only that latest
   * task is cancelled on detach.
   */
  public Future<?> pendingTask;
  public String data;
  public BarcodeFormat format;
  /**
   * When false, renderBarcode sets the ZXing MARGIN hint to 0 so the code fills the bitmap.
   * renderPdf417 passes no hints, so this flag does not affect it.
   */
  public boolean allowPadding = false;

  public BarcodeImageView(Context context) {
    this(context, null, 0);
  }

  public BarcodeImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BarcodeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    //we will scale the image manually
    setScaleType(ImageView.ScaleType.CENTER);
    setBackgroundColor(getResources().getColor(R.color.white));
  }

  public void setAllowBarcodePadding(boolean allow) {
    allowPadding = allow;
  }

  public void setData(String data) {
    this.data = data;
    this.format = null;
    // Before the first layout the measured size is 0, so loadBarcode returns early and
    // onSizeChanged renders later. This overload renders PDF417, on resizes too.
    loadBarcode(getMeasuredWidth(), getMeasuredHeight());
  }

  public void setData(String data, BarcodeFormat format) {
    this.data = data;
    // Keeping the format lets onSizeChanged render again in the same format instead of falling
    // back to PDF417.
    this.format = format;
    loadBarcodeWithFormat(getMeasuredWidth(), getMeasuredHeight(), format);
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    if (pendingTask != null) {
      // cancel(true) interrupts a render that is still running. A render that has already posted
      // its bitmap is not undone.
      pendingTask.cancel(true);
    }
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // A null format, which the one-argument setData sets, selects the PDF417-only path.
    if (format != null) {
      loadBarcodeWithFormat(w, h, format);
    } else {
      loadBarcode(w, h);
    }
  }

  public final void loadBarcode(int width, int height) {
    // Before layout, or when the view is collapsed, a size is 0. The call then does nothing and
    // pendingTask keeps its previous task.
    if (width <= 0 || height <= 0) {
      return;
    }

    pendingTask = ScheduledExecutors.getExecutor().submit(() -> renderPdf417(width, height));
  }

  public final void loadBarcodeWithFormat(int width, int height, BarcodeFormat format) {
    if (width <= 0 || height <= 0) {
      return;
    }

    pendingTask = ScheduledExecutors.getExecutor().submit(() -> renderBarcode(format, width, height));
  }

  private void showScaledBitmap(Bitmap bitmap, int width, int height) {
    setImageBitmap(Bitmap.createScaledBitmap(bitmap, width, height, false));
  }

  private void renderBarcode(BarcodeFormat format, int width, int height) {
    try {
      final Map<EncodeHintType, Object> hints = new HashMap<>();

      if (!allowPadding) {
        hints.put(EncodeHintType.MARGIN, 0);
      }
      BitMatrix bitMatrix;
      // PDF_417 is encoded at the full view size. Every other format is encoded as QR_CODE, with
      // its height capped at detail_barcode_max_dimension. For example, a 800x1200 view with a 600
      // cap asks for 800x600.
      if (format.equals(BarcodeFormat.PDF_417)) {
        bitMatrix = new MultiFormatWriter().encode(data, BarcodeFormat.PDF_417, width, height, hints);
      } else {
        int maxDimension = (int) getResources().getDimension(R.dimen.detail_barcode_max_dimension);
        int h = Math.max(Math.min(width, maxDimension), Math.min(height, maxDimension));
        bitMatrix = new MultiFormatWriter().encode(data, BarcodeFormat.QR_CODE, width, Math.min(height, maxDimension), hints);
      }

      // The bitmap takes the matrix's own dimensions, which may differ from the requested ones.
      // showScaledBitmap then stretches it to exactly width x height.
      final int imageWidth = bitMatrix.getWidth();
      final int imageHeight = bitMatrix.getHeight();

      final Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
      for (int y = 0; y < imageHeight; y++) {
        for (int x = 0; x < imageWidth; x++) {
          // Each matrix cell becomes one pixel: set cells are black and unset cells are white.
          bitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
      }

      // The encoding ran on the executor thread, so the bitmap is handed to the view through post
      // and set on the UI thread.
      post(() -> showScaledBitmap(bitmap, width, height));
    } catch (Exception ex) {
      // Encoding failures are rethrown unchecked inside the background task rather than shown in
      // the view.
      throw new RuntimeException(ex);
    }
  }

  private void renderPdf417(final int width, final int height) {
    try {
      // The PDF417 width is capped at pdf_417_max_width. For example, a 1080-pixel view with a 700
      // cap is encoded 700 wide and then stretched to 1080. Because filter is false, the stretch
      // uses no smoothing, which keeps the bar edges hard.
      final int actualWidth = (int) getResources().getDimension(R.dimen.pdf_417_max_width);

      final BitMatrix bitMatrix = new MultiFormatWriter().encode(data, BarcodeFormat.PDF_417, Math.min(width, actualWidth), height);

      final int imageWidth = bitMatrix.getWidth();
      final int imageHeight = bitMatrix.getHeight();

      final Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
      for (int y = 0; y < imageHeight; y++) {
        for (int x = 0; x < imageWidth; x++) {
          bitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
      }

      post(new Runnable() {
        @Override
        public void run() {
          setImageBitmap(Bitmap.createScaledBitmap(bitmap, width, height, false));
        }
      });
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }
}
