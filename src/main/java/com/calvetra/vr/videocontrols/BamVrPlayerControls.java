package com.calvetra.vr.videocontrols;

/**
 * The controls of a BamVrView: play and pause go to the view, the VR-mode button clicks the view's own VR-mode
 * button, and the navigation button closes the player (onClose, given by the screen).
 */
public abstract class BamVrPlayerControls implements PlayerControls {

    private final BamVrView vrView;

    public BamVrPlayerControls(BamVrView vrView) {
        this.vrView = vrView;
    }

    public abstract void onClose();

    @Override
    public void play() {
        vrView.playVideo();
    }

    @Override
    public void pause() {
        vrView.pauseVideo();
    }

    @Override
    public void onNavigationClicked() {
        onClose();
    }

    @Override
    public void onVrButtonClicked() {
        vrView.clickVrModeButton();
    }
}
