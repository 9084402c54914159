/*
 * Previews the edited photo and lets the user type a caption, with a live character count. When
 * the save menu item is picked, it hands a save item to the callback. onCreateView finds the views
 * and attaches the caption watcher. onViewCreated reads the EditPhotoInfo from the arguments, or
 * from saved state when there are no arguments. onActivityCreated sets the title and starts a
 * Glide bitmap load of the edited URI. The data container is made visible from the target on
 * success or from the listener on failure, so it shows once the load settles either way. Saving
 * posts the callback work 50 ms ahead through the handler and records the click straight away.
 */
package com.brivovex.mobile.android.ballpark.photos.edit.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.fragments.BallparkFragment;
import com.brivovex.mobile.android.ballpark.injection.component.FragmentComponent;
import com.brivovex.mobile.android.ballpark.photos.edit.activities.EditPhotoActivity;
import com.brivovex.mobile.android.ballpark.photos.models.EditPhotoInfo;
import com.brivovex.mobile.android.ballpark.photos.models.EditSaveShareItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

public class EditSaveAndShareFragment extends BallparkFragment {
    private static final String TAG = EditSaveAndShareFragment.class.getSimpleName();
    /**
     * newInstance stores the EditPhotoInfo under this key and loadPhotoInfo reads it back.
     */
    private static final String EXTRAS_EDIT_PHOTO_INFO = "extras_edit_photo_info";
    private EditPhotoActivity.EditPhotoCallbacks callback;
    private EditText captionText;
    private TextView captionCounter;
    private ImageView shareImageView;
    private ViewGroup dataContainer;
    private EditPhotoInfo photoInfo;
    private Handler handler = new Handler();
    /**
     * Any toast held here is cancelled in both onStop and onDestroy, so it does not stay on screen
     * after the fragment stops.
     */
    private Toast toast;

    private final TextWatcher captionWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // The counter shows the full caption length after each edit; for example, typing "Go"
            // shows "2". No limit is enforced here.
            captionCounter.setText(String.valueOf(text.length()));
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(getLayoutResId(), container, false);

        shareImageView = (ImageView) rootView.findViewById(R.id.share_imageview);

        captionText = (EditText) rootView.findViewById(R.id.caption_text);
        // The watcher writes to captionCounter, so that field has to be assigned before the
        // caption text first changes.
        captionText.addTextChangedListener(captionWatcher);

        captionCounter = (TextView) rootView.findViewById(R.id.caption_text_counter);

        dataContainer = (ViewGroup) rootView.findViewById(R.id.data_container);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments take priority; saved state is read only when the fragment has no arguments.
        if (getArguments() != null) {
            loadPhotoInfo(getArguments());
        } else if (savedInstanceState != null) {
            loadPhotoInfo(savedInstanceState);
        }
    }

    private void loadPhotoInfo(Bundle photoBundle) {
        if (photoBundle != null) {
            // If the key is missing, photoInfo is null here and loadImage will fail when it
            // dereferences it, so the arguments must carry an EditPhotoInfo.
            photoInfo = photoBundle.getParcelable(EXTRAS_EDIT_PHOTO_INFO);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onViewCreated, so photoInfo is set before loadImage reads the edited URI
        // from it.
        setSaveTitle();
        loadImage();
        getUsageTracker().trackPageView("Photo Editor");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
    }


    @Override
    public void onStop() {
        super.onStop();
        if (toast != null) {
            toast.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (toast != null) {
            toast.cancel();
        }
    }

    void setSaveTitle() {
        getActivity().setTitle("Save");
    }

    void loadImage() {
        // asBitmap makes Glide decode to a Bitmap for the SimpleTarget below.
        // DiskCacheStrategy.NONE means this load neither reads from nor writes to Glide's disk
        // cache, so the edited URI is read from its source each time.
        Glide.with(getActivity())
                .asBitmap()
                .load(photoInfo.getEditPhotoUri())
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        showDataContainer();
                        // On failure the container is still shown, with the image view left
                        // without a bitmap.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide go on and deliver the bitmap to the
                        // SimpleTarget.
                        return false;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new SimpleTarget<Bitmap>(1024, 1024) {
                    @Override
                    public void onResourceReady(final Bitmap bitmap, Transition<? super Bitmap> transition) {
                        shareImageView.setImageBitmap(bitmap);
                        // The container is revealed only after the bitmap is on the view, so the
                        // preview never shows empty on success.
                        showDataContainer();
                    }
                });
    }

    private void showDataContainer() {
        dataContainer.setVisibility(View.VISIBLE);
    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(getMenuResId(), menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        final int id = menuItem.getItemId();
        // handled starts as true, so the save id counts as consumed; any other id gets the
        // superclass's answer.
        boolean handled = true;
        if (id == R.id.menu_save_photo) {
            saveAndShare();
        } else {
            handled = super.onOptionsItemSelected(menuItem);
        }

        return handled;
    }

    void saveAndShare() {
        // The callback runs 50 ms later through the handler, not inline. The caption is read when
        // the runnable runs, so text changed in that gap is included. The tracking call below
        // fires before the callback.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    // Sharing and uploading are both switched off on the item. The caption is the
                    // typed text, or "" when the field is empty, so it is never null.
                    callback.onSaveShareItem(new EditSaveShareItem()
                            .setShareEnabled(false)
                            .setUploadEnabled(false)
                            .setCaption(!TextUtils.isEmpty(captionText.getText()) ? captionText.getText().toString() : ""));

                }
            }
        }, 50);
        getUsageTracker().trackAction("Photo Editor : Save & Share Click");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private int getLayoutResId() {
        return R.layout.fragment_share_photo;
    }

    private int getMenuResId() {
        return R.menu.menu_ballpark_save_photo;
    }

    /**
     * Returns this for chaining onto newInstance. The callback is not in the arguments, so it is
     * lost if the system recreates the fragment.
     */
    public EditSaveAndShareFragment setCallback(EditPhotoActivity.EditPhotoCallbacks callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Putting the EditPhotoInfo in the arguments lets the fragment read it back in onViewCreated
     * after it is recreated.
     */
    public static EditSaveAndShareFragment newInstance(EditPhotoInfo photoInfo) {
        final EditSaveAndShareFragment fragment = new EditSaveAndShareFragment();
        final Bundle data = new Bundle();
        data.putParcelable(EXTRAS_EDIT_PHOTO_INFO, photoInfo);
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
