/*
 * VR video view with its info and fullscreen buttons turned off, plus a way to press its VR mode
 * button from code. loadMedia chooses the stream format from the URL and the stereo layout from
 * the live flag before loading the video. release pauses playback and rendering and then shuts the
 * view down.
 */
package com.calvetra.vr.videocontrols;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageButton;

import com.calvetra.vr.R;
import com.google.vr.sdk.widgets.video.VrVideoView;

import java.io.IOException;

public class BamVrView extends VrVideoView {
    private final static String LOG_TAG = BamVrView.class.getSimpleName();

    private ImageButton vrModeButton;

    public BamVrView(Context context) {
        this(context, null);
    }

    public BamVrView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setInfoButtonEnabled(false);
        setFullscreenButtonEnabled(false);

        // Looked up among this view's own children, which are supplied by the base video widget.
        vrModeButton = (ImageButton) findViewById(R.id.vr_mode_button);
    }

    public void clickVrModeButton() {
        vrModeButton.performClick();
    }

    public void loadMedia(String mediaUrl, boolean isLiveStream) throws IOException {
        Options options = new Options();

        // A plain suffix test: ".../live.m3u8" plays as HLS, but a URL with a query string after
        // m3u8 falls back to the default format.
        if (mediaUrl.endsWith("m3u8")) {
            options.inputFormat = VrVideoView.Options.FORMAT_HLS;
        } else {
            options.inputFormat = VrVideoView.Options.FORMAT_DEFAULT;
        }

        // Live streams are read as stereo frames stacked top and bottom; everything else is read
        // as mono.
        if (isLiveStream) {
            options.inputType = VrVideoView.Options.TYPE_STEREO_OVER_UNDER;
        } else {
            options.inputType = VrVideoView.Options.TYPE_MONO;
        }

        Uri vrVideoUri = Uri.parse(mediaUrl);
        try {
            loadVideo(vrVideoUri, options);
        } catch (IOException e) {
            Log.d(LOG_TAG, "An error occured trying to play media");
        }
    }

    /**
     * Pauses first, then shuts down.
     */
    public void release() {
        pauseVideo();
        pauseRendering();
        shutdown();
    }
}
