package com.fenteno.carrotweather.daily

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.models.AndroidDataMapper
import com.fenteno.carrotweather.models.Conditions
import com.fenteno.carrotweather.models.Daily
import com.fenteno.carrotweather.models.DataLength
import com.fenteno.carrotweather.models.DataMapper
import com.fenteno.carrotweather.ui.BaseUiHelper

/**
 * Shows one row per entry in forecast.data, with alternating row backgrounds, and reports taps to
 * a single listener.
 */
class DailyDetailsListAdapter(
    private val dataMapper: DataMapper,
    private val androidDataMapper: AndroidDataMapper,
    private val helpers: BaseUiHelper,
    /**
     * The adapter's data source; kept as a list of daily forecasts.
     */
    private val forecast: Daily,
    private val timeZone: String,
    private val logger: Logger
) : RecyclerView.Adapter<DailyDetailsListAdapter.WeatherInfoHolder>() {

    /**
     * The adapter's click handler; set by the controlling activity.
     */
    private var clickListener: (Conditions) -> Unit = {}

    /**
     * Inflates the view and view holder for a given list element.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeatherInfoHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.daily_details_list_item, parent, false)
        return WeatherInfoHolder(view)
    }

    /**
     * Passes the daily forecast at a given position to update the contents of a view holder.
     */
    override fun onBindViewHolder(holder: WeatherInfoHolder, position: Int) {
        // Position indexes forecast.data directly. It is also passed on to choose the row's
        // background shade.
        holder.bindForecastItem(forecast.data[position], position)
    }

    /**
     * Returns the total number of items in the data set.
     */
    override fun getItemCount(): Int {
        return forecast.data.size  // size of the data array = number of cells in the recycler view
    }

    /**
     * Sets the click listener.
     */
    fun addOnClickListener(listener: (Conditions) -> Unit) {
        // Replaces any earlier listener, so only one is ever called. Until one is set, taps do
        // nothing.
        clickListener = listener
    }

    /**
     * View holder for list items. Contains UI elements plus logic for how to
     * convert daily forecast data into label text for said UI elements.
     */
    inner class WeatherInfoHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        init {
            // The whole row is the tap target, not just its child views.
            itemView.setOnClickListener(this)  // sets up this class as the handler for all cell callbacks
        }

        /**
         * Handles when the user touches a cell by passing the click up the adapter chain.
         */
        override fun onClick(v: View?) {
            // The item is looked up by the holder's current position at tap time, not by the
            // position it was bound with.
            clickListener(forecast.data[adapterPosition])
            logger.d("onClick() dailyForecast cell: $adapterPosition")
        }

        /**
         * Updates the view items' contents with the data stored in a daily forecast.
         */
        fun bindForecastItem(dailyForecast: Conditions, index: Int) {
            // Even indexes (0, 2, 4…) get #232323, matching the screen background. Odd ones get
            // #1E1E1E.
            val alternate = index % 2 == 0

            if (alternate) {
                itemView.setBackgroundColor(Color.parseColor("#232323"))
            } else {
                itemView.setBackgroundColor(Color.parseColor("#1E1E1E"))
            }

            val icon = dailyForecast.icon

            // Each view lookup uses ?. so a row layout without that view just skips the field.
            itemView.findViewById<ImageView>(R.id.icon)?.setImageDrawable(
                AppCompatResources.getDrawable(
                    itemView.context,
                    helpers.getDrawableForIcon(icon)
                )
            )

            val day = itemView.findViewById<TextView>(R.id.day)
            val dayCaption = dataMapper.dateToDayOfWeek(
                dataMapper.timestampToDate(dailyForecast.time.toLong()),
                DataLength.LONG, timeZone
            )
            day?.text = dayCaption.capitalize()
            // The typeface is set on every bind, so a recycled row never keeps a style from an
            // earlier use.
            day?.setTypeface(null, Typeface.NORMAL)

            val temperatureHigh = dailyForecast.temperatureHigh
            val temperatureLow = dailyForecast.temperatureLow
            val highLow = itemView.findViewById<TextView>(R.id.highLow)
            highLow?.text = androidDataMapper.highLowTemperatureToString(
                temperatureHigh, temperatureLow
            )

            val probability = dailyForecast.precipProbability
            val precipitation = itemView.findViewById<TextView>(R.id.precipitation)
            precipitation?.text = dataMapper.precipitationProbabilityToString(probability)

            val forecastSummary = dailyForecast.summary

            val windSpeed = dailyForecast.windSpeed
            // Below 2 wind is reported without a bearing. Otherwise it shows a range one unit
            // either side. For example, speed 5 gives 4 to 6 before formatting.
            val windInfo = if (windSpeed < 2) {
                " Winds light and variable."
            } else {
                val windBearing = dailyForecast.windBearing
                val bearingLabel = dataMapper.bearingToString(windBearing, DataLength.SHORT)
                val speedFrom = windSpeed - 1
                val speedTo = windSpeed + 1

                val lowerBound = androidDataMapper.windSpeedToString(speedFrom)
                val upperBound = androidDataMapper.windSpeedToString(speedTo)

                " Winds $bearingLabel at $lowerBound to $upperBound ${androidDataMapper.getWindSpeedUnits()}."
            }

            // windInfo starts with a space, so it can be appended straight after the summary.
            val summary = "$forecastSummary$windInfo"
            val summaryView = itemView.findViewById<TextView>(R.id.summary)
            summaryView?.text = summary
        }
    }
}
