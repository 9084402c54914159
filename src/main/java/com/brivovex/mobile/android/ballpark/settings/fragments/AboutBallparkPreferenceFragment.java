/*
 * Fills an about screen with read-only details of the app build and the device, and turns the push
 * ID row into a way to email those details. onViewCreated inflates the about preferences XML and
 * then fetches the rows by key into fields; onStart, which runs after that, rewrites every summary
 * each time the fragment starts. When a value can't be read, the row shows a placeholder or a
 * blank, or is removed from the screen. The RSSI threshold row is kept only on dev, QA and beta
 * builds.
 */
package com.brivovex.mobile.android.ballpark.settings.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.text.TextUtils;
import android.view.View;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.util.AppVersionUtils;
import com.brivovex.mobile.android.ballpark.util.ContentStrings;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.widget.preference.PreferenceFragment;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;
import com.brivovex.mobile.android.lib.calvetra_services.util.AppContext;
import com.brivovex.mobile.android.lib.calvetra_services.util.BuildEnvironment;
import com.brivovex.mobile.android.lib.calvetra_services.util.DeviceInfo;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;
import com.brivovex.mobile.android.pushservice.v2.PushRegistration;

public class AboutBallparkPreferenceFragment extends PreferenceFragment {
    /**
     * Each field holds a row looked up in initPreferences and stays null until onViewCreated runs;
     * onStart uses them without null checks, so the XML must declare every key as a
     * PreferenceScreen.
     */
    private PreferenceScreen appVersionPreference;
    private PreferenceScreen appRevisionPreference;
    private PreferenceScreen osVersionPreference;
    private PreferenceScreen manufacturerPreference;
    private PreferenceScreen modelPreference;
    private PreferenceScreen uuidPreference;
    private PreferenceScreen wifiPreference;
    private PreferenceScreen imeiPreference;
    private PreferenceScreen pushIdPreference;
    private PreferenceScreen rssiThresholdPreference;

    /**
     * The argument bundle is empty, and nothing in this class reads arguments.
     */
    public static AboutBallparkPreferenceFragment newInstance() {
        AboutBallparkPreferenceFragment fragment = new AboutBallparkPreferenceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(getResources().getColor(android.R.color.background_light));
        // The XML must be added before initPreferences, because findPreference only finds rows
        // already on the screen.
        addPreferencesFromResource(R.xml.about_preferences);
        initPreferences();
    }

    private void initPreferences() {
        appVersionPreference = (PreferenceScreen)findPreference(getString(R.string.appVersionPreference));
        appRevisionPreference = (PreferenceScreen) findPreference(getString(R.string.appRevisionPreference));
        osVersionPreference = (PreferenceScreen)findPreference(getString(R.string.osVersionPreference));
        manufacturerPreference = (PreferenceScreen)findPreference(getString(R.string.deviceManufacturerPreference));
        modelPreference = (PreferenceScreen)findPreference(getString(R.string.deviceModelPreference));
        uuidPreference = (PreferenceScreen)findPreference(getString(R.string.deviceUUIDPreference));
        wifiPreference = (PreferenceScreen)findPreference(getString(R.string.deviceWifiPreference));
        imeiPreference = (PreferenceScreen)findPreference(getString(R.string.deviceIMEIPreference));
        pushIdPreference = (PreferenceScreen)findPreference(getString(R.string.devicePushIDPreference));
        // Unlike the other keys, this one is a literal rather than a string resource, so it must
        // match the XML key exactly.
        rssiThresholdPreference = (PreferenceScreen)findPreference("rssiThresholdPreference");
    }

