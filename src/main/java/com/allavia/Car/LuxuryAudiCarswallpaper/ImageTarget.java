/*
 * Callback bound to one ImageView and one url. It fills the view only while the view still waits
 * for that url, then clears the tag to mark the view done.
 */
package com.allavia.Car.LuxuryAudiCarswallpaper;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Receives a drawable that ImageLoader loaded for url. A recycled view that is now bound to
 * another url, and so carries another tag, is left alone.
 */
public class ImageTarget {

  private final ImageView view;
  private final String url;

  public ImageTarget(ImageView view, String url) {
    this.view = view;
    this.url = url;
  }

  public void onDrawableLoaded(BitmapDrawable drawable) {
    // equals gives false for a null tag, so a view already filled, whose tag was cleared, is not
    // overwritten by a late duplicate load.
    if (url.equals(view.getTag())) {
      view.setImageDrawable(drawable);
      view.setTag(null);
    }
  }
}
