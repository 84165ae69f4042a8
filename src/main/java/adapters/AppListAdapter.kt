/*
 * Shows restorable apps as rows with icon, name and package, and keeps two records of the checks:
 * a per-position flag array (selected) and a list of the checked apps (selectedApps). restoreList
 * replaces the rows and gives selected a new all-false array of the same length, so each flag
 * matches its row. A long press enters selection mode and rebinds every row so the checkboxes
 * appear. Later taps go to toggle instead of itemListener. exitSelectionMode turns the mode off
 * and clears every check through the isSelectAllChecked setter.
 */
package adapters

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.apprecovery.R
import com.apps.apprecovery.db.SleepingApps
import listeners.AppItemListener
import listeners.SelectionListener

/**
 * The apps that can be restored. A tap opens the app (itemListener); a long press starts
 * selection mode, in which taps check rows and `selected` follows adapter positions.
 */
class AppListAdapter : RecyclerView.Adapter<AppListAdapter.Holder>() {
    var itemListener: AppItemListener? = null
    var selectionListener: SelectionListener? = null
    var selectedApps: ArrayList<SleepingApps>? = null
    var items: ArrayList<SleepingApps>? = null
    var originalItems: ArrayList<SleepingApps>? = null
    var selected: BooleanArray? = null
    var isSelectionMode = false

    /** Checks or clears every row at once. */
    var isSelectAllChecked = false
        set(value) {
            // The flags are filled in place, so their length stays that of items. With true,
            // selectedApps ends up holding every item; with false it ends up empty. No rows are
            // redrawn here; exitSelectionMode calls notifyDataSetChanged right after setting this.
            field = value
            selected?.fill(value)
            selectedApps?.clear()
            if (value) items?.let { selectedApps?.addAll(it) }
        }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById<ImageView>(R.id.restore_app_icon)!!
        val name: TextView = view.findViewById<TextView>(R.id.restore_app_name)!!
        val pkg: TextView = view.findViewById<TextView>(R.id.restore_app_package)!!
        val check: CheckBox = view.findViewById<CheckBox>(R.id.restore_app_check)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_restore_app, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val app = items!![position]
        holder.icon.setImageURI(Uri.parse(app.iconPath))
        holder.name.text = app.appName
        holder.pkg.text = app.pkgName
        holder.check.visibility = if (isSelectionMode) View.VISIBLE else View.GONE
        // getOrNull shows a row as unchecked, without throwing, when the array is null or shorter
        // than the list.
        holder.check.isChecked = selected?.getOrNull(position) == true
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, not at bind time, because the row may
            // have moved since. NO_POSITION means the row is leaving or being rebound, so the
            // click is dropped.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            if (isSelectionMode) toggle(pos) else itemListener?.onViewClicked(pos)
        }
        holder.itemView.setOnLongClickListener {
            val pos = holder.adapterPosition
            if (!isSelectionMode && pos != RecyclerView.NO_POSITION) {
                isSelectionMode = true
                toggle(pos)
                selectionListener?.showBottomBar()
                // A full rebind is needed so every row, not only the pressed one, shows its
                // checkbox at once.
                notifyDataSetChanged()
            }
            // Returning true consumes the long press even in selection mode, so no click follows
            // it.
            true
        }
    }

    private fun toggle(position: Int) {
        val flags = selected ?: return
        // Skips a position past the end of the flags, for example when items was set directly
        // rather than through restoreList.
        if (position >= flags.size) return
        flags[position] = !flags[position]
        val app = items!![position]
        // selectedApps lists the apps in the order they were checked; remove takes out the first
        // equal entry.
        if (flags[position]) selectedApps?.add(app) else selectedApps?.remove(app)
        notifyItemChanged(position)
    }

    override fun getItemCount() = items?.size ?: 0

    fun getItem(position: Int): SleepingApps? = items?.getOrNull(position)

    /** Shows the given list (a search result, or the full list again); null shows nothing. */
    fun restoreList(list: List<SleepingApps>?) {
        // The list is copied, so later changes to the caller's list don't reach the adapter. Null
        // becomes an empty list and shows zero rows.
        items = ArrayList(list ?: emptyList())
        // New all-false flags sized to the new list drop the earlier checks, since the old
        // positions no longer point at the same apps.
        selected = BooleanArray(items!!.size)
        selectedApps?.clear()
        notifyDataSetChanged()
    }

    fun exitSelectionMode() {
        isSelectionMode = false
        isSelectAllChecked = false
        notifyDataSetChanged()
    }
}
