/*
 * Hosts one media list, chosen by the CLICK_TYPE extra, in a single content container, under a
 * toolbar with a title, a back button and a cast button. onCreate sets up the toolbar, reads the
 * extra, wires the buttons, shows the matching fragment with its title and then registers a back
 * callback. For the status list the activity keeps the fragment so that back first closes its open
 * preview and redraws the list or the access panel instead of leaving. A folder picked for status
 * access returns through onActivityResult and is stored for the list to reload on resume.
 */
package com.cytezo.shareall.ui.activity.dashboard;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.apps.apprecovery.ui.BackClickListener;
import com.cytezo.shareall.R;
import com.cytezo.shareall.appViewModel.AppViewModel;
import com.cytezo.shareall.ui.activity.baseActivity.BaseActivity;

import fragments.AudiosFragment;
import app.files.ui.FileListFragment;
import fragments.GrantAccessClickListener;
import fragments.ImagesFragment;
import fragments.StatusFragment;
import fragments.VideosFragment;

import utils.AppUtils;
import utils.PrefsHelper;

public class FileViewActivity extends BaseActivity {

    /**
     * Set only in the "WA Status" case; while it is null, back does plain navigation.
     */
    public StatusFragment waFragment = null;
    public TextView titleView;
    public ImageView backView;
    public ImageView castButton;
    public static final int defaultIndex = 0;
    public String clickType;
    public PrefsHelper castCounter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_photos_list);
        // The header is the action bar, so the lists' options menus (the documents search) show in it
        setSupportActionBar(findViewById(R.id.file_toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        castCounter = new PrefsHelper(this);
        titleView = findViewById(R.id.txt);
        backView = findViewById(R.id.back_button);

        castButton = findViewById(R.id.cast);
        Intent intent = getIntent();
        if (intent != null) {
            // The extra is required, since the switch below throws NullPointerException on a null
            // String.
            clickType = intent.getStringExtra("CLICK_TYPE");
        }
        backView.setOnClickListener(new BackClickListener(this, 7));

        // Same launch and counting as the cast pass-through screen: the counter rises whether or
        // not the settings screen opens.
        castButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Settings.ACTION_CAST_SETTINGS);
                    startActivity(intent);
                    int counter = castCounter.getCastCount();
                    castCounter.setCastCount(counter + 1);
                    com.telriro.premiumhelper.b_2.c();
                } catch (Exception e) {
                    int counter = castCounter.getCastCount();
                    castCounter.setCastCount(counter + 1);
                    Toast.makeText(FileViewActivity.this, "" + AppUtils.getStringRes(FileViewActivity.this, R.string.cast_support_error), Toast.LENGTH_LONG).show();
                }
            }
        });
        // A value matching no case leaves the container empty and the title unchanged.
        switch (clickType) {
            case "Images":
                showFragment(new ImagesFragment());
                titleView.setText(getString(R.string.photos));
                break;
            case "Videos":
                showFragment(new VideosFragment());
                titleView.setText(getString(R.string.videos));
                break;
            case "Documents":
                showFragment(new FileListFragment());
                titleView.setText(getString(R.string.documents));
                break;
            case "WA Status":
                // Kept in a field so the back callback can reach the fragment's preview state and
                // views.
                waFragment = new StatusFragment();
                showFragment(waFragment);
                titleView.setText(getString(R.string.status));
                break;
            case "Audios":
                showFragment(new AudiosFragment());
                titleView.setText(getString(R.string.audio));
                break;
        }
        // closes an open status preview first, otherwise performs the normal back navigation
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Only an open preview is handled here; otherwise the press falls through to
                // normal back handling.
                if (waFragment != null) {
                    if (waFragment.detailOpen) {
                        waFragment.detailOpen = false;
                        waFragment.mainLayout.setVisibility(View.VISIBLE);
                        waFragment.headerLayout.setVisibility(View.VISIBLE);
                        waFragment.previewLayout.setVisibility(View.GONE);
                        waFragment.previewActions.setVisibility(View.GONE);
                        // From Android 11 the list needs a saved status folder, and the stored
                        // path "NA" means none is saved yet, so the grant-access panel is shown
                        // instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (waFragment.prefs != null && !waFragment.prefs.getStatusPath().equals("NA")) {
                                waFragment.permissionLayout.setVisibility(View.GONE);
                                waFragment.statusLayout.setVisibility(View.VISIBLE);
                                waFragment.loadStatuses();
                            } else {
                                waFragment.permissionLayout.setVisibility(View.VISIBLE);
                                waFragment.statusLayout.setVisibility(View.GONE);
                                waFragment.grantAccessButton.setOnClickListener(new GrantAccessClickListener(waFragment));
                            }
                        } else {
                            waFragment.permissionLayout.setVisibility(View.GONE);
                            waFragment.statusLayout.setVisibility(View.VISIBLE);
                            // Before Android 11 the list is reloaded straight from the fragment's
                            // status folder.
                            waFragment.statusLoader.load(waFragment.statusFolder, false);
                        }
                    } else {
                        // Disabling first stops this callback from catching the press it
                        // dispatches again, so the default handling closes the screen; the
                        // callback stays disabled after that.
                        setEnabled(false);
                        getOnBackPressedDispatcher().onBackPressed();
                    }

                } else {
                    setEnabled(false);
                    getOnBackPressedDispatcher().onBackPressed();
                }
            }
        };
        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        this.getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /** Result 10: the status folder picked from the grant-access panel is kept; the status list reloads on resume. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a Uri is stored; a cancelled picker changes nothing.
        if (requestCode == 10 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            AppViewModel.persistFolderUri(this, data.getData());
        }
    }

    /**
     * replace leaves exactly one list in the container; commit is asynchronous, so the fragment
     * attaches after onCreate returns.
     */
    public final void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.content_view, fragment).commit();
    }
}
