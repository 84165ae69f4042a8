/*
 * Loads an image file into an ImageView through Picasso as a square, center-cropped thumbnail of
 * the given size, showing a placeholder meanwhile.
 */
package app.ui;

import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.cytezo.shareall.R;
import com.squareup.picasso.Picasso;

import java.io.File;

public final class ThumbnailLoadTask extends AsyncTask<String, Void, String> {
  public final ImageView imageView;
  public final int size;

  public ThumbnailLoadTask(ImageView imageView, int size) {
    this.imageView = imageView;
    this.size = size;
  }

  @Override
  public final String doInBackground(String[] params) {
    return params[0];
  }

  @Override
  public final void onPostExecute(String result) {
    super.onPostExecute(result);
    Picasso.get()
        .load(Uri.fromFile(new File(result)))
        .placeholder(R.drawable.thumbnail_placeholder)
        .resize(size, size)
        .centerCrop()
        .into(imageView);
  }
}
