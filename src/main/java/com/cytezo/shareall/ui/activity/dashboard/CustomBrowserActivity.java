/*
 * Shows a sideways-scrolling grid of sites read from a bundled JSON asset, with a search bar whose
 * text opens in a Custom Tab either as a web address or as a Google search. onCreate first calls
 * init to inflate the layout, wire the views and get the view model. It then reads and parses the
 * asset into a SiteCatalog, pushes it into the view model's LiveData and observes that LiveData to
 * hand the catalog to the grid adapter. The go button and the keyboard action run the same
 * address-or-search decision, and openUrl empties the field after each launch.
 */
package com.cytezo.shareall.ui.activity.dashboard;

import app.status.DrawableAdapter;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.cytezo.shareall.R;
import com.cytezo.shareall.appViewModel.PopularSitesViewModel;
import com.cytezo.shareall.model.SiteCatalog;

import databinding.ActivityCustomBrowserBinding;

import java.io.InputStream;

import utils.AppUtils;

public class CustomBrowserActivity extends AppCompatActivity implements View.OnClickListener {

    public ActivityCustomBrowserBinding binding;
    public LinearLayout backLayout;
    public ImageView searchButton;
    public LinearLayout goLayout;
    public RecyclerView siteGrid;
    public EditText searchInput;
    public LinearLayout headerLayout;
    public LinearLayout searchPanel;
    public RelativeLayout browserBarLayout;
    /**
     * Stays null until init asks the ViewModelProvider, so onCreate may read it only after init
     * has run.
     */
    public PopularSitesViewModel viewModel = null;
    /**
     * One adapter instance is kept for the activity's life; the observer swaps its data rather
     * than creating a new adapter.
     */
    public final DrawableAdapter siteAdapter = new DrawableAdapter();

    /**
     * Must run first in onCreate, because every later step reads these view fields and the view
     * model; the views are looked up in the content set from the binding just above.
     */
    public final void init() {
        binding = ActivityCustomBrowserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        backLayout = findViewById(R.id.back_layout);

        searchButton = findViewById(R.id.search_button);
        siteGrid = findViewById(R.id.itemGrid);
        searchInput = findViewById(R.id.editTxt);
        headerLayout = findViewById(R.id.linear);
        browserBarLayout = findViewById(R.id.second);
        searchPanel = findViewById(R.id.linear_right);
        goLayout = findViewById(R.id.search_button_layout);
        backLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        goLayout.setOnClickListener(this);
        // The magnifier starts hidden, so the search panel is reached through the go layout and
        // the keyboard action.
        searchButton.setVisibility(View.GONE);

        siteGrid.setNestedScrollingEnabled(false);
        // With three spans and horizontal orientation, items fill columns of three rows and the
        // grid scrolls sideways.
        siteGrid.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.HORIZONTAL, false));
        siteGrid.setHasFixedSize(true);
        siteGrid.setAdapter(siteAdapter);
        if (viewModel == null)
            viewModel = new ViewModelProvider(this).get(PopularSitesViewModel.class);
    }

    public final void openUrl(String url) {
        // Custom Tab with instant apps enabled, the app's toolbar colour and the browser's default
        // share option. The OR sets the alpha byte to ff, so a colour resource with any
        // transparency still gives an opaque toolbar, e.g. 0x803F51B5 becomes 0xFF3F51B5.
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary) | 0xff000000)
                .setInstantAppsEnabled(true)
                .setShareState(CustomTabsIntent.SHARE_STATE_DEFAULT)
                .build();
        Uri uri = Uri.parse(url);
        AppUtils.openCustomTab(this, customTabsIntent, uri);
        // Clearing after launch leaves an empty field when the user comes back from the tab.
        searchInput.setText("");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_layout) {
            onBackPressed();
        } else if (v.getId() == R.id.search_button) {
            headerLayout.setVisibility(View.VISIBLE);
            browserBarLayout.setVisibility(View.VISIBLE);
            searchPanel.setVisibility(View.VISIBLE);
            searchInput.setText("");
        } else if (v.getId() == R.id.search_button_layout) {
            AppUtils.hideKeyboard(this);
            // The emptiness check is on the untrimmed text, so input of only spaces passes it and
            // is trimmed only in the steps below.
            if (!searchInput.getText().toString().isEmpty()) {
                if (Patterns.WEB_URL.matcher(searchInput.getText().toString().trim()).matches()) {
                    if (!searchInput.getText().toString().trim().contains("://")) {
                        openUrl("https://" + searchInput.getText().toString().trim());
                    } else {
                        openUrl(searchInput.getText().toString().trim());
                    }
                } else {
                    // Anything that is not an address becomes a query, e.g. "cats and dogs" is
                    // sent as q=cats%20and%20dogs because Uri.encode escapes the spaces.
                    openUrl("https://www.google.com/search?q=" + Uri.encode(searchInput.getText().toString().trim()));
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        binding.title.setText(AppUtils.getStringRes(this, R.string.best_sites));
        // The view model outlives configuration changes, so an existing LiveData is reused rather
        // than replaced.
        if (viewModel.popularSites == null) {
            viewModel.popularSites = new MutableLiveData<>();
        }
        String jsonString = null;
        try {
            InputStream inputStream = getAssets().open("popularSites.json");
            // The whole asset is read at once into a buffer sized by available().
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            jsonString = new String(buffer, "UTF-8");
        } catch (Exception e) {
            Log.e("TAG", "Error in Reading: " + e.getLocalizedMessage());
            e.printStackTrace();
        }
        SiteCatalog modelPopularSites = new Gson().fromJson(jsonString, SiteCatalog.class);
        Log.e("CstmBrwsr_AVMsiteList", String.valueOf(jsonString));
        // The value is set before observe is called; LiveData still delivers the latest value to
        // the new observer once the activity is started.
        viewModel.popularSites.setValue(modelPopularSites);

        viewModel.popularSites.observe(this, new Observer<SiteCatalog>() {
            @Override
            public void onChanged(SiteCatalog list) {
                if (list != null) {
                    siteAdapter.context = CustomBrowserActivity.this;
                    siteAdapter.provider = list;
                }
                // Setting the adapter again makes the grid rebind to the newly assigned provider.
                siteGrid.setAdapter(siteAdapter);
            }
        });
        // Handles every editor action, not only the search key, with the same logic as the go
        // button.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                AppUtils.hideKeyboard(CustomBrowserActivity.this);
                if (!searchInput.getText().toString().isEmpty()) {
                    if (Patterns.WEB_URL.matcher(searchInput.getText().toString().trim()).matches()) {
                        if (!searchInput.getText().toString().trim().contains("://")) {
                            openUrl("https://" + searchInput.getText().toString().trim());
                        } else {
                            openUrl(searchInput.getText().toString().trim());
                        }
                    } else {
                        openUrl("https://www.google.com/search?q=" + Uri.encode(searchInput.getText().toString().trim()));
                    }
                }
                // Returning true marks the action as handled, so the keyboard does not apply its
                // own default action.
                return true;
            }
        });

    }

}
