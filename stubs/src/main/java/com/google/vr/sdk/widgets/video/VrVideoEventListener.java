// Stand-in for com.google.vr.sdk.widgets.video.VrVideoEventListener (Google VR SDK, which no registry here serves):
// the callbacks of a VrVideoView, each doing nothing unless overridden.
package com.google.vr.sdk.widgets.video;

public class VrVideoEventListener {

    public void onLoadSuccess() {
    }

    public void onLoadError(String errorMessage) {
    }

    public void onClick() {
    }

    public void onNewFrame() {
    }

    public void onCompletion() {
    }

    public void onDisplayModeChanged(int newDisplayMode) {
    }
}
