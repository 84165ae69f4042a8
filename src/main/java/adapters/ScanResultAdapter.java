/*
 * Shows each ScanResult in results as its SSID plus a line with the signal level in dBm and the
 * security type from WifiUtils. A tap starts KeyActivity with the whole list as a parcelable array
 * list and the tapped position, so that screen gets the chosen network along with the others.
 * context must be set before any row is tapped, since the click uses it.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tools.wifi.R;
import com.tools.wifi.activity.KeyActivity;

import java.util.ArrayList;

import wifiutil.WifiUtils;

/**
 * The networks of the last Wi-Fi scan. A row opens KeyActivity on that network.
 */
public class ScanResultAdapter extends RecyclerView.Adapter<ScanResultAdapter.Holder> {
    public ArrayList<ScanResult> results = new ArrayList<>();
    public Context context;

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView ssid, info;

        Holder(View view) {
            super(view);
            ssid = view.findViewById(R.id.item_wifi_ssid);
            info = view.findViewById(R.id.item_wifi_info);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wifi, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ScanResult result = results.get(position);
        holder.ssid.setText(result.SSID);
        // For a level of -55 the line starts "-55 dBm · " and goes on with the text
        // getSecurityType returns.
        holder.info.setText(result.level + " dBm · " + WifiUtils.getSecurityType(result));
        // The position is read at click time, so it matches the row's current place in results.
        // key_where is always 1 from here.
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, KeyActivity.class)
                .putExtra("key_where", 1)
                .putParcelableArrayListExtra("key_list_value", results)
                .putExtra("key_list_pos", holder.getAdapterPosition())));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }
}
