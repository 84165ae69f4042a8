/*
 * One click handler is shared by two adapters, and the constructor's type value decides how the
 * adapter and position are read. Type 0 treats the adapter as a DrawableAdapter and opens the
 * tapped site in CustomBrowserActivity. Any other value treats it as a DeviceAdapter and opens
 * DeviceDetailsActivity with that device's name, MAC and IP as extras. If the type does not match
 * the adapter's class, the cast throws ClassCastException.
 */
package app.status;

import android.content.Context;
import android.content.Intent;
import android.util.Patterns;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.premium.setup.PremiumSetup;

import com.cytezo.shareall.model.SiteCatalog;
import com.cytezo.shareall.ui.activity.dashboard.CustomBrowserActivity;
import com.tools.wifi.activity.DeviceDetailsActivity;

import models.DeviceInfo;
import adapters.DeviceAdapter;

import java.util.List;

public final class ListItemClickListener implements View.OnClickListener {

    public final RecyclerView.Adapter adapter;
    public final int position;
    public final int type;

    public ListItemClickListener(RecyclerView.Adapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        switch (type) {
            case 0:
                DrawableAdapter drawableAdapter = (DrawableAdapter) adapter;
                // When this check returns false, PremiumSetup shows a relaunch dialog instead of
                // opening anything.
                if (com.telriro.premiumhelper.b_2.b()) {
                    // This branch needs the adapter's context to be a CustomBrowserActivity, or
                    // the cast fails.
                    CustomBrowserActivity browserActivity = (CustomBrowserActivity) drawableAdapter.context;
                    String url = ((SiteCatalog.Site) drawableAdapter.provider.getSites().get(position)).getUrl();
                    // An empty or whitespace-only URL does nothing.
                    if (!url.trim().isEmpty()) {
                        String trimmed = url.trim();
                        if (Patterns.WEB_URL.matcher(trimmed).matches()) {
                            if (!url.trim().contains("://")) {
                                browserActivity.openUrl("https://" + url.trim());
                            } else {
                                browserActivity.openUrl(url.trim());
                            }
                        } else {
                            // Text that does not fully match the pattern, such as "cat videos"
                            // with its space, is appended to a search URL.
                            browserActivity.openUrl("https://www.google.com/search?q=".concat(url));
                        }
                    }
                } else {
                    PremiumSetup.showRelaunchDialog((CustomBrowserActivity) drawableAdapter.context, "custom_browser");
                }
                break;
            default:
                // Every type other than 0 lands here, so this cast expects a DeviceAdapter.
                DeviceAdapter deviceAdapter = (DeviceAdapter) adapter;
                List<DeviceInfo> devices = deviceAdapter.devices;
                String name = devices.get(position).name;
                String mac = devices.get(position).mac;
                String ip = devices.get(position).ip;
                Context context = deviceAdapter.context;
                Intent intent = new Intent(context, DeviceDetailsActivity.class);
                intent.putExtra("key_device", name);
                intent.putExtra("key_mac", mac);
                intent.putExtra("key_ip", ip);
                context.startActivity(intent);
                break;
        }
    }
}
