/*
 * Draws a string as a barcode image, generating the bitmap on a background thread and setting it
 * on the main thread. A barcode is produced when generateBarcodeWithData supplies data and a
 * format, and again on every size change, each time using the view's current size. A render is
 * skipped until data is non-empty and both dimensions are positive. Pending work is held in one
 * CompositeDisposable and is disposed when the view leaves the window, so a late result is not
 * applied to a detached view.
 */
package com.brivovex.mobile.android.moosdk.ui.orderconfirmation.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import androidx.appcompat.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brivovex.mobile.android.moosdk.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class BarcodeImageView extends AppCompatImageView {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private String data;
    /**
     * Default format used until generateBarcodeWithData supplies another.
     */
    private BarcodeFormat format = BarcodeFormat.AZTEC;

    public BarcodeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // CENTER shows the bitmap at its own pixel size, so the modules are not scaled or blurred.
        setScaleType(ImageView.ScaleType.CENTER);
        setBackgroundColor(Color.WHITE);
    }

    public BarcodeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarcodeImageView(Context context) {
        this(context, null, 0);
    }

    /**
     * Before the first measure, the measured size is 0 and makeBarCode returns early;
     * onSizeChanged then renders once the view has a real size.
     */
    public void generateBarcodeWithData(String data, BarcodeFormat format) {
        this.data = data;
        this.format = format;
        makeBarCode(getMeasuredWidth(), getMeasuredHeight(), format);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (disposables != null)
            disposables.dispose();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A null format can be stored by generateBarcodeWithData, so AZTEC is used in that case.
        if (format != null)
            makeBarCode(w, h, format);
        else
            makeBarCode(w, h, BarcodeFormat.AZTEC);
    }


    private void makeBarCode(int width, int height, BarcodeFormat barcodeFormat) {
        if (isInEditMode() || TextUtils.isEmpty(data) || width <= 0 || height <= 0) {
            return;
        }

        Single<Bitmap> observable = makeBarcodeGeneratorDeferedObservable(width, height, barcodeFormat);

        DisposableSingleObserver<Bitmap> observer = new DisposableSingleObserver<Bitmap>() {

            @Override
            public void onSuccess(Bitmap bitmap) {
                setImageBitmap(bitmap);
            }

            @Override
            public void onError(Throwable e) {
                // Data that cannot be encoded leaves the image without a barcode.
            }

        };

        // Encoding and the pixel loop run on the io scheduler; setImageBitmap must run on the main
        // thread, hence observeOn.
        DisposableSingleObserver subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);


        disposables.add(observer);
        disposables.add(subscription);
    }


    private Single<Bitmap> makeBarcodeGeneratorDeferedObservable(final int width, final int height, final BarcodeFormat barcodeFormat) {
        // Deferring means the encoding runs only at subscription, on the io thread, not when the
        // Single is built.
        return Single.defer(new Callable<SingleSource<Bitmap>>() {
            @Override
            public SingleSource<Bitmap> call() throws Exception {
                BitMatrix bitMatrix;
                Map<EncodeHintType, Object> hints = new HashMap<>();
                MultiFormatWriter writer = new MultiFormatWriter();

                try {

                    // PDF_417 and AZTEC are encoded to fill the view's width and height.
                    if (barcodeFormat.equals(BarcodeFormat.PDF_417) || barcodeFormat.equals(BarcodeFormat.AZTEC))
                        bitMatrix = writer.encode(data, barcodeFormat, width, height, hints);
                    else {
                        // Any other format is rendered as a QR code of the configured size
                        int size = (int) getResources().getDimension(R.dimen.moo_barcode_size);
                        // The height is capped at the configured size; for example, with a 200 px
                        // size and a 150 px tall view, the request is 200 by 150.
                        bitMatrix = writer.encode(data, BarcodeFormat.QR_CODE, size, Math.min(height, size), hints);
                    }
                } catch (WriterException ex) {
                    // An encoding failure becomes an error, which the observer's onError receives.
                    return Single.error(ex);
                }

                // The bitmap takes the matrix's dimensions, which can differ from the requested
                // width and height.
                int bmWidth = bitMatrix.getWidth();
                int bmHeight = bitMatrix.getHeight();

                Bitmap bmp = Bitmap.createBitmap(bmWidth, bmHeight, Bitmap.Config.ARGB_8888);

                for (int y = 0; y < bmHeight; y++) {
                    for (int x = 0; x < bmWidth; x++) {
                        // Each set matrix cell becomes a black pixel and every other cell a white
                        // one.
                        bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                    }
                }

                return Single.just(bmp);
            }
        });
    }


}
