/*
 * Confirms a delete on the status preview screen by deleting the file. On success it sets a
 * refresh flag in shared preferences, shows a toast, dismisses the dialog and finishes the
 * activity. On failure it shows an error and leaves the screen open.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import utils.PrefsHelper;

import com.cytezo.shareall.R;
import com.cytezo.shareall.ui.detail.StatusPriviewActivity;

import java.io.File;

public final class DeletePromptConfirmListener implements View.OnClickListener {

    public final File file;
    public final StatusPriviewActivity activity;
    public final Dialog dialog;

    public DeletePromptConfirmListener(StatusPriviewActivity activity, Dialog dialog, File file) {
        this.activity = activity;
        this.dialog = dialog;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        // With a null dialog the click does nothing, not even the delete.
        if (this.dialog != null) {
            Log.d("ImageDetailActivity", "Hello show_DeletepRompt test delete path >>> ");
            // A failed delete shows the error and keeps the screen open.
            if (!file.delete()) {
                Toast.makeText(this.activity, R.string.txt_error, Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                return;
            }

            StatusPriviewActivity activity = this.activity;
            PrefsHelper prefs = activity.prefs;
            // The refresh flag is written only when the activity holds a prefs helper, but the
            // deletion still counts as done without it.
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.editor;
                editor.putBoolean("_doc_file_refresh", true);
                // commit writes synchronously, so the flag is stored before finish returns to
                // another screen.
                editor.commit();
            }

            Toast.makeText(activity, activity.getResources().getString(R.string.file_deleted), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            activity.finish();
        }
    }
}
