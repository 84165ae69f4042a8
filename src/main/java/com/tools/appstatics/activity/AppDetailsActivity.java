/*
 * Shows how one app was used over a chosen period. onCreate reads the package name and period from
 * the intent and fills the icon and title from PackageManager. It then sets up an empty
 * TimelineAdapter and hands both values to a UsageQueryManager whose listener is this activity,
 * starting the usage query and then the package query.
 */
package com.tools.appstatics.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.shareall.R;
import com.tools.appstatics.appusages.Listener;
import com.tools.appstatics.appusages.UsageQueryManager;

import adapters.TimelineAdapter;

/**
 * One app's usage for a period: time in use, launches, data use and its sessions. The two tasks
 * that UsageQueryManager starts fill the views.
 */
public class AppDetailsActivity extends AppCompatActivity implements Listener {
    /**
     * Intent extra keys: the package name of the app to show, and the period, which defaults to 0
     * when absent.
     */
    public static final String EXTRA_PACKAGE = "package_name";
    public static final String EXTRA_PERIOD = "period";

    public TextView usageTimeText;
    public TextView launchCountText;
    public TextView dataUsageText;
    public TimelineAdapter timelineAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String packageName = getIntent().getStringExtra(EXTRA_PACKAGE);
        int period = getIntent().getIntExtra(EXTRA_PERIOD, 0);
        PackageManager pm = getPackageManager();
        // An unknown or uninstalled package leaves the icon view as the layout set it and uses the
        // package name as the title.
        try {
            ((ImageView) findViewById(R.id.detailsAppIcon)).setImageDrawable(pm.getApplicationIcon(packageName));
            setTitle(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
        } catch (PackageManager.NameNotFoundException e) {
            setTitle(packageName);
        }
        ((TextView) findViewById(R.id.detailsAppName)).setText(getTitle());
        usageTimeText = findViewById(R.id.detailsUsageTime);
        launchCountText = findViewById(R.id.detailsLaunchCount);
        dataUsageText = findViewById(R.id.detailsDataUsage);
        timelineAdapter = new TimelineAdapter();
        RecyclerView timeline = findViewById(R.id.details_timeline);
        timeline.setLayoutManager(new LinearLayoutManager(this));
        timeline.setAdapter(timelineAdapter);

        UsageQueryManager manager = new UsageQueryManager();
        // The listener is set before either query starts, so every result has a receiver.
        manager.listener = this;
        manager.startUsageQuery(this, period, packageName);
        manager.startPackageQuery(this, period, packageName);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen and returns to the caller.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
