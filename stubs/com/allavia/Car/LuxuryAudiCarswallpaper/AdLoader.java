/*
 * Stand-in for the ad service, which is not part of this project: it shows no ad, and leaves the
 * ad area empty and hidden.
 */
package com.allavia.Car.LuxuryAudiCarswallpaper;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

public final class AdLoader {

  public static void loadAds(Activity activity, LinearLayout adLayout) {
    adLayout.removeAllViews();
    adLayout.setVisibility(View.GONE);
  }
}
