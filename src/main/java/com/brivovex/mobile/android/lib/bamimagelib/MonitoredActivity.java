package com.brivovex.mobile.android.lib.bamimagelib;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the image library's screens (the photo editor extends it); its callers use nothing of it beyond the
 * activity itself.
 */
public class MonitoredActivity extends AppCompatActivity {
}
