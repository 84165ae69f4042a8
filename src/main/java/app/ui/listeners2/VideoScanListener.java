package app.ui.listeners2;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.cytezo.shareall.ui.detail.VideoDetailActivity;

public final class VideoScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final Context context;

    public VideoScanListener(VideoDetailActivity context) {
        this.context = context;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // A failed scan passes a null uri: there is no media store entry to remove.
        if (uri == null) {
            return;
        }
        // Removes the scanned entry from the media store, like the image and audio listeners; path
        // is unused.
        context.getContentResolver().delete(uri, null, null);
    }
}
