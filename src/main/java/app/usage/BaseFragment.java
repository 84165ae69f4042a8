package app.usage;

import androidx.fragment.app.Fragment;

/**
 * Adds nothing to Fragment; UsageStatsFragment extends it.
 */
public class BaseFragment extends Fragment {
}
