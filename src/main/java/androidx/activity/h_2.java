package androidx.activity;

import android.transition.Scene;

public final class h_2 {
    /** Exits the scene that was current on a scene root, if one was stored there. */
    public static void g(Object previousScene) {
        if (previousScene != null) {
            ((Scene) previousScene).exit();
        }
    }
}
