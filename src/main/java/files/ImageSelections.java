/*
 * Static state for the whole process; ImagesFragment.items points at this same list, so changes
 * through either show in both.
 */
package files;

import java.util.ArrayList;

/** The paths of the image rows selected in the media lists; an empty list means no selection. */
public final class ImageSelections {
    public static final ArrayList<String> selectedPaths = new ArrayList<>();
}
