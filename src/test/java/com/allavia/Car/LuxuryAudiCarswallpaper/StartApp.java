/*
 * Runs as a JUnit test only to make a picture and asserts nothing. It waits for every thumbnail,
 * draws the window's decor view into an ARGB bitmap and writes it out as a PNG.
 */
package com.allavia.Car.LuxuryAudiCarswallpaper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app on its launcher activity and draws its window to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  @Test
  public void start() throws Exception {
    Activity activity = TestApp.launch();
    // Waiting for the grid puts the thumbnails in the picture instead of blank cells.
    TestApp.loadedGrid(activity);
    View window = activity.getWindow().getDecorView();
    // The bitmap takes the decor view's laid-out size, so the picture covers the test device's
    // full window.
    Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
    window.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
      // PNG is lossless, so the quality of 100 is ignored. The target folder must already exist,
      // or FileOutputStream throws.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
