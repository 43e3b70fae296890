/*
 * Checks SceneManager's scene changes on a real view tree under Robolectric with frames paused, so
 * each animation can be inspected at a chosen time. One test follows a moved child and an added
 * child through a transition to its end. The other checks that a second call before the frame adds
 * nothing and that a detached root is never registered.
 */
package app.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SceneManagerTest {

    Activity activity;
    FrameLayout root;
    View child;

    /** Moves the clock on frame by frame. */
    static void idle(long millis) {
        // Steps in whole 16 ms frames, rounding up: idle(32) gives two frames and idle(1000) gives
        // 63.
        for (long frame = 0; frame < millis; frame += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Before
    public void showScene() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        child = new View(activity);
        root.addView(child, new FrameLayout.LayoutParams(50, 50));
        activity.setContentView(root);
        // Runs the first layout so the child has bounds before any scene change records them.
        shadowOf(Looper.getMainLooper()).idle();
        // Frames come only as the clock is moved on, so an animation can be seen half-way.
        ShadowChoreographer.setPaused(true);
    }

    void moveChild() {
        ((FrameLayout.LayoutParams) child.getLayoutParams()).leftMargin = 100;
        child.requestLayout();
    }

    @Test
    public void childrenGlideFromTheirOldPlacesAndNewOnesFadeIn() {
        // A null transition still animates, as the checks below show.
        SceneManager.enterScene(root, null);
        moveChild();
        View added = new View(activity);
        root.addView(added, new FrameLayout.LayoutParams(20, 20));
        // Two frames in, the child has not passed half-way from left 0 to 100, and the new view is
        // still mostly transparent.
        idle(32);
        assertTrue(child.getLeft() < 50);
        assertTrue(added.getAlpha() < 0.5f);
        assertEquals(1, SceneManager.getRunningTransitions().get(root).size());
        idle(1000);
        assertEquals(100, child.getLeft());
        assertEquals(1f, added.getAlpha(), 0.01f);
        assertTrue(SceneManager.getRunningTransitions().get(root).isEmpty());
    }

    @Test
    public void aSecondCallBeforeTheFrameAndADetachedRootAreIgnored() {
        SceneManager.enterScene(root, null);
        SceneManager.enterScene(root, new AutoTransition());
        moveChild();
        idle(32);
        assertEquals(1, SceneManager.getRunningTransitions().get(root).size());

        FrameLayout detached = new FrameLayout(activity);
        SceneManager.enterScene(detached, null);
        assertFalse(SceneManager.activeScenes.contains(detached));
    }
}
