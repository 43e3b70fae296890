package app.ui;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * The bundled wallpapers, decoded once by BaseActivity and shared by every screen.
 */
public final class WallpaperStore {
    /**
     * Static, so these persist for the process; BaseActivity fills them only while colorWallpapers
     * is empty.
     */
    public static final ArrayList<Bitmap> colorWallpapers = new ArrayList<>();
    public static final ArrayList<Bitmap> bwWallpapers = new ArrayList<>();
    public static final ArrayList<Bitmap> sephireWallpapers = new ArrayList<>();
}
