/*
 * Gate screen for the AR feature: each onResume checks the camera permission and, when it is
 * granted, starts ARActivity with the same venue and team extras and finishes itself. When the
 * permission is missing it asks for it; a grant then opens the AR screen, while a denial shows a
 * localized toast and closes. createIntent stores the extras under the keys that openArActivity
 * reads back.
 */
package com.brivovex.mobile.android.ballpark.ar.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.BaseBallparkActivity;
import com.brivovex.mobile.android.ballpark.di.injection.ActivityComponent;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;

public class ARPermissionCheckActivity extends BaseBallparkActivity {

    public static Intent createIntent(Context context, String venueId, String teamCode){
        Intent i = new Intent(context, ARPermissionCheckActivity.class);
        i.putExtra("venue_id_key", venueId);
        i.putExtra("teamCode", teamCode);
        return i;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ar_permission);
    }


    /**
     * Checking in onResume instead of onCreate reruns the check every time this screen returns to
     * the foreground.
     */
    @Override protected void onResume() {
        super.onResume();
        checkCameraPermission();
    }

    @Override
    protected void inject() {
        ActivityComponent.builder()
                .applicationComponent(BallparkApplication.getInstance())
                .build()
                .inject(this);
    }

    /**
     * If the permission is already granted, ARActivity opens at once; otherwise the request code
     * 1001 must match the case in onRequestPermissionsResult.
     */
    public void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    1001);
        } else openArActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1001: {
                // An empty grantResults array, as when the request is interrupted, is treated like
                // a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openArActivity();
                } else {
                    Toast.makeText(getApplicationContext(), LocalizedStrings.get("arPermissionDenied"), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }
        finish();
    }

    /**
     * Passes both extras on under the same keys ARActivity.createIntent uses, then finishes so
     * that going back from the AR screen skips this one.
     */
    private void openArActivity(){
        startActivity(ARActivity.createIntent(this, getIntent().getStringExtra("venue_id_key"), getIntent().getStringExtra("teamCode")));
        finish();
    }
}
