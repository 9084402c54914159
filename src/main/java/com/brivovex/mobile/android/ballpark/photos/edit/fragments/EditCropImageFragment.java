/*
 * Loads the source photo into a CropImageView, overlays a crop highlight and, on Done, cuts the
 * highlighted region out of the bitmap. The result may be resized; it is then saved and the
 * listener is asked to move on to stickers. readArguments runs in onViewCreated and decodes a
 * first bitmap synchronously. loadSourceAsync shows that bitmap, then loads a larger one on
 * BackgroundExecutor and swaps it in on the UI thread before setupCropHighlight creates the
 * highlight. The load and save Futures are cancelled with interruption in onStop and onDestroy.
 */
package com.brivovex.mobile.android.ballpark.photos.edit.fragments;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.fragments.BallparkFragment;
import com.brivovex.mobile.android.ballpark.injection.component.FragmentComponent;
import com.brivovex.mobile.android.ballpark.photos.edit.activities.EditPhotoActivity;
import com.brivovex.mobile.android.lib.bamimagelib.CropHighlightView;
import com.brivovex.mobile.android.lib.bamimagelib.CropImageView;
import com.brivovex.mobile.android.lib.bamimagelib.CropIntentBuilder;
import com.brivovex.mobile.android.lib.bamimagelib.ImageManager;
import com.brivovex.mobile.android.lib.bamimagelib.ImageUtils;
import com.brivovex.mobile.android.lib.bamimagelib.gallery.ImageLoader;
import com.brivovex.mobile.android.lib.bamimagelib.gallery.ImageSource;
import com.brivovex.mobile.android.lib.calvetra_services.util.BackgroundExecutor;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Future;

public class EditCropImageFragment extends BallparkFragment {

    private static final String logTag = EditCropImageFragment.class.getSimpleName();

    protected Context appContext;

    /* Views */
    protected CropImageView cropView;

    /* other stuff */
    protected EditPhotoActivity.EditPhotoCallbacks listener;
    /**
     * The bitmap that is shown and cropped. It is replaced when the larger load finishes and
     * recycled by cropImage.
     */
    protected Bitmap sourceBitmap;
    protected Activity hostActivity;
    protected ContentResolver contentResolver;
    protected ImageSource imageSource;
    /**
     * Null until setupCropHighlight runs; cropImage and the fallback branch of saveBitmap read the
     * crop rectangle from it.
     */
    protected CropHighlightView highlightView;
    protected ImageLoader imageLoader;

    /**
     * A ratio of 0 in either field means the crop is free-form.
     */
    private int aspectX;
    private int aspectY;
    private CompressFormat outputFormat = CompressFormat.JPEG;
    private boolean scaleOutput;
    private boolean circleCrop = false;
    private boolean scaleUpIfNeeded = true;
    /**
     * When null, saveBitmap stores the crop as a new file next to the source and sets this to the
     * resulting uri.
     */
    private Uri outputUri = null;
    /**
     * Bound to the Looper of the thread that constructs the fragment; worker results are posted
     * through it.
     */
    private final Handler mainHandler = new Handler();
    private Future<?> loadTask;
    private Future<?> saveTask;
    /**
     * Zero in either field means no fixed output size, so the crop keeps its own dimensions.
     */
    private int outputX, outputY;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        appContext = activity.getApplicationContext();
        // Kept so readArguments can finish the host when no bitmap can be decoded.
        hostActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the Done item from onCreateOptionsMenu is not shown.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        cropView = (CropImageView) view.findViewById(R.id.image);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must come before readArguments, which builds the image loader from this resolver.
        contentResolver = getActivity().getContentResolver();

        if (getArguments() != null) {
            readArguments(getArguments());
        }

        setupActionBar();

