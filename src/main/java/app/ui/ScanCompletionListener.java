package app.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Logs each file the media scanner has registered.
 */
public final class ScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(String path, Uri uri) {
        // uri is null when the scan failed, and then it is logged as "null".
        Log.i("ExternalStorage", "Scanned " + path + ": -> uri=" + uri);
    }
}
