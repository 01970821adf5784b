/*
 * Tests the wallpaper entry of a thumbnail's long-press menu. With the storage permission granted,
 * choosing it saves the photo's asset bytes into one app folder under Pictures, as wallpaper.jpg
 * and then wallpaper1.jpg. It also registers the file with MediaStore and offers it through a
 * chooser around ACTION_ATTACH_DATA. Without the permission, request code 2 asks for it, only a
 * granted result saves, and a rationale dialog asks only from its positive button.
 */
package com.allavia.Car.LuxuryAudiCarswallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

  private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

  private static File pictures() {
    return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
  }

  /** A file in the app's folder, the one folder that saving makes under Pictures. */
  private static File saved(String name) {
    // listFiles()[0] expects Pictures to hold exactly one entry, the app's folder.
    return new File(pictures().listFiles()[0], name);
  }

  private static void assertSavedAs(Activity gallery, String name, int position) throws Exception {
    String photo = gallery.getResources().getStringArray(R.array.Gallery184257_photo_files)[position];
    try (InputStream asset = gallery.getAssets().open("Gallery184257/gallery_0/" + photo)) {
      // Byte equality shows the file is a straight copy of the asset, not a re-encoded bitmap.
      assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(saved(name).toPath()));
    }
  }

  private static void chooseWallpaper(Activity gallery, int position) throws Exception {
    // Item 0 of the context menu is the wallpaper entry.
    shadowOf(ShareTest.contextMenu(gallery, position)).clickOnItem(0);
  }

  @Test
  public void setAsWallpaperSavesACopyAndOffersIt() throws Exception {
    Activity gallery = TestApp.launch();
    // Granting up front takes the path with no request and no dialog.
    shadowOf(gallery.getApplication()).grantPermissions(STORAGE);

    for (int position = 0; position <= 1; position++) {
      // The second save into the same folder must be named wallpaper1.jpg, so the first file is
      // not overwritten.
      String name = position == 0 ? "wallpaper.jpg" : "wallpaper1.jpg";
      chooseWallpaper(gallery, position);
      assertSavedAs(gallery, name, position);

      Intent chooser = shadowOf(gallery).getNextStartedActivity();
      assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
      Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
      assertEquals("content", attach.getData().getScheme());
      assertEquals("media", attach.getData().getAuthority());
      assertEquals("image/*", attach.getType());
      // The shadow resolver keeps every insert; the one at this position must carry the saved
      // file's absolute path in the DATA column.
      assertEquals(saved(name).getAbsolutePath(),
          shadowOf(gallery.getContentResolver()).getInsertStatements().get(position).getContentValues()
              .getAsString(MediaStore.MediaColumns.DATA));
      int grants = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
      // Masking with grants checks that both grant flags are set, whatever other flags the intent
      // carries.
      assertEquals(grants, attach.getFlags() & grants);
    }
  }

  @Test
  public void withoutPermissionItIsRequestedAndOnlyAGrantSaves() throws Exception {
    Activity gallery = TestApp.launch();
    chooseWallpaper(gallery, 2);
    PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
    // The request code is 2 whichever photo was chosen; the rationale test, which uses position 0,
    // expects 2 as well.
    assertEquals(2, request.requestCode);
    assertArrayEquals(new String[] {STORAGE}, request.requestedPermissions);
    assertEquals(0, pictures().list().length);

    String[] permissions = {STORAGE};
    // A denial and an empty result array, which the platform sends when a request is cancelled,
    // must both save nothing.
    gallery.onRequestPermissionsResult(2, permissions, new int[] {PackageManager.PERMISSION_DENIED});
    gallery.onRequestPermissionsResult(2, permissions, new int[0]);
    assertEquals(0, pictures().list().length);

    // The grant must save the photo chosen before the request, position 2, so the choice survives
    // the permission round trip.
    gallery.onRequestPermissionsResult(2, permissions, new int[] {PackageManager.PERMISSION_GRANTED});
    assertSavedAs(gallery, "wallpaper.jpg", 2);
  }

  @Test
  public void theRationaleDialogRequestsOnlyFromItsPositiveButton() throws Exception {
    Activity gallery = TestApp.launch();
    // Makes shouldShowRequestPermissionRationale true, so choosing the item shows the explanation
    // dialog first.
    shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);

    chooseWallpaper(gallery, 0);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(gallery.getString(R.string.file_save_permission_request),
        ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    // Idling runs any posted click handling before the check that no request was made.
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(shadowOf(gallery).getLastRequestedPermission());

    chooseWallpaper(gallery, 0);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
    // A request alone saves nothing until a granted result arrives.
    assertEquals(0, pictures().list().length);
  }
}
