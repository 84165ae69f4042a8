/*
 * Launches the system folder picker from the fragment's activity, asking for read and persistable
 * access, so the Status tab can read the picked folder later.
 */
package fragments

import android.content.Intent
import android.os.Build
import android.provider.DocumentsContract
import android.view.View
import android.net.Uri

/**
 * Asks the user to pick the status folder. The activity gets the Uri as result 10 and keeps it
 * (AppViewModel.persistFolderUri).
 */
class GrantAccessClickListener(private val fragment: StatusFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The starting-folder hint needs API 26; on older versions the picker opens at its
            // default place.
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(STATUS_FOLDER))
        }
        // Started from the activity, not the fragment, so the result goes to the activity with
        // request code 10.
        fragment.requireActivity().startActivityForResult(intent, 10)
    }

    companion object {
        const val STATUS_FOLDER = "content://com.android.externalstorage.documents/document/" +
            "primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"
    }
}
