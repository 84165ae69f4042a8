/*
 * Runs a device scan and lets the user act on the threats it finds. onCreate starts the scan
 * animation, disables back, and launches ScanTask on the thread-pool executor with a
 * ScanCompleteListener bound to this activity. The lists virusItems and dangerousItems hold the
 * results, and updateSummary turns their sizes into the visible counts and total. Virus items are
 * removed through a chain of system uninstall requests: uninstallAt starts one for a list index
 * and onActivityResult removes that entry and moves to the next lower index.
 */
package com.dorvitra.antivirus.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.m24apps.projector.screencast.webcast.chromecast.roku.R;
import com.dorvitra.antivirus.widget.AntivirusScanView;

import app.antivirus.core.scan.ScanTask;
import app.antivirus.core.scan.ScannedApp;
import app.antivirus.core.ui.CheckDangerousClickListener;
import app.antivirus.core.ui.CheckVirusClickListener;
import app.antivirus.core.ui.ResolveAllClickListener;
import app.antivirus.core.ui.ScanCompleteListener;
import app.antivirus.core.ui.SkipDangerousClickListener;
import app.antivirus.core.ui.ToolbarActivity;

import java.util.ArrayList;
import java.util.List;

public class AntivirusActivity extends ToolbarActivity {
    /**
     * Gate for onBackPressed; onCreate clears it while scanning, so back and the toolbar home
     * button do nothing until it is set true again.
     */
    public boolean backEnabled = true;
    public final List<ScannedApp> dangerousItems = new ArrayList<>();
    public final List<ScannedApp> virusItems = new ArrayList<>();
    public RelativeLayout dangerousLayout;
    public TextView checkDangerousText;
    public TextView checkVirusText;
    public TextView dangerousCountText;
    public TextView resolveAllText;
    public TextView skipDangerousText;

    public TextView toolbarTitle;
    public TextView totalIssuesText;
    public TextView virusCountText;
    public RelativeLayout virusLayout;
    public AntivirusScanView scanView;
    /**
     * Index in virusItems of the app whose uninstall is in progress; onActivityResult removes that
     * entry, so it must match the index last passed to uninstallAt.
     */
    public int selectedIndex = 0;

    /**
     * Each section is shown only when its list is non-empty. Example: two viruses and one
     * dangerous item give counts 2 and 1 and issues_found formatted with 3; with both lists empty
     * the result screen is shown with the scure_now text and an empty second string.
     */
    public void updateSummary() {
        this.virusLayout.setVisibility(this.virusItems.isEmpty() ? View.GONE : View.VISIBLE);
        this.dangerousLayout.setVisibility(!this.dangerousItems.isEmpty() ? View.VISIBLE : View.GONE);
        this.virusCountText.setText(String.valueOf(this.virusItems.size()));
        this.dangerousCountText.setText(String.valueOf(this.dangerousItems.size()));
        int issues = this.virusItems.size() + this.dangerousItems.size();
        this.totalIssuesText.setText(getString(R.string.issues_found, String.valueOf(issues)));
        if (issues == 0) {
            showResult(this, getString(R.string.scure_now), "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a confirmed uninstall removes the item and continues; a cancelled or failed
        // uninstall stops the chain with the list unchanged.
        if (requestCode == 117 && resultCode == RESULT_OK) {
            this.virusItems.remove(this.selectedIndex);
            updateSummary();
            // Continue uninstalling the remaining items, walking back through the list
            int nextIndex = this.selectedIndex - 1;
            this.selectedIndex = nextIndex;
            // Example: with three items and selectedIndex 2, results remove indexes 2, 1, then 0,
            // and the index reaches -1 so no further request is made. Walking downward keeps the
            // lower indexes valid after each removal.
            if (nextIndex >= 0) {
                uninstallAt(nextIndex);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (backEnabled) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.scanView = findViewById(R.id.antivirusScanView);

        this.toolbarTitle = findViewById(R.id.toolbar_title);
        this.checkVirusText = findViewById(R.id.tv_check_virus);
        this.checkDangerousText = findViewById(R.id.tv_check_dangerous);
        this.skipDangerousText = findViewById(R.id.tv_skip_dangerous);
        this.resolveAllText = findViewById(R.id.tv_resolve_all);
        this.virusLayout = findViewById(R.id.ll_virus);
        this.dangerousLayout = findViewById(R.id.ll_dangerous);
        this.virusCountText = findViewById(R.id.tv_number_virus);
        this.dangerousCountText = findViewById(R.id.tv_number_dangerous);
        RelativeLayout backgroundLayout = findViewById(R.id.ll_background);
        this.totalIssuesText = findViewById(R.id.tv_total_issues);

        toolbarTitle.setText(getString(R.string.security));

        ((LinearLayout) findViewById(R.id.ads_banner)).addView(getBannerView());

        scanView.setVisibility(View.VISIBLE);
        scanView.binding.avScan.playAnimation();
        scanView.binding.avProgress.playAnimation();
        // Back stays disabled while the scan runs.
        backEnabled = false;

        // The thread-pool executor keeps the scan from queueing behind other AsyncTasks on the
        // default serial executor.
        new ScanTask(this, 200L, new ScanCompleteListener(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        this.checkVirusText.setOnClickListener(new CheckVirusClickListener(this));
        this.checkDangerousText.setOnClickListener(new CheckDangerousClickListener(this));
        this.skipDangerousText.setOnClickListener(new SkipDangerousClickListener(this));
        this.resolveAllText.setOnClickListener(new ResolveAllClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home (up) goes through onBackPressed so it obeys backEnabled too; the super call still
        // runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the system uninstall dialog for the item's package; RETURN_RESULT asks the installer
     * to report the outcome, which arrives in onActivityResult under code 117.
     */
    public void uninstallAt(int index) {
        Intent intent = new Intent("android.intent.action.UNINSTALL_PACKAGE");
        intent.setData(Uri.parse("package:" + this.virusItems.get(index).appInfo.packageName));
        intent.putExtra("android.intent.extra.RETURN_RESULT", true);
        startActivityForResult(intent, 117);
    }
}
