// Stand-in for com.google.vr.sdk.widgets.video.VrVideoView (Google VR SDK, which no registry here serves). The 360°
// renderer is not rebuilt: this FrameLayout keeps the loaded video and its play state, reports a load to the
// listener (onLoadSuccess, or onLoadError for a missing URI), and holds the widget's own buttons (the VR-mode button,
// id "vr_mode_button" of the app's resources, which switches the display mode; info and fullscreen buttons).
package com.google.vr.sdk.widgets.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import java.io.IOException;

public class VrVideoView extends FrameLayout {

    public static final int DISPLAY_MODE_EMBEDDED = 1;
    public static final int DISPLAY_MODE_FULLSCREEN_MONO = 2;
    public static final int DISPLAY_MODE_FULLSCREEN_STEREO = 3;

    /** How a video is encoded and laid out. */
    public static class Options {
        public static final int FORMAT_DEFAULT = 1;
        public static final int FORMAT_HLS = 2;
        public static final int TYPE_MONO = 1;
        public static final int TYPE_STEREO_OVER_UNDER = 2;

        public int inputFormat = FORMAT_DEFAULT;
        public int inputType = TYPE_MONO;
    }

    private final ImageButton infoButton;
    private final ImageButton fullscreenButton;
    private final ImageButton vrModeButton;
    private VrVideoEventListener eventListener = new VrVideoEventListener();
    private Uri videoUri;
    private Options options;
    private boolean playing;
    private boolean rendering = true;
    private boolean shutDown;
    private int displayMode = DISPLAY_MODE_EMBEDDED;

    public VrVideoView(Context context) {
        this(context, null);
    }

    public VrVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        infoButton = new ImageButton(context);
        fullscreenButton = new ImageButton(context);
        vrModeButton = new ImageButton(context);
        vrModeButton.setId(context.getResources().getIdentifier("vr_mode_button", "id", context.getPackageName()));
        vrModeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setDisplayMode(displayMode == DISPLAY_MODE_FULLSCREEN_STEREO
                        ? DISPLAY_MODE_EMBEDDED : DISPLAY_MODE_FULLSCREEN_STEREO);
            }
        });
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setDisplayMode(DISPLAY_MODE_FULLSCREEN_MONO);
            }
        });
        addView(infoButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(vrModeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setInfoButtonEnabled(boolean enabled) {
        infoButton.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setFullscreenButtonEnabled(boolean enabled) {
        fullscreenButton.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setEventListener(VrVideoEventListener listener) {
        eventListener = listener != null ? listener : new VrVideoEventListener();
    }

    /** Loads the video and starts playing it; a null URI is reported as a load error. */
    public void loadVideo(Uri uri, Options options) throws IOException {
        if (shutDown) {
            throw new IOException("The view has been shut down");
        }
        if (uri == null) {
            eventListener.onLoadError("No video to load");
            return;
        }
        this.videoUri = uri;
        this.options = options != null ? options : new Options();
        playing = true;
        eventListener.onLoadSuccess();
    }

    public void playVideo() {
        if (videoUri != null) {
            playing = true;
        }
    }

    public void pauseVideo() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pauseRendering() {
        rendering = false;
    }

    public void resumeRendering() {
        rendering = true;
    }

    public void shutdown() {
        playing = false;
        rendering = false;
        shutDown = true;
        videoUri = null;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int mode) {
        if (mode != displayMode) {
            displayMode = mode;
            eventListener.onDisplayModeChanged(mode);
        }
    }
}
