/*
 * Picasso asks canHandleRequest first and only claims a Uri whose scheme is video. load then
 * strips the prefix and makes a small thumbnail from the file's frame.
 */
package video;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

/** Lets Picasso load "video:&lt;path&gt;" as a thumbnail frame of the video file at that path. */
public class VideoRequestHandler extends RequestHandler {
    public static final String SCHEME = "video";

    @Override
    public boolean canHandleRequest(Request data) {
        return SCHEME.equals(data.uri.getScheme());
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        // Drops the scheme and the colon after it, e.g. video:/sdcard/a.mp4 gives /sdcard/a.mp4.
        String path = request.uri.toString().substring(SCHEME.length() + 1);
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        // A file with no readable frame fails the request with an IOException rather than
        // returning an empty bitmap.
        if (bitmap == null) {
            throw new IOException("No frame in " + path);
        }
        return new Result(bitmap, Picasso.LoadedFrom.DISK);
    }
}
