/*
 * Opens ViewGreetings at image 1 in greetings mode and checks that the greeting uses a non-default
 * typeface. It then swipes the vertical pager forward one page with ViewWallpaperTest.swipeUp and
 * shares. Through the share chooser it checks the greeting text and a FileProvider image whose
 * saved file has the colour of the page now shown.
 */
package com.albelio.puzzle.movies.anilkapoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.ui.WallpaperStore;

@RunWith(RobolectricTestRunner.class)
public class ViewGreetingsTest {

    @Test
    public void greetingsPageVerticallyUnderTheGreetingAndShareTheShownImage() {
        // The color extra set to "greetings" selects the greetings mode.
        Intent intent = new Intent().putExtra("image", 1).putExtra("color", "greetings");
        ViewGreetings activity = Robolectric.buildActivity(ViewGreetings.class, intent).setup().get();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertNotEquals(Typeface.DEFAULT, activity.greetingText.getTypeface());
        ViewWallpaperTest.swipeUp(activity.viewPager);
        assertEquals(2, activity.viewPager.getCurrentItem());

        // Clears FileProvider's cached roots before sharing, since this test's folders differ from
        // those cached by an earlier test.
        ViewWallpaperTest.forgetFileProviderRoots();
        activity.findViewById(R.id.shareicon1).performClick();
        // The started activity is a chooser, and the real ACTION_SEND intent sits in its
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.greeting), share.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getPackageName() + ".provider", image.getAuthority());
        // The URI's last path segment names the file written to the external cache directory.
        File sent = new File(activity.getExternalCacheDir(), image.getLastPathSegment());
        // Compared by colour within rounding, since the file is a re-encoded copy rather than the
        // same bitmap.
        ViewWallpaperTest.assertSameColour(WallpaperStore.colorWallpapers.get(2), BitmapFactory.decodeFile(sent.getPath()));
    }
}
