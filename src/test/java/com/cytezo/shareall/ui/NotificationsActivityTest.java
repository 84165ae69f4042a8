/*
 * A single Robolectric test for the notification settings screen. It checks that turning off the
 * switch stores false under "disableDownload", that a screen built later reads that value back,
 * that the toolbar title shows the main settings text, and that the toolbar actions area closes
 * the screen.
 */
package com.cytezo.shareall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import utils.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

    @Test
    public void switchStoresItsSettingAndBackCloses() {
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        // binding.secondaryItem is the view this screen uses as its switch, so it is cast to
        // Switch here.
        Switch toggle = (Switch) activity.binding.secondaryItem;
        assertTrue(toggle.isChecked());
        toggle.performClick();
        // Passing true as the default means the test passes only if false was actually written.
        assertFalse(new PrefsHelper(activity).preferences.getBoolean("disableDownload", true));
        assertTrue(activity.getSupportActionBar() != null);
        assertEquals(activity.getString(com.cytezo.shareall.R.string.main_settings),
                ((TextView) activity.findViewById(com.cytezo.shareall.R.id.tv_title)).getText().toString());
        // A second instance starts unchecked, which shows the switch state comes from the stored
        // preference when the screen is created.
        NotificationsActivity again = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        assertFalse(((Switch) again.binding.secondaryItem).isChecked());
        again.findViewById(com.cytezo.shareall.R.id.ll_toolbar_actions).performClick();
        assertTrue(again.isFinishing());
    }
}
