/*
 * Callback that is handed a whole list of files in one call.
 */
package app.callbacks2;

import java.io.File;
import java.util.ArrayList;

public interface FileListListener {
    void onFilesSelected(ArrayList<File> selectedPaths);
}
