package com.calvetra.vr.videocontrols;

/**
 * What the playback controls (VideoControllerView) drive: play and pause, the top bar's navigation button and
 * the VR-mode button.
 */
public interface PlayerControls {

    void play();

    void pause();

    void onNavigationClicked();

    void onVrButtonClicked();
}
