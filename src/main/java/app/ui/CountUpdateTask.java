/*
 * Runnable that shows a count and a total in the fragment's two counter text views, with the total
 * after a slash: 3 and 10 display as 3 and /10.
 */
package app.ui;

import com.cytezo.shareall.duplicatephoto.DuplicatePhotoFragment;

public final class CountUpdateTask implements Runnable {
  public final DuplicatePhotoFragment fragment;
  public final int count;
  public final int total;

  public CountUpdateTask(DuplicatePhotoFragment fragment, int count, int total) {
    this.fragment = fragment;
    this.count = count;
    this.total = total;
  }

  @Override
  public final void run() {
    fragment.countText.setText(String.valueOf(count));
    fragment.totalText.setText("/" + total);
  }
}
