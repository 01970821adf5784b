/*
 * Helpers shared by the tests. launch builds whatever activity the manifest marks as launcher.
 * idleUntil runs the main looper while polling a condition, and loadedGrid uses it to wait until
 * the RecyclerView has children that all show an image. Images decode on ImageLoader's own thread
 * and arrive by main-looper posts, so tests must keep running the looper for them to land.
 */
package com.allavia.Car.LuxuryAudiCarswallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import org.robolectric.RuntimeEnvironment;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;

/** Starts the app as the launcher does, and waits for the images that load off the main thread. */
final class TestApp {

  /** Builds the activity that the manifest names as launcher, with its launch intent. */
  static Activity launch() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // getLaunchIntentForPackage gives the MAIN/LAUNCHER intent, so the tests follow the manifest
    // instead of naming a class.
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Class<? extends Activity> launcher =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    // setup() takes the activity through create, start and resume and makes it visible, so its
    // views are laid out.
    return Robolectric.buildActivity(launcher, intent).setup().get();
  }

  /** Runs the main looper until done holds, for five seconds at most. */
  static void idleUntil(BooleanSupplier done) throws InterruptedException {
    long deadline = System.currentTimeMillis() + 5000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
      // The sleep gives the decoding thread time; idle then runs the posts it queued, which call
      // ImageTarget.
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // The condition is checked once more, so one met right at the deadline still passes; otherwise
    // the test fails with "timed out".
    assertTrue("timed out", done.getAsBoolean());
  }

  /** Waits until every thumbnail of the grid shows its image. */
  static RecyclerView loadedGrid(Activity activity) throws InterruptedException {
    RecyclerView grid = activity.findViewById(R.id.recycler);
    idleUntil(() -> {
      for (int i = 0; i < grid.getChildCount(); i++) {
        if (((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null) {
          return false;
        }
      }
      // An empty grid counts as not ready, so the wait does not pass before the first layout.
      return grid.getChildCount() > 0;
    });
    return grid;
  }
}
