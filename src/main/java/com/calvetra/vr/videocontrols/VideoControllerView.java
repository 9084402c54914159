/*
 * Overlay of playback controls for the VR player: a play/pause button and a top toolbar with a
 * title, a logo, a navigation button and a VR button area. Taps on these controls are forwarded to
 * the PlayerControls given to setPlayerControl, which has to be set before the user can tap
 * anything. The visible flag tracks whether the controls are shown. show and a touch-down both
 * display the controls and queue a delayed hide message, which HideMessageCallback turns into a
 * call to hide.
 */
package com.calvetra.vr.videocontrols;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvetra.vr.R;

/**
 * A view containing playback controls for a video player.
 */

public class VideoControllerView extends RelativeLayout {

    private ImageView playPauseButton;
    private TextView titleView;
    private ImageView logoView;
    private Toolbar topBar;
    private View vrButtonSpace;

    /**
     * Mirrors whether the top bar and play button are shown; show and hide check it to skip work
     * that is already done.
     */
    private boolean visible;
    /**
     * Starts true to match a player that begins playing, and is changed only by the play/pause
     * button.
     */
    private boolean playing;
    private PlayerControls playerControl;
    private AccessibilityManager accessibilityManager;

    /**
     * Bound to the thread that creates the view; its callback hides the controls when a delayed
     * CALLBACK_HIDE message arrives.
     */
    private final Handler handler = new Handler(new HideMessageCallback());

    private final static int CALLBACK_HIDE = 1;
    /**
     * Auto-hide delay in milliseconds, as passed to sendMessageDelayed.
     */
    private final static int DEFAULT_TIMEOUT = 5000;

    public VideoControllerView(Context context) {
        this(context, null);
    }

    public VideoControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoControllerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(getContext(), R.layout.view_video_controller, this);

        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        playPauseButton = (ImageView) findViewById(R.id.playPauseButton);
        playPauseButton.setOnClickListener(playPauseListener);

        titleView = (TextView) findViewById(R.id.title);
        logoView = (ImageView) findViewById(R.id.logo);

        topBar = (Toolbar) findViewById(R.id.topBar);
        vrButtonSpace = findViewById(R.id.vrButtonSpace);
        topBar.setNavigationOnClickListener(navigationListener);
        vrButtonSpace.setOnClickListener(vrButtonListener);

        // Because the view starts out visible, the show call below only queues the first
        // auto-hide, five seconds after creation.
        visible = true;
        playing = true;
        playPauseButton.setImageResource(R.drawable.pause_image);

        show();

    }

    /**
     * ACTION_DOWN toggles the controls. If they are shown it hides them; otherwise it shows them
     * with the 5 second auto-hide. Returning false leaves the event unconsumed, so the rest of the
     * gesture goes to the VR view beneath; ACTION_UP and ACTION_CANCEL then do not arrive here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                if (isShowing()) {
                    hide();
                } else {
                    show();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isShowing()) {
                    showForTimeout(DEFAULT_TIMEOUT);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                hide();
                break;
            default:
                break;
        }

        return false;
    }

    private OnClickListener playPauseListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The icon shows the action the next tap will take: after a pause it shows play, and
            // after a play it shows pause.
            if (playing) {
                playPauseButton.setImageResource(R.drawable.play_image);
                playerControl.pause();
                playing = false;
            } else {
                playPauseButton.setImageResource(R.drawable.pause_image);
                playerControl.play();
                playing = true;
            }
        }
    };

    private OnClickListener navigationListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            playerControl.onNavigationClicked();
        }
    };

    private OnClickListener vrButtonListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            playerControl.onVrButtonClicked();
        }
    };

    public void setNavigationIcon(Drawable icon) {
        topBar.setNavigationIcon(icon);
    }

    public void setInfo(String title, int logoResId) {
        titleView.setText(title);
        // A resource id of 0 means there is no logo, so the logo view is removed from the layout.
        if (logoResId != 0) {
            logoView.setVisibility(View.VISIBLE);
            logoView.setImageResource(logoResId);
        } else {
            logoView.setVisibility(View.GONE);
        }
    }

    public void setPlayerControl(PlayerControls playerControl) {
        this.playerControl = playerControl;
    }

    public void show() {
        showForTimeout(DEFAULT_TIMEOUT);
    }

    public void showForTimeout(int timeout) {
        // Only a hidden overlay changes its views and takes focus; an overlay that is already
        // visible just has its timer reset below.
        if (!visible) {
            if (playPauseButton != null) {
                playPauseButton.requestFocus();
            }

            topBar.setVisibility(View.VISIBLE);
            playPauseButton.setVisibility(View.VISIBLE);

            visible = true;
        }

        // A timeout of 0 keeps the controls up without queueing a hide, but a hide that is already
        // queued still fires.
        if (timeout != 0) {
            // With touch exploration on, no hide is queued, so the controls stay up until a tap
            // hides them.
            if (!accessibilityManager.isTouchExplorationEnabled()) {
                // Removing the pending message restarts the timer: showing at 0 ms and again at
                // 3000 ms hides the controls at 8000 ms, not at 5000 ms.
                handler.removeMessages(CALLBACK_HIDE);
                Message msg = handler.obtainMessage(CALLBACK_HIDE);
                handler.sendMessageDelayed(msg, timeout);
            }
        }
    }

    public boolean isShowing() {
        return visible;
    }

    public void hide() {

        if (!visible) {
            return;
        }

        // An IllegalArgumentException from changing visibility is logged, and visible is set to
        // false either way.
        try {
            topBar.setVisibility(GONE);
            playPauseButton.setVisibility(GONE);
        } catch (IllegalArgumentException ex) {
            Log.w("MediaController", "already removed");
        }
        visible = false;
    }

    private class HideMessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // Only CALLBACK_HIDE is handled here; any other message returns false, so the
            // handler's own handleMessage receives it.
            switch (msg.what) {
                case CALLBACK_HIDE:
                    hide();
                    return true;
            }
            return false;
        }
    }

}
