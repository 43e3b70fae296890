package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Animates a scene root's children from the bounds recorded before a change (start values) to
 * the bounds they have after it (end values).
 */
public abstract class Transition implements Cloneable {

    /**
     * Keyed by child; a child found only in endValues gets a null start and fades in.
     */
    public HashMap<View, Rect> startValues = new HashMap<>();
    public HashMap<View, Rect> endValues = new HashMap<>();
    public ArrayList<Animator> animators = new ArrayList<>();

    /** The animator that takes a child from start to end (start is null for a new child), or null. */
    public abstract Animator createAnimator(View view, Rect start, Rect end);

    @Override
    public Transition clone() {
        try {
            // The shallow copy would share the maps and list, so each is replaced to keep the
            // copy's values and animators apart.
            Transition copy = (Transition) super.clone();
            copy.startValues = new HashMap<>();
            copy.endValues = new HashMap<>();
            copy.animators = new ArrayList<>();
            return copy;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since this class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    /** Records each child's bounds as start values, or as end values when start is false. */
    public void setupScene(ViewGroup root, boolean start) {
        HashMap<View, Rect> values = start ? startValues : endValues;
        // Only direct children are recorded, by their bounds within the root.
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            values.put(child, new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
        }
    }

    public void pause(ViewGroup root) {
        for (Animator animator : animators) {
            animator.pause();
        }
    }

    public void resume(ViewGroup root) {
        for (Animator animator : animators) {
            animator.resume();
        }
    }

    /** Starts the animators; the transition leaves running once the last one has ended. */
    public void play(final ArrayList<Transition> running) {
        // Only children present at the end are animated; a removed child has start values but no
        // end and gets no animator.
        for (View view : endValues.keySet()) {
            Animator animator = createAnimator(view, startValues.get(view), endValues.get(view));
            if (animator != null) {
                animators.add(animator);
            }
        }
        // A one-element array lets the listeners count down a shared value. With no animators no
        // end event will come, so the transition leaves running at once.
        final int[] pending = {animators.size()};
        if (pending[0] == 0) {
            running.remove(this);
        }
        for (Animator animator : animators) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The last animator to end removes the transition: with three animators, the
                    // third end takes pending from 1 to 0.
                    if (--pending[0] == 0) {
                        running.remove(Transition.this);
                    }
                }
            });
            animator.start();
        }
    }
}
