/*
 * Feeds a RecyclerView with one row per forecast hour, each row showing the hour, a weather icon
 * and the temperature. The adapter inflates a TimeTravelListItemBinding for each holder. On bind
 * it reads the Conditions at the row's position and hands it to the holder, which formats the
 * values through the injected mappers and helpers. The timeZone given at construction decides
 * which local hour each timestamp is shown as.
 */
package com.fenteno.carrotweather.view.adapters

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.fenteno.carrotweather.databinding.TimeTravelListItemBinding
import com.fenteno.carrotweather.model.AndroidHelpers
import com.fenteno.carrotweather.models.AndroidDataMapper
import com.fenteno.carrotweather.models.Conditions
import com.fenteno.carrotweather.models.DataMapper
import com.fenteno.carrotweather.models.DataType

class TimeTravelListAdapter(
    private val dataMapper: DataMapper,
    private val androidDataMapper: AndroidDataMapper,
    private val helpers: AndroidHelpers,
    private val forecast: List<Conditions>,
    private val timeZone: String,
    @Suppress("unused") private val isGrayscale: Boolean = false
) :
    RecyclerView.Adapter<TimeTravelListAdapter.WeatherInfoHolder>() {
    /**
     * The count is fixed at six, so forecast is read only at positions 0 to 5.
     */
    override fun getItemCount(): Int {
        return 6
    }

    override fun onBindViewHolder(holder: WeatherInfoHolder, position: Int) {
        val conditions: Conditions = forecast.get(position)
        holder.bindForecastItem(conditions)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WeatherInfoHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = TimeTravelListItemBinding.inflate(inflater, parent, false)
        return WeatherInfoHolder(binding)
    }

    inner class WeatherInfoHolder(
        private val binding: TimeTravelListItemBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindForecastItem(conditions: Conditions) {
            // Background and typeface are set on every bind, so a recycled holder always shows the
            // transparent, normal-weight style.
            itemView.setBackgroundColor(Color.TRANSPARENT)
            // The timestamp is turned into a date first and then formatted as an hour in timeZone,
            // so the same instant can show a different hour for a different zone.
            val time = dataMapper.dateToHour(
                dataMapper.timestampToDate(conditions.time.toLong()),
                timeZone
            )
            binding.timeText.text = time
            binding.timeText.setTypeface(null, Typeface.NORMAL)
            // helpers maps the icon key to a drawable resource, and AppCompatResources loads it
            // against the row's context.
            val icon = conditions.icon
            val myDrawable = AppCompatResources.getDrawable(
                binding.root.context,
                helpers.getDrawableForIcon(icon, false, true)
            )
            binding.icon.setImageDrawable(myDrawable)
            val temp: Double = conditions.temperature
            val tempString: String = androidDataMapper.temperatureToString(
                temp,
                DataType.ACTUAL_TEMPERATURE,
                false,
                true
            )
            binding.tempText.setText(tempString)
        }
    }
}
