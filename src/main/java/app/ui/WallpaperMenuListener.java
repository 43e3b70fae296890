/*
 * Runs one of four actions, chosen by the code given at construction, on the image at index
 * adapter.count minus one of the activity's images list. Code 0 saves it if write storage
 * permission is already held and otherwise requests permissions with request code 2. Code 1 writes
 * it as a JPEG into the external cache and shares it through a FileProvider URI along with a link
 * to the app's store page. Code 2 sets it through the single-argument setBitmap, and any other
 * code targets the lock screen. Failures end in an error toast.
 */
package app.ui;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.albelio.puzzle.movies.anilkapoor.R;
import com.albelio.puzzle.movies.anilkapoor.ViewWallpaper;

import compat.VersionChecks;
import permission.PermissionRequester;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;

public final class WallpaperMenuListener implements  View.OnClickListener{

    public final ViewWallpaper wallpaperActivity;
    public final int action;
    public WallpaperMenuListener(ViewWallpaper wallpaperActivity, int action){
        this.action = action;
        this.wallpaperActivity = wallpaperActivity;
    }
    @Override
    public void onClick(View v) {

        switch(action){

            case 0:

                String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                boolean granted = false;
                // The same check appears twice, so this passes exactly when WRITE_EXTERNAL_STORAGE
                // is granted; READ_MEDIA_IMAGES is not checked here.
                if ((wallpaperActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
                        && (wallpaperActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED))
                {
                    granted = true;
                } else {
                    // Both names are requested together even when only one is missing.
                    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_MEDIA_IMAGES};
                    // Indices of permissions that cannot be requested on this platform version
                    HashSet skipped = new HashSet<>();
                    // An empty name throws, and POST_NOTIFICATIONS is skipped where the platform
                    // lacks it; neither name here matches it, so skipped stays empty and the
                    // request goes through the else branch below.
                    for (int i = 0; i < 2; i++) {
                        if (TextUtils.isEmpty(permissions[i])) {
                            throw new IllegalArgumentException("Permission request for permissions "
                                    + Arrays.toString(permissions) + " must not contain null or empty values");
                        }
                        if (!VersionChecks.supportsNotificationPermission()
                                && TextUtils.equals(permissions[i], "android.permission.POST_NOTIFICATIONS")) {
                            skipped.add(i);
                        }
                    }
                    int skippedCount = skipped.size();
                    // With nothing skipped, the original array is used as it is.
                    String[] filtered = skippedCount > 0 ? new String[2 - skippedCount] : permissions;
                    if (skippedCount > 0) {
                        // If both were skipped, nothing would be requested at all.
                        if (skippedCount != 2) {
                            int next = 0;
                            for (int i = 0; i < 2; i++) {
                                if (!skipped.contains(i)) {
                                    filtered[next] = permissions[i];
                                    next++;
                                }
                            }
                            PermissionRequester.requestPermissions(wallpaperActivity, permissions, 2);
                        }
                    } else {
                        PermissionRequester.requestPermissions(wallpaperActivity, permissions, 2);
                    }
                }

                // The save only happens in this click when the permission was already held.
                if(granted) {
                    // count minus one picks the image, so with a count of 3 the image at index 2
                    // is saved.
                    wallpaperActivity.saveImage(wallpaperActivity.adapter.count-1);
                }

                break;

            case 1:

                // The name is fixed from app_name, so each share overwrites the previous file.
                String path = wallpaperActivity.getApplicationContext().getExternalCacheDir() + "/" + wallpaperActivity.getString(R.string.app_name)+".jpg";
                Bitmap bmp = (Bitmap)wallpaperActivity.images.get(wallpaperActivity.adapter.count-1);
                OutputStream out = null;
                File file = new File(path);
                try {
                    out = new FileOutputStream(file);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    // Made readable by all apps.
                    file.setReadable(true,false);
                } catch(Exception e) {
                    Toast.makeText(wallpaperActivity.getApplicationContext(), "An Error Occured", Toast.LENGTH_SHORT).show();
                    // The finally block still closes the stream before this break leaves the
                    // switch without sharing.
                    break;
                } finally {
                    try {
                        if (out != null) out.close();
                    } catch (IOException ignored) {
                    }
                }
                Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*");
                // setFlags replaces every earlier flag with NEW_TASK alone.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=" + wallpaperActivity.getPackageName());
                intent.putExtra(Intent.EXTRA_SUBJECT,wallpaperActivity.getString(R.string.app_name)+" picture");
                // The authority is the package name plus .provider; FileProvider throws if no
                // provider with that authority is declared.
                Uri uri = FileProvider.getUriForFile(wallpaperActivity.getApplicationContext(), wallpaperActivity.getApplicationContext().getPackageName()+".provider",file);
                intent.putExtra(Intent.EXTRA_STREAM,uri);
                wallpaperActivity.startActivity(Intent.createChooser(intent, wallpaperActivity.getResources().getString(R.string.app_name)+".jpg"));

                break;

            case 2:

                // Same index as the other actions.
                Bitmap b = (Bitmap)wallpaperActivity.images.get(wallpaperActivity.adapter.count-1);
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(wallpaperActivity.getApplicationContext());
                try {
                    // A failure to set the wallpaper surfaces as an IOException and only shows a
                    // toast.
                    wallpaperManager.setBitmap(b);
                    Toast.makeText(wallpaperActivity.getApplicationContext(), "Wallpaper Changed Successfully", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(wallpaperActivity.getApplicationContext(), "An Error Occured", Toast.LENGTH_SHORT).show();
                }

                break;

            default:

                Bitmap bitmap = (Bitmap)wallpaperActivity.images.get(wallpaperActivity.adapter.count-1);
                WallpaperManager wallpaperManager2 = WallpaperManager.getInstance(wallpaperActivity.getApplicationContext());
                try {
                    // FLAG_LOCK exists from Android 7 (N), the app's minimum.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                        // A null crop hint uses the whole bitmap, true allows it to be backed up,
                        // and FLAG_LOCK limits the change to the lock screen.
                        wallpaperManager2.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                    }
                    Toast.makeText(wallpaperActivity.getApplicationContext(), "Lockscreen Changed ", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(wallpaperActivity.getApplicationContext(), "An Error Occured", Toast.LENGTH_SHORT).show();
                }

        }

    }

}
