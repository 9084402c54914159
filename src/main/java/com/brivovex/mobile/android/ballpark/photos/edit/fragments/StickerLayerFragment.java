/*
 * Shows one sticker layer's image, loaded off the main thread and scaled to the screen width.
 * newInstance stores a Serializable PhotoLayer in the arguments. onViewCreated reads it back,
 * using saved state when there are no arguments, and throws if no layer is found.
 * onActivityCreated then submits loadTask to the background executor when the layer has an image
 * URL, or clears the image view otherwise. loadTask loads and scales the bitmap off the main
 * thread and posts the view update through the handler. getStickerView gives callers the image
 * view.
 */
package com.brivovex.mobile.android.ballpark.photos.edit.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.fragments.BallparkFragment;
import com.brivovex.mobile.android.ballpark.injection.component.FragmentComponent;
import com.brivovex.mobile.android.ballpark.photos.models.PhotoLayer;
import com.brivovex.mobile.android.ballpark.util.BitmapLoader;
import com.brivovex.mobile.android.lib.bamimagelib.ImageUtils;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;
import com.brivovex.mobile.android.lib.calvetra_services.util.BackgroundExecutor;

public class StickerLayerFragment extends BallparkFragment {
    private static final String TAG = StickerLayerFragment.class.getSimpleName();
    private static final String EXTRAS_PHOTO_LAYER = "extras_photo_layer";
    /**
     * Set in onAttach; loadTask passes it to BitmapLoader as the context for loading the image.
     */
    private Activity activity;

    private ImageView stickerView;
    private PhotoLayer layer;
    private ViewGroup rootView;
    /**
     * loadTask posts all view changes through this handler so they run on its looper's thread
     * rather than on the executor's.
     */
    private Handler handler = new Handler();

    // Runs on a background executor; view changes are posted to the main thread.
    private Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            try {
                final String imageUrl = layer.getImageUrl();
                // The URL is checked again inside the task, even though loadSticker submits the
                // task only for a non-empty URL.
                if (!TextUtils.isEmpty(imageUrl)) {
                    // The target width is the display width in pixels; on a 1080-pixel-wide
                    // screen, for example, the sticker is scaled to 1080 wide.
                    final Bitmap stickerBitmap = ImageUtils.scaleToWidth(BitmapLoader.loadBitmap(activity, imageUrl),
                            getResources().getDisplayMetrics().widthPixels, true, false);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The view's layout params are set to the scaled bitmap's exact width
                            // and height, so the view is sized to the image.
                            ViewGroup.LayoutParams params = stickerView.getLayoutParams();
                            params.width = stickerBitmap.getWidth();
                            params.height = stickerBitmap.getHeight();
                            stickerView.setLayoutParams(params);
                            stickerView.setImageBitmap(stickerBitmap);
                        }
                    });
                }
            } catch (Exception e) {
                // Any exception from loading, scaling or reading the layer is logged. The view is
                // then cleared on the handler's thread.
                Logger.error(TAG, e.getMessage());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        stickerView.setImageDrawable(null);
                    }
                });
            }

        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = layoutInflater.inflate(R.layout.fragment_edit_photo_view, container, false);
        // The rootView field holds the inner root_view group, not the inflated top-level view; it
        // is used only for the debug log below.
        this.rootView = (ViewGroup) rootView.findViewById(R.id.root_view);
        stickerView = (ImageView) rootView.findViewById(R.id.sticker_imageview);


        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            loadLayer(getArguments());
        } else if (savedInstanceState != null) {
            loadLayer(savedInstanceState);
        }
        // No layout pass has happened yet at this point, so the logged size is the view's state
        // before measuring.
        Logger.debug(TAG, "rootView [Width/Height] = [" + rootView.getWidth() + "/ " + rootView.getHeight() + "]");
    }

    private void loadLayer(Bundle layerBundle) {
        if (layerBundle != null) {
            // Read with get and a cast, to match putSerializable in newInstance. A missing key
            // leaves layer null, which the check below turns into an exception.
            layer = (PhotoLayer) layerBundle.get(EXTRAS_PHOTO_LAYER);
        }
        if (layer == null) {
            throw new IllegalArgumentException("must have photolayer and user image uri");
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onViewCreated, so layer and stickerView are both set when loadSticker
        // reads them.
        loadSticker();
    }

    private void loadSticker() {
        if (!TextUtils.isEmpty(layer.getImageUrl())) {
            BackgroundExecutor.getExecutor().submit(loadTask);
        } else {
            // With no URL, no task is submitted and the view is cleared straight away on the
            // calling thread.
            stickerView.setImageDrawable(null);
        }

    }

    /**
     * Returns null until onCreateView has run.
     */
    public ImageView getStickerView() {
        return stickerView;
    }

    public static StickerLayerFragment newInstance(PhotoLayer layer) {
        final StickerLayerFragment fragment = new StickerLayerFragment();
        final Bundle data = new Bundle();
        data.putSerializable(EXTRAS_PHOTO_LAYER, layer);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void injectDaggerComponent() {
        // Builds a new FragmentComponent from the application component and injects this fragment.
        FragmentComponent.builder()
                .applicationComponent(BallparkApplication.getInstance())
                .build()
                .inject(this);
    }

}
