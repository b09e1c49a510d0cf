/*
 * Feeds a RecyclerView with one row per Alert, inflating each row from alert_list_item and filling
 * its title and description views, with the description text reflowed before display.
 */
package com.fenteno.carrotweather.alerts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenteno.carrotweather.models.Location
import com.fenteno.carrotweather.models.domain.Alert

class AlertsListAdapter(var alerts: List<Alert>) : RecyclerView.Adapter<AlertsListAdapter.AlertInfoHolder>() {
    private var clickListener: (Location, String) -> Unit = { _, _ -> }

    fun addOnClickListener(listener: (Location, String) -> Unit) {
        clickListener = listener
    }

    override fun getItemCount(): Int = alerts.size

    override fun onBindViewHolder(holder: AlertInfoHolder, position: Int) {
        holder.bindAlertItem(alerts[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertInfoHolder {
        // attachToRoot is false because the RecyclerView attaches and detaches row views itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.alert_list_item, parent, false)
        return AlertInfoHolder(view)
    }

    inner class AlertInfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {}

        fun bindAlertItem(alert: Alert, position: Int) {
            // Only the first entry of alert.descriptions is shown, and first() throws if that list
            // is empty, so every bound alert needs at least one description.
            itemView.findViewById<TextView>(R.id.title)?.text = alert.title
            // Joins wrapped lines, puts each "* " bullet in its own paragraph and evens out ellipses
            val description = alert.descriptions.first().text.replace("\n", " ").replace("* ", "\n\n* ").replace("....", "...").replace("... ", "...").replace("...", "... ")
            // Because of the order of the ellipsis replacements, each run of dots ends up as three
            // dots and one space: "wait.... more" becomes "wait... more", then "wait...more", then
            // "wait... more".
            itemView.findViewById<TextView>(R.id.description)?.text = description
        }
    }
}
