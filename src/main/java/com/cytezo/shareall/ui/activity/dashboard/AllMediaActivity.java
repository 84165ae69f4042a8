/*
 * Hosts image, video and file lists as three tabs of a ViewPager linked to a TabLayout, with a
 * back handler that clears a selection before leaving the screen. onCreate sets activity, runs
 * init to inflate and check the layout, then adds the fragments to a TabPagerAdapter in that
 * order. Pager indices 0, 1 and 2 are therefore images, videos and files. The back handler relies
 * on that order and on the static selection lists of the fragment classes. onActivityResult stores
 * a folder URI returned for request code 10 and rebuilds a storage path from the URI returned for
 * code 2.
 */
package com.cytezo.shareall.ui.activity.dashboard;

import app.status.TabPagerAdapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cytezo.shareall.R;
import com.cytezo.shareall.ui.activity.baseActivity.BaseActivity;
import com.cytezo.shareall.appViewModel.AppViewModel;
import com.telriro.ads.PhShimmerBannerAdView;

import files.AudioSelections;
import fragments.ImagesFragment;
import fragments.VideosFragment;
import app.files.ui.FileListFragment;

import utils.AppUtils;
import app.ui.binding.ComponentHolder;
import app.ui.binding.ViewHolderWrapper;
import app.status.MediaAdapter;

public class AllMediaActivity extends BaseActivity implements View.OnClickListener {
    public static final int defaultTab = 0;
    /**
     * Points to this activity; set first in onCreate because init already uses it for the title
     * string.
     */
    public AllMediaActivity activity;
    public ComponentHolder binding;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;

    /**
     * Registered in onCreate with the activity as lifecycle owner, so it is removed when the
     * activity is destroyed.
     */
    class BackPressedHandler extends OnBackPressedCallback {
        BackPressedHandler(boolean enabled) {
            super(enabled);
        }

        @Override
        public final void handleOnBackPressed() {
            // Fragments are visited in the manager's order. The first visible one on its own tab
            // (images 0, videos 1, files 2) with a selection clears it and consumes the back press.
            for (Fragment fragment : AllMediaActivity.this.getSupportFragmentManager().getFragments()) {
                // Null entries and hidden fragments are skipped, so pages kept offscreen never
                // take the back press.
                if (fragment == null || !fragment.isVisible()) {
                    continue;
                }
                // The selection lists are static and shared by every list; the files tab clears any
                // that is left. Back is consumed even when the adapter is null.
                if (fragment instanceof FileListFragment && AllMediaActivity.this.viewPager.getCurrentItem() == 2 && ImagesFragment.items.size() + VideosFragment.items.size() + AudioSelections.selectedPaths.size() > 0) {
                    MediaAdapter filesAdapter = ((FileListFragment) fragment).adapter;
                    if (filesAdapter != null) {
                        filesAdapter.clearSelections();
                    }
                    return;
                }
                if (fragment instanceof ImagesFragment && AllMediaActivity.this.viewPager.getCurrentItem() == 0 && ImagesFragment.items.size() > 0) {
                    MediaAdapter imagesAdapter = ((ImagesFragment) fragment).adapter;
                    if (imagesAdapter != null) {
                        imagesAdapter.clearSelections();
                    }
                    return;
                }
                // Anything other than a visible video fragment on tab 1 with a selection moves on to
                // the next fragment.
                if (!(fragment instanceof VideosFragment) || AllMediaActivity.this.viewPager.getCurrentItem() != 1 || VideosFragment.items.size() <= 0) {
                    continue;
                }
                MediaAdapter videosAdapter = ((VideosFragment) fragment).adapter;
                if (videosAdapter != null) {
                    videosAdapter.clearSelections();
                }
                return;
            }
            // Reached when no visible fragment on its own tab had a selection, so back leaves the
            // screen.
            AllMediaActivity.this.finish();
        }
    }

