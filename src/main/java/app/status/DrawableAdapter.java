/*
 * Shows one tile per site from a SiteCatalog in a RecyclerView. Each tile's icon is a drawable
 * resource looked up by the site's icon name, and each tile's tap goes to ListItemClickListener
 * with type 0. The provider and context fields are assigned from outside the constructor and must
 * be set before the list is shown, because the item count and binding read both.
 */
package app.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.shareall.R;
import com.cytezo.shareall.model.SiteCatalog;

public final class DrawableAdapter extends RecyclerView.Adapter {
    public SiteCatalog provider;
    public Context context;

    public final class DrawableViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public LinearLayout container;

        public DrawableViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the tile root's own layout params are not applied.
        View inflate = LayoutInflater.from(context).inflate(R.layout.site_tile, null);
        DrawableViewHolder drawableViewHolder = new DrawableViewHolder(inflate);
        drawableViewHolder.icon = inflate.findViewById(R.id.icon);
        drawableViewHolder.container = inflate.findViewById(R.id.contentView);
        return drawableViewHolder;
    }

    @Override 
    public final int getItemCount() {
        return this.provider.getSites().size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int ix) {
        DrawableViewHolder drawableViewHolder = (DrawableViewHolder) viewHolder;
        View icon = drawableViewHolder.icon;
        Context context = this.context;
        String iconName = ((SiteCatalog.Site) this.provider.getSites().get(ix)).getIconName();
        int identifier;
        try {
            // getIdentifier returns 0 for a name with no drawable, and the catch path also falls
            // back to 0. setBackgroundResource(0) then leaves the icon with no background.
            identifier = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            identifier = 0;
        }
        icon.setBackgroundResource(identifier);
        // The listener keeps the bound index, and type 0 selects its site-opening branch.
        drawableViewHolder.container.setOnClickListener(new ListItemClickListener(this, ix, 0));
    }
}
