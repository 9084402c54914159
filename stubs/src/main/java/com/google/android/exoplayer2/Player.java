/*
 * Stand-in for ExoPlayer 2's Player (com.google.android.exoplayer2), which no registry here serves whole: a media
 * player is a renderer, not rebuilt. Only the members that the app calls; it keeps the state it is given and plays
 * nothing.
 */
package com.google.android.exoplayer2;

public interface Player {
    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

    void setMediaItem(MediaItem mediaItem);

    int getRepeatMode();

    void setRepeatMode(int repeatMode);

    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    boolean isPlaying();

    void prepare();

    void play();

    void pause();

    void release();
}
