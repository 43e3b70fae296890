package app.transition;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.RectEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;

/**
 * The default transition: a child that moved glides from its old bounds to its new ones, and a
 * new child fades in.
 */
public class AutoTransition extends Transition {

    @Override
    public Animator createAnimator(final View view, Rect start, Rect end) {
        // No start bounds means the child was added after the start values were recorded, so it
        // fades in from transparent.
        if (start == null) {
            return ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        }
        // Returning null makes play() skip a child that did not move.
        if (start.equals(end)) {
            return null;
        }
        ValueAnimator animator = ValueAnimator.ofObject(new RectEvaluator(), start, end);
        animator.addUpdateListener(update -> {
            Rect bounds = (Rect) update.getAnimatedValue();
            // Sets the bounds directly on each frame, without a layout pass.
            view.setLeftTopRightBottom(bounds.left, bounds.top, bounds.right, bounds.bottom);
        });
        return animator;
    }
}
