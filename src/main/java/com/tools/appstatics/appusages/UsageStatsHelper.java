/*
 * Builds the list of launchable apps used in a period, with foreground time and launch counts,
 * plus mobile and Wi-Fi traffic below Android 10. queryUsage walks UsageEvents in time order,
 * pairing each package's first foreground event with its latest background event. It closes that
 * session when an event of another package arrives. It then sums NetworkStats buckets per UID,
 * keeps only packages with a launch intent and ApplicationInfo, and attaches labels and traffic
 * before sorting. queryUsage is static and keeps nothing between calls.
 */
package com.tools.appstatics.appusages;

import android.annotation.TargetApi;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import androidx.core.content.ContextCompat;

public final class UsageStatsHelper {
    /**
     * Created lazily by getInstance; queryUsage does not read it.
     */
    public static UsageStatsHelper instance;

    /**
     * Copies a background event's timestamp and type out of the Event. queryUsage reuses one Event
     * object, which each getNextEvent overwrites.
     */
    public static final class EventRecord {
        public final long timeStamp;
        public final int eventType;

        public EventRecord(UsageEvents.Event event) {
            event.getPackageName();
            event.getClassName();
            timeStamp = event.getTimeStamp();
            eventType = event.getEventType();
        }
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both saw null from each creating one.
     */
    public static UsageStatsHelper getInstance() {
        if (instance == null) {
            synchronized (UsageStatsHelper.class) {
                if (instance == null) {
                    instance = new UsageStatsHelper();
                }
            }
        }
        return instance;
    }

