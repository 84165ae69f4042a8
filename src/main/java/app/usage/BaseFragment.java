package app.usage;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import utils.AppUtils;

/**
 * Base of the tool fragments (UsageStatsFragment, AppRestoreFragment).
 */
public class BaseFragment extends Fragment {

    /** The confirm button of a selection. */
    public interface OkListener {
        void onOkClicked();
    }

    public void hideKeyboard(Activity activity) {
        AppUtils.hideKeyboard(activity);
    }
}
