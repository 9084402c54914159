/*
 * Renders a string as a barcode bitmap, drawn centered on a white background. setData stores the
 * content and format, then renders at the current measured size. If the view is not measured yet,
 * rendering is skipped, and onSizeChanged repeats it later using the stored format; with no format
 * it takes the PDF417-only path. Encoding and pixel filling run on a background executor, and the
 * finished bitmap goes back through the view's Handler so setImageBitmap runs on the thread that
 * owns the view. Only the last submitted task is kept, so detaching can cancel it.
 */
package com.brivovex.mobile.android.ballpark.pass.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.lib.calvetra_services.util.BackgroundExecutor;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

public class BarcodeImageView extends ImageView {
	/**
	 * Content and format are read by the background task and by onSizeChanged; a null format
	 * selects the PDF417-only renderer.
	 */
	String data;
	BarcodeFormat format;
    /**
     * When false, renderBarcode asks the encoder for a zero margin; renderPdf417 does not read
     * this flag.
     */
    boolean allowBarcodePadding = false;
	
	public BarcodeImageView(Context context) {
		this(context, null);
	}

	public BarcodeImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BarcodeImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// CENTER draws the bitmap at its own pixel size without scaling, so the size the encoder
		// produces is the size that appears on screen.
		setScaleType(ScaleType.CENTER);
		setBackgroundColor(getResources().getColor(R.color.white));
	}

    public void setAllowBarcodePadding(boolean setAllowBarcodePadding) {
        this.allowBarcodePadding = setAllowBarcodePadding;
    }

	public void setData(String data) {
		this.data = data;
		// Clearing the format makes later size changes keep using renderPdf417 instead of a format
		// left over from an earlier call.
		this.format = null;
		renderPdf417(getMeasuredWidth(), getMeasuredHeight());
	}

	public void setData(String data, BarcodeFormat format) {
		this.data = data;
		this.format = format;
		renderBarcode(getMeasuredWidth(), getMeasuredHeight(), format);
	}

    /**
     * Holds only the most recently submitted render; onDetachedFromWindow cancels it with
     * interruption allowed.
     */
    Future<?> renderTask;

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
        if (renderTask != null) {
            renderTask.cancel(true);
        }
	}
	
	private void renderBarcode(final int width, final int height, final BarcodeFormat format) {
    	// setData called before layout passes zero sizes here, and onSizeChanged calls again once
    	// real sizes are known.
    	if (width <= 0 || height <= 0) {
    		// wait until the view is measured
    		return;
    	}



		renderTask = BackgroundExecutor.getExecutor().submit(new Runnable() {
				@Override
				public void run() {
					// getHandler returns null while the view is not attached to a window, and then
					// the task does nothing and posts no bitmap.
					final Handler handler = getHandler();
					if (handler != null) {
						try {
							Map<EncodeHintType, Integer> barcodeFormatOptions = new HashMap<EncodeHintType, Integer>();
                            if (!allowBarcodePadding) {
    							// remove automatic padding/margins
    							barcodeFormatOptions.put(EncodeHintType.MARGIN, 0);
                            }

							BitMatrix matrix;
							// Any format other than PDF_417 is encoded as QR_CODE, with the
							// requested height capped at the qr_barcode_height dimension while the
							// width passes through unchanged. For example, a 1080x900 view with a
							// 600 px cap asks the encoder for 1080x600.
							if (format.equals(BarcodeFormat.PDF_417)) {
								MultiFormatWriter writer = new MultiFormatWriter();
								matrix = writer.encode(data, BarcodeFormat.PDF_417, width, height, barcodeFormatOptions);
							} else {
								int maxQRHeight = (int) getResources().getDimension(R.dimen.qr_barcode_height);
								int maxQRWidth = Math.max(Math.min(width, maxQRHeight), Math.min(height, maxQRHeight));
								MultiFormatWriter writer = new MultiFormatWriter();
								matrix = writer.encode(data, BarcodeFormat.QR_CODE, width, Math.min(height, maxQRHeight), barcodeFormatOptions);
							}

							// The matrix can differ from the requested size, so the bitmap is
							// sized from the matrix; each set module becomes a black pixel and
							// every other one white.
							int w = matrix.getWidth();
							int h = matrix.getHeight();
							final Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
							for ( int y = 0; y < h; y++ ) {
								for ( int x = 0; x < w; x++ ) {
									result.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
								}
							}
							// Posting moves setImageBitmap onto the Handler's thread, because
							// views may only be changed from the thread that created them.
							handler.post(new Runnable() {
									@Override
									public void run() {
										setImageBitmap(result);
									}
								});
						}
						catch (Exception e) {
							// Encoder errors are wrapped as unchecked and rethrown from the
							// background task, and no bitmap is posted.
							throw new RuntimeException(e);
						}
					}
				}
			});
	}

    private void renderPdf417(final int width, final int height) {
		if (width <= 0 || height <= 0) {
    		return;
    		// wait until the view is measured
    	}

		renderTask = BackgroundExecutor.getExecutor().submit(new Runnable() {
			@Override
			public void run() {
				final Handler handler = getHandler();
				if(handler != null) {
					try {
						MultiFormatWriter writer = new MultiFormatWriter();
						// The width is capped at barcode_max_width and the height is used as
						// measured; no hints are passed, so the encoder's default margin applies.
						int maxWidth = (int) getResources().getDimension(R.dimen.barcode_max_width);
						BitMatrix matrix = writer.encode(data, BarcodeFormat.PDF_417, Math.min(width, maxWidth), height);
						final int w = matrix.getWidth();
						final int h = matrix.getHeight();
						final Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
						for(int y = 0; y < h; y++) {
							for(int x = 0; x < w; x++) {
								result.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
							}
						}
						handler.post(new Runnable() {
							@Override
							public void run() {
								setImageBitmap(result);
							}
						});
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				}
			}
		});
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Re-renders at the new size with whichever path the last setData chose.
		if (format != null) {
			renderBarcode(w, h, format);
		} else {
			renderPdf417(w, h);
		}
	}
}
