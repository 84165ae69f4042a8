/*
 * Implements the ViewPager page-change listener with all three callbacks left empty, so
 * registering it changes nothing about paging.
 */
package com.cytezo.shareall.ui.activity.dashboard;

import androidx.viewpager.widget.ViewPager;

public final class NoOpPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
    }
}
