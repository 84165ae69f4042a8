/*
 * Data for one junk entry, where everything except the selected flag is fixed when the item is
 * made.
 */
package app.tools.junk.model;

import android.graphics.drawable.Drawable;

/** One entry of a junk group: a file (types 0 APK, 2 download, 3 large file) or an app cache (type 1). */
public class JunkItem {
    /** The file name, or the package name for a cache entry. */
    public final String name;
    public final String label;
    public final Drawable icon;
    /**
     * In bytes; the adapter formats it with Formatter.formatShortFileSize.
     */
    public final long size;
    public final int type;
    /** The file's path; null for a cache entry. */
    public final String path;
    /**
     * The only mutable field: the adapter toggles it, and the clean-up click reads it to choose
     * what is removed.
     */
    public boolean selected;

    public JunkItem(String name, String label, Drawable icon, long size, int type, String path, boolean selected) {
        this.name = name;
        this.label = label;
        this.icon = icon;
        this.size = size;
        this.type = type;
        this.path = path;
        this.selected = selected;
    }
}
