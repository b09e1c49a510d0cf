/*
 * Shows eight rows of title/value text pairs taken from a list of string lists, inflating
 * hourly_details_list_item for each row. A tap on any row calls the single listener set through
 * addOnClickListener, which receives no row data.
 */
package com.fenteno.carrotweather.view.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.fenteno.carrotweather.Log
import com.fenteno.carrotweather.R

class HourlyDetailsListAdapter(private val context: Context,
                               private val list: List<List<String>>):
        RecyclerView.Adapter<HourlyDetailsListAdapter.WeatherInfoHolder>() {

    /**
     * Starts as a no-op; addOnClickListener replaces it rather than adding another listener.
     */
    private var clickListener: (() -> Unit) = {}

    override fun onBindViewHolder(holder: WeatherInfoHolder, position: Int) {
        holder.bindForecastItem(list[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeatherInfoHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.hourly_details_list_item, parent, false)
        return WeatherInfoHolder(view)
    }

    fun addOnClickListener(listener: () -> Unit) {
        this.clickListener = listener
    }

    /**
     * Fixed at eight whatever the list's size, so binding reads list[0] through list[7] and the
     * list needs at least eight entries.
     */
    override fun getItemCount(): Int {
        return 8
    }

    inner class WeatherInfoHolder(itemView: View?) : RecyclerView.ViewHolder(itemView),
            View.OnClickListener {

        init {
            itemView?.setOnClickListener(this)
        }

        /**
         * Each inner list needs at least two strings: index 0 fills the title and index 1 fills
         * the data view.
         */
        fun bindForecastItem(list: List<String>, position: Int) {
            itemView.findViewById<TextView>(R.id.title).text = list[0]
            itemView.findViewById<TextView>(R.id.data).text = list[1]
        }

        override fun onClick(v: View?) {
            clickListener()

            Log.d("ForecastListAdapter", "onClick() hourlyForecast cell: $adapterPosition") // log which cell the user clicked on for debugging
        }
    }

}
