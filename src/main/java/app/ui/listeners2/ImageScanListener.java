package app.ui.listeners2;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.cytezo.shareall.ui.detail.ImageDetailActivity;

public final class ImageScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final Context context;

    public ImageScanListener(ImageDetailActivity context) {
        this.context = context;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // A failed scan passes a null uri: there is no media store entry to remove.
        if (uri == null) {
            return;
        }
        // Drops the media store entry of the scanned file once scanning completes; path is unused.
        context.getContentResolver().delete(uri, null, null);
    }
}
