/*
 * Sets a given bitmap as a wallpaper on click. Mode 0 calls WallpaperManager.setBitmap with the
 * bitmap alone, and any other mode targets only the lock screen with FLAG_LOCK. A null bitmap or
 * an IOException from the manager ends in an error toast, success in a confirmation toast.
 */
package app.ui;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.albelio.puzzle.movies.anilkapoor.DownloadedImagesView;

import java.io.IOException;

public final class WallpaperSetListener implements View.OnClickListener {

    public final DownloadedImagesView view;
    public final Bitmap bitmap;
    /**
     * 0 uses the single-argument setBitmap; any other value targets the lock screen.
     */
    public final int mode;

    public WallpaperSetListener(DownloadedImagesView activity, Bitmap bitmap,int mode) {
        this.mode = mode;
        this.view = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View v) {
        // The activity doubles as the Context, and every call below goes through its application
        // context.
        Context context = view;
        // The file could not be decoded: there is nothing to set.
        if (bitmap == null) {
            Toast.makeText(context.getApplicationContext(), "An Error Occured", Toast.LENGTH_SHORT).show();
            return;
        }
        switch(mode)
        {
            case 0:

                WallpaperManager wallpaperManager = WallpaperManager.getInstance(context.getApplicationContext());
                try {
                    wallpaperManager.setBitmap(bitmap);
                    Toast.makeText(context.getApplicationContext(), "Wallpaper Changed Successfully", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(context.getApplicationContext(), "An Error Occured", Toast.LENGTH_SHORT).show();
                }

                break;

            default:

                WallpaperManager wallpaperManager2 = WallpaperManager.getInstance(context.getApplicationContext());
                try {
                    // A null crop hint uses the whole bitmap, and true allows the wallpaper to be
                    // backed up.
                    wallpaperManager2.setBitmap(bitmap, null,true,WallpaperManager.FLAG_LOCK);
                    Toast.makeText(context.getApplicationContext(), "Lockscreen Changed ", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(context.getApplicationContext(), "An Error Occured", Toast.LENGTH_SHORT).show();
                }

        }
    }
}