    @Override
    public void onStart() {
        super.onStart();

        // Summaries are rewritten on every start, so they show the device and package state each
        // time the screen comes back into view.
        osVersionPreference.setSummary(Build.VERSION.RELEASE);
        manufacturerPreference.setSummary(Build.MANUFACTURER.toUpperCase());
        modelPreference.setSummary(Build.MODEL);
        // Any exception from the UUID lookup is logged at debug level and shown as "not
        // available", unlike the "NA" used for Wi-Fi, IMEI and push ID.
        try {
            String uniqueDeviceId = DeviceInfo.getDeviceUuid();
            uuidPreference.setSummary(uniqueDeviceId);
        } catch (Exception e) {
            Logger.debug("AboutBallparkPreferenceFragment", "Failed to return device uuid");
            uuidPreference.setSummary("not available");
        }

        Context context = AppContext.get();
        try {
            // If this lookup fails, the row stays visible with a blank summary, whereas a failed
            // revision lookup below removes that row.
            String ballparkVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            appVersionPreference.setSummary(ballparkVersion);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("AboutBallparkPreferenceFragment", "Failed to pull package info when checking application version.", e);
            appVersionPreference.setSummary(null); // show blank value if we fail to find a version
        }

        try {
            // Appending an empty string turns the int code into text, so 412 becomes "412"; the
            // email handler later reads this summary back as its version line.
            int packageRev = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            appRevisionPreference.setSummary(packageRev + "");

        } catch(PackageManager.NameNotFoundException e) {
            Logger.error("AboutBallparkPreferenceFragment", "Failed to pull package info for application versionCode.", e);
            getPreferenceScreen().removePreference(appRevisionPreference);
        }
        // A null MAC address or IMEI shows as "NA"; a non-null value is shown as returned.
        String wifiMacAddr = DeviceInfo.getWifiMacAddress();
        if(wifiMacAddr != null) {
            wifiPreference.setSummary(wifiMacAddr);
        } else {
            wifiPreference.setSummary("NA");
        }

        String deviceId = DeviceInfo.getImei();
        if(deviceId != null) {
            imeiPreference.setSummary(deviceId);
        } else {
            imeiPreference.setSummary("NA");
        }

        // Both values are captured by the click listener, so the email's push ID is the one read
        // at this start, not at click time.
        final PushRegistration pushRegistration = new PushRegistration(getActivity());
        final String pushId = pushRegistration.getPushId();
        // TextUtils.isEmpty treats null and the empty string alike, so both show "NA", while the
        // email body appends the raw value.
        pushIdPreference.setSummary(!TextUtils.isEmpty(pushId) ? pushId : "NA");
        pushIdPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The account line is added only when an account and its profile are both
                // non-null; otherwise the body starts with the version line.
                AccountInfo loginInfo = SessionManager.getInstance().getAccount((AccountSession) null);
                StringBuilder sb = new StringBuilder();

                if (loginInfo != null && loginInfo.getProfile() != null) {
                    sb.append("MLB Account - " + loginInfo.getProfile().getAccountName()).append("\r\n");
                }
                // The version in the email is the installed package version code, as the revision
                // row above shows it.
                CharSequence versionCode = appRevisionPreference.getSummary();
                sb.append("Version - " + (versionCode != null ? versionCode : "NA")).append("\r\n");
                sb.append("OS - " + Build.VERSION.RELEASE).append("\r\n");
                sb.append("Manufacturer - " + Build.MANUFACTURER).append("\r\n");
                // Each line ends with CRLF, and the doubled CRLFs here and after the push device
                // id leave blank lines between the device block and each push identifier.
                sb.append("Model - " + Build.MODEL).append("\r\n").append("\r\n");

                // Unlike pushId, the push device id is fetched from the registration at click
                // time.
                sb.append("Push Device Id - " + pushRegistration.getPushDeviceId()).append("\r\n").append("\r\n");
                sb.append("Push ID - " + pushId);

                // ACTION_SENDTO with a mailto URI limits the chooser to email apps. If none is
                // installed, the ActivityNotFoundException is caught and logged.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", LocalizedStrings.get("settings_notification_email_address"), null));
                // Subject and body are passed as standard extras; the recipient comes only from
                // the mailto URI.
                intent.putExtra(Intent.EXTRA_SUBJECT, LocalizedStrings.get("settings_notification_email_title"));
                intent.putExtra(Intent.EXTRA_TEXT, sb.toString());

                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Logger.error("AboutBallparkPreferenceFragment", "No email app available to send push ID details.", e);
                }
                // Returning true reports the click as handled, including when no email app was
                // found.
                return true;
            }
        });

        BuildEnvironment buildEnvironment = new BuildEnvironment(getActivity());
        // Only dev, QA and beta builds show the threshold; on any other build the row is removed
        // and the threshold is never computed.
        if (buildEnvironment.isDevBuild() || buildEnvironment.isQaBuild() || buildEnvironment.isBetaBuild()) {
            int rssiThreshold = AppVersionUtils.getRssiThreshold(getActivity(), ContentStrings.getKey());
            rssiThresholdPreference.setSummary(Integer.toString(rssiThreshold));
        } else {
            getPreferenceScreen().removePreference(rssiThresholdPreference);
        }
    }

}
