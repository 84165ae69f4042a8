/*
 * Inflates the audio detail layout and keeps some of its views as Object fields, so callers cast
 * them before use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import com.cytezo.shareall.R;

/** Views of the audio player screen: the root, the header title (as a toolbar binding) and the delete and share buttons. */
public final class DetailBinding {
    public final Object root;
    public final Object header;
    public final Object shortcutLayout;
    public final Object backView;

    private DetailBinding(View root) {
        this.root = root;
        // The title view is stored wrapped, not directly.
        this.header = new ViewHolderWrapper(root.findViewById(R.id.header_title));
        this.shortcutLayout = root.findViewById(R.id.audio_delete);
        this.backView = root.findViewById(R.id.audio_share);
    }

    public static DetailBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back unattached and the layout
        // params from its XML are not applied.
        return new DetailBinding(inflater.inflate(R.layout.activity_audio_detail, null, false));
    }
}
