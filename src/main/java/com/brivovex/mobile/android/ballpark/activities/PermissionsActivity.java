/*
 * Runs a runtime permission request for a calling activity and reports back through the activity
 * result. startForResult packs the permission names into the intent. onResume checks them and
 * either finishes at once or asks the system, and onRequestPermissionsResult either finishes or
 * shows a dialog offering the app settings. The permissionsDenied flag, shared between these
 * steps, stops onResume from asking again while the denial dialog is up. RESULT_CANCELED comes
 * back when all permissions are held, and RESULT_OK when the user dismisses the denial dialog.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.view.Window;
import android.view.WindowManager;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.injection.components.ActivityComponent;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.util.PermissionHelper;

import java.util.Arrays;

public class PermissionsActivity extends BaseBallparkActivity {

  private static final int PERMISSIONS_REQUEST_CODE = 40;
  private static final String TAG = PermissionsActivity.class.getSimpleName();
  PermissionHelper permissionHelper = PermissionHelper.getInstance();
  String[] requestedPermissions;
  private boolean permissionsDenied;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    // This check comes before super.onCreate, so a launch without the permissions extra fails
    // here. Calling startForResult with a null array ends here too.
    if (this.getIntent() == null || !this.getIntent().hasExtra(PermissionHelper.EXTRA_PERMISSIONS)) {
      throw new RuntimeException(
          "This Activity needs to be launched using the static startActivityForResult() method.");
    }
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_permissions);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Read on every resume. The system permission prompt itself pauses and resumes this activity,
    // which is why the flag below is needed.
    requestedPermissions = this.getIntent().getStringArrayExtra(PermissionHelper.EXTRA_PERMISSIONS);

    if (permissionHelper.hasPermissions(this, requestedPermissions)) {
      finishCancelled();
      return;
    }

    // Once a denial is recorded, a resume does not start a second request. Only the settings
    // button resets the flag.
    if (!permissionsDenied) {
      requestPermissions(requestedPermissions);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    // A different request code counts as a denial and also opens the dialog.
    if (requestCode == PERMISSIONS_REQUEST_CODE && permissionHelper.areAllGranted(permissions, grantResults)) {
      finishCancelled();
    } else {
      permissionsDenied = true;
      showPermissionDialog();
    }
  }

  public static void startForResult(final Activity activity, int requestCode, String... permissions) {
    Intent intent = new Intent(activity, PermissionsActivity.class);
    if (permissions != null) {
      intent.putExtra(PermissionHelper.EXTRA_PERMISSIONS, permissions);
    }
    ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
  }

  private void requestPermissions(final String... permissions) {
    ActivityCompat.requestPermissions(this, permissions, PERMISSIONS_REQUEST_CODE);
  }

  void finishCancelled() {
    setResult(RESULT_CANCELED);
    finish();
  }

  void finishOk() {
    setResult(RESULT_OK);
    finish();
  }

  void showPermissionDialog() {
    new AlertDialog.Builder(this).setTitle("App Permissions").setMessage(getRationaleText())
                .setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    // Clears the flag, opens this app's details page in system settings and
                    // finishes without calling setResult. The caller therefore sees the default
                    // RESULT_CANCELED.
                    permissionsDenied = false;
                    openAppSettings();
                    finish();
                  }
                })
                .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    // Pressing OK and cancelling the dialog both report RESULT_OK.
                    finishOk();
                  }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                  @Override
                  public void onCancel(DialogInterface dialog) {
                    finishOk();
                  }
                })
                .show();
  }

  private void openAppSettings() {
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    intent.setData(Uri.parse("package:" + getPackageName()));
    startActivity(intent);
  }

  Spanned getRationaleText() {
    Spanned text;
    // Arrays.equals compares order and contents, so only an array that matches a known set exactly
    // gets its own rationale. Any other set gets the general warning.
    if (Arrays.equals(requestedPermissions, PermissionHelper.CAMERA_PERMISSIONS)) {
      text = LocalizedStrings.getSpanned("permission_rationale_camera");
    } else if (Arrays.equals(requestedPermissions, PermissionHelper.LOCATION_PERMISSIONS)) {
      text = LocalizedStrings.getSpanned("permission_rationale_location");
    } else {
      text = LocalizedStrings.getSpanned("permission_rationale_warning");
    }
    return text;
  }

  @Override
  protected void injectDependencies() {
    ActivityComponent.builder().appComponent(BallparkApplication.getInstance()).build().inject(this);
  }
}
