/*
 * Serves a growing list of fragments, each with a tab title, to a view pager. addFragment appends
 * to two parallel lists so that a fragment and its title share an index. Adding to either public
 * list directly breaks that pairing, and getPageTitle can then return the wrong title or go out of
 * range.
 */
package app.status;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentPagerAdapter {

     public final ArrayList<Fragment> fragments = new ArrayList<>();
     public final ArrayList<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override 
    public final int getCount() {
        return this.fragments.size();
    }

    @Override 
    public final CharSequence getPageTitle(int i) {
        return this.titles.get(i);
    }

    @Override
    public final Fragment getItem(int i) {
        return this.fragments.get(i);
    }


    /**
     * Nothing notifies the pager here, so add all pages before the adapter is attached.
     */
    public final void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }
}
