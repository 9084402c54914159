/* Stand-in for ExoPlayer 2's ExoPlayer (see Player): keeps the player's state; renders nothing. */
package com.google.android.exoplayer2;

import android.content.Context;

public interface ExoPlayer extends Player {

    final class Builder {
        public Builder(Context context) {
        }

        public ExoPlayer build() {
            return new StateOnlyPlayer();
        }
    }

    final class StateOnlyPlayer implements ExoPlayer {
        private MediaItem mediaItem;
        private int repeatMode = REPEAT_MODE_OFF;
        private boolean playWhenReady;
        private boolean prepared;
        private boolean released;

        @Override public void setMediaItem(MediaItem mediaItem) { this.mediaItem = mediaItem; }
        @Override public int getRepeatMode() { return repeatMode; }
        @Override public void setRepeatMode(int repeatMode) { this.repeatMode = repeatMode; }
        @Override public boolean getPlayWhenReady() { return playWhenReady; }
        @Override public void setPlayWhenReady(boolean playWhenReady) { this.playWhenReady = playWhenReady; }
        @Override public boolean isPlaying() { return prepared && !released && playWhenReady && mediaItem != null; }
        @Override public void prepare() { prepared = true; }
        @Override public void play() { playWhenReady = true; }
        @Override public void pause() { playWhenReady = false; }
        @Override public void release() { released = true; }
    }
}
