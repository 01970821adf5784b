/*
 * Robolectric tests of the launcher's photo grid and of ImageTarget. The first test launches the
 * app, waits for every thumbnail, then checks each one against ImageLoader's cache, a fresh decode
 * of its asset and the 4 dp spacing. The second drives ImageTarget by hand with a mismatching tag
 * and then a matching one.
 */
package com.allavia.Car.LuxuryAudiCarswallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes bitmaps hold real pixels, so the colours read below can be compared.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

  @Test
  public void startShowsEveryPhotoAsSpacedThumbnail() throws Exception {
    Activity activity = TestApp.launch();
    assertEquals(activity.getString(R.string.Gallery184257_activity_title), activity.getTitle());
    // The ad layout must be hidden after launch, as it is when no ad is shown.
    assertEquals(View.GONE, activity.findViewById(R.id.contentAdLayout).getVisibility());

    RecyclerView grid = TestApp.loadedGrid(activity);
    String[] photos = activity.getResources().getStringArray(R.array.Gallery184257_photo_index_files);
    // getChildCount counts only laid-out children, so this holds only while every thumbnail fits
    // on the test screen.
    assertEquals(photos.length, grid.getChildCount());
    ImageLoader loader = ImageLoader.getInstance(activity);
    int spacing = Math.round(4 * activity.getResources().getDisplayMetrics().density);
    for (int i = 0; i < photos.length; i++) {
      View entry = grid.getChildAt(i);
      ImageView thumbnail = entry.findViewById(R.id.thumbnail);
      // Thumbnail names come from photo_index_files, but they live in the same gallery_0 folder as
      // the full-size photos.
      String url = "Gallery184257/gallery_0/" + photos[i];
      // The drawable shown is the one ImageLoader cached, decoded from that asset.
      assertSame(loader.loadDrawable(url, null), thumbnail.getDrawable());
      // A null tag shows the view was filled, not left waiting.
      assertNull(thumbnail.getTag());
      // Comparing one pixel with a fresh decode of the same asset checks that the right file was
      // loaded, as long as the photos differ at (5, 5).
      assertEquals(assetColour(activity, url), ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(5, 5));
      // The left inset is the one GridSpacingDecoration set: 4 dp, rounded to pixels as its
      // constructor does.
      assertEquals(spacing, grid.getLayoutManager().getLeftDecorationWidth(entry));
    }
  }

  @Test
  public void imageTargetSetsOnlyWhileTheViewWaitsForThatUrl() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    BitmapDrawable drawable = new BitmapDrawable(context.getResources(), Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
    ImageView view = new ImageView(context);

    // A view now bound to another url must keep its tag and get no drawable.
    view.setTag("Gallery184257/gallery_0/other.jpg");
    new ImageTarget(view, "Gallery184257/gallery_0/photo_1.jpg").onDrawableLoaded(drawable);
    assertNull(view.getDrawable());
    assertEquals("Gallery184257/gallery_0/other.jpg", view.getTag());

    view.setTag("Gallery184257/gallery_0/photo_1.jpg");
    new ImageTarget(view, "Gallery184257/gallery_0/photo_1.jpg").onDrawableLoaded(drawable);
    assertSame(drawable, view.getDrawable());
    assertNull(view.getTag());
  }

  /**
   * Decodes the asset directly, bypassing ImageLoader's cache; PhotoTest uses it too.
   */
  static int assetColour(Activity activity, String url) throws Exception {
    try (InputStream in = activity.getAssets().open(url)) {
      return BitmapFactory.decodeStream(in).getPixel(5, 5);
    }
  }
}
