package app.transition;

import android.transition.Scene;

public final class SceneExit {
    /** Exits the scene that was current on a scene root, if one was stored there. */
    public static void exit(Object previousScene) {
        // A root with no stored scene has nothing to exit.
        if (previousScene != null) {
            ((Scene) previousScene).exit();
        }
    }
}
