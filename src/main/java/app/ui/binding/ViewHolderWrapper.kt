package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

/**
 * Binding of the toolbar include: [target] is its title TextView.
 */
class ViewHolderWrapper(@JvmField val target: Any) {

    companion object {
        @JvmStatic
        fun bind(view: View): ViewHolderWrapper {
            var id: Int = 2131362079

            val linearLayout = view.findViewById<View>(2131362079) as LinearLayout?
            if (linearLayout != null) {
                id = 2131362342
                val imageView = view.findViewById<View>(2131362342) as ImageView?
                if (imageView != null) {
                    id = 2131362358
                    val img2 = view.findViewById<View>(2131362358) as ImageView?
                    if (img2 != null) {
                        id = 2131362444
                        val tv = view.findViewById<View>(2131362444) as TextView?
                        if (tv != null) {
                            id = 2131362512
                            val ll2 = view.findViewById<View>(2131362512) as LinearLayout?
                            if (ll2 != null) {
                                id = 2131363006
                                // Toolbar
                                val toolBar = view.findViewById<View>(2131363006) as Toolbar?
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
