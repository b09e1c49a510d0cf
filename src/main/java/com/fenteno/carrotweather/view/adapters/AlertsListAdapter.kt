/*
 * Feeds a RecyclerView with one row per entry of the alerts list, inflating alert_list_item for
 * each. Each row shows the alert's title and a reformatted description. The list is public and
 * mutable, and the item count always reads its current size.
 */
package com.fenteno.carrotweather.view.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.fenteno.carrotweather.R
import com.fenteno.carrotweather.model.Alert
import com.fenteno.carrotweather.model.Location

class AlertsListAdapter(private val context: Context, var alerts: MutableList<Alert>):
        RecyclerView.Adapter<AlertsListAdapter.PlaceInfoHolder>() {

    private var clickListener: (Location, String) -> (Unit) = { L, S -> }

    override fun onBindViewHolder(holder: PlaceInfoHolder, position: Int) {
        // The adapter position indexes the alerts list directly.
        holder.bindLocationItem(alerts[position], position)
    }

    override fun getItemCount(): Int {
        return alerts.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceInfoHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.alert_list_item, parent, false)
        return PlaceInfoHolder(view)
    }

    fun addOnClickListener(listener: (Location, String) -> Unit) {
        this.clickListener = listener
    }

    inner class PlaceInfoHolder(itemView: View?) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        override fun onClick(row: View?) {
        }

        init {
            itemView?.setOnClickListener(this)
        }

        fun bindLocationItem(alert: Alert, position: Int) {
            // The title view is looked up by the support library's title id, so the row layout
            // must use that id.
            val title = itemView?.findViewById<TextView>(android.support.v4.R.id.title)
            title?.text = alert.title

            // Make the text more readable
            val description = alert.description
                    .replace("\n", " ")
                    .replace("* ", "\n\n* ")
                    .replace("....", "...")
                    .replace("... ", "...")
                    .replace("...", "... ")

            // The description above joins its lines with spaces and starts each "* " bullet in a
            // new paragraph. It also spaces ellipses: "Rain....Wind... gusts" becomes
            // "Rain...Wind... gusts", then "Rain...Wind...gusts", then "Rain... Wind... gusts".
            val descTextView = itemView?.findViewById<TextView>(R.id.description)
            descTextView?.text = description
        }

    }
}
