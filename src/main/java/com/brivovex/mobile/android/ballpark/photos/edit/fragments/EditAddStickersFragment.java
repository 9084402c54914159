/*
 * Shows the cropped user photo under a pager of sticker layers and, when Done is picked, renders
 * the combined view into a bitmap and writes it to the output uri. Arguments are read in
 * onViewCreated, and the content resolver is fetched in onActivityCreated. The image load is
 * posted to run after layout; it runs on BackgroundExecutor and hands its bitmap back through
 * mainHandler, and showBitmap then builds the tabs. Saving also renders and writes in the
 * background, and it notifies the listener on the UI thread only when both steps succeed. The page
 * the pager is showing decides the size of the saved image.
 */
package com.brivovex.mobile.android.ballpark.photos.edit.fragments;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.fragments.BallparkFragment;
import com.brivovex.mobile.android.ballpark.injection.component.FragmentComponent;
import com.brivovex.mobile.android.ballpark.photos.edit.activities.EditPhotoActivity;
import com.brivovex.mobile.android.ballpark.photos.models.EditPhotoInfo;
import com.brivovex.mobile.android.ballpark.photos.models.PhotoLayer;
import com.brivovex.mobile.android.ballpark.util.BitmapLoader;
import com.brivovex.mobile.android.ballpark.util.FragmentTags;
import com.brivovex.mobile.android.ballpark.widget.AdvancedPager;
import com.brivovex.mobile.android.ballpark.widget.PhotoLayerTabLayout;
import com.brivovex.mobile.android.lib.bamimagelib.ImageUtils;
import com.brivovex.mobile.android.lib.calvetra_services.util.BackgroundExecutor;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class EditAddStickersFragment extends BallparkFragment {
    private static final String logTag = EditAddStickersFragment.class
            .getSimpleName();
    private PhotoLayerTabLayout tabLayout;

    private AdvancedPager viewPager;
    private ImageView userImageView;
    private ViewGroup combinedPhotoView;

    /**
     * Set through setListener and may be null, in which case a save finishes without notifying
     * anyone.
     */
    private EditPhotoActivity.EditPhotoCallbacks listener;

    /**
     * sourceUri is the cropped photo that is displayed, and outputUri receives the edited image;
     * both come from the EditPhotoInfo argument.
     */
    private Uri sourceUri;
    private Uri outputUri;

    private ContentResolver contentResolver;

    /**
     * Used with quality 100 in writeBitmapToOutput.
     */
    private CompressFormat outputFormat = CompressFormat.JPEG;
    /**
     * Starts empty so setupTabs can run when no arguments were given; loadArguments replaces it
     * with the argument list.
     */
    private ArrayList<PhotoLayer> stickers = new ArrayList<PhotoLayer>();
    StickerPagerAdapter stickerAdapter;

    /**
     * A Handler built with no Looper binds to the Looper of the thread that constructs the
     * fragment; background results are posted through it.
     */
    private Handler mainHandler = new Handler(); // to let us post operations onto the UI thread


    /**
     * Create the view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        tabLayout = (PhotoLayerTabLayout) view.findViewById(R.id.sliding_tabs);
        viewPager = (AdvancedPager) view.findViewById(R.id.viewpager);
        userImageView = (ImageView) view.findViewById(R.id.user_imageview);
        combinedPhotoView = (ViewGroup) view.findViewById(R.id.combined_photo_view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            loadArguments(getArguments());
        }
        setupActionBar();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be set before any save runs, because writeBitmapToOutput opens the output stream
        // through it.
        contentResolver = getActivity().getApplicationContext().getContentResolver();

        if (sourceUri != null) {
            Logger.debug(logTag, "Uri = " + sourceUri);
        }

        // The load scales to userImageView's current size, so it is started only once the views
        // have been laid out.
        userImageView.post(new Runnable() {
            @Override
            public void run() {
                loadUserImageAsync();
            }
        });
    }

    /**
     * Load the instance variables specified in arguments
     */

    private void loadArguments(Bundle extras) {
        if (extras != null) {
            // The parcelable is used directly, so any bundle passed here needs this key;
            // newInstance stores it under the same name.
            EditPhotoInfo editPhotoInfo = (EditPhotoInfo) extras.getParcelable("extras_edit_photo_info");
            sourceUri = editPhotoInfo.getCroppedPhotoUri();
            outputUri = editPhotoInfo.getEditPhotoUri();
            // Raw cast of the serializable list that newInstance stores under this key.
            stickers = (ArrayList) extras.get("extras_ballpark_photo_layer");

        }
    }

    /*
    * Takes the source and tries to load it as an asynchronous operation,
    * does some size calculations to load the bitmap
    */
    private Runnable loadImageRunnable = new Runnable() {
        @Override
        public void run() {

            if (sourceUri != null) {
                try {

                    // The source is first decoded within 1024 by 1024 bounds, then scaled to the
                    // laid-out size of userImageView and rotated by the orientation read from
                    // sourceUri.
                    Bitmap b = BitmapLoader.loadBitmap(getActivity().getApplicationContext(), 1024,
                            1024, sourceUri);

                    Bitmap userBitmap = ImageUtils.scaleAndRotate(b, userImageView.getWidth(), userImageView.getHeight(),
                            ImageUtils.getOrientation(sourceUri));

                    // Views may only be touched on the UI thread, so the finished bitmap is handed
                    // back through mainHandler.
                    mainHandler.post(new Runnable() {
                        public void run() {
                            showBitmap(userBitmap);

                        }
                    });
                } catch (Exception e) {
                    // On any failure only a log line is written, and the screen stays without an
                    // image or tabs, because setupTabs only runs from showBitmap.
                    Logger.error(logTag, "loadUseImageRunnable could not load user image");
                }
            }
        }
    };

    private void loadUserImageAsync() {
        BackgroundExecutor.getExecutor().submit(loadImageRunnable);
    }

    /**
     * Initialize the tabs (with stickers)
     */
    private void setupTabs() {
        // Page 0 is always the synthetic original layer. For example, with two stickers the pager
        // has three pages, and index 2 shows the second sticker.
        List<PhotoLayer> orderedStickerLayers = new ArrayList<PhotoLayer>();

        //insert an original layer
        PhotoLayer originalLayer = new PhotoLayer();
        originalLayer.setOriginal(true);
        originalLayer.setIconResId(R.drawable.icon_tray_original);
        orderedStickerLayers.add(originalLayer);

        //add in the rest of the stickers
        if (stickers.size() > 0) {
            orderedStickerLayers.addAll(stickers);
        }

        // Initalize our adapter
        stickerAdapter = new StickerPagerAdapter(getChildFragmentManager(), orderedStickerLayers);

        // Initialize the View Pager's sticker pages
        viewPager.setAdapter(stickerAdapter);

        //set the tab colors
        tabLayout.setSelectedIndicatorColors(getResources().getColor(
                android.R.color.holo_blue_light));

        // Bind indicator to your ViewPager
        tabLayout.setViewPager(viewPager);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_edit_photo, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The done item starts the background save; returning true consumes the click.
        if (item.getItemId() == R.id.done_adding_stickers) {
            saveEditsAsync();
            Logger.debug(logTag, "onDoneEditing Clicked");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Setup action bar and set title
     */
    private void setupActionBar() {
        // The cast assumes the host is an AppCompatActivity; nothing is changed while the fragment
        // is detached.
        if (isAdded()) {
            ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setDisplayShowTitleEnabled(true);
                ab.setDisplayShowHomeEnabled(false);
                getActivity().setTitle("Edit Photo");
            }
        }
    }

    @Override
    protected void injectDaggerComponent() {
        FragmentComponent.builder()
                .applicationComponent(BallparkApplication.getInstance())
                .build()
                .inject(this);
    }

    private int getLayoutId() {
        return R.layout.fragment_edit_photo;
    }


    /**
     * Returns this so it can be chained after newInstance.
     */
    public EditAddStickersFragment setListener(EditPhotoActivity.EditPhotoCallbacks listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Draw the bitmap in the view
     * @param b
     */
    private void showBitmap(Bitmap b) {

        // Fill em tabs with pages (adding stickers)
        setupTabs();

        // Update the center image dimensions to match the bitmap
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)userImageView.getLayoutParams();
        // The cast assumes a RelativeLayout parent. Sizing the view to the bitmap's pixel size
        // makes it match the scaled image, and renderCombinedBitmap falls back to this size.
        params.width = b.getWidth();
        params.height = b.getHeight();
        userImageView.setLayoutParams(params);

        // Set the user image
        userImageView.setImageBitmap(b);
    }

    /**
     * Save edits and return to other fragment
     */
    private void saveEditsAsync() {
        BackgroundExecutor.getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                Bitmap editedBitmap = renderCombinedBitmap();
                // A null render (no page fragment found) or a failed open stops here without
                // calling the listener.
                if (editedBitmap == null || !writeBitmapToOutput(editedBitmap)) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onDoneAddingStickers();
                        }
                    }
                });
            }
        });
    }

    /**
     * Writes the edited bitmap to the output uri (in separate thread or would have blocked UI)
     * @param bitmap
     * @return false when the output could not be opened
     */
    private boolean writeBitmapToOutput(Bitmap bitmap) {
        // only written when an output uri is specified
        if (outputUri != null) {
            OutputStream outputStream = null;
            try {
                // If the resolver returns a null stream, nothing is written and the method still
                // reports success.
                outputStream = contentResolver.openOutputStream(outputUri);
                if (outputStream != null) {
                    bitmap.compress(outputFormat, 100, outputStream);
                }

            } catch (IOException ex) {
                // The listener is not notified after a failed open.
                Logger.error(logTag, "Cannot open file: " + outputUri + " .... " + ex);
                return false;
            } finally {
                // Runs on both the success path and the failure path, so the stream is released
                // either way.
                ImageUtils.closeSilently(outputStream);
            }

        }
        // True also when outputUri is null, in which case nothing is written at all.
        return true;
    }

    private Bitmap renderCombinedBitmap() {
        // The current page's sticker view supplies the output size; without a page fragment there
        // is nothing to measure.
        ImageView stickerImageView = getCurrentStickerView();
        if (stickerImageView == null) {
            return null;
        }
        int dstHeight = stickerImageView.getHeight();

        // Need this check for original, since theres no valid sticker target to draw
        int dstWidth = stickerImageView.getWidth();
        // For example, on the original page the sticker view has no drawable, so the output takes
        // the size of userImageView, the scaled photo.
        if (stickerImageView.getDrawable() == null) {
            dstHeight = userImageView.getHeight();
            dstWidth = userImageView.getWidth();
        }

        // Create a new Bitmap and Canvas the size of the photo or sticker
        Bitmap dstBitmap = Bitmap.createBitmap(dstWidth, dstHeight, Config.ARGB_8888);
        // combinedPhotoView draws from its own origin onto this canvas, so anything beyond
        // dstWidth by dstHeight is clipped.
        Canvas dstCanvas = new Canvas(dstBitmap);

        // Draw to canvas
        combinedPhotoView.draw(dstCanvas);

        return dstBitmap;
    }

    /**
     * Use the viewPager and stickerAdapter to determine which sticker is
     * currently active (selected)
     *
     * @return
     */
    private ImageView getCurrentStickerView() {
        StickerLayerFragment stickerFrag = null;
        int pageIndex = viewPager.getCurrentItem();

        FragmentManager fm = this.getChildFragmentManager();
        // FragmentPagerAdapter tags each page by pager id and position, and makePagerTag has to
        // produce the same tag for the lookup to find it.
        stickerFrag = (StickerLayerFragment) fm.findFragmentByTag(FragmentTags.makePagerTag(R.id.viewpager, pageIndex));

        return stickerFrag != null ? stickerFrag.getStickerView() : null;
    }


    /** Factory Methods * */

    public static EditAddStickersFragment newInstance(EditPhotoInfo editPhotoInfo,
                                                      ArrayList<PhotoLayer> ballparkPhotoLayerList) {
        // The keys here are the ones loadArguments reads back.
        final EditAddStickersFragment fragment = new EditAddStickersFragment();
        final Bundle args = new Bundle();
        args.putParcelable("extras_edit_photo_info", editPhotoInfo);
        args.putSerializable("extras_ballpark_photo_layer",ballparkPhotoLayerList);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Custom PagerAdapter that generate stickers (StickerLayerFragments) for
     * AdvancedPager/PhotoLayerTabs
     *
     */
    class StickerPagerAdapter extends FragmentPagerAdapter implements PhotoLayerTabLayout.PhotoLayerAdapter {

        private List<PhotoLayer> stickers = new ArrayList<PhotoLayer>();

        public StickerPagerAdapter(FragmentManager fm, List<PhotoLayer> newStickerList) {
            super(fm);
            stickers = newStickerList;
        }

        @Override
        public int getTabIconResId(int position) {
            // Throws if position is out of range; positions come from the pager, which stays
            // within getCount.
            return stickers.get(position).getIconResId();
        }

        @Override
        public Fragment getItem(int position) {
            // Never null in this file, since setupTabs always adds the original layer first.
            return stickers.size() > 0 ? StickerLayerFragment.newInstance(stickers.get(position)) : null;
        }

        @Override
        public int getCount() {
            return stickers.size();
        }

        @Override
        public int getItemPosition (Object object) {
            // POSITION_NONE makes the pager rebuild every page whenever the data set is reported
            // changed.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // No text titles; tabs are drawn from getTabIconResId and getTabImageUrl.
            return null;
        }

        @Override
        public String getTabImageUrl(int position) {
            // The original layer has no image URL set here, so it presumably relies on its icon
            // resource instead.
            if (stickers.size() > 0) {
                return stickers.get(position).getImageUrl();
            } else {
                return null;
            }
        }

    }

}
