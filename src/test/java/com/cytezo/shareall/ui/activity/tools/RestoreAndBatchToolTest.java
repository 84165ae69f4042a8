/*
 * Robolectric tests for the app restore screen and the batch uninstaller, both opened through the
 * tools host, with three launchable apps installed before each test. For restore, the repository
 * is first filled from an in-memory Room database on a worker thread, and then packages are
 * removed so they count as removed apps. One test exercises search, sort, selection, the restore
 * sheet and swipe deletion. A second test cycles the lifecycle and checks that observers and swipe
 * helpers are not added again. The batch test follows uninstall requests started for result one at
 * a time, delivering each result by hand.
 */
package com.cytezo.shareall.ui.activity.tools;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.apps.apprecovery.db.SleepingAppsDB;
import com.apps.apprecovery.db.repo.SleepingAppRepository;
import com.apps.apprecovery.service.NotificationInstallService;
import com.apps.apprecovery.ui.AppRestoreFragment;
import com.apps.apprecovery.ui.SwipeToDeleteCallback;
import com.cytezo.shareall.R;
import com.cytezo.shareall.helper.ToolsEnum;
import com.tools.batch.activity.BatchUninstallFragment;
import com.tools.batch.adapter.BatchUninstallAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import kotlinx.coroutines.Job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * App restore and the batch uninstaller from the tools host, with installed packages. Native
 * graphics: the rows decode the saved icon files.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RestoreAndBatchToolTest {
    /**
     * Set in setUp so every test and helper uses the same application instance.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // All three stay installed for the batch test, while the restore tests remove some of them
        // after recording.
        ToolsTestSupport.installApp("com.example.notes", "Notes");
        ToolsTestSupport.installApp("com.example.maps", "Maps");
        ToolsTestSupport.installApp("com.example.mail", "Mail");
    }

    /**
     * The list is never attached to a window, so it must be measured and laid out before
     * findViewHolderForAdapterPosition returns holders. Tests call this again after each data
     * change.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /** A fresh table records the installed apps; then the given ones are removed. */
    private void recordAppsThenRemove(String... packages) throws InterruptedException {
        // Swapping in a fresh in-memory database gives each test an empty table before syncing.
        SleepingAppRepository.INSTANCE.setSleepingAppsDB(Room.inMemoryDatabaseBuilder(app, SleepingAppsDB.class).build());
        // No main-thread queries are allowed: the screen must keep the database off the main thread
        Thread sync = new Thread(() -> SleepingAppRepository.INSTANCE.syncInstalledApps(app));
        sync.start();
        // Joining ensures the rows are stored before any package is removed.
        sync.join();
        // Removing a package only after the sync leaves it recorded but no longer installed.
        for (String pkg : packages) shadowOf(app.getPackageManager()).removePackage(pkg);
    }

    @Test
    public void restoreListsRemovedAppsToSearchSortAndDelete() throws Exception {
        // Notes stays installed, so only Maps and Mail should be listed, giving a count of 2.
        recordAppsThenRemove("com.example.maps", "com.example.mail");

        ShowToolsActivity activity = ToolsTestSupport.openTool(ToolsEnum.APP_RESTORE);
        // Opening the restore tool is expected to start NotificationInstallService as well.
        assertEquals(NotificationInstallService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        final AppRestoreFragment fragment = (AppRestoreFragment) activity.getCurrentFragment();
        ToolsTestSupport.waitFor(() -> fragment.getAdapter() != null && fragment.getAdapter().getItemCount() == 2);
        assertEquals("Total Apps: 2", fragment.getTotalAppsText().getText().toString());
        // The default order is ascending, so Mail comes before Maps.
        assertEquals("Mail", fragment.getAdapter().getItem(0).getAppName());

        // Z to A
        fragment.getSortButton().performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.menu_sort_desc).performClick();
        ToolsTestSupport.waitFor(() -> fragment.getSortDescending()
                && "Maps".equals(fragment.getAdapter().getItem(0).getAppName()));

        // Search matches removed apps only, ignoring case and spaces
        fragment.getSearchIcon().performClick();
        // With spaces ignored, "M A" becomes "ma" and matches both Maps and Mail; Notes never
        // appears because it is still installed.
        fragment.getSearchEditText().setText("M A");
        ToolsTestSupport.waitFor(() -> fragment.getAdapter().getItemCount() == 2);
        fragment.getSearchEditText().setText("mai");
        ToolsTestSupport.waitFor(() -> fragment.getAdapter().getItemCount() == 1);
        assertEquals("Mail", fragment.getAdapter().getItem(0).getAppName());
        // Back closes the search first
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, fragment.getSearchLayout().getVisibility());
        assertFalse(activity.isFinishing());
        assertEquals(2, fragment.getAdapter().getItemCount());

        // Long press starts selection with all rows selected; a tap leaves one out; the bottom button deletes the rest
        layout(fragment.getRecyclerView());
        fragment.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertTrue(fragment.getSelectAllCheckBox().isChecked());
        assertTrue(fragment.getAdapter().getSelected()[1]);
        layout(fragment.getRecyclerView());
        fragment.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        fragment.getActionButton().performClick();
        ToolsTestSupport.waitFor(() -> fragment.getAdapter().getItemCount() == 1);
        assertEquals("Mail", fragment.getAdapter().getItem(0).getAppName());
        assertEquals("Total Apps: 1", fragment.getTotalAppsText().getText().toString());

        // A tap shows the restore sheet with the app
        layout(fragment.getRecyclerView());
        fragment.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Mail", ((TextView) sheet.findViewById(R.id.appName)).getText().toString());
        sheet.findViewById(R.id.btnCancel).performClick();
        assertFalse(sheet.isShowing());
        // Restore opens the removed app's store page
        fragment.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btnRestore).performClick();
        // Restore starts a market URI built from the removed app's package name.
        assertEquals("market://details?id=com.example.mail", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(sheet.isShowing());

        // A swiped row is deleted
        new SwipeToDeleteCallback(fragment, activity).onSwiped(
                fragment.getRecyclerView().findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        ToolsTestSupport.waitFor(() -> fragment.getEmptyLayout().getVisibility() == View.VISIBLE);
        assertEquals("Total Apps: 0", fragment.getTotalAppsText().getText().toString());
    }

    @Test
    public void returningToRestoreKeepsOneListObserverAndOneSwipeHelper() throws Exception {
        // Only Maps is removed, so the list should settle at one app on every return.
        recordAppsThenRemove("com.example.maps");
        // The controller is kept, rather than using openTool, so the test can drive pause, stop,
        // start and resume itself.
        ActivityController<ShowToolsActivity> controller = Robolectric.buildActivity(ShowToolsActivity.class,
                new Intent(app, ShowToolsActivity.class).putExtra("KEY_POSITION", ToolsEnum.APP_RESTORE.getPos())).setup();
        final AppRestoreFragment fragment = (AppRestoreFragment) controller.get().getCurrentFragment();
        ToolsTestSupport.waitFor(() -> fragment.getAdapter() != null);
        LifecycleRegistry view = (LifecycleRegistry) fragment.getViewLifecycleOwner().getLifecycle();
        // Child jobs of the view lifecycle scope's Job are the loads in flight. Waiting until it
        // has no children means loading has settled before the baseline observer count is read.
        Job loads = LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()).getCoroutineContext().get(Job.Key);
        ToolsTestSupport.waitFor(() -> !loads.getChildren().iterator().hasNext());
        int observers = view.getObserverCount();

        // The user leaves and comes back three times; each return loads the list again
        for (int i = 0; i < 3; i++) controller.pause().stop().start().resume();
        ToolsTestSupport.waitFor(() -> !loads.getChildren().iterator().hasNext());
        // An unchanged count shows that returning adds no lifecycle observers.
        assertEquals(observers, view.getObserverCount());
        // An attached ItemTouchHelper adds itself as an item decoration, so a count of 1 means the
        // swipe helper was attached only once.
        assertEquals(1, fragment.getRecyclerView().getItemDecorationCount());
        assertEquals("Total Apps: 1", fragment.getTotalAppsText().getText().toString());
    }

    @Test
    public void batchUninstallerUninstallsTheCheckedAppsOneAfterAnother() throws Exception {
        ShowToolsActivity activity = ToolsTestSupport.openTool(ToolsEnum.BATCH_UNINSTALLER);
        BatchUninstallFragment fragment = (BatchUninstallFragment) activity.getCurrentFragment();
        final BatchUninstallAdapter adapter = fragment.getBatchUninstallAdapter();
        // All three installed apps should be listed.
        ToolsTestSupport.waitFor(() -> adapter.getItemCount() == 3);
        RecyclerView list = fragment.getView().findViewById(R.id.batchList);
        layout(list);
        // Sorted by name: Mail, Maps, Notes
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, adapter.getSelectedList().size());
        View uninstall = fragment.getView().findViewById(R.id.batchUninstallButton);
        // Selecting at least one app enables the uninstall button.
        assertTrue(uninstall.isEnabled());

        // Back clears the selection and keeps the screen
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(0, adapter.getSelectedList().size());
        assertFalse(adapter.getCheckedStates()[0]);
        assertFalse(uninstall.isEnabled());
        assertFalse(activity.isFinishing());

        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        uninstall.performClick();
        ShadowActivity shadow = shadowOf(activity);
        // Only the first checked app, Mail, is requested at first.
        Intent first = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, first.getAction());
        assertEquals("package:com.example.mail", first.getDataString());
        // The package is removed before the result arrives so the request appears to have
        // succeeded. That result then triggers the request for Notes.
        shadowOf(app.getPackageManager()).removePackage("com.example.mail");
        shadow.receiveResult(first, Activity.RESULT_OK, null);
        Intent second = shadow.getNextStartedActivityForResult().intent;
        assertEquals("package:com.example.notes", second.getDataString());
        shadowOf(app.getPackageManager()).removePackage("com.example.notes");
        shadow.receiveResult(second, Activity.RESULT_OK, null);
        // The list is read again
        ToolsTestSupport.waitFor(() -> adapter.getItemCount() == 1);

        // With nothing selected, back finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
