/*
 * Follows the path from grid to full-size photo. A tap on the second thumbnail must start
 * Gallery184257_Content with index_position 1, that screen must show the asset at index 1 of the
 * photo files once its background load lands, and Up must finish it.
 */
package com.allavia.Car.LuxuryAudiCarswallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest {

  @Test
  public void tapOpensThatPhotoFullSizeAndUpCloses() throws Exception {
    Activity gallery = TestApp.launch();
    TestApp.loadedGrid(gallery).getChildAt(1).performClick();

    // Robolectric records started activities instead of running them, so this returns the intent
    // the tap sent.
    Intent intent = shadowOf(gallery).getNextStartedActivity();
    assertEquals(Gallery184257_Content.class.getName(), intent.getComponent().getClassName());
    assertEquals(1, intent.getIntExtra("index_position", -1));

    // The content screen is built by hand from that intent, so the extra reaches setupContentView.
    Activity content = Robolectric.buildActivity(Gallery184257_Content.class, intent).setup().get();
    assertEquals(gallery.getTitle(), content.getTitle());
    // The first child of android.R.id.content is the ImageView that setContentView installed.
    ImageView photo = (ImageView) ((ViewGroup) content.findViewById(android.R.id.content)).getChildAt(0);
    // The photo decodes on ImageLoader's thread and arrives by a main-looper post, so the looper
    // is run until the drawable appears.
    TestApp.idleUntil(() -> photo.getDrawable() != null);
    String photo2 = gallery.getResources().getStringArray(R.array.Gallery184257_photo_files)[1];
    assertEquals(GalleryTest.assetColour(gallery, "Gallery184257/gallery_0/" + photo2),
        ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(5, 5));

    // clickMenuItem on home goes through onOptionsItemSelected, which finishes the screen.
    shadowOf(content).clickMenuItem(android.R.id.home);
    assertTrue(content.isFinishing());
  }
}
