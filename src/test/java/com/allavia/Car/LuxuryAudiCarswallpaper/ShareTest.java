/*
 * Tests the Share entry of a thumbnail's long-press menu. The menu must hold a wallpaper item and
 * a share item. Share must start a chooser around an image/jpeg ACTION_SEND whose stream reads
 * back the photo's asset bytes. An empty file name must start nothing, and a provider URI that
 * names no asset must fail with FileNotFoundException.
 */
package com.allavia.Car.LuxuryAudiCarswallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.ListAdapter;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

  /** Long-presses the thumbnail at position and returns its context menu, shown as a dialog. */
  static AlertDialog contextMenu(Activity gallery, int position) throws Exception {
    // Waits for the grid first, so the child at position exists before it is long-pressed.
    TestApp.loadedGrid(gallery).getChildAt(position).performLongClick();
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  @Test
  public void shareFromTheContextMenuServesThatPhoto() throws Exception {
    Activity gallery = TestApp.launch();
    String[] photos = gallery.getResources().getStringArray(R.array.Gallery184257_photo_files);
    // Positions 1 and 2 are both checked, so a URI that ignored the position would fail on one of
    // them.
    for (int position = 1; position <= 2; position++) {
      AlertDialog menu = contextMenu(gallery, position);
      assertEquals(gallery.getString(R.string.photo_context_menu_title), shadowOf(menu).getTitle());
      ListAdapter items = menu.getListView().getAdapter();
      assertEquals(2, items.getCount());
      assertEquals(gallery.getString(R.string.photo_context_menu_wallpaper), ((MenuItem) items.getItem(0)).getTitle());
      assertEquals(gallery.getString(R.string.photo_context_menu_share), ((MenuItem) items.getItem(1)).getTitle());
      // Item 1 is the share entry; item 0 is the wallpaper entry.
      shadowOf(menu).clickOnItem(1);

      Intent chooser = shadowOf(gallery).getNextStartedActivity();
      assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
      // The ACTION_SEND sits inside the chooser as its EXTRA_INTENT.
      Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals(Intent.ACTION_SEND, send.getAction());
      assertEquals("image/jpeg", send.getType());
      Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
      // Reading the URI back through the ContentResolver and comparing it byte for byte with the
      // asset shows the shared stream is that photo.
      try (InputStream shared = gallery.getContentResolver().openInputStream(stream);
          InputStream asset = gallery.getAssets().open("Gallery184257/gallery_0/" + photos[position])) {
        assertArrayEquals(asset.readAllBytes(), shared.readAllBytes());
      }
    }
  }

  @Test
  public void anEmptyPhotoEntryIsNotShared() throws Exception {
    Activity gallery = TestApp.launch();
    Resources real = gallery.getResources();
    // Resources hands out a new String for each entry, so an empty one is not the literal "".
    Resources withEmptyEntry = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
      @Override
      public String[] getStringArray(int id) {
        String[] entries = real.getStringArray(id);
        if (id == R.array.Gallery184257_photo_files) {
          entries[1] = new String("");
        }
        return entries;
      }
    };
    // The wrapper goes into AppCompatActivity's private mResources field by reflection, so the
    // gallery is expected to read its photo list through it from here on.
    Field resources = android.support.v7.app.AppCompatActivity.class.getDeclaredField("mResources");
    resources.setAccessible(true);
    resources.set(gallery, withEmptyEntry);

    shadowOf(contextMenu(gallery, 1)).clickOnItem(1);
    // No started activity means the empty entry was refused before any share intent was sent.
    assertNull(shadowOf(gallery).getNextStartedActivity());
  }

  @Test(expected = FileNotFoundException.class)
  public void aPathThatNamesNoAssetIsNotFound() throws Exception {
    // A path under the provider's authority that names no asset must surface as
    // FileNotFoundException, the type openAssetFile turns an IOException into.
    RuntimeEnvironment.getApplication().getContentResolver().openInputStream(Uri.parse(
        "content://com.allavia.Car.LuxuryAudiCarswallpaper.provider.FileAssetProvider/Gallery184257/gallery_0/missing.jpg"));
  }
}
