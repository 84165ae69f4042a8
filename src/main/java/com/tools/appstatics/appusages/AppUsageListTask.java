/*
 * Loads usage records in the background and fills the usage list screen with them. onPreExecute
 * runs on the main thread: it takes the application context from the fragment and shows the
 * progress bar, and doInBackground then queries UsageStatsHelper with that context. onPostExecute
 * totals screen time and launches, stores the list in UsageListCache, sorts it, and updates the
 * adapter and cards, or shows the hint when the list is empty. callback must be an
 * AppUsageLoadCallbackImpl whose presenter's view is a UsageStatsFragment.
 */
package com.tools.appstatics.appusages;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.widget.TextView;

import adapters.UsageListAdapter;
import app.usage.UsageStatsFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppUsageListTask extends AsyncTask<Integer, Void, List<UsageRecord>> {
    public LoadCallback callback;
    // Taken from the fragment in onPreExecute, on the main thread.
    public Context appContext;

    @Override
    public final List<UsageRecord> doInBackground(Integer[] params) {
        return UsageStatsHelper.getInstance().queryUsage(appContext, params[0], params[0]);
    }

    @Override
    public final void onPostExecute(List<UsageRecord> result) {
        super.onPostExecute(result);

        // Sum of the positive totalTime values; for example, records of 60000 and 30000 ms give
        // 90000 ms, the screen time shown in titleText.
        long screenTime = 0L;
        Intent intent;

        for (UsageRecord record : result) {
            if (record.totalTime > 0L) {
                screenTime += record.totalTime;
                Context context = appContext;
                PackageManager pm = context.getPackageManager();
                intent = pm.getLaunchIntentForPackage(record.packageName);
            }
        }

        AppUsageLoadCallbackImpl cb = (AppUsageLoadCallbackImpl) callback;
        UsageViewWrapper presenter = cb.presenter;

        if (UsageListCache.instance == null) {
            synchronized (UsageListCache.class) {
                if (UsageListCache.instance == null)
                    UsageListCache.instance = new UsageListCache();
            }
        }

        UsageListCache cache = UsageListCache.instance;
        // The cache holds this same list object, so the sort below also reorders the cached list.
        cache.usageList = result;
        UsageStatsFragment view = (UsageStatsFragment) presenter.view;

        if (result.size() > 0) {
            Collections.sort(result, new MobileBytesComparator(2));
            // 0 is View.VISIBLE and 8 is View.GONE.
            view.secondCard.setVisibility(0);
            view.recyclerView.setVisibility(0);

            UsageListAdapter adapter = view.adapter;
            int selectedIndex = view.selectedIndex;

            int count = 0;
            // The adapter gets its own list, so later changes to result don't alter its rows.
            adapter.usageList = new ArrayList<>(result);
            adapter.totalScreenTime = screenTime;
            adapter.selectedIndex = selectedIndex;
            adapter.notifyDataSetChanged();

            view.titleText.setText(TimeUtils.formatDurationShort(screenTime));

            TextView launchCountText = view.summaryText;
            StringBuilder sb = new StringBuilder("");
            // Sum of every record's launchCount, shown in summaryText.
            for (int i = 0; i < result.size(); i++)
                count += result.get(i).launchCount;
            launchCountText.setText(sb.append(count).toString());

            view.hintText.setVisibility(8);
            view.firstCard.setVisibility(0);
        } else {
            view.secondCard.setVisibility(8);
            view.recyclerView.setVisibility(8);
            view.progressBar.setVisibility(8);
            view.hintText.setVisibility(0);
            view.firstCard.setVisibility(8);
        }

        // Runs after both branches, so secondCard ends up visible and the progress bar hidden even
        // when the list is empty.
        UsageStatsFragment finalView = (UsageStatsFragment) presenter.view;
        finalView.secondCard.setVisibility(0);
        finalView.progressBar.setVisibility(8);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();

        AppUsageLoadCallbackImpl cb = (AppUsageLoadCallbackImpl) callback;
        UsageStatsFragment view = (UsageStatsFragment) cb.presenter.view;
        // requireContext throws if the fragment is not attached; the application context means the
        // background query does not hold the fragment.
        appContext = view.requireContext().getApplicationContext();
        view.secondCard.setVisibility(8);
        view.progressBar.setVisibility(0);
    }

    public interface LoadCallback { }
}
