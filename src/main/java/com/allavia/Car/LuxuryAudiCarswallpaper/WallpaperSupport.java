/*
 * Answers which wallpaper path to take: both flags are fixed at false, and showFallback opens the
 * system's wallpaper picker.
 */
package com.allavia.Car.LuxuryAudiCarswallpaper;

import android.app.Activity;
import android.content.Intent;

public final class WallpaperSupport {

  /**
   * The "set as" chooser is used from API 9 on; before it the stream is set directly.
   */
  public static boolean usesChooser() {
    return false;
  }

  public static boolean hasFallback() {
    return false;
  }

  /**
   * Opens the system wallpaper picker.
   */
  public static void showFallback(Activity activity) {
    // A null title lets the system use its default chooser title. The chooser lists every app that
    // handles ACTION_SET_WALLPAPER.
    activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), null));
  }
}
