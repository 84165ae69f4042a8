/* Stand-in for the billing kit's list click callback (engine.app.listener), which no registry serves. */
package engine.app.listener;

import android.view.View;

public interface RecyclerViewClickListener {
    void onViewClicked(View view, int position);

    void onWebLinkClicked(View view, String uri);
}
