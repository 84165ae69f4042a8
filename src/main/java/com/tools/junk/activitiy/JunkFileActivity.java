/*
 * Scans device storage for removable junk in four stages and shows the results as expandable
 * groups with a size total. onCreate binds the views and starts ApkTask. Each task scans on a
 * background thread. Its onPostExecute then runs on the main thread, adds a GroupItem to the
 * shared groupItems list, stops its spinner and starts the next stage: obsolete APKs, then app
 * caches, then Downloads, then large files. Each stage writes the path or package name it is
 * scanning to packageNameText. LargeFilesTask ends the chain: it computes the selected total,
 * shows the list or hands off to ResultActivity when nothing was found, and unlocks back
 * navigation.
 */
package com.tools.junk.activitiy;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.m24apps.projector.screencast.webcast.chromecast.roku.R;
import com.tools.junk.model.GroupItem;
import com.tools.junk.utils.CleanJunkFileView;
import com.tools.junk.utils.RotateLoading;

import app.tools.junk.ui.BaseActivity;
import app.tools.junk.ui.CleanUpClickListener;
import app.tools.junk.ui.GroupCallback;
import app.tools.junk.ui.PackageStatsCallback;
import app.tools.junk.ui.PackageComparator;
import app.tools.junk.ui.LargeFilesCallbackImpl;
import app.tools.junk.ui.SystemCacheCallbackImpl;
import app.tools.junk.ui.DownloadsCallbackImpl;
import app.tools.junk.ui.ApkCallbackImpl;
import app.tools.junk.adapter.GroupAdapter;
import app.tools.junk.model.JunkItem;
import app.tools.junk.JunkUtils;
import ads.sdk.manager.AdsManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Semaphore;

public class JunkFileActivity extends BaseActivity {

    /**
     * Flag value 0, passed to queryIntentActivities and getApplicationInfo so that no optional
     * data is requested.
     */
    public static final int DEFAULT_FLAG = 0x00000000;
    /**
     * One spinner per scan stage; onCreate starts all four and each task's onPostExecute stops its
     * own.
     */
    public RotateLoading apksLoading, cacheLoading, downloadLoading, largeFilesLoading;
    public ExpandableListView junkList;
    public CleanJunkFileView cleanJunkView;
    public TextView totalCacheText, typeText, noJunkText, cleanButton, packageNameText, calculatingText;
    public LottieAnimationView progressAnimation;
    public View loadingView;
    /**
     * Byte sum with two uses: scanDirectory adds each large file's length while scanning, then
     * updateTotalSize resets it and rebuilds it from the selected items.
     */
    public long totalSize;
    /**
     * Filled by LargeFilesTask.scanDirectory at every recursion level and returned as that task's
     * result, so the found files stay in the activity itself.
     */
    public final ArrayList<File> largeFiles=new ArrayList<>();
    public GroupAdapter adapter;
    /**
     * Groups shown by the adapter, appended in stage order; a stage that found nothing adds no
     * group.
     */
    public final ArrayList<GroupItem> groupItems=new ArrayList<>();
    /**
     * Stays false until the last stage finishes; until then back presses are ignored.
     */
    public Boolean finished=false;

