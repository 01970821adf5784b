/*
 * Finds where an activity's own class stands among the class names that activity reports.
 */
package com.allavia.Car.LuxuryAudiCarswallpaper;

import java.util.Arrays;

public final class CategoryIndexer {

  /**
   * The position of the activity's class name in its getActivityClasses(), -1 when absent.
   */
  public static int getIndex(AndromoActivity activity) {
    // getName() gives the fully qualified name, so the array entries must be fully qualified to
    // match.
    return Arrays.asList(activity.getActivityClasses()).indexOf(activity.getClass().getName());
  }
}
