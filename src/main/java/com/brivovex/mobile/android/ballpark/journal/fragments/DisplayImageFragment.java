/*
 * newInstance stores the image address in the arguments, and onViewCreated reads it back along
 * with the ImageView. loadData, a BaseFragment hook, shows the progress view and asks ImageLoader
 * for the image. Its callback either hides progress and sets the bitmap, or shows the error state,
 * and does so only while the fragment is still attached. The three getters at the end give
 * BaseFragment the layout, error view and progress view ids it works with.
 */
package com.brivovex.mobile.android.ballpark.journal.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.fragments.BaseFragment;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;
import com.brivovex.mobile.android.lib.calvetra_services.data.ResponseCallback;

import java.util.Map;

/**
 * The image of DisplayImageActivity: one picture at a web address, shown whole, with a progress view while it
 * loads and an error view (a tap retries) when it cannot be loaded.
 */
public class DisplayImageFragment extends BaseFragment {

    private static final String ARG_IMAGE_URL = "imageUrl";

    private ImageView imageView;
    private String imageUrl;

    /**
     * The address goes into the arguments rather than a field, so it survives the fragment being
     * recreated.
     */
    public static DisplayImageFragment newInstance(String imageUrl) {
        DisplayImageFragment fragment = new DisplayImageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_IMAGE_URL, imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView = (ImageView) view.findViewById(R.id.image);
        // loadData depends on both fields set here. Null arguments leave imageUrl null, which
        // loadData turns into the error state.
        imageUrl = getArguments() != null ? getArguments().getString(ARG_IMAGE_URL) : null;
    }

    @Override
    protected void loadData() {
        // TextUtils.isEmpty covers both null and "", so no request is made for either.
        if (TextUtils.isEmpty(imageUrl)) {
            showErrorState();
            return;
        }
        showLoading();
        ImageLoader.loadImage(imageView, imageUrl, handler, new ResponseCallback() {
            @Override
            public void onSuccess(Object result, Map<?, ?> headers) {
                // The load can finish after the fragment has left its activity; touching the views
                // then is skipped.
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                // The result is cast to Bitmap, which is what ImageLoader.loadImage is expected to
                // deliver here.
                imageView.setImageBitmap((Bitmap) result);
            }

            @Override
            public void onFailure(Exception exception, Map<?, ?> headers) {
                if (isAdded()) {
                    showErrorState();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_display_image;
    }

    @Override
    protected int getErrorViewId() {
        return R.id.error_view;
    }

    @Override
    protected int getProgressId() {
        return R.id.progress;
    }
}