        // Runs after readArguments so that sourceBitmap is already decoded when it is shown.
        loadSourceAsync();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (saveTask != null) {
            saveTask.cancel(true);
        }

        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (saveTask != null) {
            saveTask.cancel(true);
        }

        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.ballpark_croping_image, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.done_cropping_image) {
            cropImage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Setup action bar for this fragment
     */

    private void setupActionBar() {
        if (isAdded()) {
            ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setDisplayShowTitleEnabled(true);
                ab.setDisplayShowHomeEnabled(false);
                getActivity().setTitle("Crop Photo");
            }
        }
    }

    /**
     * Save the cropped image as a bitmap and load the stickerFragment
     */
    private void cropImage() {
        // The highlight exists only after loading finishes; until then, and after a crop, Done
        // does nothing.
        if (highlightView == null || sourceBitmap == null || sourceBitmap.isRecycled()) {
            return;
        }

        Bitmap croppedImage = null;

        // No fixed size, or scaling requested, crops at the rectangle's own size. For example, an
        // 800x600 rectangle gives an 800x600 bitmap, which becomes 1024x1024 when outputX and
        // outputY are 1024 and scaleOutput is set.
        if (outputX == 0 || outputY == 0 || scaleOutput) {
            Rect r = highlightView.getCropRect();

            int width = r.width();
            int height = r.height();

            // RGB_565 keeps no alpha, matching the opaque JPEG default.
            Bitmap croppedImageScaled = Bitmap.createBitmap(width, height, Config.RGB_565);
            Canvas canvas = new Canvas(croppedImageScaled);

            Rect dstRect = new Rect(0, 0, width, height);
            canvas.drawBitmap(sourceBitmap, r, dstRect, null);
            cropView.clear();

            // The view is cleared first so it no longer draws the bitmap that is recycled here.
            sourceBitmap.recycle();

            croppedImage = croppedImageScaled;

            if (outputX != 0 && outputY != 0 && scaleOutput) {
                croppedImage = ImageUtils.transform(new Matrix(),
                        croppedImageScaled, outputX, outputY, scaleUpIfNeeded, true);
            }
        } else {
            // Fixed size without scaling centres the two rectangles. For example, a 800x600
            // rectangle into 500x500 gives dx 150 and dy 50, so the source is trimmed to its
            // central 500x500. A 300x300 rectangle gives dx -100, so the destination shrinks to a
            // centred 300x300.
            Rect r = highlightView.getCropRect();

            croppedImage = Bitmap.createBitmap(outputX, outputY, Config.RGB_565);
            Canvas canvas = new Canvas(croppedImage);
            Rect dstRect = new Rect(0, 0, outputX, outputY);

            int dx = (r.width() - dstRect.width()) / 2;
            int dy = (r.height() - dstRect.height()) / 2;

            // If the srcRect is too big, use the center part of it.
            r.inset(Math.max(0, dx), Math.max(0, dy));

            // If the dstRect is too big, use the center part of it.
            dstRect.inset(Math.max(0, -dx), Math.max(0, -dy));

            canvas.drawBitmap(sourceBitmap, r, dstRect, null);
            cropView.clear();

            sourceBitmap.recycle();
        }

        // Shows the result in place of the source and removes the highlight, so later taps on Done
        // hit the guard at the top.
        cropView.setImageBitmapResetBase(croppedImage, true);
        cropView.center(true, true);
        cropView.setHighlightView(null);

        saveCroppedAsync(croppedImage);
    }

    private void saveCroppedAsync(final Bitmap b) {
        // Only one save runs at a time; a pending one is cancelled with interruption.
        if (saveTask != null) {
            saveTask.cancel(true);
        }

        saveTask = BackgroundExecutor.getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                // The listener is asked for stickers after saveBitmap returns, whether or not the
                // write succeeded.
                saveBitmap(b);

                if (listener != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAddStickersRequested();
                        }
                    });
                }

            }
        });
    }

    /**
     * Load the instance variables specified in arguments
     */

    private void readArguments(Bundle extras) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // On API levels 12 to 15, the crop view is forced onto a software layer.
            cropView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        if (extras != null) {
            // The output format is only read when an output uri is given; otherwise JPEG stays.
            outputUri = (Uri) extras.getParcelable("output");
            if (outputUri != null) {
                String outputFormatString = extras.getString("outputFormat");
                if (outputFormatString != null) {
                    outputFormat = CompressFormat.valueOf(outputFormatString);
                }
            }

            aspectX = extras.getInt("aspectX");
            aspectY = extras.getInt("aspectY");
            outputX = extras.getInt("outputX");
            outputY = extras.getInt("outputY");
            // Scaling defaults to true, so unless an argument turns it off cropImage always takes
            // its first branch.
            scaleOutput = extras.getBoolean("scale", true);
            scaleUpIfNeeded = extras.getBoolean("scaleUpIfNeeded", true);

            final Uri sourceUri = (Uri) extras.getParcelable("sourceImageUri");
            imageLoader = ImageManager.createImageLoader(contentResolver, sourceUri, 1);
            imageSource = imageLoader.getImageForUri(sourceUri);

            if (imageSource != null) {
                sourceBitmap = imageSource.getBitmap(true);
            }
        }

        // Without a decoded bitmap nothing can be cropped, so the host activity is closed.
        if (sourceBitmap == null) {
            hostActivity.finish();
        }
    }

    /*
   * Takes the source and tries to load it as an asynchronous operation,
   * does some size calculations to ensure that the bitmap was correctly loaded
   * setup the CropHighlight
   */
    private void loadSourceAsync() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }

        // The initially decoded bitmap is shown at once, while the larger one loads in the
        // background.
        cropView.setImageBitmapResetBase(sourceBitmap, true);

        loadTask = BackgroundExecutor.getExecutor().submit(loadRunnable);
    }

    /* Runnable for image */
    private Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            // Without an image source, the bitmap already held is reused, and the UI step then
            // skips the swap.
            final Bitmap b = imageSource != null ? imageSource.getFullSizeBitmap(-1, 1024 * 1024) : sourceBitmap;

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The old bitmap is recycled only after the view has been handed the new one.
                    if (b != sourceBitmap && b != null) {
                        cropView.setImageBitmapResetBase(b, true);
                        if (sourceBitmap != null) {
                            sourceBitmap.recycle();
                        }
                        sourceBitmap = b;
                    }

                    // Centres only while unzoomed, so an existing zoom is not reset.
                    if (cropView.getScale() == 1F) {
                        cropView.center(true, true);
                    }

                    if (sourceBitmap != null) {
                        setupCropHighlight();
                    }
                }
            });
        }
    };

    /**
     * Draw the cropping rectangle on top (CropHighlightView) of your image
     */
    private void setupCropHighlight() {
        Matrix m = cropView.getImageMatrix();
        highlightView = new CropHighlightView(cropView);

        final int width = sourceBitmap.getWidth();
        final int height = sourceBitmap.getHeight();

        final Rect imageRect = new Rect(0, 0, width, height);

        // Make the default size about 4/5 of the width or height
        final int defaultSize = Math.min(width, height) * 4 / 5;
        int cropWidth = defaultSize;
        int cropHeight = defaultSize;

        // Shrink one side to match the requested aspect ratio
        if (aspectX != 0 && aspectY != 0) {
            // Continuing the example with a 16:9 ratio, the height becomes 9*600/16, which is 337
            // by integer division. The crop is then 600x337 at x 200, y 206.
            if (aspectX > aspectY) {
                cropHeight = aspectY * defaultSize / aspectX;
            } else {
                cropWidth = aspectX * defaultSize / aspectY;
            }
        }

        int x = (width - cropWidth) / 2;
        int y = (height - cropHeight) / 2;

        final RectF cropRect = new RectF(x, y, x + cropWidth, y + cropHeight);

        // circleCrop is never changed from false here; the last argument keeps the rectangle at
        // the aspect ratio when both parts are set.
        highlightView.setup(m, imageRect, cropRect, circleCrop, (aspectX != 0 && aspectY != 0));
        cropView.setHighlightView(highlightView);
        cropView.invalidate();
        highlightView.setFocus(true);
    }

    /**
     * Saves the bitmap (cropped image)
     * If an Output URI is specified it will be saved to that file,
     * otherwise a new file will be created and saved next to
     * the source image
     * @param bmp - a bitmap of the cropped image
     */
    protected void saveBitmap(final Bitmap bmp) {
        if (outputUri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = contentResolver.openOutputStream(outputUri);

                if (outputStream != null) {
                    // Written at full quality in the format read from the arguments.
                    bmp.compress(outputFormat, 100, outputStream);
                }

            } catch (IOException ex) {
                // A failed open is only logged; the listener is still called afterwards by
                // saveCroppedAsync.
                Logger.error(logTag, "Cannot open file: " + outputUri + " .... " + ex);

            } finally {
                try {
                    outputStream.close();

                } catch(Exception e) {
                    Logger.error(logTag, e.getMessage());
                }
            }
        } else {
            Bundle extra = new Bundle();
            extra.putString("rect", highlightView.getCropRect().toString());

            File oldPathFile = new File(imageSource.getDataPath());
            File directory = new File(oldPathFile.getParent());

            // make a new pathname that doesn't exist yet
            String fileName = oldPathFile.getName();
            // Drops the extension, and the loop picks the first free numbered name. For example,
            // photo.png becomes photo-1.jpg, or photo-2.jpg if that already exists.
            fileName = fileName.substring(0, fileName.lastIndexOf("."));

            int suffix = 0;
            String dstPath;
            do {
                suffix++;
                dstPath = directory.toString() + "/" + fileName + "-" + suffix + ".jpg";
            } while (new File(dstPath).exists());

            try {
                int[] degree = new int[1];
                // The returned uri becomes outputUri and is passed to the listener.
                outputUri = ImageManager.addImage(
                        contentResolver,
                        imageSource.getTitle(),
                        imageSource.getDateTaken(),
                        null, directory.toString(),
                        fileName + "-" + suffix + ".jpg",
                        bmp,
                        null,
                        degree);

                if (listener != null) {
                    listener.onUriReceived(outputUri);
                }
            } catch (Exception e) {
                // Storage failures are logged, and the flow continues to the stickers step.
                Logger.error(logTag, "store image fail, continue anyway ..." + e.getMessage());
            }
        }

        // Clearing the view touches the UI, so cleanup is posted to the UI thread; the bitmap is
        // recycled only after the view lets go of it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                cropView.clear();
                bmp.recycle();
            }
        });
    }

    /** Views * */

    public int getLayoutId() {
        return R.layout.fragment_cropimage;
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public EditCropImageFragment setListener(EditPhotoActivity.EditPhotoCallbacks listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Create a CropImageFragment with the specified arguments.<br>
     * <br>
     * @param source - source Uri of image
     * @param output - output Uri of saved file
     * @return - a new instance of the CropImageFragment
     */
    public static EditCropImageFragment newInstance(Uri source, Uri output) {
        final EditCropImageFragment fragment = new EditCropImageFragment();

        // The builder's extras become the arguments; readArguments reads the source, output and
        // size values from this bundle.
        CropIntentBuilder builder = new CropIntentBuilder(1024, 1024, output);
        builder.setSourceImage(source);

        final Bundle args = builder.getExtras();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void injectDaggerComponent() {
        FragmentComponent.builder()
                .applicationComponent(BallparkApplication.getInstance())
                .build()
                .inject(this);
    }

}
