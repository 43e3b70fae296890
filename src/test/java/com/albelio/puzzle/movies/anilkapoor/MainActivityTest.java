/*
 * Drives MainActivity's circle menu in Robolectric with synthetic single-pointer touches and
 * manual main-looper idling, then checks its items, background, drag rotation, fling, stop and
 * click behaviour. The touch and idle helpers are shared with the other test classes in this
 * package, so their timing rules apply there too. Positions are read only after idling, because
 * movement runs from posted work that the paused looper holds until its clock is advanced.
 */
package com.albelio.puzzle.movies.anilkapoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import app.ui.WallpaperStore;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Builds one event whose down time and event time are both 0, sends it through normal dispatch
     * so touch listeners and onTouchEvent both see it, then recycles it back to the pool.
     */
    static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Advances the paused main looper by millis and runs everything that becomes due; idle(0) runs
     * only work that is already due.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void mainMenuShowsTheLabelledRingThatTurnsAndSpins() throws Exception {
        // setup() creates, starts, resumes and lays out the activity, so children already have a
        // size here.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AnimatedCircleMenu menu = activity.circleMenu;
        // Child 0 is the view with id cmic and the eight items follow at 1 to 8, hence the i + 1
        // index paired with menuLabels[i].
        assertEquals(R.id.cmic, menu.getChildAt(0).getId());
        assertEquals(9, menu.getChildCount());
        for (int i = 0; i < 8; i++) {
            View item = menu.getChildAt(i + 1);
            assertEquals(activity.menuLabels[i], ((TextView) item.findViewById(R.id.cmit)).getText().toString());
            assertNotNull(((ImageView) item.findViewById(R.id.cmii)).getDrawable());
            assertTrue(item.getWidth() > 0);
        }
        List<Bitmap> wallpapers = WallpaperStore.colorWallpapers;
        Bitmap background = ((BitmapDrawable) activity.backgroundLayout.getBackground()).getBitmap();
        // The background must be one of colorWallpapers other than its last two.
        assertTrue(wallpapers.subList(0, wallpapers.size() - 2).contains(background));

        View sephire = menu.getChildAt(1);
        int left = sephire.getLeft();
        int top = sephire.getTop();
        // Touch coordinates are local to the menu, so (centre, centre) is its middle.
        float centre = menu.diameter / 2f;
        // With y pointing down, moving from right of centre to below-right turns the touch point
        // clockwise by 45 degrees.
        touch(menu, MotionEvent.ACTION_DOWN, centre + 200, centre);
        touch(menu, MotionEvent.ACTION_MOVE, centre + 200, centre + 200);
        idle(0);
        assertTrue(sephire.getTop() > top);
        assertNotEquals(left, sephire.getLeft());

        // Backdating touchDownTime makes the release count as a 100 ms gesture, which the
        // threshold test shows is fast enough to fling.
        menu.touchDownTime = System.currentTimeMillis() - 100;
        touch(menu, MotionEvent.ACTION_UP, centre + 200, centre + 200);
        assertNotNull(menu.flingRunnable);
        idle(100);
        assertTrue(menu.flinging);
        int spinning = sephire.getTop();
        idle(100);
        assertNotEquals(spinning, sephire.getTop());

        // A new press stops the spin at once: flinging clears, and the item's top then stays put
        // through 300 ms of idling.
        touch(menu, MotionEvent.ACTION_DOWN, centre, centre);
        assertFalse(menu.flinging);
        int stopped = sephire.getTop();
        idle(300);
        assertEquals(stopped, sephire.getTop());

        menu.findViewById(R.id.cmic).performClick();
        idle(100);
        assertTrue(menu.flinging);
    }

    @Test
    public void aDragClockwiseTurnsTheRingForwardOnEitherSide() {
        AnimatedCircleMenu menu = Robolectric.buildActivity(MainActivity.class).setup().get().circleMenu;
        float centre = menu.diameter / 2f;
        // On the right, (c+100, c) to (c+100, c+100) goes from 0 to 45 degrees. On the left,
        // (c-100, c) to (c-100, c-100) goes from 180 to 225 degrees. Both are clockwise on screen,
        // so alpha must rise by 45 each time, reaching +90.
        double before = menu.alpha;
        touch(menu, MotionEvent.ACTION_DOWN, centre + 100, centre);
        touch(menu, MotionEvent.ACTION_MOVE, centre + 100, centre + 100);
        assertEquals(before + 45, menu.alpha, 0.01);
        touch(menu, MotionEvent.ACTION_DOWN, centre - 100, centre);
        touch(menu, MotionEvent.ACTION_MOVE, centre - 100, centre - 100);
        assertEquals(before + 90, menu.alpha, 0.01);
    }

    @Test
    public void onlyAFlickFasterThanTheThresholdSpins() {
        AnimatedCircleMenu menu = Robolectric.buildActivity(MainActivity.class).setup().get().circleMenu;
        float centre = menu.diameter / 2f;
        // Both passes make the same 45-degree drag, so only the backdated gesture time differs:
        // 200 ms must not fling and 100 ms must. idle(30) gives a fling time to start.
        for (long millis : new long[]{200, 100}) {
            touch(menu, MotionEvent.ACTION_DOWN, centre + 100, centre);
            touch(menu, MotionEvent.ACTION_MOVE, centre + 100, centre + 100);
            menu.touchDownTime = System.currentTimeMillis() - millis;
            touch(menu, MotionEvent.ACTION_UP, centre + 100, centre + 100);
            idle(30);
            assertEquals(millis == 100, menu.flinging);
        }
    }

    @Test
    public void eachMenuItemOpensItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Expected links for the rate and share items, built from the app's own package name.
        String link = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        String[] expected = {".GridMenu sephire", Intent.ACTION_VIEW + " " + link, Intent.ACTION_SEND + " " + link,
                ".DownloadedImages null", ".GridMenu color", ".GridMenu bw", ".GridMenu puzzle", ".GridMenu Greetings"};
        for (int i = 0; i < 8; i++) {
            activity.circleMenu.getChildAt(i + 1).findViewById(R.id.cmii).performClick();
            // Popping the next started intent pairs each click with exactly the intent it started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            // Explicit intents reduce to their short class name plus the mode extra ("null" when
            // it is absent). Implicit ones reduce to their action plus the data URI, or EXTRA_TEXT
            // when there is no data.
            String opened = started.getComponent() != null
                    ? started.getComponent().getShortClassName() + " " + started.getStringExtra("mode")
                    : started.getAction() + " " + (started.getData() != null ? started.getData() : started.getStringExtra(Intent.EXTRA_TEXT));
            assertEquals(activity.menuLabels[i], expected[i], opened);
        }
    }
}
