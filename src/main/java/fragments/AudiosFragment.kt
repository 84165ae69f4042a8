package fragments

import com.cytezo.shareall.appViewModel.AppViewModel

/** The Audios tab. */
class AudiosFragment : MediaTabFragment(AppViewModel.AUDIOS)
