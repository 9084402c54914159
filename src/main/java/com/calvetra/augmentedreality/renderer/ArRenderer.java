package com.calvetra.augmentedreality.renderer;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.calvetra.augmentedreality.vuforia.tracking.Trackable;

/**
 * The libGDX render loop of the AR view: it keeps the view transparent over the camera picture
 * and updates the trackable once a frame, so that targets coming into view are reported.
 */
public class ArRenderer implements ApplicationListener {

    private Trackable trackable;

    public void setTrackable(Trackable trackable) {
        this.trackable = trackable;
    }

    @Override
    public void create() {
        Gdx.gl.glClearColor(0f, 0f, 0f, 0f);
    }

    @Override
    public void resize(int width, int height) {
        Gdx.gl.glViewport(0, 0, width, height);
    }

    @Override
    public void render() {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        Trackable current = trackable;
        if (current != null) {
            current.update();
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        trackable = null;
    }
}
