/*
 * Row holder that finds a row's title view once, so binding code can set it directly.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.shareall.R;

public final class DetailViewHolder extends RecyclerView.ViewHolder {
  public final TextView title;

  public DetailViewHolder(View itemView) {
    super(itemView);
    // Null if the row layout lacks a title id.
    title = itemView.findViewById(R.id.title);
    ImageView thumbnail = itemView.findViewById(R.id.payment_proceed_btn);
    ImageView checkbox = itemView.findViewById(R.id.checkbox);
  }
}
