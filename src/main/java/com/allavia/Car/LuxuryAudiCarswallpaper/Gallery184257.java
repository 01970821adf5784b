/*
 * An activity that shows the bundled gallery images as a grid of square thumbnails and lets the
 * user open, share or set one as wallpaper. Tapping a cell passes its position through
 * PhotoClickListener to onPhotoSelected, which opens the detail activity. A long press builds a
 * context menu whose item id is the position and whose group id is the action;
 * onContextItemSelected decodes both. Setting a wallpaper first checks the storage permission,
 * then either copies the asset into public Pictures and offers it to a "set as" chooser, or
 * streams it straight to WallpaperManager. The wallpaperPending flag is shared with
 * WallpaperChangeReceiver, which shows the success toast when the system reports the change.
 */
package com.allavia.Car.LuxuryAudiCarswallpaper;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery184257 extends AndromoActivity implements PhotoClickListener{

  /**
   * -1 means not resolved yet; onCreate fills it from CategoryIndexer only while it still holds
   * -1.
   */
  int categoryIndex = -1;

  /**
   * Static so the static nested adapter and view holder can read them; they decide which context
   * menu entries exist and whether a long press opens a menu at all.
   */
  private static boolean wallpaperEnabled = !WallpaperPolicy.isRestricted();
  private static boolean shareEnabled = true;

  private static AndromoActivity.FeatureHelper featureHelper = new AndromoActivity.FeatureHelper();

  protected RecyclerView recyclerView;
  protected RecyclerView.LayoutManager layoutManager;
  PhotoAdapter adapter;

  /**
   * Holds the long-pressed position while the asynchronous permission request is open, so
   * onRequestPermissionsResult knows which image to use.
   */
  private int selectedPosition;

  /**
   * Set before the rationale dialog opens, because the dialog's listener passes this field as the
   * request code.
   */
  int pendingRequestCode;

  /**
   * Request code matched in onRequestPermissionsResult to resume setting the wallpaper.
   */
  private static final int FILE_SAVE_PERMISSION_REQUEST_ID = 2;

  private int savedIndex = -1;

  /**
   * True from just before a direct setStream call until the wallpaper-changed broadcast arrives or
   * the call fails, so only a change this activity started shows the success toast.
   */
  private boolean wallpaperPending = false;

  /**
   * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
   * activity.
   */
  private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

  private Uri saveToPictures(int index, boolean unique) {
    String fileAssetPath = getPhotoPath(index);
    if (fileAssetPath == "")
      return null;

    Uri fileUri = Uri.parse(fileAssetPath);
    if (fileUri == null)
      return null;

    String outputFileName = fileUri.getLastPathSegment();
    // The extension includes the dot, e.g. ".jpg" from "car7.jpg".
    String extension = outputFileName.substring(outputFileName.lastIndexOf("."));
    if (unique) {
      if ((outputFileName != null) && (!"".equals(outputFileName))) {
        extension = outputFileName.substring(outputFileName.lastIndexOf("."));
        outputFileName = "wallpaper";
      } else {
        extension = ".jpg";
        outputFileName = "wallpaper";
      }
    } else if ((outputFileName == null) || ("".equals(outputFileName))){
      extension = ".jpg";
      outputFileName = "image";
    }

    // Save into an app folder under the public Pictures directory.
    File localFile = null;
    // From Froyo on, the platform supplies the public Pictures directory; older builds assemble
    // the same path from the storage root.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
      localFile = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES),
                           File.separator + "Luxury Audi Cars Wallpaper");
    } else {
      localFile = new File(android.os.Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Luxury Audi Cars Wallpaper");
    }
    // mkdirs also creates any missing parent folders, which the first save needs.
    if (!localFile.exists()) {
      localFile.mkdirs();
    }
    String outputPath = localFile.getAbsolutePath();
    if (outputPath != null) {
      outputPath = uniqueFilePath(outputPath, outputFileName, extension);
    }

    Uri outputUri = null;
    File outputFile = null;
    if (outputPath != null) {
      outputUri = Uri.parse(outputPath);
      if (outputUri != null) {
        outputFile = new File(outputUri.getPath());
      }
    }

    // An IOException is logged and null is returned, so no missing or partial copy is offered.
    if (outputFile != null) {
      try {
        // openFd only works for assets stored uncompressed in the package; otherwise it throws an
        // IOException, which the catch below handles.
        AssetFileDescriptor fileAssetDescriptor = getResources().getAssets().openFd(fileAssetPath);
        copyAsset(fileAssetDescriptor, outputFile);

        // Notify the MediaStore about our newly added image.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                 outputUri));
      } catch (IOException e) {
        e.printStackTrace();
        outputUri = null;
      }
    }
    return outputUri;
  }

  /**
   * Looks up the MediaStore row whose DATA column equals the file's absolute path and returns its
   * content URI. If there is no row but the file exists, it inserts a row holding only the path
   * and returns the new URI. It returns null otherwise. The chooser needs this content URI, since
   * other apps are handed a URI rather than a raw file path.
   */
  private static Uri findOrInsertMediaUri(Context context, File localFile) {
    Uri mediaUri = null;
    String imagePath = localFile.getAbsolutePath();
    ContentResolver resolver = context.getContentResolver();

    Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    String[] projection = new String[]{MediaStore.MediaColumns._ID
    };
    String where = MediaStore.MediaColumns.DATA + "=? ";
    String[] selectionArgs = new String[]{imagePath
    };
    Cursor cursor = resolver.query(baseUri, projection, where, selectionArgs, null);
    // moveToFirst is false on an empty result, so a missing row falls through to the insert
    // branch.
    if ((cursor != null) && (cursor.moveToFirst())) {
      int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
      int id = cursor.getInt(columnIndex);
      // For example, row id 57 becomes the images base URI with "/57" appended.
      mediaUri = Uri.withAppendedPath(baseUri, "" + id);
    } else if (localFile.exists()) {
      ContentValues values = new ContentValues();
      values.put(MediaStore.Images.ImageColumns.DATA, imagePath);
      mediaUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    // The cursor is closed on both the found and the not-found paths.
    if (cursor != null) {
      cursor.close();
    }
    return mediaUri;
  }

  private static String uniqueFilePath(String outputPath, String outputFileName, String extension) {
    File localFile;
    String fileName = outputFileName + extension;
    int nonce = 0;
    for (localFile = new File(outputPath, fileName); localFile.exists(); localFile = new File(outputPath, fileName)) {
      nonce++;
      fileName = outputFileName + nonce + extension;
    }
    return "file://" + outputPath + File.separator + fileName;
  }

  /**
   * Streams the asset into localFile through an 8 KB buffer. Any IOException is printed and
   * rethrown so saveToPictures can return null instead of a URI to a broken copy.
   */
  private static void copyAsset(AssetFileDescriptor fileAssetDescriptor, File localFile) throws IOException {
    InputStream in = null;
    OutputStream out = null;
    try {
      byte[] buf = new byte[8192];
      in = new BufferedInputStream(fileAssetDescriptor.createInputStream());
      out = new BufferedOutputStream(new FileOutputStream(localFile));
      int len;
      // read returns -1 at end of stream and may fill less than the whole buffer, so only len
      // bytes are written each time.
      while ((len = in.read(buf)) != -1) {
        out.write(buf, 0, len);
      }
    } catch (IOException e) {
      e.printStackTrace();
      throw e;
    } finally {
      // Closing the buffered output stream also flushes its last partial buffer to the file.
      try {
        if (in != null) {
          in.close();
        }
        if (out != null) {
          out.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
        throw e;
      }
    }
  }

  /**
   * Maps a grid position to an asset path under "Gallery184257/gallery_0/" using the photo_files
   * array, and returns "" for a blank entry. A position outside the array throws. Thumbnails come
   * from photo_index_files at the same position, so both arrays are read by one index.
   */
  private String getPhotoPath(int position) {
    Resources res = getResources();
    String[] photos = res.getStringArray(R.array.Gallery184257_photo_files);
    if (!"".equals(photos[position])) {
      return "Gallery184257/gallery_0/" + photos[position];
    }
    return "";
  }

  /**
   * Only runs when wallpaper support is on. From Gingerbread on, or when
   * WallpaperSupport.usesChooser() is true, it defers to setAsImage. Otherwise it streams the
   * asset directly into WallpaperManager.
   */
  private void setAsWallpaper(int position) {
    if (wallpaperEnabled) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperSupport.usesChooser()) {
        setAsImage(position);
      } else {
        String fileAssetPath = getPhotoPath(position);
        if (fileAssetPath != "") {
          try {
            // Set before setStream so that a change broadcast arriving right after the call
            // already finds the flag on.
            wallpaperPending = true;
            AssetManager assetManager = getResources().getAssets();
            // try-with-resources closes the asset stream even when setStream throws.
            try (InputStream in = assetManager.open(fileAssetPath)) {
              WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
              wallpaperManager.setStream(in);
            }
          } catch (IOException e) {
            // The flag is cleared on failure, so a later unrelated wallpaper change does not show
            // a success toast.
            wallpaperPending = false;
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
          }
        }
      }
    }
  }

  /**
   * Saves a copy of the image, resolves its MediaStore content URI and offers it through an
   * ACTION_ATTACH_DATA chooser, the platform's "set as" flow. If no app can take it, it uses
   * WallpaperSupport's fallback when there is one, or else sets the wallpaper directly. When the
   * copy or the lookup fails, nothing happens and no message is shown.
   */
  private void setAsImage(int position) {
    if (wallpaperEnabled) {
      String fileAssetPath = getPhotoPath(position);
      if (fileAssetPath != "") {
        // wallpaperEnabled is always true here, so the copy is saved under the "wallpaper" base
        // name.
        final Uri saveUri = saveToPictures(position, wallpaperEnabled);

        Uri mediaUri = (saveUri == null) ? null : findOrInsertMediaUri(this, new File(saveUri.getPath()));

        if (mediaUri != null) {
          Intent messageIntent = new Intent(Intent.ACTION_ATTACH_DATA);
          messageIntent.setDataAndType(mediaUri, "image/*");
          messageIntent.putExtra("mimeType", "image/*");
          // The grant flags let the chosen app open the content URI without its own storage
          // permission.
          messageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

          Intent chooserIntent = Intent.createChooser(messageIntent, getString(R.string.set_as_chooser_title));
          // NEW_TASK starts the chooser in its own task.
          chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

          try {
            startActivity(chooserIntent);
          } catch (ActivityNotFoundException anf) {
            if (WallpaperSupport.hasFallback()) {
              WallpaperSupport.showFallback(this);
            } else {
              // No app can take the image, so set the wallpaper directly.
              try {
                // Same direct path as in setAsWallpaper, including the pending flag that
                // WallpaperChangeReceiver reads.
                if (fileAssetPath != "") {
                  try {
                    wallpaperPending = true;
                    try (InputStream in = getResources().getAssets().open(fileAssetPath)) {
                      WallpaperManager.getInstance(this).setStream(in);
                    }
                  } catch (IOException e) {
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                  }
                }
              } catch (NullPointerException npe) {
              }
            }
          }
        }
      }
    }
  }

  /**
   * Loads the detail activity class by name and starts it through Navigator, passing the tapped
   * position as "index_position". CLEAR_TOP reuses an instance already on the back stack. If the
   * class cannot be found, the tap does nothing.
   */
  @Override
  public final void onPhotoSelected(int position) {
    try {
      Class<?> contentClass = Class.forName("com.allavia.Car.LuxuryAudiCarswallpaper.Gallery184257_Content");

      Intent activityIntent = new Intent(this, contentClass);
      activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      activityIntent.putExtra("index_position", position);
      Navigator.launch(this, activityIntent);
    } catch (ClassNotFoundException e) {
    }
  }

  /**
   * Binds one thumbnail per entry of photo_index_files. Each cell requests its image from the
   * shared ImageLoader, keyed by asset path.
   */
  public static final class PhotoAdapter extends RecyclerView.Adapter {

    private ImageLoader imageLoader = null;
    private final LayoutInflater inflater;

    Resources res;
    int photo_indexArray = R.array.Gallery184257_photo_index_files;
    String[] photos;
    /**
     * Side length in pixels of each square thumbnail, computed in onCreate.
     */
    private int thumbSize;
    private PhotoClickListener clickListener;

    public PhotoAdapter(Context context, int photoSize, PhotoClickListener clickListener) {
      inflater = LayoutInflater.from(context);
      imageLoader = ImageLoader.getInstance(context);
      res = context.getResources();
      photos = res.getStringArray(photo_indexArray);

      thumbSize = photoSize;
      this.clickListener = clickListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Context context = parent.getContext();
      LayoutInflater inflater = LayoutInflater.from(context);
      View entryView = inflater.inflate(R.layout.index_grid_entry, parent, false);

      // Every holder gets the same size and the same click listener, which is the activity.
      return new PhotoViewHolder(entryView, thumbSize, clickListener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
      PhotoViewHolder photoHolder = (PhotoViewHolder) holder;

      if (photoHolder != null) {
        if (photoHolder.thumbnail != null) {
          String url = "Gallery184257/gallery_0/" + this.photos[position];
          ImageTarget target = new ImageTarget(photoHolder.thumbnail, url);
          // The tag records which path this recycled view is waiting for while a load is pending.
          photoHolder.thumbnail.setTag(url);
          BitmapDrawable d = imageLoader.loadDrawable(url, target);
          // A non-null drawable is available at once, so it is shown now and the pending tag is
          // cleared.
          if (d != null) {
            photoHolder.thumbnail.setImageDrawable(d);
            photoHolder.thumbnail.setTag(null);
          }
        }
      }
    }

    @Override
    public final int getItemCount() {
      // The grid size follows photo_index_files, not photo_files.
      return photos.length;
    }

    /**
     * Forwards taps to the click listener with the current adapter position, and builds the
     * long-press menu. A menu listener is only attached when wallpaper or share is enabled, so
     * with both off a long press shows nothing.
     */
    public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
      ImageView thumbnail = null;
      private PhotoClickListener clickListener;

      public PhotoViewHolder(View photoEntry, int thumbSize, PhotoClickListener clickListener) {
        super(photoEntry);

        this.clickListener = clickListener;
        photoEntry.setOnClickListener(this);
        if ((wallpaperEnabled) || (shareEnabled)) {
          photoEntry.setOnCreateContextMenuListener(this);
        }
        thumbnail = photoEntry.findViewById(R.id.thumbnail);
        if (thumbnail != null) {
          // Width and height are both thumbSize, which keeps every cell square.
          thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
        }
      }

      @Override
      public final void onClick(View view) {
        if (clickListener != null) {
          int position = getAdapterPosition();
          clickListener.onPhotoSelected(position);
        }
      }

      @Override
      public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        int position = getAdapterPosition();

        // The item id carries the photo position and the group id the action, either 1 for
        // wallpaper or 3 for share. onContextItemSelected reads both back.
        contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled) {
          contextMenu.add(1, position, Menu.NONE, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
          contextMenu.add(3, position, Menu.NONE, R.string.photo_context_menu_share);
        }
      }
    }
  }

  @Override
  protected final boolean isFeatureEnabled() {
    // Availability is decided by FeatureHelper under the key "none".
    return featureHelper.isEnabled(this,"none");
  }

  private int itemWidth = 0;
  private int spanCount = 0;

  private static final int LIST_LAYOUT = 0;
  private static final int GRID_LAYOUT = 1;
  /**
   * Fixed to grid; the list branch in onCreate is reached only if this value changes.
   */
  private int layoutMode = GRID_LAYOUT;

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
    return "Photo Index";
  }

  @Override
  protected final void setupContentView() {
    setContentView(R.layout.photo_index_main);
  }

  @Override
  public final void reloadAds() {
    super.reloadAds();
    // Reloads the ad container after the base class refresh.
    AdLoader.loadAds(this, findViewById(R.id.contentAdLayout));
  }

  @Override
  protected final String getActivityTitle() {
    return getString(R.string.Gallery184257_activity_title);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Wallpaper-change broadcasts end a pending direct set; see WallpaperChangeReceiver.
    IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
    registerReceiver(wallpaperReceiver, filter);

    if (categoryIndex == -1) {
      categoryIndex = CategoryIndexer.getIndex(this);
    }

    prepareActivity();

    // The number of Columns
    recyclerView = findViewById(R.id.recycler);
    if (recyclerView != null) {
      Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

      // Cell size is a third of the shorter screen side, then the column count is rounded up. For
      // a 1920x1080 display, itemWidth is min(640, 360) = 360. 1920/360 gives 5, which is below
      // 5.33, so spanCount becomes 6 and itemWidth becomes 1920/6 = 320.
      int width = display.getWidth() / 3;
      int height = display.getHeight() / 3;
      itemWidth = Math.min(width, height);

      spanCount = display.getWidth() / itemWidth;
      // The double division detects a remainder that the integer division dropped.
      if (spanCount < (double) display.getWidth() / itemWidth) {
        spanCount++;
      }

      // Adjust to fill the screen width a bit better, not taking into account spacing or padding.
      itemWidth = display.getWidth() / spanCount;

      recyclerView.setHasFixedSize(true);

      switch (layoutMode) {
        case GRID_LAYOUT:
          layoutManager = new GridLayoutManager(this, spanCount);
          break;
        case LIST_LAYOUT:
        default:
          layoutManager = new LinearLayoutManager(this);
      }

      recyclerView.setLayoutManager(layoutManager);
      adapter = new PhotoAdapter(this, itemWidth, this);

      if (layoutMode == GRID_LAYOUT) {
        // Spacing is added only in grid mode.
        recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4f));
      }
      recyclerView.setAdapter(adapter);
    }

    AdLoader.loadAds(this, findViewById(R.id.contentAdLayout));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Matches the registration in onCreate; without it the activity would leak the receiver.
    unregisterReceiver(wallpaperReceiver);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    // The item id holds the adapter position set in onCreateContextMenu.
    int position = item.getItemId();
    // NO_POSITION is what RecyclerView reports for a view that is no longer bound, so it is handed
    // to super instead of being treated as a photo.
    if (position == RecyclerView.NO_POSITION) {
      return super.onContextItemSelected(item);
    }

    int action = item.getGroupId();
    switch (action) {
      case 1: {
        if (wallpaperEnabled) {
          // Both fields are stored before the permission check, because the request result arrives
          // later in a separate callback.
          pendingRequestCode = FILE_SAVE_PERMISSION_REQUEST_ID;
          selectedPosition = position;
          if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // When a rationale is due, a dialog explains it first; its OK and Cancel buttons share
            // one listener, and only OK goes on to request the permission.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
              String message = getString(R.string.file_save_permission_request);
              DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                  if (i == DialogInterface.BUTTON_POSITIVE) {
                    ActivityCompat.requestPermissions(Gallery184257.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, pendingRequestCode);
                  }
                }
              };
              new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
            } else {
              ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, FILE_SAVE_PERMISSION_REQUEST_ID);
            }
          } else {
            // With the permission already granted, the wallpaper is set at once.
            setAsWallpaper(selectedPosition);
          }
        }
        return true;
      }
      // Group 2 is consumed without any action.
      case 2: {
        return true;
      }
      case 3: {
        if (shareEnabled) {
          Intent shareIntent = null;
          if (shareEnabled) {
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            String fileAssetPath = getPhotoPath(position);
            if (fileAssetPath != "") {
              // The share URI is the provider's content authority followed by the asset path, and
              // the MIME type is always image/jpeg. A blank path cancels the share.
              shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.allavia.Car.LuxuryAudiCarswallpaper.provider.FileAssetProvider/" + fileAssetPath));
              shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
            } else {
              shareIntent = null;
            }
          }

          if (shareIntent != null) {
            startActivity(shareIntent);
          }
        }
        return true;
      }
    }
    return super.onContextItemSelected(item);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    switch (requestCode) {
      case FILE_SAVE_PERMISSION_REQUEST_ID: {
        // grantResults is empty when the request is interrupted; a denial or empty result does
        // nothing.
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
          setAsWallpaper(selectedPosition);
        }
        break;
      }
      default: {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        break;
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();


  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  /**
   * Inner, non-static class so it can read and clear the activity's wallpaperPending flag. Any
   * wallpaper change received while the flag is set counts as success.
   */
  final class WallpaperChangeReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
      if (wallpaperPending) {
        Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        wallpaperPending = false;
      }
    }
  }
}
