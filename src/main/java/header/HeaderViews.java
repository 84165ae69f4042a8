package header;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytezo.shareall.R;

/**
 * Views of the included screen header: a back button and the title.
 */
public final class HeaderViews {
    public final LinearLayout root;
    public final TextView titleView;

    public HeaderViews(LinearLayout root, TextView titleView) {
        this.root = root;
        this.titleView = titleView;
    }

    public static HeaderViews bind(View view) {
        TextView title = view.findViewById(R.id.title);
        if (title == null || view.findViewById(R.id.back_layout) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(title == null ? R.id.title : R.id.back_layout));
        }
        return new HeaderViews((LinearLayout) view, title);
    }
}
