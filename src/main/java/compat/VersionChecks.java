package compat;

import android.os.Build;

/**
 * Static checks against the running device's API level.
 */
public final class VersionChecks {
    /** The notification permission exists from Android 13 (API 33) on. */
    public static boolean supportsNotificationPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
