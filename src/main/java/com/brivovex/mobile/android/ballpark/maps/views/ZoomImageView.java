/*
 * Image view that loads a bitmap by URL with Glide and lets the user pan and zoom it, with map
 * markers drawn on top. Every touch event goes through the touch, pan and zoom handlers in turn.
 * Each handler edits the one Matrix shared with this view, and the result is pushed to the marker
 * overlay and the ImageView. A loaded image replaces that matrix and resets all three handlers, so
 * gestures never carry over from the previous image. Taps reported by the touch handler reach the
 * overlay, and markers are drawn after the image so they sit on top.
 */
package com.brivovex.mobile.android.ballpark.maps.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.brivovex.mobile.android.ballpark.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

/**
 * A simple ImageView subclass that allows zooming and panning through an image.
 */
public class ZoomImageView extends ImageView implements TouchHandler.Listener {

    /**
     * Current bitmap, or null while nothing is loaded; onSizeChanged refits only when this is set.
     */
    Bitmap image;
    /**
     * The one transform shared by this view, the overlay and the pan and zoom handlers; a
     * replacement must also be handed to the handlers through reset.
     */
    Matrix matrix = new Matrix();
    private Paint paint;
    private Handler handler;

    /**
     * Built during field initialisation, after the superclass constructor, so getResources and
     * getContext are already usable here.
     */
    MarkerOverlay markerOverlay = new MarkerOverlay(getResources(), getContext().getPackageName());

    TouchHandler touchHandler = new TouchHandler(this);
    PanHandler panHandler = new PanHandler(matrix);
    ZoomHandler zoomHandler = new ZoomHandler(matrix);

    /**
     * Every handler sees every event, then the overlay and the view are given the same updated
     * matrix so markers stay aligned with the image; returning true consumes the event.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            touchHandler.handleTouch(event);
            panHandler.handleTouch(event);
            zoomHandler.handleTouch(event);

            markerOverlay.onMatrixChanged(matrix);

            setImageMatrix(matrix);

            return true;
        }
    };

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Handler is created with no looper, so posted work runs on the thread that built the view.
     */
    void init() {
        setClickable(true);

        handler = new Handler();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);

        matrix.setTranslate(1f, 1f);

        markerOverlay.init();
        markerOverlay.onMatrixChanged(matrix);

        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(touchListener);
    }

    /**
     * Clears the shown image, then preloads with Glide without a target, so the bitmap reaches the
     * screen only through ImageLoadListener, then showImage, then setImage.
     */
    public void setImageUrl(final String url) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                setImageDrawable(null);
                if (image != null) {
                    image = null;
                }
                Glide.with(getContext())
                        .asBitmap()
                        .load(url)
                        .listener(new ImageLoadListener(ZoomImageView.this))
                        .preload();
            }
        });
    }

    /**
     * Posted so the view is changed on the handler thread whatever thread the callback runs on; a
     * null bitmap is ignored.
     */
    void showImage(final Bitmap bitmap) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null) {
                    setImage(bitmap);
                }
            }
        });
    }

    /**
     * A fresh matrix and handler reset drop the previous image's pan and zoom; if the handlers
     * kept the old matrix, gestures would change a transform that is never displayed.
     */
    void setImage(Bitmap image) {
        matrix = new Matrix();
        touchHandler.reset();
        zoomHandler.reset(matrix);
        panHandler.reset(matrix);

        this.image = image;
        setImageBitmap(this.image);
        refreshMatrix();
    }

    /**
     * The superclass is not called; without an image there is nothing to fit.
     */
    @Override public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (image != null) {
            refreshMatrix();
        }
    }

    /**
     * panHandler.fit recomputes the matrix for this view and the current image, and the result is
     * then passed to the overlay and the view so both use the same transform.
     */
    void refreshMatrix() {
        panHandler.fit(this, matrix, image);
        markerOverlay.onMatrixChanged(matrix);
        setImageMatrix(matrix);
    }

    /**
     * Called by TouchHandler; the tap goes to the overlay first, then performClick notifies any
     * click listener.
     */
    @Override public void onTap(float x, float y) {
        markerOverlay.onTap(x, y);
        performClick();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        markerOverlay.draw(canvas, paint);
    }

    /**
     * Markers are stored right away, while the matrix update and redraw are posted to run on the
     * handler thread.
     */
    public void setMapMarkers(List<? extends MapMarker> mapMarkers) {
        markerOverlay.setMarkers(mapMarkers);
        handler.post(new Runnable() {
            @Override
            public void run() {
                ZoomImageView.this.markerOverlay.onMatrixChanged(ZoomImageView.this.matrix);
                ZoomImageView.this.invalidate();
            }
        });

    }

    public void setMapMarkerClickListener(MarkerOverlay.MapMarkerClickListener mapMarkerClickListener) {
        markerOverlay.setClickListener(mapMarkerClickListener);
    }


    /**
     * Receives Glide's callbacks for setImageUrl and hands success or failure back to the owning
     * view.
     */
    static class ImageLoadListener implements RequestListener<Bitmap> {
        private ZoomImageView owner;

        ImageLoadListener(ZoomImageView owner) {
            this.owner = owner;
        }

        /**
         * Returning false lets Glide carry on with its own failure handling after the toast.
         */
        public boolean showLoadError(Exception e, String url, Target<Bitmap> target, boolean possibly) {
            Toast.makeText(owner.getContext(), R.string.noMapImageMsg, Toast.LENGTH_SHORT).show();
            return false;
        }

        public boolean onImageLoaded(Bitmap resource, String model, Target<Bitmap> target,
                                     boolean isFromMemoryCache, boolean isFirstResource) {
            owner.showImage(resource);
            return false;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            // The model is the URL string given to load in setImageUrl, so the cast holds.
            return showLoadError(e, (String) model, target, isFirstResource);
        }

        @Override
        public boolean onResourceReady(
            Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

            // Memory-cache origin is reduced to a boolean; returning false lets Glide continue its
            // normal delivery.
            return onImageLoaded(resource, (String) model, target, dataSource == DataSource.MEMORY_CACHE, isFirstResource);
        }
    }
}
