/*
 * Shows one journal photo, taken from the fragment arguments (or saved state) under the key
 * "extras_ballpark_journal_photo". Each refreshContent call starts the swipe layout's spinner and
 * submits loadImageRunnable to a shared background executor; the runnable loads the bitmap from
 * the photo URL, scales it to the display width, and posts the view updates through the fragment's
 * handler. The pending Future is kept in loadTask: onStop and onDestroy cancel it, and onStart
 * reloads when it was cancelled. The loading and error helpers change views only from handler
 * posts, and only while the fragment is added.
 */
package com.brivovex.mobile.android.ballpark.photos.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.injection.components.ListInjectorBuilder;
import com.brivovex.mobile.android.ballpark.data.JournalPhoto;
import com.brivovex.mobile.android.ballpark.fragments.BaseFragment;
import com.brivovex.mobile.android.ballpark.util.BitmapLoader;
import com.brivovex.mobile.android.lib.bamimagelib.ImageUtils;
import com.brivovex.mobile.android.lib.calvetra_services.data.ResponseCallback;
import com.brivovex.mobile.android.lib.calvetra_services.util.BackgroundExecutor;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import java.util.Map;
import java.util.concurrent.Future;

import timber.log.Timber;

/**
 * Shows a single journal photo.
 */
public class BallparkPhotoItemViewFragment extends BaseFragment {

