package com.brivovex.mobile.android.ballpark.photos.edit.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.photos.edit.fragments.EditAddStickersFragment;
import com.brivovex.mobile.android.ballpark.photos.edit.fragments.EditCropImageFragment;
import com.brivovex.mobile.android.ballpark.photos.edit.fragments.EditPhotoMainFragment;
import com.brivovex.mobile.android.ballpark.photos.edit.fragments.EditSaveAndShareFragment;
import com.brivovex.mobile.android.ballpark.photos.models.EditPhotoInfo;
import com.brivovex.mobile.android.ballpark.photos.models.EditSaveShareItem;
import com.brivovex.mobile.android.ballpark.photos.models.PhotoLayer;
import com.brivovex.mobile.android.ballpark.photos.models.PhotoLayerSet;
import com.brivovex.mobile.android.ballpark.photos.models.PhotoSource;
import com.brivovex.mobile.android.lib.bamimagelib.MonitoredActivity;
import com.brivovex.mobile.android.lib.calvetra_services.data.DataRequest;
import com.brivovex.mobile.android.lib.calvetra_services.data.DataRequestFactory;
import com.brivovex.mobile.android.lib.calvetra_services.data.ResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Runs a photo-editing flow as a stack of fragments in main_container. onCreate reads the ballpark
 * or venue and the EditPhotoInfo extras and starts an asynchronous request for sticker layers, and
 * onPostCreate then shows the main fragment. Fragments report back through the single callbacks
 * object, which pushes crop, sticker and save screens or finishes with a result Intent whose
 * action is the photo URI string. The layers request is cancelled in onStop and onDestroy and
 * restarted in onResume if cancelled; its results are added to the stickers list that is handed to
 * the sticker fragment.
 */
public class EditPhotoActivity extends MonitoredActivity {

    private static final String TAG = EditPhotoActivity.class.getSimpleName();

    private Ballpark ballpark;
    private BallparkVenueCompact venueCompact;
    private EditPhotoInfo photoInfo;
    /**
     * Filled by layersCallback with global stickers first, then venue-specific ones.
     */
    private ArrayList<PhotoLayer> stickers = new ArrayList<>();
    private PhotoSource editSource;
    private Future<?> layersTask;
    private Toolbar toolbar;

