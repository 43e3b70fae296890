package app.transition;

import android.view.ViewGroup;

import com.albelio.puzzle.movies.anilkapoor.R;

import viewcompat.ViewAttachHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Starts a scene change on a ViewGroup root, with at most one pending change per root tracked
 * through activeScenes.
 */
public abstract class SceneManager {

    public static final AutoTransition DEFAULT_TRANSITION = new AutoTransition();

    /**
     * A ThreadLocal {@link WeakReference} storing a {@link collection.RunningTransitionMap}
     * of pending scenes transitions for every ViewGroup.
     */
    public static final ThreadLocal sceneTransitions = new ThreadLocal<>();

    public static final ArrayList activeScenes = new ArrayList<>();

    /**
     * Enters the target scene using the given transition.
     */
    public static void enterScene(ViewGroup sceneView, Transition transition) {

        // Only modify the view hierarchy if the sceneView is currently
        // attached to the view hierarchy.
        if (activeScenes.contains(sceneView) || !ViewAttachHelper.isAttached(sceneView))
            return;

        // Registered before any other work so that a second call for the same root returns early
        // until this change is finished.
        activeScenes.add(sceneView);
        if (transition == null) {
            transition = DEFAULT_TRANSITION;
        }
        // A clone is used so that the shared DEFAULT_TRANSITION or a caller's instance never
        // carries state from one scene root to another.
        transition = transition.clone(); // Clone objects at scene change

        // Pause transitions already running on this scene root.
        collection.RunningTransitionMap runningTransitions = getRunningTransitions();
        // Transitions already running on this root are paused first, so they stop changing the
        // views while the new transition records their starting state.
        ArrayList<Transition> currentTransitions = runningTransitions.getOrDefault(sceneView, null);
        if (currentTransitions != null && currentTransitions.size() > 0) {
            for (Transition runningTransition : currentTransitions) {
                runningTransition.pause(sceneView);
            }
        }

        if (transition != null) {
            transition.setupScene(sceneView, true);
        }

        // Reads the scene stored on the root before the tag is cleared just below.
        SceneExit.exit(sceneView.getTag(R.id.transition_current_scene));

        // Clears the current scene, because the root is leaving its old scene.
        sceneView.setTag(R.id.transition_current_scene, null);

        if (transition != null) {
            // One listener is registered for both attach events and pre-draw, so the transition
            // either runs on the next frame or is dropped if the root detaches first.
            SceneAttachListener listener = new SceneAttachListener(sceneView, transition);
            sceneView.addOnAttachStateChangeListener(listener);
            sceneView.getViewTreeObserver().addOnPreDrawListener(listener);
        }

    }

    /**
     * Returns the last {@link collection.RunningTransitionMap} of pending scenes
     * transitions for every ViewGroup if its WeakReference is not dead, a new
     * {@link collection.RunningTransitionMap} otherwise.
     */
    public static collection.RunningTransitionMap getRunningTransitions() {
        // A ThreadLocal gives each thread its own map. The WeakReference lets the map be garbage
        // collected, and a new one is built on the next call.
        WeakReference runningTransitions = (WeakReference) sceneTransitions.get();
        if (runningTransitions != null) {
            collection.RunningTransitionMap transitions = (collection.RunningTransitionMap) runningTransitions.get();
            if (transitions != null) {
                return transitions;
            }
        }

        collection.RunningTransitionMap transitions = new collection.RunningTransitionMap();
        // Replace the dead reference with one to the new map.
        sceneTransitions.set(new WeakReference(transitions));
        return transitions;
    }
}
