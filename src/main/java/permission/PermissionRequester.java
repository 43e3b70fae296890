package permission;

import android.app.Activity;

public final class PermissionRequester {
    /** Asks for the permissions; the answer comes to activity.onRequestPermissionsResult. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Activity.requestPermissions exists from API 23 on.
        activity.requestPermissions(permissions, requestCode);
    }
}
