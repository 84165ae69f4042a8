/*
 * Binds each DeviceInfo in devices to a row showing its name, IP and MAC. A tap goes to a
 * ListItemClickListener built from this adapter, the bound position and the value 1. devices is a
 * public field with no setter, so whoever changes it must also call a notify method for the rows
 * to follow.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tools.wifi.R;

import java.util.ArrayList;
import java.util.List;

import app.status.ListItemClickListener;
import models.DeviceInfo;

/**
 * The devices found by the Wi-Fi scanner. A row opens the device's details.
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.Holder> {
    /**
     * Filled by the caller; getItemCount reads its size directly.
     */
    public List<DeviceInfo> devices = new ArrayList<>();
    public Context context;

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView name, ip, mac;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.item_device_name);
            ip = view.findViewById(R.id.item_device_ip);
            mac = view.findViewById(R.id.item_device_mac);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DeviceInfo device = devices.get(position);
        holder.name.setText(device.name);
        holder.ip.setText(device.ip);
        holder.mac.setText(device.mac);
        // The listener keeps the position from bind time, so rows must be rebound after devices
        // changes for that position to stay right.
        holder.itemView.setOnClickListener(new ListItemClickListener(this, position, 1));
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }
}