    /**
     * The name parameter is ignored. Each screen is pushed with a null back stack name, so
     * onBackPressed pops back to the screen before it.
     */
    public void showFragment(Fragment fragment, String name) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.replace(R.id.main_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void showSaveScreen() {
        showFragment(EditSaveAndShareFragment.newInstance(photoInfo).setCallback(callbacks), "Save");
    }

    /**
     * A result is set only for a non-null URI. With a null URI the activity finishes with whatever
     * result was set before, by default RESULT_CANCELED.
     */
    private void finishWithResult(Uri uri, Bundle bundle) {
        if (uri != null) {
            setResult(RESULT_OK, new Intent(uri.toString()).putExtras(bundle));
        }
        android.support.v4.app.ActivityCompat.finishAfterTransition(this);
    }

    /**
     * One instance serves every fragment. It reads photoInfo and editSource when a method is
     * called, not when it is created.
     */
    EditPhotoCallbacks callbacks = new EditPhotoCallbacks() {

        @Override
        public void onUriReceived(Uri uri) {

        }

        @Override
        public void onUseOriginalPhoto() {
            Bundle b = new Bundle();
            b.putBoolean("use_original_photo", true);
            finishWithResult(photoInfo.getOriginalPhotoUri(), b);
        }

        @Override
        public void onCropRequested() {
            EditCropImageFragment f = EditCropImageFragment.newInstance(photoInfo.getOriginalPhotoUri(), photoInfo.getCroppedPhotoUri()).setListener(callbacks);
            showFragment(f, "Crop Photo");
        }

        @Override
        public void onDoneAddingStickers() {
            Timber.d(TAG, "onDoneAddingStickers()");
            // editSource must have been set by readExtras, since switching on a null enum throws
            // NullPointerException. CHECKIN finishes at once with the edited URI; JOURNAL and
            // BALLPARK open the save screen; any other value does nothing.
            switch (editSource) {
                case CHECKIN:
                    finishWithResult(photoInfo.getEditPhotoUri(), new Bundle());
                    break;
                case JOURNAL:
                case BALLPARK:
                    showSaveScreen();
                    break;
            }
        }

        @Override
        public void onAddStickersRequested() {
            EditAddStickersFragment f = EditAddStickersFragment.newInstance(photoInfo, stickers);
            f.setListener(callbacks);
            showFragment(f, "Photo Edit");
        }

        @Override
        public void onSaveShareItem(EditSaveShareItem item) {
            Bundle b = new Bundle();
            b.putParcelable("edit_save_share_item", item);
            finishWithResult(photoInfo.getEditPhotoUri(), b);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ballpark_photo_editing);
        toolbar = (Toolbar) findViewById(getToolbarId());
        setSupportActionBar(toolbar);

        // Without extras photoInfo stays null, and onPostCreate passes that null to the main
        // fragment.
        if (getIntent().getExtras() != null) {
            readExtras(getIntent().getExtras());
        }
        loadPhotoLayers();
    }

    private int getToolbarId() {
        return R.id.toolbar;
    }

    private void readExtras(Bundle extras) {
        if (extras != null) {
            ballpark = (Ballpark) extras.get("extras_ballpark");
            venueCompact = extras.getParcelable("extras_ballpark_compact");
            photoInfo = (EditPhotoInfo) extras.getParcelable("extras_edit_photo_info");
            // The photo info extra is required here; its source decides the flow in
            // onDoneAddingStickers.
            editSource = photoInfo.getEditPhotoSource();
        }
    }

    /**
     * Cancelling the previous request first leaves at most one request running. If creating or
     * submitting fails, the error is only logged and layersTask keeps its old value.
     */
    private void loadPhotoLayers() {
        if (layersTask != null) {
            layersTask.cancel(true);
        }

        try {
            DataRequest request = DataRequestFactory.create("ballparks_photo_layers");
            request.setCallback(layersCallback).prepare();
            layersTask = request.submit();
        } catch (Exception e) {
            Timber.e(e, TAG);
        }
    }

    private ResponseCallback layersCallback = new ResponseCallback() {

        @Override
        public void onSuccess(Object result, Map<?, ?> headers) {
            Timber.d(TAG, "BallparkPhotoLayers data ... " + result.toString());
            try {
                // The sets are keyed by venue id as a string. For example, with a venue id of
                // "17", stickers receives the "-1" layers followed by the "17" layers, and an
                // unknown id adds only the "-1" ones.
                Map<String, PhotoLayerSet> sets = PhotoLayerSet.parse((JSONObject) result);
                // -1 is for non venue specific stickers
                if (sets.containsKey("-1")) {
                    stickers.addAll(sets.get("-1").getLayers());
                }
                String venueId = null;
                // The compact venue takes precedence; each createIntent sets only one of the two.
                if (venueCompact != null){
                    venueId = venueCompact.getVenueId();
                } else if (ballpark != null) {
                    venueId = ballpark.getId();
                }
                if (venueId != null && sets.containsKey(venueId)) {
                    stickers.addAll(sets.get(venueId).getLayers());
                }
            } catch (Exception e) {
                Timber.e(e, TAG);
            }

        }

        @Override
        public void onFailure(Exception exception, Map<?, ?> headers) {
            Timber.e(exception, TAG);
        }
    };

    /**
     * After the activity is recreated, the tagged main fragment is found again. Callbacks are
     * reattached because the old callbacks object belonged to the previous activity instance. Only
     * a fresh start commits a new one, without a back stack entry.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Get fragment if we already did this step
        Fragment f = getSupportFragmentManager().findFragmentByTag(EditPhotoMainFragment.class.getSimpleName());
        boolean restored = f != null;
        if (f == null) {
            f = EditPhotoMainFragment.newInstance(photoInfo);
        }
        ((EditPhotoMainFragment) f).setCallback(callbacks);
        if (restored) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.replace(R.id.main_container, f, EditPhotoMainFragment.class.getSimpleName()).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (layersTask != null && layersTask.isCancelled()) {
            loadPhotoLayers();
        }
    }

    /**
     * Results are forwarded to every attached fragment so the one that started the request can
     * handle it; null entries in the list are skipped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();

        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // cancel(true) interrupts a running request. It is done on stop as well as on destroy, so
        // the callback is not left pending after the screen is gone. onResume restarts it.
        if (layersTask != null) {
            layersTask.cancel(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (layersTask != null) {
            layersTask.cancel(true);
        }
    }


    /**
     * The toolbar's home button behaves like Back. Other items are not handled and return false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    private void finishCancelled() {
        setResult(RESULT_CANCELED);
        android.support.v4.app.ActivityCompat.finishAfterTransition(this);
    }

    /**
     * Pops one pushed screen at a time. Because the main fragment is not on the back stack, Back
     * on the main screen cancels and finishes.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finishCancelled();
        }
    }

    /**
     * Sets only the compact venue extra, which layersCallback prefers for the venue id.
     */
    public static Intent createIntent(Context context, BallparkVenueCompact ballpark, EditPhotoInfo photoInfo) {
        Intent i = new Intent(context, EditPhotoActivity.class);
        i.putExtra("extras_ballpark_compact", ballpark);
        i.putExtra("extras_edit_photo_info", photoInfo);
        return i;
    }

    /**
     * Sets only the full ballpark extra, which is used for the venue id when no compact venue is
     * present.
     */
    public static Intent createIntent(Context context, Ballpark ballpark, EditPhotoInfo photoInfo) {
        Intent i = new Intent(context, EditPhotoActivity.class);
        i.putExtra("extras_ballpark", ballpark);
        i.putExtra("extras_edit_photo_info", photoInfo);
        return i;
    }

    /**
     * The one channel through which the edit fragments drive navigation and the activity result.
     */
    public interface EditPhotoCallbacks {
        void onUriReceived(Uri uri);

        void onUseOriginalPhoto();

        void onCropRequested();

        void onSaveShareItem(EditSaveShareItem item);

        void onAddStickersRequested();

        void onDoneAddingStickers();
    }
}
