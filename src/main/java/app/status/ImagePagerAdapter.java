/*
 * Pager adapter that builds a new ImageView for each page and has Glide load it from one of three
 * lists. The first non-null list, in the order files, docs, media, decides both the page count and
 * each page's source. Pages are never reused: destroyItem removes the view and instantiateItem
 * makes a fresh one.
 */
package app.status;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.cytezo.shareall.model.MediaItem;
import com.cytezo.shareall.ui.detail.ImageDetailActivity;

import java.io.File;
import java.util.List;

/** One full-screen image page per item of whichever list is given: gallery items, status files or statuses read by their Uri. */
public final class ImagePagerAdapter extends PagerAdapter {
    private final ImageDetailActivity activity;
    private final List<MediaItem> media;
    private final List<File> files;
    private final List<MediaItem> docs;

    public ImagePagerAdapter(ImageDetailActivity activity, List<MediaItem> media, List<File> files, List<MediaItem> docs) {
        this.activity = activity;
        this.media = media;
        this.files = files;
        this.docs = docs;
    }

    @Override
    public int getCount() {
        // With all three lists null the pager shows no pages.
        return files != null ? files.size() : docs != null ? docs.size() : media != null ? media.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(activity);
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The source is a File, a Uri, or a File built from the item's imagePath, and Glide takes
        // any of these as a model.
        Object source = files != null ? files.get(position) : docs != null ? docs.get(position).uri : new File(media.get(position).imagePath);
        Glide.with(activity).load(source).into(page);
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
