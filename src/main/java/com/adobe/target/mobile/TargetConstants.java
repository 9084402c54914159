/*
 * Shared constants: the log tag, the bitmap compression format, small numeric and privacy-status
 * enums, and a lookup table from lowercase lifecycle keys to prefixed names. The lookup table is
 * filled once, when the class loads.
 */
package com.adobe.target.mobile;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class TargetConstants {
  /**
   * Log tag taken from the simple class name of TargetVECExtension.
   */
  public static final String TAG = TargetVECExtension.class.getSimpleName();
  /**
   * Format that TargetUtils.encodeBitmap uses when compressing before Base64 encoding.
   */
  public static final Bitmap.CompressFormat IMAGE_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
  /**
   * Mutable HashMap filled by the static block below. TargetUtils.mergeContextData renames context
   * keys through it and keeps unmapped keys unchanged.
   */
  public static final Map<String, String> EVENT_NAME_MAP = new HashMap<>();

  /**
   * Named integer values wrapped in an enum; getValue returns the number given to each constant.
   */
  public enum NumericConstant {
    THOUSANDS(1000),
    THREE(3),
    FOUR(4),
    SIXTY(60),
    HUNDRED(100),
    MAX_COLOR_VALUE(255);

    private int value;

    NumericConstant(final int value) {
      this.value = value;
    }

    public int getValue() {
      return this.value;
    }
  }

  /**
   * String values compared against the stored global privacy setting; TargetPrefetcher.isOptedIn
   * accepts only the OPTEDIN value.
   */
  public enum PrivacyStatus {
    OPTEDIN("optedin"),
    OPTEDOUT("optedout"),
    OPTUNKNOWN("optunknown");

    private String value;

    PrivacyStatus(final String value) {
      this.value = value;
    }

    public String getValue() {
      return this.value;
    }
  }

  static {
    // Lookups are exact and the keys are lowercase, so e.g. "Launches" would not be renamed to
    // a.Launches.
    EVENT_NAME_MAP.put("installevent", "a.InstallEvent");
    EVENT_NAME_MAP.put("launchevent", "a.LaunchEvent");
    EVENT_NAME_MAP.put("crashevent", "a.CrashEvent");
    EVENT_NAME_MAP.put("upgradeevent", "a.UpgradeEvent");
    EVENT_NAME_MAP.put("dailyenguserevent", "a.DailyEngUserEvent");
    EVENT_NAME_MAP.put("monthlyenguserevent", "a.MonthlyEngUserEvent");
    EVENT_NAME_MAP.put("installdate", "a.InstallDate");
    EVENT_NAME_MAP.put("launches", "a.Launches");
    EVENT_NAME_MAP.put("prevsessionlength", "a.PrevSessionLength");
    EVENT_NAME_MAP.put("dayssincefirstuse", "a.DaysSinceFirstUse");
    EVENT_NAME_MAP.put("dayssincelastuse", "a.DaysSinceLastUse");
    EVENT_NAME_MAP.put("hourofday", "a.HourOfDay");
    EVENT_NAME_MAP.put("dayofweek", "a.DayOfWeek");
    EVENT_NAME_MAP.put("osversion", "a.OSVersion");
    EVENT_NAME_MAP.put("appid", "a.AppID");
    EVENT_NAME_MAP.put("dayssincelastupgrade", "a.DaysSinceLastUpgrade");
    EVENT_NAME_MAP.put("launchessinceupgrade", "a.LaunchesSinceUpgrade");
    EVENT_NAME_MAP.put("advertisingidentifier", "a.adid");
    EVENT_NAME_MAP.put("devicename", "a.DeviceName");
    EVENT_NAME_MAP.put("resolution", "a.Resolution");
    EVENT_NAME_MAP.put("carriername", "a.CarrierName");
    EVENT_NAME_MAP.put("locale", "a.locale");
    EVENT_NAME_MAP.put("runmode", "a.RunMode");
    EVENT_NAME_MAP.put("ignoredsessionlength", "a.ignoredSessionLength");

  }
}
