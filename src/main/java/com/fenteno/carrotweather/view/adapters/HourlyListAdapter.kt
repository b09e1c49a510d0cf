/*
 * Binds up to 25 hourly Conditions from forecast.data into RecyclerView rows, and row 0 shows the
 * icon, temperature and precipitation of current instead of the first hour's. Each row places its
 * temperature label with a ConstraintLayout guideline scaled between maxTemperature and
 * minTemperature, and sizes a precipitation bar by probability. A tap toggles the shared
 * selectedIndex, passes the tapped hour to the listener set by addOnClickListener, and rebinds
 * every row so only the selected row is highlighted.
 */
package com.fenteno.carrotweather.view.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenteno.carrotweather.Log
import com.fenteno.carrotweather.R
import com.fenteno.carrotweather.model.Conditions
import com.fenteno.carrotweather.model.DataMapper
import com.fenteno.carrotweather.model.Helpers
import com.fenteno.carrotweather.model.Hourly

import kotlinx.android.synthetic.main.hourly_list_item.view.*

import kotlin.math.roundToInt

/**
 * maxTemperature and minTemperature set the ends of the guideline scale, and grass is the same
 * Drawable instance given to every row.
 */
class HourlyListAdapter(private val context: Context,
                        private val current: Conditions,
                        private val forecast: Hourly,
                        private val maxTemperature: Double,
                        private val minTemperature: Double,
                        private val timeZone: String,
                        private val shouldCompact: Boolean = false,
                        private val isSmall: Boolean = false,
                        private val isGrayscale: Boolean = false,
                        private val grass: Drawable,
                        private val shouldShowAds: Boolean = true) : RecyclerView.Adapter<HourlyListAdapter.WeatherInfoHolder>() {

    /**
     * A no-op by default, so taps before addOnClickListener is called do nothing.
     */
    private var clickListener: (Conditions) -> Unit = {}
    /**
     * -1 means no row is selected; every holder reads and writes this adapter-level value.
     */
    var selectedIndex = -1

    override fun onBindViewHolder(holder: WeatherInfoHolder, position: Int) {
        holder.bindForecastItem(forecast.data[position], position)
    }

    override fun getItemCount(): Int {
        // Caps the list at 25 rows: 48 hourly entries show 25 rows, and 10 entries show 10.
        return if (forecast.data.size <= 25) forecast.data.size else 25
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeatherInfoHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.hourly_list_item, parent, false)
        return WeatherInfoHolder(view)
    }

    fun addOnClickListener(listener: (Conditions) -> Unit) {
        this.clickListener = listener
    }

    inner class WeatherInfoHolder(itemView: View?) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        init {
            // The holder itself handles taps anywhere on the row.
            itemView?.setOnClickListener(this)
        }

        fun bindForecastItem(conditions: Conditions, position: Int) {
            // The background is reset on every bind because recycled views keep the selection
            // colour or stripe of the row they showed before.
            updateBackgroundColor(position, conditions)

            itemView?.grass?.setImageDrawable(grass)


            // hour text
            if (position == 0) {
                itemView?.hour_text?.text = context.getString(R.string.hourly_now)
                itemView?.hour_text?.setTypeface(null, Typeface.BOLD)
            }
            else {
                val hour = DataMapper(context).dateToHour(DataMapper(context).timestampToDate(conditions.time), timeZone)
                itemView?.hour_text?.text = hour
                itemView?.hour_text?.setTypeface(null, Typeface.NORMAL)
            }

            var icon = conditions.icon
            if (position == 0) {
                // Row 0 shows the current icon rather than the forecast hour's icon.
                icon = current.icon
            }

            // weather icon
            val drawableResourse = DataMapper(context).getDrawableForIcon(icon, isNight = false, isMini = true)
            val drawable = context.getDrawable(drawableResourse)
            itemView?.icon?.setImageDrawable(drawable)

            var temperature = conditions.temperature
            if (position == 0) {
                temperature = current.temperature
            }

            // temperature text
            itemView?.temperature_text?.text = DataMapper(context).temperatureToString(temperature)

            // temperature margin
            if (shouldCompact) {
                (itemView?.guideline?.layoutParams as ConstraintLayout.LayoutParams).guidePercent = 0.28f
                itemView.guideline?.requestLayout()

            } else {
                // Maps the rounded temperature linearly so that maxTemperature gives 0 and
                // minTemperature gives 0.65. For example, with max 80, min 60 and temperature 70:
                // (70 - 80) / (60 - 80) = 0.5, times 0.65 gives 0.325, or 0.2925 when isSmall.
                var guidelinePercent = ((temperature.roundToInt() - maxTemperature) / (minTemperature - maxTemperature)) * 0.65
                if (isSmall) {
                    guidelinePercent *= 0.9
                }
                // A temperature above maxTemperature gives a negative percent, which is clamped to
                // 0. A value below minTemperature is not clamped and can exceed 0.65.
                if (guidelinePercent < 0) {
                    guidelinePercent = 0.00
                }
                (itemView?.guideline?.layoutParams as ConstraintLayout.LayoutParams).guidePercent = guidelinePercent.toFloat()
                itemView.guideline?.requestLayout()
            }

            // precipitation
            var precip = conditions.precipProbability
            if (position == 0) {
                precip = current.precipProbability
            }
            // The bar is a 4dp minimum plus a share of 30dp. For example, precip 0.75 gives 0.5 ×
            // 30dp + 4dp = 19dp in pixels, and precip 0 leaves just the 4dp stub.
            val height = (precip / 1.5f) * Helpers().convertDpToPixel(30f,context) + Helpers().convertDpToPixel(4f,context)
            // The bottom margin is 104dp, or 50dp more when shouldShowAds is set.
            var margin = 104f
            if (shouldShowAds) {
                margin = 154f
            }
            (itemView?.precip_chance_view?.layoutParams as ConstraintLayout.LayoutParams).height = height.toInt()
            (itemView?.precip_chance_view?.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = Helpers().convertDpToPixel(margin,context).toInt()
            itemView.precip_chance_text.text = DataMapper(context).precipitationProbabilityToString(precip)

            // Both branches set the icon tint and both precipitation colours, so a recycled row
            // never keeps colours from the other mode.
            if (isGrayscale) {
                drawable.setTint(Color.WHITE)
                itemView?.precip_chance_view?.setBackgroundColor(Color.WHITE)
                itemView?.precip_chance_text?.setTextColor(Color.GRAY)
            } else {
                drawable.setTintList(null)
                itemView?.precip_chance_view?.setBackgroundColor(ContextCompat.getColor(context,
                        R.color.colorPrecipitation))
                itemView?.precip_chance_text?.setTextColor(ContextCompat.getColor(context,
                        R.color.colorPrecipitationText))
            }

        }

        override fun onClick(v: View?) {
            // Tapping the already selected row clears the selection instead of reselecting it.
            if (selectedIndex == this.adapterPosition) {
                selectedIndex = -1                      // deselect the cell
            }
            else {
                selectedIndex = this.adapterPosition    // select the cell
            }
            // Skips the listener when adapterPosition is NO_POSITION (-1) or outside the data. The
            // listener receives the forecast.data entry even for row 0, not current.
            if (this.adapterPosition < forecast.data.size && this.adapterPosition >= 0) {
                clickListener(forecast.data[this.adapterPosition])
            }
            // A full rebind removes the highlight from the previously selected row and applies it
            // to the new one.
            notifyDataSetChanged()
            Log.d("ForecastListAdapter", "onClick() hourlyForecast cell: ${this.adapterPosition}")
        }

        private fun updateBackgroundColor(index: Int, conditions: Conditions) {
            // The selected colour takes priority over the alternating stripes.
            if (index == selectedIndex){
                if (isGrayscale) {
                    itemView.setBackgroundColor(Color.parseColor("#595959"))
                }
                else {
                    itemView.setBackgroundColor(DataMapper(context).getSelectedColor(conditions.icon))
                }
            }
            else {
                // Unselected rows alternate between two greys by even or odd index.
                if (index % 2 == 0) {
                    itemView.setBackgroundColor(Color.parseColor("#303030"))
                }
                else {
                    itemView.setBackgroundColor(Color.parseColor("#373737"))
                }
            }
        }

    }
}
