/*
 * Runs the augmented-reality scan screen on a libGDX AndroidApplication. initialize reads the
 * venue and team extras and builds the Dagger AR component, which injects the presenter,
 * controller, renderer and trackable; only after that is arRenderer handed to initializeForView
 * and the resulting view added to the container. The presenter gets the lifecycle calls, and the
 * VuforiaCallback and ArView methods here handle initialization, failure, scan state and offers.
 * These update the status text, frame switcher and rescan button through runOnUiThread, show
 * offers in an ARViewDetailsDialog and report events to the tracker, tagged with teamCode.
 */
package com.brivovex.mobile.android.ballpark.ar.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import javax.inject.Inject;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.calvetra.augmentedreality.renderer.ArRenderer;
import com.calvetra.augmentedreality.vuforia.VuforiaCallback;
import com.calvetra.augmentedreality.vuforia.presenter.VuforiaPresenter;
import com.calvetra.augmentedreality.vuforia.tracking.Trackable;
import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.ar.data.model.ArOffer;
import com.brivovex.mobile.android.ballpark.ar.di.DaggerArComponent;
import com.brivovex.mobile.android.ballpark.ar.module.ArModule;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;

public class ARActivity extends AndroidApplication implements VuforiaCallback, ArView {

    /**
     * Read once when the class loads, as text; getScaleFactor parses it on each call.
     */
    public static final String scaleFactor = LocalizedStrings.get("arScaleFactor");
    @BindView(R.id.ar_container)
    FrameLayout container;
    @BindView(R.id.statusTextview) TextView statusText;
    @BindView(R.id.arFrameSwitcher) ImageSwitcher frameSwitcher;
    @BindView(R.id.reScanButton) TextView reScanButton;
    /**
     * Holds the offer sheet currently shown, so a new offer or onDestroy can dismiss it first.
     */
    ARViewDetailsDialog detailsDialog;
    @Inject VuforiaPresenter presenter;
    AnalyticsTracker tracker;
    /**
     * Injected fields are set by the DaggerArComponent built in initialize, so they are null
     * before that call.
     */
    @Inject ArController controller;
    @Inject ArRenderer arRenderer;
    @Inject Trackable trackable;
    private String venueId;
    private String teamCode;

    /**
     * The extra keys here must match those that initialize reads.
     */
    public static Intent createIntent(Context context, String venueId, String teamCode){
        Intent i = new Intent(context, ARActivity.class);
        i.putExtra("venue_id_key", venueId);
        i.putExtra("teamCode", teamCode);
        return i;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before initializeForView, which receives arRenderer.
        initialize();
        setContentView(R.layout.activity_ar);
        ButterKnife.bind(this);

        final AndroidApplicationConfiguration aaconfig = new AndroidApplicationConfiguration();
        // initializeForView builds libGDX's rendering view around arRenderer; it has to come after
        // setContentView and binding, since the view is then added to the bound container.
        final View gameView = initializeForView(arRenderer, aaconfig);

        container.addView(gameView);

        setupFrameSwitcher();
    }

