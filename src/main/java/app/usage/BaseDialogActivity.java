/*
 * Abstract AppCompat activity base whose only member is the dismiss/confirm callback interface for
 * dialog buttons.
 */
package app.usage;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseDialogActivity extends AppCompatActivity {

    public interface DialogActionListener {

        void dismissDialog(DialogInterface dialogInterface);

        void confirmDialog(DialogInterface dialogInterface);

    }

}
