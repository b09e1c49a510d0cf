/*
 * Renders one row per day of a Daily forecast's data list. Each row has an alternating background,
 * a weather icon, and the weekday name in the given time zone. It also shows the high/low
 * temperature, the precipitation chance, and a summary extended with a wind sentence. All
 * formatting is delegated to DataMapper, which is built afresh for each value. Tapping a row
 * passes that day's Conditions to the listener set through addOnClickListener.
 */
package com.fenteno.carrotweather.view.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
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

class DailyDetailsListAdapter(private val context: Context, private val forecast: Daily,
                              private val timeZone: String):
        RecyclerView.Adapter<DailyDetailsListAdapter.WeatherInfoHolder>() {

    /**
     * Defaults to a no-op, so onClick can call it before any listener has been registered.
     */
    private var clickListener: (Conditions) -> (Unit) = { _ -> }

    override fun onBindViewHolder(holder: WeatherInfoHolder, position: Int) {
        holder.bindForecastItem(forecast.data[position], position)
    }

    override fun getItemCount(): Int {
        return forecast.data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeatherInfoHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.daily_details_list_item, parent, false)
        return WeatherInfoHolder(view)
    }

    fun addOnClickListener(listener: (Conditions) -> Unit) {
        this.clickListener = listener
    }

    inner class WeatherInfoHolder(itemView: View?) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        override fun onClick(row: View?) {
            // Uses the holder's current adapterPosition at click time, not the position it was
            // bound with.
            clickListener(forecast.data[adapterPosition])
            Log.d("ForecastListAdapter", "onClick() dailyForecast cell: $adapterPosition")
        }

        init {
            itemView?.setOnClickListener(this)
        }

        fun bindForecastItem(conditions: Conditions, position: Int) {

            // Set the background
            if (position % 2 == 0) {
                // Stripes the rows: even positions (0, 2, …) get #232323 and odd positions get
                // #1E1E1E.
                this.itemView.setBackgroundColor(Color.parseColor("#232323"))
            } else {
                this.itemView.setBackgroundColor(Color.parseColor("#1E1E1E"))
            }


            // Set the icon
            val icon = conditions.icon

            val imageView = itemView?.findViewById<ImageView>(android.support.v4.R.id.icon)
            // getDrawableForIcon returns a drawable resource id, which is resolved through the
            // context.
            val drawable = context.getDrawable(DataMapper(context).getDrawableForIcon(icon, false, false))
            imageView?.setImageDrawable(drawable)


            // Set the day
            val day = itemView?.findViewById<TextView>(R.id.day)
            // The timestamp is turned into a Date and then into the long weekday name in the
            // forecast's time zone. capitalize upper-cases its first letter.
            val dayString = DataMapper(context).dateToDayOfWeek(
                    DataMapper(context).timestampToDate(conditions.time),
                    DataLength.LONG, timeZone)
            day?.text = dayString.capitalize()
            day?.setTypeface(null, Typeface.NORMAL)

            // Set the high/low temp
            val high = conditions.temperatureHigh
            val low = conditions.temperatureLow
            val highLow = itemView?.findViewById<TextView>(R.id.highLow)
            highLow?.text = DataMapper(context).highLowTemperatureToString(high, low)

            val precip = itemView?.findViewById<TextView>(R.id.precipitation)
            precip?.text = DataMapper(context).precipitationProbabilityToString(
                    conditions.precipProbability)

            // Set the summary
            var summary = conditions.summary
            val averageWind = conditions.windSpeed
            var windBlurb: String
            // Below 2 the wind is described as light and variable. Otherwise a range one unit
            // either side of the speed is shown, e.g. windSpeed 5 formats 4 and 6 together with
            // the short bearing and the units.
            if (averageWind < 2) {
                windBlurb = " Winds light and variable."
            } else {
                // Set the wind blurb
                val bearing = DataMapper(context).bearingToString(conditions.windBearing, DataLength.SHORT)
                val s_wind = DataMapper(context).windSpeedToString(averageWind - 1)
                val e_wind = DataMapper(context).windSpeedToString(averageWind + 1)
                val speedUnits = DataMapper(context).windSpeedUnits
                windBlurb = " Winds $bearing at $s_wind to $e_wind $speedUnits."
            }
            // The blurb begins with a space so it reads as a separate sentence after the summary.
            summary = summary + windBlurb
            val summaryTextView = itemView?.findViewById<TextView>(R.id.summary)
            summaryTextView?.text = summary
        }

    }
}
