/*
 * RecyclerView adapter that shows rows of title and value text built from a list of string lists,
 * with one click callback shared by every row. getItemCount always returns 8, so the list must
 * hold at least eight entries, and each entry needs at least two strings. Otherwise binding throws
 * IndexOutOfBoundsException.
 */
package com.fenteno.carrotweather.hourly

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.hourly.databinding.HourlyDetailsListItemBinding

class HourlyDetailsListAdapter(
    private val logger: Logger,
    private val list: List<List<String>>
) : RecyclerView.Adapter<HourlyDetailsListAdapter.WeatherInfoHolder>() {

    /**
     * Defaults to a no-op, so clicks before addOnClickListener do nothing; each new call replaces
     * the previous listener.
     */
    private var clickListener: () -> Unit = {}

    fun addOnClickListener(listener: () -> Unit) {
        clickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeatherInfoHolder {
        val binding = HourlyDetailsListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return WeatherInfoHolder(binding)
    }

    /**
     * The count is fixed and does not depend on list.size.
     */
    override fun getItemCount() = 8

    override fun onBindViewHolder(holder: WeatherInfoHolder, position: Int) {
        holder.bindForecastItem(list[position], position)
    }

    inner class WeatherInfoHolder(
        private val binding: HourlyDetailsListItemBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        /**
         * The click handler is set once per holder and reused when the holder is bound to another
         * position.
         */
        init {
            binding.root.setOnClickListener(this)
        }
        fun bindForecastItem(list: List<String>, position: Int) {
            // Index 0 is the title and index 1 the value; any further strings are ignored.
            binding.title.text = list[0]
            binding.data.text = list[1]
        }

        override fun onClick(itemView: View?) {
            // The callback receives no position; only the log records adapterPosition.
            clickListener()
            logger.d("onClick() hourlyForecast cell: $adapterPosition")
        }
    }
}