    @Override
    public void onBackPressed() {
        // Covers both the system back button and the toolbar home button, which
        // onOptionsItemSelected routes here, so neither does anything while a scan runs.
        if (finished) super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junkfile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        junkList=findViewById(R.id.recyclerView);
        totalCacheText=findViewById(R.id.tvTotalCache);
        typeText=findViewById(R.id.tvType);
        noJunkText=findViewById(R.id.tvNoJunk);
        cleanButton=findViewById(R.id.btnCleanUp);
        loadingView=findViewById(R.id.viewLoading);
        apksLoading=findViewById(R.id.rotateloadingApks);
        cacheLoading=findViewById(R.id.rotateloadingCache);
        downloadLoading=findViewById(R.id.rotateloadingDownload);
        largeFilesLoading=findViewById(R.id.rotateloadingLargeFiles);
        packageNameText=findViewById(R.id.tv_pkg_name);
        progressAnimation=findViewById(R.id.av_progress);
        calculatingText=findViewById(R.id.tv_calculating);
        cleanJunkView=findViewById(R.id.cleanJunkFileView);

        // Flashing label shown during the whole scan; LargeFilesTask hides it when done.
        YoYo.with(Techniques.Flash)
                .duration(2000)
                .repeat(1000)
                .playOn(calculatingText);

        LinearLayout ll_ads_banner = findViewById(R.id.ads_banner);
        View banner = AdsManager.getInstance().createBanner(this);
        ll_ads_banner.addView(banner);

        cleanButton.setOnClickListener(new CleanUpClickListener(this));
        // The adapter receives the same groupItems list the tasks append to, so
        // notifyDataSetChanged is enough to show new groups.
        adapter = new GroupAdapter(this, groupItems, new GroupCallback(this));
        junkList.setAdapter(adapter);

        // A new instance starts with an empty groupItems, so this branch shows a zero total, shows
        // the loading view, starts all four spinners and launches only ApkTask; the other stages
        // are chained from it.
        if(groupItems.size()==0){
            JunkUtils.showTotal(0L, totalCacheText,typeText);
            loadingView.setVisibility(View.VISIBLE);
            apksLoading.start();
            cacheLoading.start();
            downloadLoading.start();
            largeFilesLoading.start();
            // Stages never overlap even on the thread pool, because each one starts the next only
            // from its onPostExecute.
            new ApkTask(new ApkCallbackImpl(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stage one: collects .apk files lying directly in the external storage root, without
     * descending into folders.
     */
    public class ApkTask extends AsyncTask {

        public final ApkCallback callback;

        public ApkTask(ApkCallback callback) {
            this.callback=callback;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            List<File> apkPackages=new ArrayList<>();
            // listFiles returns null when the root cannot be listed; the task then returns an
            // empty list.
            File[] root = new File(path).listFiles();
            if (root != null) {
                for (File file: root) {
                    // Every root entry is published, not just APKs. The 100 ms pause per entry
                    // paces the names on screen, so a root with 40 entries takes about 4 seconds.
                    publishProgress(new String[]{file.getName()});
                    if (file.getName().endsWith(".apk")) {
                        apkPackages.add(file);
                    }
                    try {
                        Thread.sleep(100L);
                    }catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            return apkPackages;
        }

        @Override
        public void onProgressUpdate(Object[] values) {
            String[] msg=(String[])values;
            super.onProgressUpdate(msg);
            // An empty name is skipped, which leaves the previous text on screen.
            if (!TextUtils.isEmpty(msg[0])) {
                packageNameText.setText(msg[0]);
            }
        }

        @Override
        public void onPostExecute(Object object) {
            List<File> result=(List<File>)object;
            if (callback != null) {
                // The callback must be an ApkCallbackImpl, because it is cast to reach the
                // activity. With a null callback, nothing is added and no later stage starts.
                JunkFileActivity activity = ((ApkCallbackImpl)callback).activity;
                // No group is added when no APK was found, but the next stage still starts.
                if (result != null && result.size() > 0) {
                    GroupItem item = new GroupItem();
                    item.title = activity.getString(R.string.obsolete_apk);
                    item.checked = true;
                    ArrayList<JunkItem> junkItems = new ArrayList<>();
                    long total = 0L;
                    for (File file : result) {
                        if (file.getName().endsWith(".apk")) {
                            // All entries share one generic icon. The fifth constructor argument
                            // is 0 here, and 1, 2 and 3 in the later stages, so each stage tags
                            // its items differently.
                            Drawable icon = ContextCompat.getDrawable(activity, R.drawable.ic_android_white_24dp);
                            junkItems.add(new JunkItem(file.getName(), file.getName(), icon, file.length(), 0, file.getPath(), true));
                            total += file.length();
                        }
                    }
                    item.total = total;
                    item.items = junkItems;
                    activity.groupItems.add(item);
                }
                activity.apksLoading.stop();
                // activity.new is required because SystemCacheTask is an inner class of the
                // activity.
                activity.new SystemCacheTask(new SystemCacheCallbackImpl(activity)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    public interface ApkCallback {
    }

    /**
     * Stage two: gathers cache sizes of launchable apps, keeping only apps above the size
     * threshold that were not cleaned recently.
     */
    public class SystemCacheTask extends AsyncTask {

        public static final int NO_FLAGS = 0;
        public final SystemCacheCallback callback;
        /**
         * Sum of the cache bytes of accepted packages, added by addPackageCache and used in
         * onPostExecute as the group total.
         */
        public long cacheTotal;
        // One permit per size the platform has reported through PackageStatsCallback
        public final Semaphore sizesReported = new Semaphore(0);

        public SystemCacheTask(SystemCacheCallback callback) {
            this.callback = callback;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // If getPackageSizeInfo cannot be found, the method stays null. Releases below SDK 26
            // then add no cache entries.
            Method getPackageSizeInfoMethod = null;
            try {
                getPackageSizeInfoMethod = getPackageManager().getClass().getMethod(
                        "getPackageSizeInfo", String.class,
                        IPackageStatsObserver.class);

            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

            // Only packages that have a launcher activity are examined.
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> infoList = getPackageManager().queryIntentActivities(intent, DEFAULT_FLAG);
            ArrayList<JunkItem> resultList = new ArrayList<>();
            // Counts reflective size requests that were issued without throwing; it stays 0 on SDK
            // 26 and above, where sizes are read synchronously.
            int sizesRequested = 0;
            // tổng hợp dữ liệu từ userApps rồi cho vào 1 arraylist cuối cùng hiển thị lên
            for (ResolveInfo info : infoList) {
                // From SDK 26, cache bytes are read from StorageStatsManager. Any exception for a
                // package skips only that package.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    StorageStatsManager storageStatsManager=(StorageStatsManager) getSystemService(Context.STORAGE_STATS_SERVICE);
                    ApplicationInfo applicationInfo;
                    StorageStats storageStats;
                    try {
                        applicationInfo = getPackageManager().getApplicationInfo(info.activityInfo.packageName, DEFAULT_FLAG);
                        storageStats = storageStatsManager.queryStatsForUid(applicationInfo.storageUuid, applicationInfo.uid);
                        long cacheSize = storageStats.getCacheBytes();
                        addPackageCache(resultList, cacheSize, info.activityInfo.packageName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (getPackageSizeInfoMethod != null) {
                    try {
                        // The size arrives asynchronously through PackageStatsCallback, which
                        // receives this task, resultList and the ResolveInfo, so resultList can
                        // still grow after the loop ends.
                        getPackageSizeInfoMethod.invoke(getPackageManager(), info.activityInfo.packageName, new PackageStatsCallback(this, resultList, info));
                        sizesRequested++;
                    }catch (IllegalAccessException | InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
                publishProgress(new String[]{info.activityInfo.packageName});
            }
            // The list is complete once every requested size has been reported
            sizesReported.acquireUninterruptibly(sizesRequested);
            // Reached only after the wait above. With sizesRequested 0 the acquire returns at
            // once; with 25 requests it blocks until 25 permits are released, and an interrupt
            // does not end the wait.
            return resultList;
        }

        /**
         * Adds one JunkItem for packageName, and adds its size to cacheTotal, when the cache is
         * strictly above 102400 bytes (exactly 102400 is excluded) and the package was not cleaned
         * within a random window. A package that is no longer installed is skipped.
         */
        public final void addPackageCache(List<JunkItem> itemList, long cacheSize, String packageName) {
            PackageManager packageManager = getPackageManager();
            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                // > 100KB
                if (cacheSize > 1024 * 100) {
                    // Window length in minutes, 10 to 39, since nextInt(30) yields 0 to 29. For
                    // period 15, a package is listed only if its stored cleaning time is more than
                    // 900000 ms old; with no stored time the read gives 0, so the package always
                    // qualifies.
                    int period = new Random().nextInt(30) + 10;
                    long lastCleanCache=JunkUtils.prefs.getLong("package clean cache_" + packageName, 0L);
                    if (System.currentTimeMillis() - lastCleanCache > 60 * 1000 * period) {
                        cacheTotal += cacheSize;
                        // Cache items carry a null path, unlike the file-based stages, and use the
                        // app's own label and icon.
                        itemList.add(new JunkItem(packageName, packageManager.getApplicationLabel(applicationInfo).toString(), applicationInfo.loadIcon(packageManager), cacheSize, 1, null, true));
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onProgressUpdate(Object[] values) {
            String[] msg=(String[])values;
            super.onProgressUpdate(msg);
            if (!TextUtils.isEmpty(msg[0])) {
                packageNameText.setText(msg[0]);
            }
        }

        @Override
        public void onPostExecute(Object object) {
            List<JunkItem> result=(List<JunkItem>)object;
            // The order comes from PackageComparator.COMPARATOR. result is never null here,
            // because doInBackground always returns a list.
            Collections.sort(result, PackageComparator.COMPARATOR);
            if (callback != null) {
                long total = cacheTotal;
                JunkFileActivity activity = ((SystemCacheCallbackImpl) callback).activity;
                // Shows the cache total alone for now; updateTotalSize replaces it at the end with
                // the sum of all selected items.
                JunkUtils.showTotal(total, activity.totalCacheText, activity.typeText);
                if (result.size() != 0) {
                    GroupItem item = new GroupItem();
                    item.title = activity.getString(R.string.system_cache);
                    item.total = total;
                    item.checked = true;
                    item.items = result;
                    activity.groupItems.add(item);
                }
                activity.cacheLoading.stop();
                // Starts stage three even when no cache group was added.
                activity.new DownloadsTask(new DownloadsCallbackImpl(activity)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    public interface SystemCacheCallback {
    }

    /**
     * Every top-level file of the public Downloads directory is listed, with no size or type
     * filter.
     */
    public class DownloadsTask extends AsyncTask<Void, String, File[]> {

        public final DownloadsCallback callback;

        public DownloadsTask(DownloadsCallback callback) {
            this.callback = callback;
        }

        @Override
        public File[] doInBackground(Void... strings) {
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            // The File::isFile filter drops subfolders. listFiles returns null when the folder is
            // missing or cannot be read, and that null is passed on to onPostExecute.
            File[] files=new File(path).listFiles(File::isFile);
            if (files != null && files.length != 0) {
                for (File file: files) {
                    // One published path and a 100 ms pause per file, so ten downloads take about
                    // one second.
                    publishProgress(file.getPath());
                    try {
                        Thread.sleep(100L);
                    }catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            return files;
        }

        @Override
        public void onProgressUpdate(String[] values) {
            String[] msg=values;
            super.onProgressUpdate(msg);
            if (!TextUtils.isEmpty(msg[0])) {
                packageNameText.setText(msg[0]);
            }
        }

        @Override
        public void onPostExecute(File[] files) {
            if (callback != null) {
                JunkFileActivity activity = ((DownloadsCallbackImpl)callback).activity;
                // A null or empty array adds no group, but the large-file stage still starts.
                if (files != null && files.length > 0) {
                    GroupItem item = new GroupItem();
                    item.title = activity.getString(R.string.downloader_files);
                    item.checked = true;
                    ArrayList<JunkItem> junkItems = new ArrayList<>();
                    long total = 0L;
                    for (File file : files) {
                        total += file.length();
                        Drawable icon = ContextCompat.getDrawable(activity, R.drawable.ic_android_white_24dp);
                        // Download items keep their full path, which differs from the displayed
                        // name.
                        junkItems.add(new JunkItem(file.getName(), file.getName(), icon, file.length(), 2, file.getPath(), true));
                    }
                    item.total = total;
                    item.items = junkItems;
                    activity.groupItems.add(item);
                }
                activity.downloadLoading.stop();
                activity.new LargeFilesTask(new LargeFilesCallbackImpl(activity)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    public interface DownloadsCallback {
    }

    /**
     * Stage four: walks the whole external storage tree for files of at least 10 MB that are not
     * APKs.
     */
    public class LargeFilesTask extends AsyncTask {

        public final LargeFilesCallback callback;

        public LargeFilesTask(LargeFilesCallback callback) {
            this.callback = callback;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            File file=new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            // The boolean marks the top level, the only level at which scanDirectory pauses.
            scanDirectory(file, true);
            return largeFiles;
        }

        /**
         * Depth-first walk that appends qualifying files to largeFiles and their lengths to
         * totalSize. The return value is that same shared list, and recursive calls ignore it. A
         * folder that is empty or cannot be listed returns at once.
         */
        public ArrayList<File> scanDirectory(File dir, boolean isRoot) {
            File[] files=dir.listFiles();
            if (files == null || files.length <= 0) {
                return largeFiles;
            }
            for (File mFile : files) {
                publishProgress(new String[]{mFile.getPath()});
                // Any directory named like DIRECTORY_DOWNLOADS is skipped at every depth, not only
                // at the top. Its top-level files are handled by DownloadsTask.
                if (mFile.isDirectory() && !mFile.getName().equals(Environment.DIRECTORY_DOWNLOADS)) {
                    // The recursion has no depth limit; every subfolder is walked in full before
                    // the next sibling is examined.
                    scanDirectory(mFile, false);
                } else if (mFile.length() / 1024 / 1024 >= 10 && !mFile.getName().endsWith(".apk")) {
                    // Reached for non-folders that passed the test above. Integer division counts
                    // whole MiB, so 10485760 bytes gives 10 and qualifies, while 10485759 gives 9
                    // and does not.
                    totalSize+=mFile.length();
                    largeFiles.add(mFile);
                }
                // Only top-level entries pause 100 ms; nested entries are published without delay.
                if (isRoot) {
                    try {
                        Thread.sleep(100L);
                    }catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            return largeFiles;
        }

        @Override
        public void onProgressUpdate(Object[] values) {
            String[] msg=(String[])values;
            super.onProgressUpdate(msg);
            if (!TextUtils.isEmpty(msg[0])) {
                packageNameText.setText(msg[0]);
            }
        }

        @Override
        public void onPostExecute(Object object) {
            List<File> files=(List<File>)object;
            if (callback != null) {
                JunkFileActivity activity = ((LargeFilesCallbackImpl)callback).activity;
                // files is the largeFiles list and is never null, so only its size is checked.
                if (files.size() != 0) {
                    GroupItem item = new GroupItem();
                    item.title = activity.getString(R.string.large_files);
                    item.checked = true;
                    ArrayList<JunkItem> junkItems = new ArrayList<>();
                    long total = 0L;
                    for (File file : files) {
                        Drawable icon = ContextCompat.getDrawable(activity, R.drawable.ic_android_white_24dp);
                        junkItems.add(new JunkItem(file.getName(), file.getName(), icon, file.length(), 3, file.getPath(), true));
                        total += file.length();
                    }
                    item.items = junkItems;
                    item.total = total;
                    activity.groupItems.add(item);
                }
                activity.largeFilesLoading.stop();
                // Recomputes the displayed total from every group's selected items, replacing the
                // cache-only figure shown by stage two.
                activity.updateTotalSize();
                if (activity.groupItems.size() != 0) {
                    // Toggles each group's expanded state; groups that are collapsed when this
                    // runs are opened.
                    for (int i = 0; i < activity.groupItems.size(); i++) {
                        if (activity.junkList.isGroupExpanded(i)) {
                            activity.junkList.collapseGroup(i);
                        } else {
                            activity.junkList.expandGroup(i);
                        }
                    }
                    YoYo.with(Techniques.FadeInUp).duration(1000L).playOn(activity.junkList);
                    activity.noJunkText.setVisibility(View.GONE);
                    activity.cleanButton.setVisibility(View.VISIBLE);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    // Nothing was found in any stage: the user is sent to ResultActivity with code
                    // 1, and this screen closes.
                    activity.junkList.setVisibility(View.GONE);
                    activity.cleanButton.setVisibility(View.GONE);
                    activity.noJunkText.setVisibility(View.VISIBLE);
                    Toast.makeText(activity, activity.getString(R.string.no_junk), Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(activity, ResultActivity.class);
                    // This extra name must match the one ResultActivity reads to choose its
                    // function.
                    intent.putExtra("data open result screen", 1);
                    activity.startActivity(intent);
                    activity.finish();
                }
                // The loading visuals are removed in both branches; the total fades in and the
                // scanned-name label fades out.
                activity.calculatingText.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.GONE);
                activity.progressAnimation.cancelAnimation();
                activity.progressAnimation.setVisibility(View.GONE);
                Techniques techniques = Techniques.FadeIn;
                YoYo.with(techniques).duration(1000L).playOn(activity.totalCacheText);
                YoYo.with(techniques).duration(1000L).playOn(activity.typeText);
                YoYo.with(Techniques.FadeOut).duration(1000L).playOn(activity.packageNameText);
                // Back navigation is allowed from this point on.
                activity.finished = Boolean.TRUE;
            }
        }
    }

    public interface LargeFilesCallback {
    }

    /**
     * Sums the sizes of selected items across all groups and shows the result. For example, a
     * selected 2 MB APK and a selected 30 MB file give 32 MB, while unselected items add nothing.
     * totalSize is reset first, which discards the sum left by scanDirectory.
     */
    public final void updateTotalSize() {
        totalSize=0;
        for (GroupItem item: groupItems) {
            for (JunkItem junkItem: item.items) {
                if (junkItem.selected) totalSize+=junkItem.size;
            }
        }
        JunkUtils.showTotal(totalSize, totalCacheText,typeText);
    }
}
