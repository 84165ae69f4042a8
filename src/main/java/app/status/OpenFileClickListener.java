/*
 * Opens a document row's file in another app through an ACTION_VIEW intent. The MIME type comes
 * from the file extension. The file is wrapped in a content URI from the app's FileProvider, whose
 * authority is the package name plus ".provider", and the intent grants read access to that URI.
 * No matching app and any other failure each show their own toast.
 */
package app.status;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.cytezo.shareall.R;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

public final class OpenFileClickListener implements View.OnClickListener {
    public final int position;
    public final MediaAdapter adapter;

    public OpenFileClickListener(MediaAdapter mediaAdapter, int position) {
        this.adapter = mediaAdapter;
        this.position = position;
    }

    @Override 
    public final void onClick(View view) {
        MediaAdapter mediaAdapter = this.adapter;
        Context context = mediaAdapter.context;
        // The file is read at tap time, using the index captured at bind. If the list changes
        // without a rebind, the index may point to a different item.
        String path = String.valueOf(mediaAdapter.items.get(this.position).file);
        try {
            MimeTypeMap singleton = MimeTypeMap.getSingleton();
            Intent intent = new Intent("android.intent.action.VIEW");
            File file = new File(path);
            // An extension the map does not know gives a null MIME type, and the intent then
            // carries only the URI.
            String mimeType = singleton.getMimeTypeFromExtension(FilenameUtils.getExtension(file.getAbsolutePath()));
            // A file outside the provider's configured paths makes getUriForFile throw
            // IllegalArgumentException. The generic catch turns that into the open_file_error
            // toast.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            intent.setDataAndType(uri, mimeType);
            intent.putExtra("output", uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
            // This call runs only when startActivity returned without throwing.
            com.telriro.premiumhelper.b_2.c();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getString(R.string.no_app_to_open), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.open_file_error), Toast.LENGTH_SHORT).show();
        }
    }
}
