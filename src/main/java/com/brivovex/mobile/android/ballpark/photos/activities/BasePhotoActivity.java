/*
 * Base activity that inflates the subclass's layout in onCreate and cancels any toast stored in
 * the shared field when destroyed.
 */
package com.brivovex.mobile.android.ballpark.photos.activities;

import android.os.Bundle;
import android.widget.Toast;

import com.brivovex.mobile.android.ballpark.activities.BaseBallparkActivity;

public abstract class BasePhotoActivity extends BaseBallparkActivity {

    /**
     * Taken from the runtime class, so each subclass gets its own name.
     */
    protected final String className = getClass().getSimpleName();
    protected Toast toast;

    protected abstract int getContentLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayout());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (toast != null) {
            toast.cancel();
        }
    }
}
