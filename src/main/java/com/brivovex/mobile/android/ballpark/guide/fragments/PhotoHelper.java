/*
 * Runs the guide's add-photo screens for one fragment. The add-photo button opens a take-or-choose
 * dialog whose choices go to the presenter's camera flow or the system picker. Each screen is
 * started through the fragment with its own request code, and onActivityResult routes the results
 * either to the presenter (to open the editor) or to the fragment (to upload the edited photo).
 * The upload receiver is registered in onResume and unregistered in onPause, with a flag so
 * neither happens twice. The feedback methods post their work through runOnUiThread, so callers on
 * other threads can use them.
 */
package com.brivovex.mobile.android.ballpark.guide.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.fragments.PickPhotoFragment;
import com.brivovex.mobile.android.ballpark.guide.adapters.GuideAdapter;
import com.brivovex.mobile.android.ballpark.guide.presenter.BallparkGuidePresenter;
import com.brivovex.mobile.android.ballpark.photos.edit.activities.EditPhotoActivity;
import com.brivovex.mobile.android.ballpark.photos.models.EditPhotoInfo;
import com.brivovex.mobile.android.ballpark.photos.models.EditSaveShareItem;

/**
 * The guide's add-photo flow on screen: the take-or-choose dialog, the camera, the photo picker and the
 * editor (started through the fragment, whose results come back here), the upload feedback, and the upload
 * broadcast heard while the page shows.
 */
class PhotoHelper {

    /**
     * Request codes that tell onActivityResult which screen a result came from; they need only
     * differ from one another.
     */
    static final int REQUEST_CHOOSE_PHOTO = 201;
    static final int REQUEST_TAKE_PHOTO = 202;
    static final int REQUEST_EDIT_PHOTO = 203;

    private final BallparkGuideFragment fragment;
    private final Activity activity;
    private final BallparkGuidePresenter presenter;
    private final BroadcastReceiver photoReceiver;
    /**
     * Null until setAdapter is called; in that case the finished dialog still shows, but no list
     * is refreshed.
     */
    private GuideAdapter adapter;
    /**
     * Guards against a second registration and against unregistering a receiver that is not
     * registered, which on Android throws IllegalArgumentException.
     */
    private boolean receiverRegistered;

    PhotoHelper(BallparkGuideFragment fragment, Activity activity, BallparkGuidePresenter presenter,
                BroadcastReceiver photoReceiver) {
        this.fragment = fragment;
        this.activity = activity;
        this.presenter = presenter;
        this.photoReceiver = photoReceiver;
    }

    /** The list refreshed when an upload finishes. */
    void setAdapter(GuideAdapter adapter) {
        this.adapter = adapter;
    }

    View.OnClickListener getTakePhotoClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.trackAddPhotoClicked();
                PickPhotoFragment pickPhotoFragment = new PickPhotoFragment();
                pickPhotoFragment.setListener(new PickPhotoFragment.PickPhotoListener() {
                    @Override
                    public void onTakePhoto() {
                        presenter.takePhoto(activity);
                    }

                    @Override
                    public void onChoosePhoto() {
                        openPickPhotoScreen();
                    }
                });
                // Shown through the fragment's child manager so the dialog belongs to the guide
                // fragment; its two callbacks start the presenter's camera flow or the picker.
                pickPhotoFragment.show(fragment.getChildFragmentManager(), "PickPhotoFragment");
            }
        };
    }

    void onResume() {
        if (!receiverRegistered && activity != null) {
            activity.registerReceiver(photoReceiver, new IntentFilter(PhotoBroadcastReceiver.ACTION_UPLOADED));
            receiverRegistered = true;
        }
    }

    void onPause() {
        if (receiverRegistered && activity != null) {
            activity.unregisterReceiver(photoReceiver);
            receiverRegistered = false;
        }
    }

    void openCameraScreen(Uri outputFileUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        // Grants the camera app write access to outputFileUri, the file the presenter created in
        // takePhoto; the result for REQUEST_TAKE_PHOTO is then read from that file, not from the
        // returned intent.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.launchActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    void openPickPhotoScreen() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Wraps the image request in a chooser titled from resources, so the user picks which app
        // supplies the photo.
        fragment.launchActivityForResult(Intent.createChooser(intent,
                activity.getString(R.string.chooser_title_select_picture)), REQUEST_CHOOSE_PHOTO);
    }

    void openEditPhotoScreen(Ballpark ballpark, EditPhotoInfo info) {
        fragment.launchActivityForResult(EditPhotoActivity.createIntent(activity, ballpark, info), REQUEST_EDIT_PHOTO);
    }

    void showUploadingPhotoFeedback() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, R.string.guide_photo_uploading, Toast.LENGTH_SHORT).show();
            }
        });
    }

    void displayPhotoUploadFinishedDialog() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // The dialog is skipped while the activity is finishing, since it could not be
                // attached there; the list refresh above still happens.
                if (!activity.isFinishing()) {
                    new AlertDialog.Builder(activity)
                            .setMessage(R.string.guide_photo_uploaded)
                            .setPositiveButton(R.string.ok, null)
                            .show();
                }
            }
        });
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result ends here for every request code, so a dismissed camera
        // leaves the presenter's photo uri unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO:
                // The camera result carries no uri here; passing null tells editPhoto to use the
                // file made in takePhoto.
                presenter.editPhoto(activity, null);
                break;
            case REQUEST_CHOOSE_PHOTO:
                // A pick result without data or without a uri is dropped, and the editor is not
                // opened.
                if (data != null && data.getData() != null) {
                    presenter.editPhoto(activity, data.getData());
                }
                break;
            case REQUEST_EDIT_PHOTO:
                // The share choices are read from the editor's extras under this key; with no data
                // or no extras, handleUploadPhoto is still called, with a null share item.
                EditSaveShareItem shareItem = data != null && data.getExtras() != null
                        ? (EditSaveShareItem) data.getExtras().getParcelable("edit_save_share_item") : null;
                fragment.handleUploadPhoto(data, shareItem, true);
                break;
            default:
                break;
        }
    }
}
