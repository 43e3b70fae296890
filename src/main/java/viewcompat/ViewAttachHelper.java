/*
 * Reports whether a view is currently attached to a window.
 */
package viewcompat;

import android.view.View;

public final class ViewAttachHelper {
    public static boolean isAttached(View view) {
        return view.isAttachedToWindow();
    }
}
