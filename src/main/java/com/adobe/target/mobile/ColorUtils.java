package com.adobe.target.mobile;

import android.graphics.Color;

/**
 * Colour text for the visual editor: colours are written as "#AARRGGBB", which parseColor reads back, so a
 * background saved with toHex can be restored through a setStyle "background-color" offer.
 */
public class ColorUtils {

  public static String toHex(final int color) {
    return String.format("#%08X", color);
  }

  public static String formatColor(final int color) {
    return toHex(color);
  }

  public static boolean isValidColor(final String color) {
    if (TargetUtils.isStringEmpty(color)) {
      return false;
    }
    try {
      Color.parseColor(color.trim());
      return true;
    } catch (IllegalArgumentException e) {
      return false;
    }
  }

  public static int parseColor(final String color) {
    return Color.parseColor(color.trim());
  }
}
