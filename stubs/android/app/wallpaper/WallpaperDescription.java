/*
 * Stand-in, on the test classpath only: Robolectric 4.18.1's WallpaperManager shadow names this
 * Android 16 (API 36) class, which the SDK 35 runtime lacks, so WallpaperManager.setBitmap would
 * throw NoClassDefFoundError without it. It describes a wallpaper with no crop hints.
 */
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

public final class WallpaperDescription {
    public SparseArray<Rect> getCropHints() {
        return new SparseArray<>();
    }
}
