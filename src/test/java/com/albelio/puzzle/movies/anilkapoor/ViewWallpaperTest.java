/*
 * Tests ViewWallpaper on the color wallpapers and supplies helpers that ViewGreetingsTest reuses.
 * The tests cover vertical paging, the swipe hint hiding after 5 s, and saving under
 * files/Wallpaper Puzzle once storage is granted. They also cover sharing through FileProvider and
 * setting the system and lock wallpapers, whose bitmaps are read back from the shadow
 * WallpaperManager. Swipes need frames drawn by hand, and FileProvider's cache is cleared before
 * each share.
 */
package com.albelio.puzzle.movies.anilkapoor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Map;

import app.ui.WallpaperStore;

@RunWith(RobolectricTestRunner.class)
public class ViewWallpaperTest {

    /**
     * Order matters: the download test compares the requested permissions to this array element by
     * element.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES};

    /**
     * Image index i shows colorWallpapers.get(i) in color mode, as the tests assert.
     */
    static ViewWallpaper open(int image) {
        Intent intent = new Intent().putExtra("image", image).putExtra("color", "color");
        return Robolectric.buildActivity(ViewWallpaper.class, intent).setup().get();
    }

    /** The one image saved under files/<app_name>/, read back. */
    static Bitmap saved(ViewWallpaper activity) {
        // listFiles returns null while the folder does not exist, which the permission test relies
        // on; here exactly one file must exist.
        File[] files = new File(activity.getFilesDir(), "Wallpaper Puzzle").listFiles();
        assertEquals(1, files.length);
        return BitmapFactory.decodeFile(files[0].getPath());
    }

    /** FileProvider caches the first test's folders in a static, and Robolectric gives each test new ones. */
    static void forgetFileProviderRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** The same solid colour, give or take JPEG's rounding. */
    static void assertSameColour(Bitmap expected, Bitmap actual) {
        // Shifts 0, 8 and 16 pick the blue, green and red bytes of the pixel at (5, 5), each
        // allowed to differ by 2; alpha is not compared. For 0xFF336699 they are 0x99, 0x66 and
        // 0x33.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(expected.getPixel(5, 5) >> shift & 255, actual.getPixel(5, 5) >> shift & 255, 2);
        }
    }

    static void swipeUp(View view) {
        float x = view.getWidth() / 2f;
        // The finger starts at 80% of the height and rises 12% per step, with event times 20 ms
        // apart. For a height of 1000 it goes 800, 680, 560, 440, 320 and 200, a 600-pixel swipe
        // in 100 ms.
        float bottom = view.getHeight() * 0.8f;
        for (int step = 0; step <= 5; step++) {
            // Step 0 is the down, step 5 the up, and steps 1 to 4 are moves.
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(0, step * 20, action, x, bottom - step * view.getHeight() * 0.12f, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        // Robolectric draws no frames, and ViewPager ends its scroll only while drawn: draw them.
        View screen = view.getRootView();
        // Sixty 16 ms frames give the pager just under a second of drawn scrolling.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            MainActivityTest.idle(16);
            screen.draw(canvas);
        }
    }

    @Test
    public void theViewerPagesVerticallyAndSavesSharesAndSetsTheShownImage() {
        ViewWallpaper activity = open(1);
        assertEquals(1, activity.viewPager.getCurrentItem());
        View hint = activity.findViewById(R.id.anim1);
        assertEquals(View.VISIBLE, hint.getVisibility());
        swipeUp(activity.viewPager);
        assertEquals(2, activity.viewPager.getCurrentItem());
        Bitmap shown = WallpaperStore.colorWallpapers.get(2);
        // After 5 s of looper time the swipe hint must be hidden.
        MainActivityTest.idle(5000);
        assertEquals(View.INVISIBLE, hint.getVisibility());

        // With both permissions granted in advance, the click saves at once instead of asking.
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        activity.downloadIcon.performClick();
        assertSameColour(shown, saved(activity));
        assertEquals("Image Downloaded", ShadowToast.getTextOfLatestToast());

        forgetFileProviderRoots();
        activity.shareIcon.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getPackageName() + ".provider", image.getAuthority());

        WallpaperManager wallpapers = WallpaperManager.getInstance(activity);
        activity.wallpaperIcon.performClick();
        // assertSame: the shown bitmap object itself must reach the system wallpaper, not a copy.
        assertSame(shown, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper Changed Successfully", ShadowToast.getTextOfLatestToast());
        activity.lockscreenIcon.performClick();
        assertSame(shown, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));
        assertEquals("Lockscreen Changed ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadAsksForStorageFirstAndSavesOnceGranted() {
        ViewWallpaper activity = open(0);
        activity.downloadIcon.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Without permission the click only requests it, with code 2, and nothing is saved yet.
        assertEquals(2, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        assertEquals(null, new File(activity.getFilesDir(), "Wallpaper Puzzle").listFiles());
        // A dismissed dialog answers with no results.
        activity.onRequestPermissionsResult(2, new String[0], new int[0]);
        assertEquals(null, new File(activity.getFilesDir(), "Wallpaper Puzzle").listFiles());

        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // Answering code 2 with both permissions granted saves image 0.
        activity.onRequestPermissionsResult(2, STORAGE, granted);
        assertSameColour(WallpaperStore.colorWallpapers.get(0), saved(activity));
    }

    @Test
    public void theLockScreenIsSetBeforeAndroid13Too() {
        ViewWallpaper activity = open(0);
        // Forcing SDK_INT to API 30 runs the lock-screen path for versions before Android 13.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.R);
        activity.lockscreenIcon.performClick();
        Bitmap lock = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_LOCK);
        assertSame(WallpaperStore.colorWallpapers.get(0), lock);
    }
}
