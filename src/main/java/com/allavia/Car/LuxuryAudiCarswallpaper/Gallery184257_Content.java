/*
 * Full-size photo screen. onCreate runs prepareActivity, whose setupContentView takes a file name
 * from Gallery184257_photo_files at the index_position extra and hands a bare ImageView to
 * ImageLoader. While the image is pending, the view's tag holds the asset path, so that
 * ImageTarget fills the view only if the tag still matches.
 */
package com.allavia.Car.LuxuryAudiCarswallpaper;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows one photo of the gallery full size, the one at the "index_position" extra.
 */
public class Gallery184257_Content extends AndromoActivity {

  private static AndromoActivity.FeatureHelper featureHelper = new AndromoActivity.FeatureHelper();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    prepareActivity();
  }

  @Override
  protected final boolean isFeatureEnabled() {
    // Asks for "none", which FeatureHelper always enables, so prepareActivity never finishes this
    // screen.
    return featureHelper.isEnabled(this, "none");
  }

  @Override
  protected final boolean isMainActivity() {
    return false;
  }

  @Override
  public final String[] getActivityClasses() {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected final String getActivityType() {
    return "Photo";
  }

  @Override
  protected final void setupContentView() {
    String[] photos = getResources().getStringArray(R.array.Gallery184257_photo_files);
    // With no extra the index is 0, the first photo. An index at or past the array's length throws
    // ArrayIndexOutOfBoundsException.
    String url = "Gallery184257/gallery_0/" + photos[getIntent().getIntExtra("index_position", 0)];
    ImageView photoView = new ImageView(this);
    // The tag is set before loadDrawable, so a load that finishes later finds the view still
    // waiting for this url.
    photoView.setTag(url);
    BitmapDrawable d = ImageLoader.getInstance(this).loadDrawable(url, new ImageTarget(photoView, url));
    // A cache hit returns the drawable at once and no callback follows, so the tag is cleared here
    // just as ImageTarget would clear it.
    if (d != null) {
      photoView.setImageDrawable(d);
      photoView.setTag(null);
    }
    setContentView(photoView);
  }

  @Override
  protected final String getActivityTitle() {
    return getString(R.string.Gallery184257_activity_title);
  }
}