    private SwipeRefreshLayout swipeRefreshLayout;
    /* journal photo this fragment is showing */
    JournalPhoto photo;
    private ImageView imageView;
    /* task used to load the photo from an external source */
    private Future<?> loadTask;
    /* image bitmap callback */
    private ResponseCallback imageCallback = new ResponseCallback() {
        // Clears any earlier image and swaps the spinner for the error view.
        @Override
        public void onFailure(Exception e, Map<?, ?> errors) {
            imageView.setImageDrawable(null);
            hideLoading();
            showErrorState();
        }

        @Override
        public void onSuccess(Object result, Map<?, ?> loh) {
            hideLoading();
            imageView.setVisibility(View.VISIBLE);
            final Bitmap bitmap = (Bitmap) result;
            if (bitmap == null) {
                showErrorState();
                return;
            }
            Logger.debug(tag, " bitmap == null ? "+(bitmap == null));
            imageView.getWidth();
            imageView.getHeight();
            // The view's layout params are then set to the scaled bitmap's own width and height,
            // so the ImageView takes exactly the bitmap's size.
            final Bitmap scaled = ImageUtils.scaleToWidth(bitmap,
                    getResources().getDisplayMetrics().widthPixels, true, false);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.width = scaled.getWidth();
                    params.height = scaled.getHeight();
                    imageView.setLayoutParams(params);
                    imageView.setImageBitmap(scaled);
                    imageView.setAnimation(AnimationUtils.loadAnimation(imageView.getContext(), R.anim
                            .fade_in));
                }
            });
        }
    };

    /**
     * Runs on an executor thread, so the blocking bitmap load stays off the thread that handles
     * views; every view change it makes goes through handler.post.
     */
    private Runnable loadImageRunnable  = new Runnable() {
        @Override
        public void run() {
            try {
                String imageUrl = photo.imageUrl;
                if (!TextUtils.isEmpty(imageUrl)){
                    final Bitmap bitmap = BitmapLoader.loadBitmap(getActivity(), imageUrl);
                    Logger.debug(tag, " bitmap == null ? "+(bitmap == null));
                    imageView.getWidth();
                    imageView.getHeight();
                    final Bitmap scaled = ImageUtils.scaleToWidth(bitmap, getResources()
                            .getDisplayMetrics().widthPixels, true, false);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            imageView.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            params.width = scaled.getWidth();
                            params.height = scaled.getHeight();
                            imageView.setLayoutParams(params);
                            imageView.setImageBitmap(scaled);
                            imageView.setAnimation(AnimationUtils.loadAnimation(imageView.getContext(), R.anim
                                    .fade_in));
                        }
                    });
                }
            }catch (Exception e){
                Timber.e(tag, "Exception occurred", e.getMessage());
                hideLoading();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageDrawable(null);
                    }
                });
                showErrorState();
            }
        }
    };

    public BallparkPhotoItemViewFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(getSwipeRefreshId());
        imageView = (ImageView) view.findViewById(getImageViewId());
        // Only the spinner that setRefreshing drives is used; the pull gesture stays off, so the
        // listener below fires only if the layout is enabled again.
        swipeRefreshLayout.setEnabled(false);
        // Four colours passed in alternating order for the spinner's animation.
        swipeRefreshLayout.setColorScheme(android.R.color.holo_blue_light, R.color.black,
                android.R.color.holo_blue_light, R.color.black);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshContent();
            }
        });
        // Arguments win over saved state; newInstance always sets arguments, so for fragments made
        // there the saved-state branch is not reached.
        if (getArguments() != null) {
            readPhotoFromBundle(getArguments());
        } else if (savedInstanceState != null) {
            readPhotoFromBundle(savedInstanceState);
        }
    }

    private void readPhotoFromBundle(Bundle bundle){
        if (bundle != null) {
            // Leaves photo null when the key is absent; a value of another type throws
            // ClassCastException.
            photo = (JournalPhoto) bundle.get("extras_ballpark_journal_photo");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs here, after onViewCreated has found the views and read the photo.
        refreshContent();
    }

    @Override
    public void onRetry() {
        refreshContent();
    }

    @Override
    protected void refreshContent() {
        // The spinner is posted before the load is submitted, so the load's own handler posts,
        // including hideLoading, run after it.
        showLoading();
        loadPhoto();
    }

    @Override
    public void onStart() {
        super.onStart();
        // At first start loadTask was set in onActivityCreated and is not cancelled, so nothing
        // loads twice; after onStop has cancelled an unfinished load, this restarts it.
        if (loadTask != null && loadTask.isCancelled()) {
            refreshContent();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // cancel(true) interrupts a running load; on a load that has already finished it does
        // nothing, and isCancelled stays false, so onStart does not reload a photo that is already
        // shown.
        if (loadTask != null) {loadTask.cancel(true);}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {loadTask.cancel(true);}
    }

    private void loadPhoto() {
        // With no photo or an empty URL, only the spinner is hidden; no error view is shown.
        if (photo == null || TextUtils.isEmpty(photo.imageUrl)) {
            Logger.debug(tag, "mJournalPhoto is null");
            hideLoading();
        } else {
            // The earlier load is interrupted before loadTask is replaced, so lifecycle cancels
            // reach only the latest task.
            if (loadTask != null) {
                loadTask.cancel(true);
            }
            loadTask = BackgroundExecutor.getExecutor().submit(loadImageRunnable);
        }
    }

    @Override
    protected void showLoading() {
        // Nothing is posted once the fragment is detached.
        if (isAdded()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                    // The swipe layout is the only loading indicator here, so the error and
                    // progress views are hidden.
                    if (errorView != null) {errorView.setVisibility(View.GONE);}
                    if (progressView != null) {progressView.setVisibility(View.GONE);}
                }
            });
        }
    }

    @Override
    protected void hideLoading() {
        if (isAdded()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    if (errorView != null) {errorView.setVisibility(View.GONE);}
                    if (progressView != null) {progressView.setVisibility(View.GONE);}
                }
            });
        }
    }

    @Override
    protected void showErrorState() {
        if (isAdded()) {
            Logger.debug(tag, "showErrorView Called");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Hides the image; the success paths set it visible again on a later load.
                    if (imageView != null) {imageView.setVisibility(View.GONE);}
                    if (progressView != null) {progressView.setVisibility(View.GONE);}
                    if (errorView != null) {errorView.setVisibility(View.VISIBLE);}
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_item_view;
    }

    @Override
    protected int getRootViewId() {
        return R.id.root_view;
    }

    @Override
    protected int getMenuId() {
        // Returns 0, a value no Android resource id takes.
        return 0;
    }

    private int getSwipeRefreshId() {
        return R.id.swipe_refresh_layout;
    }

    private int getImageViewId() {
        return R.id.imageview;
    }

    @Override
    protected int getErrorViewId() {
        return R.id.error_view;
    }

    @Override
    protected int getProgressId() {
        return 0;
    }

    /**
     * Stores the photo under the key that readPhotoFromBundle reads, so JournalPhoto must be
     * Serializable.
     */
    public static BallparkPhotoItemViewFragment newInstance(JournalPhoto journalPhoto) {
        BallparkPhotoItemViewFragment fragment =
                new BallparkPhotoItemViewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extras_ballpark_journal_photo", journalPhoto);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void injectDependencies() {
        // Builds the injection component from the application instance and injects this fragment's
        // fields.
        ListInjectorBuilder.builder()
                .appComponent(BallparkApplication.getInstance())
                .build().inject(this);
    }
}
