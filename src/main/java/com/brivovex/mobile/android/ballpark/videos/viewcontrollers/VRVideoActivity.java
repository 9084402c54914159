/*
 * Plays one VR video full screen. start packs the URL, title and stereoscopic flag into an intent;
 * onCreate reads them back and wires the controller view to player controls; onResume loads the
 * media. Closing from the controls, reaching the end, a load failure and any pause each finish the
 * activity, so playback does not resume after the screen is left.
 */
package com.brivovex.mobile.android.ballpark.videos.viewcontrollers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvetra.vr.videocontrols.BamVrPlayerControls;
import com.calvetra.vr.videocontrols.BamVrView;
import com.calvetra.vr.videocontrols.PlayerControls;
import com.calvetra.vr.videocontrols.VideoControllerView;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;
import com.google.vr.sdk.base.GvrActivity;
import com.google.vr.sdk.widgets.video.VrVideoEventListener;

import java.io.IOException;

public class VRVideoActivity extends GvrActivity {

    private static final String logTag = VRVideoActivity.class.getSimpleName();

    @BindView(R.id.vrView) BamVrView vrVideoView;
    @BindView(R.id.videoControllerView) VideoControllerView videoControllerView;

    PlayerControls playerControl;
    String title;
    String url;
    boolean stereoScopic;
    VrVideoEventListener eventListener;

    public static void start(Context context, String url, String title, boolean isStereoscopic) {
        context.startActivity(createIntent(context, url, title, isStereoscopic));
    }

    /**
     * The extra keys here must match the ones read in onCreate.
     */
    static Intent createIntent(Context context, String url, String title, boolean isStereoscopic) {
        Intent intent = new Intent(context, VRVideoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("stereoScopic", isStereoscopic);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vrvideo_activity);
        ButterKnife.bind(this);

        Intent data = getIntent();
        if (data != null) {
            title = data.getStringExtra("title");
            url = data.getStringExtra("url");
            // A missing flag defaults to false. Without an intent, title and url stay null and
            // loadMedia receives a null url.
            stereoScopic = data.getBooleanExtra("stereoScopic", false);
        }

        playerControl = new BamVrPlayerControls(vrVideoView) {
            @Override
            public void onClose() {
                VRVideoActivity.this.finish();
            }
        };
        videoControllerView.setInfo(title, 0);
        videoControllerView.setPlayerControl(playerControl);
        videoControllerView.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));

        //adding a custom listener to override completion event in vrVideoView
        eventListener = new VrVideoEventListener() {
            @Override
            public void onCompletion() {
               finish();
            }
        };
        vrVideoView.setEventListener(eventListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Loading happens in onResume, after onCreate has bound the view and read the extras;
            // an IOException is logged and ends the activity.
            vrVideoView.loadMedia(url, stereoScopic);
        } catch (IOException e) {
            Logger.error(logTag, "An error occured trying to play video");
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing the player and nulling the field before finish() frees the video resources at
        // once instead of waiting for the activity to be destroyed.
        if (vrVideoView != null) {
            vrVideoView.release();
        }
        vrVideoView = null;
        finish();
    }
}
