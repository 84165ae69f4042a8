/*
 * Binds the Images tab to the IMAGES kind; items is the shared ImageSelections list, not a copy.
 */
package fragments

import com.cytezo.shareall.appViewModel.AppViewModel
import files.ImageSelections

/** The Images tab. */
class ImagesFragment : MediaTabFragment(AppViewModel.IMAGES) {
    companion object {
        /** The selected image paths. */
        @JvmField
        val items: ArrayList<String> = ImageSelections.selectedPaths
    }
}
