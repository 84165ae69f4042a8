/*
 * Covers the permission screen that stands before the launch flow: asking for the storage
 * permissions, skipping on, and passing straight through when the permissions are already granted.
 * Either way, the screen leads to the full-screen ad step.
 */
package com.cytezo.shareall.web;

import android.Manifest;
import android.content.Intent;

import com.cytezo.shareall.R;
import com.cytezo.shareall.engine.TransLaunchFullAdsActivity;
import com.cytezo.shareall.ui.detail.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import static com.cytezo.shareall.web.WebTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    @Test
    public void permissionScreenAsksThenSkipGoesOn() {
        PermissionActivity activity = start(PermissionActivity.class);
        assertEquals("Allow", activity.binding.allowButton.getText().toString());

        click(activity, R.id.allow_button);
        // Tapping Allow requests the storage permissions and sets a flag so the screen moves on
        // once the request returns.
        assertTrue(activity.redirectPending);
        assertArrayEquals(PermissionActivity.STORAGE_PERMISSIONS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        click(activity, R.id.skip_button);
        Intent next = next(activity);
        assertEquals(TransLaunchFullAdsActivity.class.getName(), next.getComponent().getClassName());
        // Skip goes on to the full-screen ad step with the Launch ad type, without waiting for the
        // permissions.
        assertEquals("Launch", next.getStringExtra("full_ads_type"));
    }

    @Test
    public void grantedPermissionsGoOnWithTheClickExtras() {
        ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        // When both permissions are granted before the screen starts, it forwards at once without
        // showing a request.
        app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        PermissionActivity activity = start(PermissionActivity.class, new Intent(app(), PermissionActivity.class)
                .putExtra("click_type", "notification").putExtra("click_value", "AFTERCALL_SCREENCAST_BUTTON"));
        Intent next = next(activity);
        assertEquals(TransLaunchFullAdsActivity.class.getName(), next.getComponent().getClassName());
        // The notification's click_value is passed on unchanged, and the permission screen
        // finishes so Back does not return to it.
        assertEquals("AFTERCALL_SCREENCAST_BUTTON", next.getStringExtra("click_value"));
        assertTrue(activity.isFinishing());
    }
}
