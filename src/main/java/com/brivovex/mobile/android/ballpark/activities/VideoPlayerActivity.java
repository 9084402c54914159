package com.brivovex.mobile.android.ballpark.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.brivovex.mobile.android.ballpark.R;

/**
 * Plays one video full screen: the "hi_url" extra, or the "low_url" extra when there is no high-resolution
 * one. A loading view shows until the video can start; the player closes when the video ends or the video
 * view loses focus; a playback error shows a message that closes the player when dismissed.
 * (Its listeners are the VideoPlayer*Listener classes of this package.)
 */
public class VideoPlayerActivity extends AppCompatActivity {

    VideoView videoView;
    View loadingView;

    private AudioManager audioManager;
    private VideoPlayerAudioFocusListener audioFocusListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        videoView = (VideoView) findViewById(R.id.video_player_video);
        loadingView = findViewById(R.id.video_player_loading);

        String url = getIntent().getStringExtra("hi_url");
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra("low_url");
        }
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioFocusListener = new VideoPlayerAudioFocusListener(this);
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(new VideoPlayerPreparedListener(this));
        videoView.setOnCompletionListener(new VideoPlayerCompletionListener(this));
        videoView.setOnErrorListener(new VideoPlayerErrorListener(this));
        videoView.setOnFocusChangeListener(new VideoPlayerFocusChangeListener(this));
        videoView.setVideoURI(Uri.parse(url));
        videoView.requestFocus();
        videoView.start();
    }

    /** Shows the message; dismissing it closes the player. */
    void showError(String message) {
        loadingView.setVisibility(View.INVISIBLE);
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        super.onDestroy();
    }
}
