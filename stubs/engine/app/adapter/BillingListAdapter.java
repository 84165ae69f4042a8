/*
 * Stand-in for the billing kit's plan list adapter (engine.app.adapter), which no registry serves:
 * one row a plan (name and price); a tap reports the row to the listener.
 */
package engine.app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import engine.app.listener.RecyclerViewClickListener;
import engine.app.server.data.BillingItem;

import java.util.ArrayList;

public class BillingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<BillingItem> items;
    public final RecyclerViewClickListener listener;

    public BillingListAdapter(Context context, ArrayList<BillingItem> items, RecyclerViewClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public BillingItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setPadding(32, 32, 32, 32);
        row.setTextSize(18);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BillingItem item = items.get(position);
        ((TextView) holder.itemView).setText(item.productName + "  " + item.price);
        holder.itemView.setOnClickListener(v -> listener.onViewClicked(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
