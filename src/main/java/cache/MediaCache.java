/*
 * Process-wide singleton whose fields are written when a row is tapped and read by the detail
 * screen that tap opens.
 */
package cache;

import com.cytezo.shareall.model.MediaItem;

import java.io.File;
import java.util.List;

/** Hands the list behind a tapped row to the detail screen, which would not fit in an intent. */
public final class MediaCache {
    /**
     * Created when the class loads; its fields stay set until the next write, so a list from an
     * earlier tap remains.
     */
    private static final MediaCache INSTANCE = new MediaCache();

    /** The media list of a tapped image row. */
    public List<MediaItem> mediaItems;
    /** The status files of a tapped status (read from a folder path). */
    public List<File> statusFiles;
    /** The statuses of a tapped status row read through the picked folder's Uri. */
    public List<MediaItem> statusDocuments;

    public static MediaCache getInstance() {
        return INSTANCE;
    }
}
