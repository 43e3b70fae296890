/*
 * Settles one pending transition for a scene root on whichever comes first: the root's next
 * pre-draw or its detach. Both listeners must be registered on the root. Either way, both are
 * removed and the root leaves SceneManager.activeScenes.
 */
package app.transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/**
 * Runs a scene root's transition on the next frame, after the caller has changed the scene, or
 * drops it when the root is detached first.
 */
public final class SceneAttachListener implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener {

    public final ViewGroup root;
    public final Transition transition;

    public SceneAttachListener(ViewGroup root, Transition transition) {
        this.root = root;
        this.transition = transition;
    }

    private void removeListeners() {
        root.getViewTreeObserver().removeOnPreDrawListener(this);
        root.removeOnAttachStateChangeListener(this);
    }

    @Override
    public boolean onPreDraw() {
        // Unregistering first makes this run once. By pre-draw the new layout is done, so the
        // children's bounds read next are the end values.
        removeListeners();
        SceneManager.activeScenes.remove(root);
        transition.setupScene(root, false);
        collection.RunningTransitionMap runningTransitions = SceneManager.getRunningTransitions();
        ArrayList<Transition> running = runningTransitions.get(root);
        // The list is created on first use. play removes the transition from this same list once
        // its last animator ends.
        if (running == null) {
            running = new ArrayList<>();
            runningTransitions.put(root, running);
        }
        for (Transition paused : running) {
            paused.resume(root);
        }
        running.add(transition);
        transition.play(running);
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        removeListeners();
        SceneManager.activeScenes.remove(root);
    }
}
