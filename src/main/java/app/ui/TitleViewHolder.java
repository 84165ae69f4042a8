/*
 * Row holder that keeps the title view, found once at construction, so binding code can set its
 * text.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.shareall.R;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
  public final TextView title;

  public TitleViewHolder(View itemView) {
    super(itemView);
    title = itemView.findViewById(R.id.title);
  }
}
