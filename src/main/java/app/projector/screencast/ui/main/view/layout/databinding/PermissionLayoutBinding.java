/*
 * inflate builds the layout with no parent and doesn't attach it, so the layout params set on the
 * XML root are dropped until root is added to a parent. The constructor looks up each field once
 * by id. A field is null if the layout has no view with that id.
 */
package app.projector.screencast.ui.main.view.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytezo.shareall.R;

/** Views of the permission screen's layout, each set once by inflate. */
public final class PermissionLayoutBinding {
    public final View root;
    public final LinearLayout mediaOption;
    public final LinearLayout phoneOption;
    public final ImageView mediaIcon;
    public final ImageView phoneCallIcon;
    public final View backButton;
    public final TextView allowButton;
    public final TextView skipButton;

    /**
     * Private, so inflate is the only way to build one.
     */
    private PermissionLayoutBinding(View root) {
        this.root = root;
        mediaOption = root.findViewById(R.id.media_option);
        phoneOption = root.findViewById(R.id.phone_option);
        mediaIcon = root.findViewById(R.id.media_icon);
        phoneCallIcon = root.findViewById(R.id.phone_call_icon);
        backButton = root.findViewById(R.id.back_button);
        allowButton = root.findViewById(R.id.allow_button);
        skipButton = root.findViewById(R.id.skip_button);
    }

    public static PermissionLayoutBinding inflate(LayoutInflater inflater) {
        return new PermissionLayoutBinding(inflater.inflate(R.layout.permission_layout, null, false));
    }
}
