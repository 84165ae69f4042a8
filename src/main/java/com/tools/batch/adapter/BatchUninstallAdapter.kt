/*
 * Binds each ApplicationInfo to a row showing icon, label, package name and checkbox, and flips
 * the check when the row is tapped. The caller sets appList, checkedStates and selectedList
 * together and must keep checkedStates at least as long as appList, or binding reads past its end.
 * After each toggle the row is rebound and onSelectionChanged runs.
 */
package com.tools.batch.adapter

import android.content.pm.ApplicationInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytezo.shareall.R

/**
 * Installed apps with a checkbox each. checkedStates is indexed like appList; selectedList holds
 * the checked apps in the order they were checked.
 */
class BatchUninstallAdapter(private val onSelectionChanged: () -> Unit) :
    RecyclerView.Adapter<BatchUninstallAdapter.AppHolder>() {
    var appList: ArrayList<ApplicationInfo> = ArrayList()
    var checkedStates: BooleanArray = BooleanArray(0)
    var selectedList: ArrayList<ApplicationInfo> = ArrayList()

    class AppHolder(view: View) : RecyclerView.ViewHolder(view) {
        // The row views are looked up once per holder; a layout without any one of these ids fails
        // here.
        val icon: ImageView = view.findViewById<ImageView>(R.id.batchAppIcon)!!
        val name: TextView = view.findViewById<TextView>(R.id.batchAppName)!!
        val packageName: TextView = view.findViewById<TextView>(R.id.batchAppPackage)!!
        val checkBox: CheckBox = view.findViewById<CheckBox>(R.id.batchAppCheck)!!
    }

    override fun getItemCount(): Int = appList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppHolder =
        AppHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_batch_app, parent, false))

    override fun onBindViewHolder(holder: AppHolder, position: Int) {
        val app = appList[position]
        val pm = holder.itemView.context.packageManager
        holder.icon.setImageDrawable(pm.getApplicationIcon(app))
        holder.name.text = pm.getApplicationLabel(app)
        holder.packageName.text = app.packageName
        // The checkbox is set from the stored state, because a recycled row may still show the
        // previous app's check.
        holder.checkBox.isChecked = checkedStates[position]
        holder.itemView.setOnClickListener {
            // The position is read when the row is tapped, not captured at bind time, so a row
            // that has moved since binding toggles the right app; a row being removed gives
            // NO_POSITION and is ignored.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            checkedStates[pos] = !checkedStates[pos]
            // Checking appends the app and unchecking removes it, so selectedList keeps the order
            // in which apps were checked.
            if (checkedStates[pos]) selectedList.add(appList[pos]) else selectedList.remove(appList[pos])
            // Rebinding the row redraws its checkbox from checkedStates.
            notifyItemChanged(pos)
            onSelectionChanged()
        }
    }
}
