/*
 * inflate() builds the layout with no parent and keeps its root and the view with id title;
 * getRoot() returns that same root, ready for setContentView.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytezo.shareall.R;

/**
 * Binding of the browser screen's layout: its root and the title.
 */
public final class ActivityCustomBrowserBinding {
    public final LinearLayout root;
    public final TextView title;

    public ActivityCustomBrowserBinding(LinearLayout root, TextView title) {
        this.root = root;
        this.title = title;
    }

    public static ActivityCustomBrowserBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is returned as it is, and its layout_ attributes from the XML
        // have no parent to apply to until it is placed.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_custom_browser, null, false);
        return new ActivityCustomBrowserBinding(root, root.findViewById(R.id.title));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
