/*
 * Exercises the downloaded-images screen and its full-size viewer under Robolectric, using small
 * solid-colour JPEGs written to the download folder. The tests cover opening, sharing and deleting
 * checked images, and showing the options bar while any box is checked. They also check that ticks
 * stay tied to images rather than to recycled grid rows, and that a download can be set as
 * wallpaper and lock screen.
 */
package com.albelio.puzzle.movies.anilkapoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DownloadedImagesTest {

    /** Saves a solid-colour JPEG where the wallpaper viewer saves its downloads. */
    static File download(String name, int colour) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File folder = new File(context.getFilesDir(), "Wallpaper Puzzle");
        // mkdirs lets the first download create the folder and does nothing once it exists.
        folder.mkdirs();
        File file = new File(folder, name);
        Bitmap image = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        image.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    static DownloadedImages open() {
        return Robolectric.buildActivity(DownloadedImages.class).setup().get();
    }

    static View cell(DownloadedImages activity, int position, int id) {
        // position is the grid's child index, which matches the item position only while the grid
        // has not scrolled.
        return ((GridView) activity.findViewById(R.id.PhoneImageGrid)).getChildAt(position).findViewById(id);
    }

    @Test
    public void checkedDownloadsAreSharedAndDeletedAndATapOpensOne() throws Exception {
        File red = download("a.jpg", Color.RED);
        File blue = download("b.jpg", Color.BLUE);
        DownloadedImages activity = open();
        // The listing order of the two files isn't fixed here, so the red cell's index is looked
        // up, and 1 - redCell is the blue one.
        int redCell = activity.pathList.indexOf(red.getPath());

        // A thumbnail tap opens the viewer for that cell's image.
        cell(activity, 1 - redCell, R.id.thumbImage).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadedImagesView.class.getName(), view.getComponent().getClassName());
        assertEquals(blue.getPath(), view.getStringExtra("downloadimage"));

        // With only the red image checked, sharing should send exactly its file.
        cell(activity, redCell, R.id.itemCheckBox).performClick();
        activity.findViewById(R.id.sharemultiple).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> shared = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, shared.size());
        ViewWallpaperTest.assertSameColour(BitmapFactory.decodeFile(red.getPath()), BitmapFactory.decodeFile(shared.get(0).getPath()));

        // Deleting removes only checked files, finishes the screen and starts it again to reload
        // the list.
        activity.findViewById(R.id.deleteimg).performClick();
        assertFalse(red.exists());
        assertTrue(blue.exists());
        assertTrue(activity.isFinishing());
        assertEquals(DownloadedImages.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOptionsBarShowsWhileAnyImageIsChecked() throws Exception {
        // With no files yet, the empty-state view shows.
        assertEquals(View.VISIBLE, open().findViewById(R.id.nodata).getVisibility());

        download("a.jpg", Color.RED);
        download("b.jpg", Color.BLUE);
        DownloadedImages activity = open();
        View bar = activity.findViewById(R.id.download_options);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.nodata).getVisibility());
        assertEquals(View.INVISIBLE, bar.getVisibility());
        // The bar stays visible until the last checked box is cleared, not just the first.
        cell(activity, 0, R.id.itemCheckBox).performClick();
        cell(activity, 1, R.id.itemCheckBox).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        cell(activity, 0, R.id.itemCheckBox).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        cell(activity, 1, R.id.itemCheckBox).performClick();
        assertEquals(View.INVISIBLE, bar.getVisibility());
    }

    @Test
    public void aRowScrolledOntoAnotherImageTicksThatImage() throws Exception {
        // Thirty images need scrolling, so grid rows get reused for other positions.
        for (int i = 0; i < 30; i++) download(i + ".jpg", Color.RED);
        DownloadedImages activity = open();
        GridView grid = activity.findViewById(R.id.PhoneImageGrid);
        // Position 0 is ticked while it is still on screen.
        cell(activity, 0, R.id.itemCheckBox).performClick();
        while (grid.getLastVisiblePosition() < 29) grid.scrollListBy(100);
        // The rows on screen now are recycled, the ticked first one among them.
        CheckBox box = null;
        // No box on screen may show as ticked, including the row that held position 0.
        for (int i = 0; i < grid.getChildCount(); i++) {
            box = grid.getChildAt(i).findViewById(R.id.itemCheckBox);
            assertFalse(box.isChecked());
        }
        // box is now the last visible child, position 29. The list should then hold the first and
        // last paths in the order they were checked.
        box.performClick();
        assertEquals(Arrays.asList(activity.pathList.get(0), activity.pathList.get(29)), activity.imageList);
    }

    @Test
    public void aDownloadedImageIsShownAndSetAsWallpaperAndLockScreen() throws Exception {
        File green = download("c.jpg", Color.GREEN);
        // The viewer is given the file path under the same extra that the grid's click uses.
        Intent intent = new Intent().putExtra("downloadimage", green.getPath());
        DownloadedImagesView activity = Robolectric.buildActivity(DownloadedImagesView.class, intent).setup().get();
        ImageView picture = activity.findViewById(R.id.picview);
        Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        ViewWallpaperTest.assertSameColour(BitmapFactory.decodeFile(green.getPath()), shown);

        WallpaperManager wallpapers = WallpaperManager.getInstance(activity);
        activity.findViewById(R.id.d_wallpapericon).performClick();
        // The exact shown bitmap is expected as the system wallpaper, and the same one later as
        // the lock screen.
        assertEquals(shown, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper Changed Successfully", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.d_lockscreenicon).performClick();
        assertEquals(shown, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));
        assertEquals("Lockscreen Changed ", ShadowToast.getTextOfLatestToast());
    }
}
