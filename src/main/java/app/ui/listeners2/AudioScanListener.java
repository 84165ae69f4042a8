package app.ui.listeners2;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;


import com.cytezo.shareall.ui.detail.AudioDetailActivity;

/**
 * Deletes the media store entry of each scanned file once its scan completes.
 */
public final class AudioScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final Context context;

    public AudioScanListener(AudioDetailActivity context) {
        this.context = context;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // A failed scan passes a null uri: there is no media store entry to remove.
        if (uri == null) {
            return;
        }
        Log.d("AudioDetailActivity", new StringBuilder("Hello onScanCompleted gjsdhfg ").append(path).append(" ").append(uri.getPath()).toString());
        // Remove the scanned entry from the media store
        context.getContentResolver().delete(uri, null, null);
    }
}
