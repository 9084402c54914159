/*
 * Displays the original photo held in an EditPhotoInfo and offers two menu actions: use the photo
 * as it is, or go on to cropping. newInstance puts the EditPhotoInfo into the fragment arguments.
 * onViewCreated reads it back, falling back to the saved-state bundle when there are no arguments.
 * onActivityCreated then sets up the action bar and starts a Glide load of the original URI into
 * the image view. A progress view is shown before that load and hidden from either Glide listener
 * callback. Menu picks are forwarded to the callback set through setCallback, if there is one, and
 * every pick is recorded by the usage tracker.
 */
package com.brivovex.mobile.android.ballpark.photos.edit.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.fragments.BallparkFragment;
import com.brivovex.mobile.android.ballpark.injection.component.FragmentComponent;
import com.brivovex.mobile.android.ballpark.photos.edit.activities.EditPhotoActivity;
import com.brivovex.mobile.android.ballpark.photos.models.EditPhotoInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class EditPhotoMainFragment extends BallparkFragment {
    private static final String TAG = EditPhotoMainFragment.class.getSimpleName();
    /**
     * newInstance writes the EditPhotoInfo under this key and loadPhotoInfo reads it back, so both
     * must use the same string.
     */
    private static final String EXTRAS_EDIT_PHOTO_INFO = "extras_edit_photo_info";
    private ImageView imageView;
    private EditPhotoActivity.EditPhotoCallbacks callback;
    private Uri imageUri;
    private EditPhotoInfo photoInfo;
    /**
     * The Handler is built with the looper of the thread that constructs the fragment, and the
     * progress visibility changes run there.
     */
    private Handler handler = new Handler();
    private View progressView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView = (ImageView) view.findViewById(R.id.imageview);
        progressView = view.findViewById(R.id.progress);

        // Arguments take priority: a fragment built through newInstance always has them, so the
        // saved-state branch runs only when getArguments returns null.
        if (getArguments() != null) {
            loadPhotoInfo(getArguments());
        } else if (savedInstanceState != null) {
            loadPhotoInfo(savedInstanceState);
        }
    }

    private void loadPhotoInfo(Bundle photoInfoBundle) {
        if (photoInfoBundle != null) {
            // photoInfo is dereferenced on the next line, so the bundle must hold an EditPhotoInfo
            // under the key.
            photoInfo = photoInfoBundle.getParcelable(EXTRAS_EDIT_PHOTO_INFO);
            imageUri = photoInfo.getOriginalPhotoUri();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onViewCreated, so imageUri and imageView are already set
        // when loadImage runs. configureActionBar casts the host to AppCompatActivity and needs it
        // to have a support action bar.
        configureActionBar();
        loadImage();
        getUsageTracker().trackPageView("Photo Action Option Menu");
    }

    void configureActionBar() {
        final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        // With the up arrow on, the home icon off and an empty title, the bar shows only the up
        // navigation.
        getActivity().setTitle("");
    }

    void loadImage() {
        // With no URI nothing is loaded, and the progress view keeps whatever visibility the
        // layout gives it.
        if (imageUri != null) {
            showProgress();
            Glide.with(getActivity())
                    .load(imageUri)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            hideProgress();
                            // Returning false from both listener methods leaves Glide to finish
                            // the request as usual: it sets the drawable on the view on success,
                            // or runs the target's failure handling on error.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            hideProgress();
                            return false;
                        }
                    })
                    .into(imageView);

        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(getMenuResId(), menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // handled starts as true, so the two known item ids report the event as consumed. Any
        // other id returns whatever the superclass decides.
        boolean handled = true;
        final int itemId = menuItem.getItemId();
        if (itemId == R.id.upload_photo) {
            performUpload();
        } else if (itemId == R.id.edit_photo) {
            performEdit();
        } else {
            handled = super.onOptionsItemSelected(menuItem);
        }

        return handled;
    }

    void performUpload() {
        // With no callback set, the click is still tracked but nothing else happens.
        if (callback != null) {
            callback.onUseOriginalPhoto();
        }

        getUsageTracker().trackUploadPhotoClick();
    }


    void performEdit() {
        if (callback != null) {
            callback.onCropRequested();
        }

        getUsageTracker().trackEditPhotoClick();
    }

    /**
     * Returns this so it can be chained onto newInstance. The callback is a plain field and not
     * part of the arguments, so a fragment the system recreates has none until this is called
     * again.
     */
    public EditPhotoMainFragment setCallback(EditPhotoActivity.EditPhotoCallbacks callback) {
        this.callback = callback;
        return this;
    }

    public static EditPhotoMainFragment newInstance(EditPhotoInfo photoInfo) {
        EditPhotoMainFragment fragment = new EditPhotoMainFragment();
        final Bundle data = new Bundle();
        data.putParcelable(EXTRAS_EDIT_PHOTO_INFO, photoInfo);
        fragment.setArguments(data);
        return fragment;
    }

    private int getMenuResId() {
        return R.menu.menu_edit_photo_main;
    }

    private int getLayoutResId() {
        return R.layout.fragment_edit_photo_main;
    }

    /**
     * The change is posted rather than applied at once, so it runs as a later message on the
     * handler's looper. This holds even when called from inside a Glide listener.
     */
    private void showProgress() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void hideProgress() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void injectDaggerComponent() {
        // Each call builds a new FragmentComponent on top of the application component and injects
        // this fragment's dependencies.
        FragmentComponent.builder()
                .applicationComponent(BallparkApplication.getInstance())
                .build()
                .inject(this);
    }

}
