/*
 * Callback that receives the position of the photo that was selected.
 */
package com.allavia.Car.LuxuryAudiCarswallpaper;

public interface PhotoClickListener {

  void onPhotoSelected(int position);
}