    @TargetApi(21)
    public static ArrayList queryUsage(Context context, int position, int offset) {
        ArrayList records = new ArrayList();
        ArrayList applicationItems = new ArrayList();
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService("usagestats");
        if (usageStatsManager != null) {
            HashMap<String, Long> startTimeMap = new HashMap<>();
            Map<String, EventRecord> eventRecordMap = new HashMap();
            SortEnum tapTime = SortEnum.getSortEnum(offset);
            System.out.println("Offsetggggg" + offset);
            long[] timeRange = TimeUtils.getTimeRange(tapTime);
            // MONTH reads every stored event up to the end of the range
            UsageEvents queryEvents = tapTime.name().equalsIgnoreCase("MONTH") ? usageStatsManager.queryEvents(2L, timeRange[1]) : usageStatsManager.queryEvents(timeRange[0], timeRange[1]);
            // This one Event instance is refilled in place by every getNextEvent call.
            UsageEvents.Event event = new UsageEvents.Event();
            // Package of the previous event; empty until the first event is read.
            String packageName2 = "";
            while (queryEvents.hasNextEvent()) {
                queryEvents.getNextEvent(event);
                int eventType = event.getEventType();
                long timeStamp = event.getTimeStamp();
                String packageName3 = event.getPackageName();
                if (eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    // Linear search keeps at most one record per package, in the order packages
                    // first came to the foreground.
                    UsageRecord existing = null;
                    Iterator it = records.iterator();
                    while (it.hasNext()) {
                        UsageRecord candidate = (UsageRecord) it.next();
                        if (candidate.packageName.equals(packageName3)) {
                            existing = candidate;
                            break;
                        }
                    }

                    if (existing == null) {
                        UsageRecord newRecord = new UsageRecord();
                        newRecord.packageName = packageName3;
                        records.add(newRecord);
                    }
                    // Only the first foreground event sets the start. Later ones keep the earlier
                    // start until the session closes.
                    if (!startTimeMap.containsKey(packageName3)) {
                        startTimeMap.put(packageName3, timeStamp);
                    }
                }
                // A background event is recorded only for a package with an open start. Each one
                // replaces the last, so the session ends at the latest background event before the
                // switch.
                if (eventType == UsageEvents.Event.MOVE_TO_BACKGROUND && startTimeMap.size() > 0 && startTimeMap.containsKey(packageName3)) {
                    eventRecordMap.put(packageName3, new EventRecord(event));
                }
                // The first event seeds the previous-package marker, so it does not count as a
                // switch.
                if (TextUtils.isEmpty(packageName2)) {
                    packageName2 = packageName3;
                }
                // A session of the previous package is closed once events of another package arrive
                if (!packageName2.equals(packageName3)) {
                    // A session closes only when it has both a start and a background event.
                    // Otherwise its start survives, and a later background event can still close
                    // it.
                    if (startTimeMap.containsKey(packageName2) && eventRecordMap.containsKey(packageName2)) {
                        EventRecord lastBackground = eventRecordMap.get(packageName2);
                        UsageRecord record = null;
                        Iterator it2 = records.iterator();
                        while (it2.hasNext()) {
                            UsageRecord candidate = (UsageRecord) it2.next();
                            if (candidate.packageName.equals(packageName2)) {
                                record = candidate;
                                break;
                            }
                        }

                        if (record != null) {
                            record.time = lastBackground.timeStamp;
                            // For example, foreground at 10,000 ms and background at 18,000 ms,
                            // followed by another package's event, adds 8,000 ms. Since that is
                            // over 5,000 ms, it also counts one launch.
                            long duration = record.time - startTimeMap.get(packageName2).longValue();
                            // A background stamp earlier than the start counts as zero rather than
                            // subtracting time.
                            if (duration <= 0) {
                                duration = 0;
                            }
                            record.totalTime += duration;
                            // only sessions longer than five seconds count as a launch
                            if (duration > 5000) {
                                record.launchCount++;
                            }
                        }
                        // Clearing both entries lets the package's next foreground event open a
                        // fresh session.
                        startTimeMap.remove(packageName2);
                        eventRecordMap.remove(packageName2);
                    }
                    // A session still open when the events run out is never closed, so its time is
                    // not added.
                    packageName2 = packageName3;
                }
            }
        }
        // Traffic, filtering and labels are done only when at least one package was seen in the
        // foreground.
        if (records.size() > 0) {
            Map mobileDataMap = new HashMap();
            Map<String, Long> wifiMap = new HashMap<>();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                NetworkStatsManager networkStatsManager = (NetworkStatsManager) context.getSystemService("netstats");
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                // getSubscriberId is passed to both network queries, and each query runs only with
                // READ_PHONE_STATE granted. Without it the maps stay empty and records keep zero
                // traffic.
                if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                    long[] timeRange = TimeUtils.getTimeRange(SortEnum.getSortEnum(offset));
                    System.out.println("Offset Position" + offset);
                    try {
                        // Network type 0 is ConnectivityManager.TYPE_MOBILE, queried over the same
                        // period as the events.
                        NetworkStats mobileStats = networkStatsManager.querySummary(0, telephonyManager.getSubscriberId(), timeRange[0], timeRange[1]);
                        if (mobileStats != null) {
                            while (mobileStats.hasNextBucket()) {
                                NetworkStats.Bucket bucket = new NetworkStats.Bucket();
                                mobileStats.getNextBucket(bucket);
                                // One UID can have several buckets, so totals are summed under a
                                // key of "u" plus the UID.
                                String uidKey = "u" + bucket.getUid();
                                if (mobileDataMap.containsKey(uidKey)) {
                                    // Adds transmitted and received bytes: buckets of 100 + 50 and
                                    // 30 + 20 bytes for one UID end at 200.
                                    mobileDataMap.put(uidKey, ((Long) mobileDataMap.get(uidKey)) + bucket.getTxBytes() + bucket.getRxBytes());
                                } else {
                                    mobileDataMap.put(uidKey, (bucket.getTxBytes() + bucket.getRxBytes()));
                                }
                            }
                            // Closing releases the stats once all buckets have been read.
                            mobileStats.close();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        Log.e(">>>>>", e.getMessage());
                    }
                }
                if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                    long[] timeRange2 = TimeUtils.getTimeRange(SortEnum.getSortEnum(offset));
                    try {
                        // Type 1 is ConnectivityManager.TYPE_WIFI; buckets are summed per UID
                        // exactly as for mobile.
                        NetworkStats wifiStats = networkStatsManager.querySummary(1, telephonyManager.getSubscriberId(), timeRange2[0], timeRange2[1]);
                        if (wifiStats != null) {
                            while (wifiStats.hasNextBucket()) {
                                NetworkStats.Bucket bucket2 = new NetworkStats.Bucket();
                                wifiStats.getNextBucket(bucket2);
                                String uidKey = "u" + bucket2.getUid();
                                if (wifiMap.containsKey(uidKey)) {
                                    wifiMap.put(uidKey, wifiMap.get(uidKey) + bucket2.getTxBytes() + bucket2.getRxBytes());
                                } else {
                                    wifiMap.put(uidKey, (bucket2.getTxBytes() + bucket2.getRxBytes()));
                                }
                            }
                            wifiStats.close();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        Log.e(">>>>>", e.getMessage());
                    }
                }
            }
            PackageManager packageManager = context.getPackageManager();
            Iterator it3 = records.iterator();
            while (it3.hasNext()) {
                UsageRecord statistics = (UsageRecord) it3.next();
                // Only packages with a launch intent and a resolvable ApplicationInfo reach the
                // result. Any other package is dropped along with its usage time.
                if (packageManager.getLaunchIntentForPackage(statistics.packageName) != null) {
                    ApplicationInfo applicationInfo = null;
                    try {
                        applicationInfo = packageManager.getApplicationInfo(statistics.packageName, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (applicationInfo != null) {
                        // traffic per app is only collected below Android 10
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            StringBuilder keyBuilder = new StringBuilder("u");
                            int uid = 0;
                            try {
                                // If the lookup fails, uid stays 0 and the key becomes "u0".
                                uid = packageManager.getApplicationInfo(statistics.packageName, 0).uid;
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            keyBuilder.append(uid);
                            String uidKey = keyBuilder.toString();
                            // The lookup matches only because this key uses the same "u" plus UID
                            // format as the bucket keys.
                            if (mobileDataMap.size() > 0 && mobileDataMap.containsKey(uidKey)) {
                                statistics.mobileBytes = ((Long) mobileDataMap.get(uidKey)).longValue();
                                System.out.println("Mobile Data" + mobileDataMap.get(uidKey));
                            }
                            if (wifiMap.size() > 0 && wifiMap.containsKey(uidKey)) {
                                statistics.wifiBytes = wifiMap.get(uidKey).longValue();
                                System.out.println("Mobile Dataffffff" + statistics.packageName + wifiMap.get(uidKey));
                            }
                        }
                        // The package name is the starting label and remains the label if the
                        // GET_META_DATA lookup fails.
                        CharSequence label = statistics.packageName;
                        ApplicationInfo applicationInfo2 = null;
                        try {
                            applicationInfo2 = packageManager.getApplicationInfo(statistics.packageName, PackageManager.GET_META_DATA);
                        } catch (PackageManager.NameNotFoundException e) {
                            // the package name stays as the label
                        }
                        if (applicationInfo2 != null) {
                            label = packageManager.getApplicationLabel(applicationInfo2);
                        }
                        statistics.appName = label.toString();
                        applicationItems.add(statistics);
                    }
                }
            }
            if (position == 0) {
                // Each comparator sorts largest first.
                Collections.sort(applicationItems, new UsageComparator(0));
            } else if (position == 1) {
                Collections.sort(applicationItems, new MobileBytesComparator(0));
            } else if (position == 2) {
                Collections.sort(applicationItems, new CountComparator(0));
            } else {
                // Collections.sort is stable, so the second sort by Wi-Fi bytes keeps the
                // mobile-bytes order among apps with equal Wi-Fi traffic.
                Collections.sort(applicationItems, new MobileBytesComparator(0));
                Collections.sort(applicationItems, new UsageComparator(1));
            }
        }
        // Contains only launchable apps with resolved labels; it is empty when no records were
        // collected.
        return applicationItems;
    }
}
