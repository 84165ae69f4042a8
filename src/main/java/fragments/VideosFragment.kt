/*
 * Binds the Videos tab to the VIDEOS kind. The page-number constructor ignores its argument and
 * acts like the no-argument one, and items is the shared VideoSelections list.
 */
package fragments

import androidx.fragment.app.FragmentActivity
import com.cytezo.shareall.appViewModel.AppViewModel
import files.VideoSelections

/** The Videos tab. The main screen builds it with a page number and sets itself as host. */
class VideosFragment() : MediaTabFragment(AppViewModel.VIDEOS) {
    @JvmField
    var hostActivity: FragmentActivity? = null

    constructor(@Suppress("UNUSED_PARAMETER") page: Int) : this()

    companion object {
        /** The selected video paths. */
        @JvmField
        val items: ArrayList<String> = VideoSelections.selectedPaths
    }
}
