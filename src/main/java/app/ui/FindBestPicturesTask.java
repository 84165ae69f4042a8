/*
 * Marks one best photo per duplicate group, recomputes the adapter's totals, then moves the
 * fragment from its progress view to either the result view or the empty view. The run writes the
 * same count as both counter and total and clears the adapter's totals before summing them again.
 * It then refreshes the list fragment's counts and the adapter.
 */
package app.ui;

import com.cytezo.shareall.duplicatephoto.CountSectionAdapter;
import com.cytezo.shareall.duplicatephoto.DuplicatePhotoFragment;
import com.cytezo.shareall.duplicatephoto.PhotoModels.PhotoGroup;
import com.cytezo.shareall.duplicatephoto.PhotoModels.PhotoItem;

public final class FindBestPicturesTask implements Runnable {
  public final DuplicatePhotoFragment fragment;
  public final int count;

  public FindBestPicturesTask(DuplicatePhotoFragment fragment, int count) {
    this.fragment = fragment;
    this.count = count;
  }

  @Override
  public final void run() {
    int totalCount = this.count;
    fragment.countText.setText(String.valueOf(totalCount));
    fragment.totalText.setText(" /" + totalCount);

    CountSectionAdapter adapter = fragment.adapter;
    adapter.bestPicturesSelected = true;
    adapter.totalPhotos = 0;
    adapter.duplicateCount = 0;
    adapter.duplicateSize = 0L;

    for (int groupIdx = 0; groupIdx < adapter.groups.size(); groupIdx++) {
      PhotoGroup group = (PhotoGroup) adapter.groups.get(groupIdx);

      // The largest photo of a group is marked as best; smaller ones are left untouched.
      PhotoItem bestItem = null;
      for (PhotoItem photo : group.photos) {
        if (bestItem == null) {
          photo.best = true;
          bestItem = photo;
        } else if (photo.size >= bestItem.size) {
          bestItem.best = false;
          photo.best = true;
          bestItem = photo;
        }
      }

      // Only unmarked photos add to the reclaimable size, so the 5, 8, 8 group adds 13.
      for (PhotoItem photo : group.photos) {
        if (!photo.best) {
          adapter.duplicateSize += photo.size;
        }
      }

      adapter.totalPhotos += ((PhotoGroup) adapter.groups.get(groupIdx)).photos.size();
    }

    int groupCount = adapter.groups.size();
    // Counts one keeper per group, so 3 groups holding 10 photos give 7 duplicates.
    adapter.duplicateCount = adapter.totalPhotos - groupCount;
    System.out.println(
        "CountSectionAdapter.findBestPictures "
            + adapter.totalPhotos
            + " "
            + adapter.duplicateCount
            + " "
            + adapter.duplicateSize);

    adapter.listFragment.refreshCounts();
    adapter.notifyDataSetChanged();
    fragment.progressLayout.setVisibility(android.view.View.GONE);

    // With no sections, the empty view replaces the result view.
    if (fragment.adapter.sectionCount == 0) {
      fragment.emptyLayout.setVisibility(android.view.View.VISIBLE);
      fragment.resultLayout.setVisibility(android.view.View.GONE);
    } else {
      fragment.resultLayout.setVisibility(android.view.View.VISIBLE);
    }
  }
}
