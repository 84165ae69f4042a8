/*
 * Binds each UsageRecord in usageList to a row: the app's icon from PackageManager, its name, its
 * totalTime as short text and a bar for its percent of totalScreenTime. The caller sets usageList,
 * totalScreenTime and selectedIndex, then notifies. A tap opens AppDetailsActivity with the
 * package name and the value selectedIndex has at the moment of the tap.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.shareall.R;
import com.tools.appstatics.activity.AppDetailsActivity;
import com.tools.appstatics.appusages.TimeUtils;
import com.tools.appstatics.appusages.UsageRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per app: its icon, name, time in use over the chosen period (selectedIndex) and its
 * share of the total screen time.
 */
public class UsageListAdapter extends RecyclerView.Adapter<UsageListAdapter.Holder> {
    public final Context context;
    public List<UsageRecord> usageList = new ArrayList<>();
    public long totalScreenTime;
    public int selectedIndex;

    public UsageListAdapter(Context context) {
        this.context = context;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name, time;
        final ProgressBar share;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.usage_app_icon);
            name = view.findViewById(R.id.usage_app_name);
            time = view.findViewById(R.id.usage_app_time);
            share = view.findViewById(R.id.usage_app_share);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_usage, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final UsageRecord record = usageList.get(position);
        try {
            // An app no longer installed throws NameNotFoundException. The icon is then cleared so
            // a reused holder doesn't keep another app's icon.
            holder.icon.setImageDrawable(context.getPackageManager().getApplicationIcon(record.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            holder.icon.setImageDrawable(null);
        }
        holder.name.setText(record.appName);
        holder.time.setText(TimeUtils.formatDurationShort(record.totalTime));
        // Integer math truncates. A totalTime of 45 out of a total of 120 gives 45*100/120 = 37
        // (37.5 cut down). The product is a long before the cast, so it doesn't overflow int. A
        // total of zero gives 0 rather than dividing by zero.
        holder.share.setProgress(totalScreenTime > 0 ? (int) (record.totalTime * 100 / totalScreenTime) : 0);
        // A row opens the app's details for the same period.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedIndex is read from the adapter at click time, not copied at bind, so a
                // period changed after binding still applies.
                context.startActivity(new Intent(context, AppDetailsActivity.class)
                        .putExtra(AppDetailsActivity.EXTRA_PACKAGE, record.packageName)
                        .putExtra(AppDetailsActivity.EXTRA_PERIOD, selectedIndex));
            }
        });
    }

    @Override
    public int getItemCount() {
        return usageList.size();
    }
}
