/*
 * Fills a RecyclerView with one row per entry in the daily forecast's data list. Each row shows a
 * day label, a condition icon, a high/low temperature string and the shared grass image.
 * onBindViewHolder passes the entry and its position to the holder, which fills the views through
 * DataMapper using the adapter's time zone. Tapping a row sends that row's Conditions to the
 * listener last set through addOnClickListener.
 */
package com.fenteno.carrotweather.view.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.fenteno.carrotweather.Log
import com.fenteno.carrotweather.R
import com.fenteno.carrotweather.model.Conditions
import com.fenteno.carrotweather.model.Daily
import com.fenteno.carrotweather.model.DataLength
import com.fenteno.carrotweather.model.DataMapper

class DailyListAdapter(private val context: Context,
                       private val forecast: Daily,
                       private val timeZone: String,
                       private val isGrayscale: Boolean = false,
                       private val grass: Drawable) : RecyclerView.Adapter<DailyListAdapter.WeatherInfoHolder>() {

    /**
     * Starts as a no-op, so clicks do nothing until a listener is set; each call to
     * addOnClickListener replaces the previous listener.
     */
    private var clickListener: ((Conditions) -> Unit) = {}

    override fun onBindViewHolder(holder: WeatherInfoHolder, position: Int) {
        holder.bindForecastItem(forecast.data[position], position)
    }

    override fun getItemCount(): Int {
        return forecast.data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeatherInfoHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.daily_list_item, parent, false)
        return WeatherInfoHolder(view)
    }

    fun addOnClickListener(listener: (Conditions) -> Unit) {
        this.clickListener = listener
    }

    inner class WeatherInfoHolder(itemView: View?) : RecyclerView.ViewHolder(itemView),
            View.OnClickListener {

        init {
            itemView?.setOnClickListener(this)
        }

        fun bindForecastItem(conditions: Conditions, position: Int) {
                // Shades rows by position parity: position 0 gets #232323, position 1 gets
                // #1E1E1E, and position 2 gets #232323 again.
                itemView.setBackgroundColor(if (position % 2 == 0) Color.parseColor("#232323") else Color.parseColor("#1E1E1E"))
            itemView?.findViewById<ImageView>(R.id.grass)?.setImageDrawable(grass)


                val dayText = itemView?.findViewById<TextView>(R.id.day_text)

                // The first row shows the today string in bold. Other rows reset the typeface to
                // normal because a recycled holder may still be bold.
                if (position == 0) {
                    dayText?.text = context.getString(R.string.daily_today)
                    dayText?.setTypeface(null, Typeface.BOLD)
                } else {
                    // Turns the entry's timestamp into a date, then into a short weekday name in
                    // the adapter's time zone.
                    val day = DataMapper(context).dateToDayOfWeek(DataMapper(context).timestampToDate(conditions.time), DataLength.SHORT, timeZone) // get day of the week of the object
                    dayText?.text = day.toUpperCase()
                    dayText?.setTypeface(null, Typeface.NORMAL)
                }


                val icon = conditions.icon
                val drawable = context.getDrawable(DataMapper(context).getDrawableForIcon(icon, false, false)) // set the new icon based on forecast
                val icon2 = itemView?.findViewById<ImageView>(android.support.v4.R.id.icon)
                icon2?.setImageDrawable(drawable)

                val high = conditions.temperatureHigh
                val low = conditions.temperatureLow
                val highLowText = itemView?.findViewById<TextView>(R.id.temperature_text)
                highLowText?.text = DataMapper(context).highLowTemperatureToString(high, low)

            // Runs after the drawable is already on the ImageView and tints that same object:
            // white in grayscale mode, otherwise any tint list is cleared.
            if (isGrayscale) {
                drawable.setTint(Color.WHITE)
            } else {
                drawable.setTintList(null)
            }

        }

        override fun onClick(v: View?) {
            // Looks up the row's Conditions by its current adapter position, so the listener gets
            // the entry shown there now.
            clickListener(forecast.data[adapterPosition])

            Log.d("ForecastListAdapter", "onClick() dailyForecast cell: $adapterPosition") // log which cell the user clicked on for debugging
        }
    }
}
