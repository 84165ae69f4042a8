/*
 * Expandable list adapter over the junk groups that keeps each group's checked flag in step with
 * the selected flags of its items. Checkbox clicks in the rows call setGroupChecked or
 * setItemSelected, which change the model, redraw the whole list and then call the callback so the
 * owner can recompute its totals. The list belongs to the caller and is changed in place.
 */
package app.tools.junk.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytezo.shareall.R;
import com.tools.junk.model.GroupItem;

import java.util.List;

import app.tools.junk.model.JunkItem;

/** The junk groups with their items; each group and each item has a checkbox that selects it for cleaning. */
public class GroupAdapter extends BaseExpandableListAdapter {

    /**
     * Called after every selection change from either setter, once the list has been told to
     * redraw.
     */
    public interface Callback {
        void onSelectionChanged();
    }

    private final Context context;
    private final List<GroupItem> groups;
    private final Callback callback;

    public GroupAdapter(Context context, List<GroupItem> groups, Callback callback) {
        this.context = context;
        this.groups = groups;
        this.callback = callback;
    }

    /** Checks or clears a group together with all of its items. */
    public void setGroupChecked(int groupPosition, boolean checked) {
        // Every item is set to match the group, so a click on the group overrides any mixed state.
        GroupItem group = groups.get(groupPosition);
        group.checked = checked;
        for (JunkItem item : group.items) {
            item.selected = checked;
        }
        notifyDataSetChanged();
        callback.onSelectionChanged();
    }

    /** Selects or clears one item; its group stays checked while all of its items are selected. */
    public void setItemSelected(int groupPosition, int childPosition, boolean selected) {
        GroupItem group = groups.get(groupPosition);
        group.items.get(childPosition).selected = selected;
        // The flag is recomputed from all items, not just the changed one. For example, clearing
        // one of three selected items unchecks the group, and selecting the last clear item checks
        // it again.
        boolean all = true;
        for (JunkItem item : group.items) {
            all &= item.selected;
        }
        group.checked = all;
        notifyDataSetChanged();
        callback.onSelectionChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).items.size();
    }

    @Override
    public GroupItem getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public JunkItem getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).items.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Recycled rows are reused, so every field and the click listener are set again below.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_junk_group, parent, false);
        GroupItem group = groups.get(groupPosition);
        ((TextView) view.findViewById(R.id.tv_group_title)).setText(group.title);
        ((TextView) view.findViewById(R.id.tv_group_size)).setText(Formatter.formatShortFileSize(context, group.total));
        CheckBox box = view.findViewById(R.id.cb_group);
        box.setChecked(group.checked);
        // This is an OnClickListener, not a checked-change listener, so setChecked above on a
        // recycled row does not fire it; when onClick runs, box.isChecked() already holds the
        // toggled state.
        box.setOnClickListener(v -> setGroupChecked(groupPosition, box.isChecked()));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_junk_child, parent, false);
        JunkItem item = getChild(groupPosition, childPosition);
        ((ImageView) view.findViewById(R.id.iv_junk_icon)).setImageDrawable(item.icon);
        ((TextView) view.findViewById(R.id.tv_junk_label)).setText(item.label);
        ((TextView) view.findViewById(R.id.tv_junk_size)).setText(Formatter.formatShortFileSize(context, item.size));
        CheckBox box = view.findViewById(R.id.cb_junk);
        box.setChecked(item.selected);
        // Positions are captured at each bind, and a recycled row gets the new ones because the
        // listener is replaced every time.
        box.setOnClickListener(v -> setItemSelected(groupPosition, childPosition, box.isChecked()));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows take clicks as well as their checkbox.
        return true;
    }
}
