/*
 * Row holder for a photo grid cell that makes its photo container a square about a third of the
 * screen wide. It keeps the cell's label, thumbnail and checkbox views for binding.
 */
package app.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.shareall.R;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {
  public final CheckBox checkBox;
  public final View container;
  public final ImageView thumbnail;
  public final TextView label;

  public PhotoViewHolder(View itemView) {
    super(itemView);
    Context context = itemView.getContext();
    int screenWidth = ScreenMetrics.screenWidth;
    // The width is measured once from the default display and cached in ScreenMetrics for later
    // holders.
    if (screenWidth <= 0) {
      DisplayMetrics metrics = new DisplayMetrics();
      ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
          .getDefaultDisplay()
          .getMetrics(metrics);
      screenWidth = metrics.widthPixels;
      ScreenMetrics.screenWidth = screenWidth;
    }
    // Three cells per row, less a 10 pixel margin: a 1080 pixel wide screen gives 350.
    int size = screenWidth / 3 - 10;

    RelativeLayout photoContainer = itemView.findViewById(R.id.photoContainer);
    photoContainer.getLayoutParams().height = size;
    photoContainer.getLayoutParams().width = size;

    container = itemView;
    label = itemView.findViewById(R.id.label);
    thumbnail = itemView.findViewById(R.id.thumbnail);
    checkBox = itemView.findViewById(R.id.photoCheckbox);
  }
}
