/*
 * Shows one row per entry of a daily forecast in a RecyclerView, each with a day label, a
 * condition icon, high and low temperature text and the shared grass image. The adapter reads
 * forecast.data directly for both the item count and binding, so the rows come from the forecast
 * given at construction. Each holder handles clicks on its own root view and passes the tapped
 * Conditions to whatever listener was last set through addOnClickListener.
 */
package com.fenteno.carrotweather.daily

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.daily.databinding.DailyListItemBinding
import com.fenteno.carrotweather.models.AndroidDataMapper
import com.fenteno.carrotweather.models.Conditions
import com.fenteno.carrotweather.models.Daily
import com.fenteno.carrotweather.models.DataLength
import com.fenteno.carrotweather.models.DataMapper
import com.fenteno.carrotweather.ui.BaseUiHelper
import java.util.Locale

class DailyListAdapter(
        private val dataMapper: DataMapper,
        private val androidDataMapper: AndroidDataMapper,
        private val helpers: BaseUiHelper,
        private val logger: Logger,
        private val forecast: Daily,
        private val timeZone: String,
        private val isGrayscale: Boolean = false,
        private val grass: Drawable)
    : RecyclerView.Adapter<DailyListAdapter.WeatherInfoHolder>() {

    /**
     * Starts as a no-op, so taps before addOnClickListener is called do nothing; each later call
     * replaces the listener rather than adding one.
     */
    private var clickListener: (Conditions) -> Unit = {}

    fun addOnClickListener(listener: (Conditions) -> Unit) {
        clickListener = listener
    }


    override fun getItemCount(): Int {
        return forecast.data.size
    }

    override fun onBindViewHolder(holder: WeatherInfoHolder, position: Int) {
        holder.bindForecastItem(this.forecast.data[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeatherInfoHolder {
        val binding = DailyListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WeatherInfoHolder(binding)
    }

    /**
     * Inner so it can read the adapter's mappers, forecast, flags and listener; RecyclerView
     * reuses one holder for many positions, so bindForecastItem must set every view state it
     * changes.
     */
    inner class WeatherInfoHolder(private val binding: DailyListItemBinding): RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            binding.root.setOnClickListener(this)
        }
        fun bindForecastItem(conditions: Conditions, position: Int) {
            val context = binding.root.context
            // Background colors alternate by parity, e.g. rows 0, 2 and 4 get the first color and
            // rows 1 and 3 the second.
            if(position%2==0) {
                itemView.setBackgroundColor(Color.parseColor("#232323"))
            } else {
                itemView.setBackgroundColor(Color.parseColor("#1E1E1E"))
            }
            binding.grass.setImageDrawable(grass)
            // The first row always shows the today string in bold, whatever its timestamp; the
            // else branch resets the weight to normal because a recycled holder may still be bold
            // from row 0.
            if(position==0) {
                binding.dayText.text = context.getString(R.string.daily_today)
                binding.dayText.setTypeface(null,Typeface.BOLD)
            } else {
                // Turns the time field, widened to Long, into a date and renders its short weekday
                // name in the adapter's timeZone; upper-casing with Locale.ROOT keeps the result
                // the same whatever the device language.
                val day = dataMapper.dateToDayOfWeek(
                        dataMapper.timestampToDate(conditions.time.toLong()),
                        DataLength.SHORT,
                        timeZone)

                binding.dayText.text = day.uppercase(Locale.ROOT)
                binding.dayText.setTypeface(null, Typeface.NORMAL)
            }
            val icon = conditions.icon
            val drawable = AppCompatResources.getDrawable(context, helpers.getDrawableForIcon(icon))
            binding.icon.setImageDrawable(drawable)


            val high = conditions.temperatureHigh
            val low = conditions.temperatureLow
            binding.temperatureText.text = androidDataMapper.highLowTemperatureToString(high,low)


            // Grayscale mode tints the icon white; otherwise the tint list is cleared so the
            // drawable shows its own colors, and the null-safe calls skip tinting when no drawable
            // was found.
            if(isGrayscale) {
                drawable?.setTint(Color.WHITE)
            } else {
                drawable?.setTintList(null)
            }
        }
        /**
         * Reads the item at the holder's current adapterPosition when tapped, not the position it
         * was bound with.
         */
        override fun onClick(v: View?) {
            clickListener(forecast.data[adapterPosition])
            logger.d("onClick() dailyForecast cell: " + adapterPosition)
        }
    }
}
