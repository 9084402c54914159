// Stand-in for com.google.vr.sdk.base.GvrActivity (Google VR SDK, which no registry here serves): the base activity
// of a VR screen. Without the VR runtime it is a plain Activity that keeps the screen on while shown.
package com.google.vr.sdk.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

public class GvrActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
