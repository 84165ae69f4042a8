/*
 * Long.compare with its arguments swapped sorts by descending size, and equal sizes compare as
 * equal.
 */
package app.tools.junk.ui;

import java.util.Comparator;

import app.tools.junk.model.JunkItem;

public class PackageComparator {
    /** Largest cache first. */
    public static final Comparator<JunkItem> COMPARATOR = (a, b) -> Long.compare(b.size, a.size);
}
