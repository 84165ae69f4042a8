/*
 * Two-part callback: a start notice, and a list of found files.
 */
package app.callbacks2;

import java.io.File;
import java.util.ArrayList;

public interface FileScanCallback {
    void onStart();

    void onFilesFound(ArrayList<File> paths);
}
