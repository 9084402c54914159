/*
 * Reads the running application's package name, version name, version code, display label and
 * current locale from an Android Context. It keeps each value in a static field and assembles them
 * into a shared AppInfo with the platform fixed to android. load must run before getAppInfo or the
 * static fields hold anything but null, and each later load overwrites all of them. The read
 * methods can also be called on their own, and most fall back to N/A or null when a lookup finds
 * nothing.
 */
package app.target;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.adobe.target.mobile.TargetConstants;

import java.util.Locale;

public class AppInfoLoader {
    public static AppInfo appInfo;
    public static String packageName;
    public static String versionName;
    public static String versionCode;
    public static String appName;
    public static String locale;

    /**
     * Returns null until load has run at least once.
     */
    public static AppInfo getAppInfo() {
        return appInfo;
    }

    /**
     * Stores each value in its static field first, then builds appInfo from those fields, with the
     * locale becoming the default Accept-Language.
     */
    public static void load(Context context){
        packageName = readPackageName(context);
        versionName = readVersionName(context);
        versionCode = readVersionCode(context);
        appName     = readAppName(context);
        locale      = readLocale(context);
        appInfo = new AppInfo.AppInfoBuilder(packageName, versionCode, appName)
                .setVersionName(versionName)
                .setPlatform("android")
                .setDefaultAcceptLanguage(locale)
                .build();
    }

    public static String getPackageName() {
        return packageName;
    }

    /**
     * Starts from N/A and replaces it with the label PackageManager reports for this application
     * only when its ApplicationInfo is found.
     */
    public static String readAppName(final Context context) {
        String applicationName = "N/A";
        final PackageManager pm = context.getPackageManager();
        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
            ai = null;
        }
        if (null != ai) {
            applicationName = (String) pm.getApplicationLabel(ai);
        }
        return applicationName;
    }

    public static String readPackageName(final Context context) {
        return context.getPackageName();
    }

    /**
     * Looks up PackageInfo with flags 0; when versionName is null the concatenation yields the
     * text null rather than a null reference, and a missing package gives N/A after logging.
     */
    public static String readVersionName(final Context context) {
        String versionName;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    readPackageName(context) , 0);
            versionName = "" + packageInfo.versionName;
        } catch (final PackageManager.NameNotFoundException e) {
            Logger.logError(TargetConstants.TAG, "Error while retrieving app version name : " + e);
            versionName = "N/A";
        }
        return versionName;
    }

    /**
     * Repeats the same lookup as readVersionName; the integer versionCode becomes its decimal
     * text, e.g. 42 becomes "42".
     */
    public static String readVersionCode(final Context context) {
        String versionCode;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    readPackageName(context) , 0);
            versionCode = "" + packageInfo.versionCode;
        } catch (final PackageManager.NameNotFoundException e) {
            Logger.logError(TargetConstants.TAG, "Error while retrieving app version code : " + e);
            versionCode = "N/A";
        }
        return versionCode;
    }

    public static String readLocale(final Context context) {
        Configuration config = context.getResources().getConfiguration();
        if (config == null) {
            return null;
        }
        Locale sysLocale = config.locale;
        if (sysLocale == null) {
            return null;
        }
        // Turns Locale's underscore form into a hyphenated tag, e.g. en_US becomes en-US; every
        // underscore is replaced.
        return sysLocale.toString().replace('_', '-');
    }
}
