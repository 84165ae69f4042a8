/*
 * Asks the system media scanner to index one file. The constructor connects, and the connected
 * callback scans the file's absolute path with no MIME type, so the scanner infers the type. When
 * the scan completes, the callback disconnects.
 */
package app.ui;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public final class MediaScanHelper implements MediaScannerConnection.MediaScannerConnectionClient {

  public final MediaScannerConnection connection;
  public final File file;

  public MediaScanHelper(Context context, File file) {
    this.file = file;
    connection = new MediaScannerConnection(context, this);
    connection.connect();
  }

  @Override
  public final void onMediaScannerConnected() {
    connection.scanFile(file.getAbsolutePath(), null);
  }

  @Override
  public final void onScanCompleted(String path, Uri uri) {
    connection.disconnect();
  }
}