    /**
     * The factory must be set before any setImageDrawable call, because the ImageSwitcher builds
     * its two child ImageViews from it; each one fills the switcher and keeps the image's aspect
     * ratio.
     */
    private void setupFrameSwitcher() {
        frameSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override public View makeView() {
                ImageView i = new ImageView(getApplicationContext());
                i.setScaleType(ImageView.ScaleType.FIT_CENTER);
                i.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return i;
            }
        });

        // Fade animations make each frame image change cross-fade instead of cutting.
        frameSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
        frameSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starting in onStart matches presenter.stop in onStop, so each visible period starts and
        // stops the presenter once.
        presenter.start(this);
    }

    @Override
    public void onInitialized(Trackable tr) {
        arRenderer.setTrackable(tr);
        tracker.trackArOpened(teamCode);
        tracker.trackArPageView(teamCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // closeARView records a close event and finishes, so once this screen stops it closes
        // rather than waiting to be resumed.
        presenter.stop();
        controller.stop();
        closeARView();
    }

    @Override
    protected void onDestroy() {
        // The sheet is dismissed before super.onDestroy so its window is not left attached to a
        // destroyed activity.
        if (detailsDialog != null && detailsDialog.isShowing()) {
            detailsDialog.dismiss();
        }
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The presenter's configuration is only refreshed while the trackable is active; otherwise
        // the change is left to the superclass.
        if (trackable.isActive()) presenter.updateConfiguration();
    }

    @Override
    public void requestCameraPermission() {
        // Asks only when the camera permission is missing; the answer comes back in
        // onRequestPermissionsResult under the same request code 1001.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    1001);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1001: {
                // An empty grantResults array counts as a denial, so the screen finishes; on a
                // grant the presenter is started again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    presenter.start(this);
                } else
                    finish();
            }
        }
    }

    @Override
    public void onFailure() {
        showError();
    }

    private void initialize() {
         // Extras are read before the component is built, because ArModule takes venueId.
         venueId = getIntent().getStringExtra("venue_id_key");
         teamCode = getIntent().getStringExtra("teamCode");
        DaggerArComponent.builder()
                .activityComponent(BallparkApplication.from(this).getAppComponent())
                .arModule(new ArModule(this, venueId, this, this))
                .build()
                .inject(this);
        // Attaching the trackable comes after injection, since trackable is one of the injected
        // fields.
        trackable.attach(this, 1);
    }

    @Override
    public void showScanHint() {
        setReScanVisible(false);
        showStatus(LocalizedStrings.get("arStatusInfo"));
        showFrameImage(R.drawable.ar_scan_frame);
    }

    /**
     * Runs on the UI thread so callbacks from any thread can use it; a null status hides the text
     * with GONE, and any other value shows and sets it.
     */
    private void showStatus(final String status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (status != null) {
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText(status);
                } else {
                    statusText.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void startScanning() {
        tracker.trackArScanning(teamCode);
        showStatus(LocalizedStrings.get("arStatusScanning"));
        showFrameImage(R.drawable.ar_loading);
    }

    /**
     * Loads the drawable on the UI thread and lets the switcher fade from the previous image to
     * it.
     */
    private void showFrameImage(final int drawableId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                frameSwitcher.setImageDrawable(ContextCompat.getDrawable(ARActivity.this, drawableId));
            }
        });
    }

    @Override
    public void clearScanResult() {
        // After a result the rescan button comes back, the status text is hidden and the frame is
        // blanked by setting a null drawable.
        setReScanVisible(true);
        showStatus(null);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                frameSwitcher.setImageDrawable(null);
            }
        });
    }

    @Override
    public void showError() {
        showStatus(null);
        // The toast uses the application context, so it stays on screen after finish closes this
        // activity.
        Toast.makeText(getApplicationContext(), LocalizedStrings.get("arErrorMessage"), Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void showOffer(ArOffer offer) {
        // An open sheet is dismissed first, so a second offer replaces the first instead of
        // stacking on top of it.
        if(detailsDialog != null && detailsDialog.isShowing()){
            detailsDialog.dismiss();
        }
        detailsDialog = new ARViewDetailsDialog(this);
        detailsDialog.showOffer(offer, this, tracker,teamCode);
        // Clearing the dim flag keeps the camera view behind the sheet at full brightness.
        detailsDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        detailsDialog.show();
        tracker.trackArOfferShown(teamCode);
    }

    @Override
    public float getScaleFactor() {
        // Fallback used when the string does not parse: for text such as "abc", or a null value,
        // parseFloat throws, the catch swallows it and 11.32 is returned; for "8.5" the result is
        // 8.5.
        float scaleFactorf = 11.32f;
        try{
            scaleFactorf = Float.parseFloat(scaleFactor);
        } catch (Exception e){
            // keep the default when the value is not a number
        }
        return scaleFactorf;
    }

    @OnClick(R.id.reScanButton)
    @Optional
    void handleRescan() {
        tracker.trackArRescan(teamCode);
        controller.rescan();
    }

    @OnClick(R.id.closeButton)
    @Optional
    void closeARView() {
        tracker.trackArClosed(teamCode);
        finish();
    }

    public void setReScanVisible(final boolean visible) {
        // The rescan button is bound optionally, so it may be null; in that case nothing happens.
        if (reScanButton != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reScanButton.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    @Override
    public AnalyticsTracker getTracker() {
        return tracker;
    }
}
