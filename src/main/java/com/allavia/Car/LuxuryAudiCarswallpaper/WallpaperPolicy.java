/*
 * A single check, answered by the platform's ActivityManager.isUserAMonkey, that holds back
 * wallpaper changes.
 */
package com.allavia.Car.LuxuryAudiCarswallpaper;

import android.app.ActivityManager;

public final class WallpaperPolicy {

  /**
   * True while the UI is driven by the monkey tester, so automated runs don't change the
   * wallpaper.
   */
  public static boolean isRestricted() {
    return ActivityManager.isUserAMonkey();
  }
}
