/*
 * Feeds usage events into the shadow UsageStatsManager and then checks what the app usage tool
 * shows. Events are timed relative to a start one minute in the past, and the usage-stats app-op
 * is set per test. The tests cover the list, the header totals, the details screen opened from a
 * row, and the grant panel shown when access is missing. A last test parcels DataHolder into a
 * Bundle to check that it carries no file descriptors.
 */
package com.cytezo.shareall.ui.activity.tools;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.shareall.R;
import com.cytezo.shareall.helper.ToolsEnum;
import com.tools.appstatics.activity.AppDetailsActivity;
import com.tools.appstatics.appusages.DataHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

import app.usage.UsageStatsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * App usage from the tools host: events folded into time and launches per app, the header totals,
 * the rows and the details screen a row opens.
 */
@RunWith(RobolectricTestRunner.class)
public class UsageToolTest {
    private static final String NOTES = "com.example.notes";
    private static final String MAPS = "com.example.maps";
    private Application app;
    /**
     * Events are placed at offsets from this time, so a start 60 s ago keeps even the 55 s event
     * in the past.
     */
    private long start;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ToolsTestSupport.installApp(NOTES, "Notes");
        ToolsTestSupport.installApp(MAPS, "Maps");
        // Notes 8 s, Maps 3 s (too short to count as a launch), Notes 10 s; the last Maps session is still open
        start = System.currentTimeMillis() - 60_000;
        event(NOTES, 0, 1);
        event(NOTES, 8_000, 2);
        event(MAPS, 10_000, 1);
        event(MAPS, 13_000, 2);
        event(NOTES, 20_000, 1);
        event(NOTES, 30_000, 2);
        event(MAPS, 40_000, 1);
        // Not launchable: left out of the list
        event("com.example.hidden", 45_000, 1);
        event("com.example.hidden", 50_000, 2);
        event(MAPS, 55_000, 2);
    }

    /**
     * Type 1 is UsageEvents.Event.MOVE_TO_FOREGROUND and type 2 is MOVE_TO_BACKGROUND. The
     * timestamp is start plus the offset in milliseconds.
     */
    private void event(String pkg, long at, int type) {
        ShadowUsageStatsManager usage = shadowOf(app.getSystemService(UsageStatsManager.class));
        UsageEvents.Event event = ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg)
                .setTimeStamp(start + at).setEventType(type).build();
        usage.addEvent(event);
    }

    /**
     * Controls the usage-stats app-op for this app's uid, which decides whether the list or the
     * grant panel appears.
     */
    private void setUsageAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void listShowsFoldedUsageAndARowOpensTheAppsDetails() throws Exception {
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        ShowToolsActivity activity = ToolsTestSupport.openTool(ToolsEnum.APP_STATIC);
        final UsageStatsFragment fragment = (UsageStatsFragment) activity.getCurrentFragment();
        // This week: the events lie within it whatever the time of day
        fragment.spinner.setSelection(2);
        // Loading runs in the background, so the test waits for the new selection, two rows and a
        // hidden progress bar together.
        ToolsTestSupport.waitFor(() -> fragment.selectedIndex == 2 && fragment.adapter.getItemCount() == 2
                && fragment.progressBar.getVisibility() == View.GONE);

        // The title total is Notes' 18 s plus Maps' 3 s, which gives 21s. The summary counts the
        // two listed apps.
        assertEquals("21s", fragment.titleText.getText().toString());
        assertEquals("2", fragment.summaryText.getText().toString());
        assertEquals(NOTES, fragment.adapter.usageList.get(0).packageName);
        assertEquals(18_000, fragment.adapter.usageList.get(0).totalTime);
        assertEquals(2, fragment.adapter.usageList.get(0).launchCount);
        assertEquals(3_000, fragment.adapter.usageList.get(1).totalTime);

        RecyclerView list = fragment.recyclerView;
        // Measuring with unspecified specs and laying out at 480 × 800 creates the row holders so
        // a row can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(NOTES, details.getStringExtra(AppDetailsActivity.EXTRA_PACKAGE));
        // The details intent carries the package and the selected period index, 2.
        assertEquals(2, details.getIntExtra(AppDetailsActivity.EXTRA_PERIOD, -1));

        final AppDetailsActivity screen = Robolectric.buildActivity(AppDetailsActivity.class, details).setup().get();
        // The details screen loads in the background, so the test waits until both the timeline
        // and the launch count are filled.
        ToolsTestSupport.waitFor(() -> screen.timelineAdapter.getItemCount() > 0
                && screen.launchCountText.getText().length() > 0);
        assertEquals("18s", screen.usageTimeText.getText().toString());
        assertEquals("2 Time", screen.launchCountText.getText().toString());
        // Two closed sessions
        assertEquals(2, screen.timelineAdapter.getItemCount());
        // 8 000 ms matches Notes' first session, 0→8 s.
        assertEquals(8_000, screen.timelineAdapter.timeline.get(0).get(1).totalTime);
        assertEquals(View.GONE, screen.findViewById(R.id.details_no_timeline).getVisibility());
    }

    @Test
    public void withoutUsageAccessTheGrantPanelOpensTheSettings() throws Exception {
        // MODE_IGNORED denies access, so the fragment shows its permission panel and hides the
        // period spinner.
        setUsageAccess(AppOpsManager.MODE_IGNORED);
        ShowToolsActivity activity = ToolsTestSupport.openTool(ToolsEnum.APP_STATIC);
        UsageStatsFragment fragment = (UsageStatsFragment) activity.getCurrentFragment();
        assertEquals(View.VISIBLE, fragment.permissionLayout.getVisibility());
        assertEquals(View.GONE, fragment.spinner.getVisibility());
        fragment.getView().findViewById(R.id.usage_grant_button).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());
        assertEquals(app.getString(R.string.app_static),
                ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void aUsageSnapshotInABundleCarriesNoFileDescriptors() {
        // Whatever each holder's identity hash is
        for (int i = 0; i < 32; i++) {
            Bundle extras = new Bundle();
            extras.putParcelable("usage", new DataHolder());
            assertFalse(extras.hasFileDescriptors());
        }
    }
}