    /**
     * Requires the banner, tab layout, toolbar include and pager, checked in that order; missingId
     * names the view that failed, for example tabs_pager when only the pager is absent.
     */
    public final void init() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_all_media, null, false);
        int missingId = R.id.adsbanner;
        if (((PhShimmerBannerAdView) rootView.findViewById(R.id.adsbanner)) != null) {
            missingId = R.id.tab_layout;
            if (((TabLayout) rootView.findViewById(R.id.tab_layout)) != null) {
                View toolbarView = rootView.findViewById(R.id.toolbar_include_tabs);
                if (toolbarView != null) {
                    // The included toolbar is wrapped and passed to the ComponentHolder together
                    // with the root.
                    ViewHolderWrapper toolbarBinding = ViewHolderWrapper.bind(toolbarView);
                    if (((ViewPager) rootView.findViewById(R.id.tabs_pager)) != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                        this.binding = new ComponentHolder(constraintLayout, toolbarBinding);
                        setContentView(constraintLayout);
                        // Both are looked up again on the activity after setContentView rather
                        // than taken from the checked references.
                        this.tabLayout = (TabLayout) findViewById(R.id.tab_layout);
                        this.viewPager = (ViewPager) findViewById(R.id.tabs_pager);
                        ((TextView) ((ViewHolderWrapper) this.binding.secondaryItem).target).setText(AppUtils.getStringRes(this.activity, R.string.all_media));
                        return;
                    }
                    missingId = R.id.tabs_pager;
                } else {
                    missingId = R.id.toolbar_include_tabs;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10 carries a folder URI, which is persisted through AppViewModel when present.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            Log.i("TAG1", "data.data" + data.getData());
            Uri uri = data.getData();
            if (uri != null) {
                AppViewModel.persistFolderUri(this.activity, uri);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 2) {
            Log.i("TAG2", "data.data1" + data.getData());
            // Turns the "volume:relative/path" part of the returned path into a /storage path
            String comp = data.getData().getPath().substring(5);
            StringBuilder storagePath = new StringBuilder("/storage");
            int counter = 0;
            // The first loop copies characters up to the colon and writes the colon as a slash;
            // the second copies the rest, so the example becomes /storage/primary/Download/Share.
            while (true) {
                if (counter >= comp.length()) {
                    counter = 0;
                    break;
                }
                if (comp.charAt(counter) == ':') {
                    counter++;
                    storagePath.append('/');
                    break;
                }
                storagePath.append(comp.charAt(counter));
                counter++;
            }
            for (; counter < comp.length(); counter++) {
                storagePath.append(comp.charAt(counter));
            }
            // Characters 9 to 15 are the volume name right after "/storage/", e.g. "primary"; a
            // shorter path has no room for it.
            if (storagePath.length() >= 16 && storagePath.substring(9, 16).equalsIgnoreCase("primary")) {
                storagePath.substring(0, 8);
                storagePath.substring(17);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        init();
        try {
            // Adapter order fixes the tab indices that the back handler compares with
            // getCurrentItem.
            this.pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
            this.pagerAdapter.addFragment(new ImagesFragment(), AppUtils.getStringRes(this.activity, R.string.tab_images));
            this.pagerAdapter.addFragment(new VideosFragment(), AppUtils.getStringRes(this.activity, R.string.tab_videos));
            this.pagerAdapter.addFragment(new FileListFragment(), AppUtils.getStringRes(this.activity, R.string.tab_files));
            this.viewPager.setAdapter(this.pagerAdapter);
            this.viewPager.setCurrentItem(0);
            this.tabLayout.setupWithViewPager(this.viewPager);
            // An offscreen limit of 4 exceeds the two other pages, so all three fragments stay
            // attached and remain in the fragment manager's list.
            this.viewPager.setOffscreenPageLimit(4);
        } catch (Exception e) {
            // Any exception while building the tabs is printed, and onCreate goes on to attach the
            // listeners.
            e.printStackTrace();
        }
        this.viewPager.addOnPageChangeListener(new NoOpPageChangeListener());
        OnBackPressedCallback backPressedHandler = new BackPressedHandler(true);
        getOnBackPressedDispatcher().addCallback(this, backPressedHandler);
    }
}
