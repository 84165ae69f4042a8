package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import com.cytezo.shareall.R

/**
 * Binding of the toolbar include: [target] is its title TextView.
 */
class ViewHolderWrapper(@JvmField val target: Any) {

    companion object {
        @JvmStatic
        fun bind(view: View): ViewHolderWrapper {
            var id: Int = R.id.toolbar_row

            val linearLayout = view.findViewById<View>(R.id.toolbar_row) as LinearLayout?
            if (linearLayout != null) {
                id = R.id.iv_back
                val imageView = view.findViewById<View>(R.id.iv_back) as ImageView?
                if (imageView != null) {
                    id = R.id.iv_toolbar_action
                    val img2 = view.findViewById<View>(R.id.iv_toolbar_action) as ImageView?
                    if (img2 != null) {
                        id = R.id.tv_title
                        val tv = view.findViewById<View>(R.id.tv_title) as TextView?
                        if (tv != null) {
                            id = R.id.ll_toolbar_actions
                            val ll2 = view.findViewById<View>(R.id.ll_toolbar_actions) as LinearLayout?
                            if (ll2 != null) {
                                id = R.id.toolbar
                                // Toolbar
                                val toolBar = view.findViewById<View>(R.id.toolbar) as Toolbar?
                                if (toolBar != null) {
                                    // the root view itself has to be a LinearLayout
                                    view as LinearLayout
                                    return ViewHolderWrapper(tv)
                                }
                            }
                        }
                    }
                }
            }

            val s = view.resources.getResourceName(id)
            throw NullPointerException(
                "Missing required view with ID: $s"
            )
        }

    }
}
