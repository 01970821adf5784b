/*
 * Loads asset images for ImageViews. loadDrawable answers from an LRU memory cache when it can.
 * Otherwise it queues a decode on one background thread and returns null; the result is cached and
 * then posted to the ImageTarget on the main thread. getInstance keeps one loader built from the
 * application's Resources, so all screens share one cache and one thread.
 */
package com.allavia.Car.LuxuryAudiCarswallpaper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes asset images off the main thread and keeps them in a memory cache, one loader per app.
 */
public final class ImageLoader {

  private static ImageLoader instance;

  private final Resources res;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * One thread decodes one asset at a time, in the order asked. A path asked for again before its
   * first decode finishes is decoded twice, because the cache is filled only after decoding.
   */
  private final ExecutorService executor = Executors.newSingleThreadExecutor();
  /**
   * The budget is an eighth of the VM's heap limit, in bytes. With a 256 MB limit, 32 MB of
   * bitmaps stay cached before the least recently used ones are evicted.
   */
  private final LruCache<String, BitmapDrawable> cache =
      new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String assetPath, BitmapDrawable drawable) {
          // Counted in bytes, to match the byte budget: a 1080 by 1920 ARGB_8888 bitmap counts
          // 8294400.
          return drawable.getBitmap().getByteCount();
        }
      };

  private ImageLoader(Context context) {
    // Keeping the application context's Resources, not the caller's, keeps the long-lived
    // singleton from holding on to an activity.
    res = context.getApplicationContext().getResources();
  }

  /**
   * synchronized makes two first callers get the same instance; the context passed on later calls
   * is ignored.
   */
  public static synchronized ImageLoader getInstance(Context context) {
    if (instance == null) {
      instance = new ImageLoader(context);
    }
    return instance;
  }

  /**
   * Returns the cached drawable at once. Otherwise returns null, and the decoded drawable is
   * handed to the target on the main thread.
   */
  public BitmapDrawable loadDrawable(final String assetPath, final ImageTarget target) {
    BitmapDrawable cached = cache.get(assetPath);
    if (cached != null) {
      return cached;
    }
    executor.execute(new Runnable() {
      @Override
      public void run() {
        // try-with-resources closes the stream whether decoding succeeds or throws.
        try (InputStream in = res.getAssets().open(assetPath)) {
          final BitmapDrawable drawable = new BitmapDrawable(res, BitmapFactory.decodeStream(in));
          // The put comes before the post, so once the target is told, a new request for the same
          // path is already a cache hit.
          cache.put(assetPath, drawable);
          mainHandler.post(new Runnable() {
            @Override
            public void run() {
              // Runs on the main thread, the only thread allowed to change views.
              target.onDrawableLoaded(drawable);
            }
          });
        } catch (IOException e) {
          // A missing asset is only logged. The target is never called, so its view keeps its tag
          // and stays empty.
          e.printStackTrace();
        }
      }
    });
    return null;
  }
}
