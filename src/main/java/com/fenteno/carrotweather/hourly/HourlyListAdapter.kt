/*
 * Renders the first 25 entries of an hourly forecast as RecyclerView cells, each showing an hour,
 * an icon, a temperature and a precipitation bar. onCreateViewHolder inflates a cell, and
 * onBindViewHolder passes the entry and its position to WeatherInfoHolder.bindForecastItem, which
 * fills every view. The first row stands for the present hour and takes its icon, temperature and
 * precipitation from the separate current conditions. A tap on a holder updates the shared
 * selectedIndex, calls the registered listener and rebinds all rows, so only the selected row gets
 * the highlight color.
 */
package com.fenteno.carrotweather.hourly

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.core.util.StaticHelper
import com.fenteno.carrotweather.hourly.databinding.HourlyListItemBinding
import com.fenteno.carrotweather.models.AndroidDataMapper
import com.fenteno.carrotweather.models.Conditions
import com.fenteno.carrotweather.models.DataMapper
import com.fenteno.carrotweather.models.Hourly
import com.fenteno.carrotweather.ui.BaseUiHelper
import kotlin.math.roundToInt

/**
 * Adapter for the RecyclerView that shows hourly forecast data.
 */
class HourlyListAdapter(private val androidDataMapper: AndroidDataMapper,
                        private val dataMapper: DataMapper,
                        private val helpers: BaseUiHelper,
                        private val logger: Logger,
                        private val current: Conditions,
                        private val forecast: Hourly,
                        private val maxTemperature: Double,
                        private val minTemperature: Double,
                        private val timeZone: String,
                        private val shouldCompact: Boolean = false,
                        private val isSmall: Boolean = false,
                        private val isGrayscale: Boolean = false,
                        private val grass : Drawable,
                        private val shouldShowAds : Boolean = true) : RecyclerView.Adapter<HourlyListAdapter.WeatherInfoHolder>() {
    /**
     * Starts as a no-op, so a tap before addOnClickListener is called only changes the selection;
     * each later call replaces the previous listener rather than adding to it.
     */
    private var clickListener: (Conditions) -> Unit = {}
    /**
     * Position of the highlighted row, shared by all holders; -1 means no row is selected.
     */
    var selectedIndex: Int = -1

    fun addOnClickListener(listener: (Conditions) -> Unit) {
        this.clickListener = listener
    }

    override fun getItemCount(): Int {
        // Caps the list at 25 rows; with 30 entries the last 5 are never bound.
        return if (forecast.data.size <= 25) forecast.data.size else 25
    }

    override fun onBindViewHolder(holder: WeatherInfoHolder, position: Int) {
        holder.bindForecastItem(forecast.data[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): WeatherInfoHolder {

        val binding : HourlyListItemBinding = HourlyListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return WeatherInfoHolder(binding)
    }

    inner class WeatherInfoHolder(private val binding: HourlyListItemBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            binding.root.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // Tapping the selected row again clears the selection; tapping any other row moves the
            // selection there.
            selectedIndex = if (selectedIndex == adapterPosition) -1 else adapterPosition

            // adapterPosition is -1 when the holder is not bound to a position, so this bounds
            // check keeps the data lookup from failing.
            if (adapterPosition < forecast.data.size && adapterPosition >= 0) {
                clickListener.invoke(forecast.data[adapterPosition])
            }

            // Rebinds every row so the previously selected row loses its highlight and the new one
            // gains it through updateBackgroundColor.
            notifyDataSetChanged()
            logger.d("onClick() hourlyForecast cell: $adapterPosition")
        }

        /**
         * Updates the background color of the cell. A selected cell takes its
         * color from the conditions icon; other cells alternate by row.
         */
        private fun updateBackgroundColor(index: Int, currentConditions: Conditions) {
            if (index == selectedIndex) {
                if (isGrayscale) {
                    binding.root.setBackgroundColor(Color.parseColor("#595959"))
                } else {
                    binding.root.setBackgroundColor(
                            androidDataMapper.getSelectedColor(currentConditions.icon))
                }
            } else {
                // Unselected rows alternate two dark grays by position parity, so rows 0 and 2
                // match while row 1 differs.
                if (index % 2 == 0) {
                    binding.root.setBackgroundColor(Color.parseColor("#303030"))
                } else {
                    binding.root.setBackgroundColor(Color.parseColor("#373737"))
                }
            }
        }

        /**
         * Sets every view on each bind, because a recycled holder keeps whatever values its
         * previous position left.
         */
        fun bindForecastItem(conditions: Conditions, position: Int) {
            val context = binding.root.context

            updateBackgroundColor(position, conditions)

            binding.grass.setImageDrawable(grass)

            // Row 0 shows the localized now label in bold; other rows format the entry's timestamp
            // as an hour in the adapter's time zone and reset the typeface to normal.
            if (position == 0) {
                binding.hourText.text = context.getString(R.string.hourly_now)
                binding.hourText.setTypeface(null, Typeface.BOLD)
            } else {
                val hourString = dataMapper.dateToHour(dataMapper.timestampToDate(conditions.time.toLong()), timeZone)

                binding.hourText.text = hourString
                binding.hourText.setTypeface(null, Typeface.NORMAL)
            }

            // Row 0 takes its icon, temperature and precipitation from current rather than from
            // its own hourly entry; later rows use the entry passed in.
            val icon = if (position == 0) current.icon else conditions.icon

            val drawable = AppCompatResources.getDrawable(context, helpers.getDrawableForIcon(icon))

            binding.icon.setImageDrawable(drawable)

            val temperature = if (position == 0) current.temperature else conditions.temperature

            binding.temperatureText.text = androidDataMapper.temperatureToString(temperature)

            val params = binding.guideline.layoutParams as ConstraintLayout.LayoutParams
            if (shouldCompact) {
                params.guidePercent = 0.28f
            } else {
                // Places the guideline by where the rounded temperature falls between max and min,
                // scaled to 65 percent: with max 80, min 60 and 70 degrees, (70 - 80) / (60 - 80)
                // = 0.5, times 0.65 gives 0.325, or 0.2925 when isSmall. A temperature above the
                // max gives a negative value, which is clamped to 0.
                var guidePercent = ((temperature.roundToInt() - maxTemperature) /
                        (minTemperature - maxTemperature)) * 0.65
                if (isSmall) {
                    guidePercent *= 0.9
                }

                params.guidePercent =
                        (if (guidePercent < 0) 0.0 else guidePercent).toFloat()
            }
            // The layout params were changed in place, so a layout pass must be requested for the
            // new percent to take effect.
            binding.guideline.requestLayout()

            val precipProbability =
                    if (position == 0) current.precipProbability else conditions.precipProbability

            val precipTranslation = StaticHelper.convertDpToPixel(4f, context)

            // Bar height grows linearly with the probability: a value of 0.6 gives 0.6 / 1.5 x
            // 30dp + 4dp = 16dp in pixels, and a value of 0 still leaves the 4dp base.
            val newTop = precipProbability / 1.5f * StaticHelper.convertDpToPixel(30f, context) +
                    precipTranslation

            // The bar sits 154dp above the cell's bottom when ads are shown and 104dp otherwise.
            val precipDpTranslation = if (shouldShowAds) 154f else 104f

            val layoutParams =
                    binding.precipChanceView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = newTop.toInt()
            layoutParams.bottomMargin = StaticHelper.convertDpToPixel(precipDpTranslation, context).toInt()

            binding.precipChanceText.text =
                    dataMapper.precipitationProbabilityToString(precipProbability)

            // Grayscale mode tints the icon white and uses white and gray for the precipitation
            // bar and text; the other branch clears any tint and applies the theme's precipitation
            // colors, so each bind resets what an earlier grayscale bind set.
            if (isGrayscale) {
                drawable?.setTint(Color.WHITE)

                binding.precipChanceView.setBackgroundColor(Color.WHITE)
                binding.precipChanceText.setTextColor(Color.GRAY)
            } else {
                drawable?.setTintList(null)

                binding.precipChanceView.setBackgroundColor(
                        ContextCompat.getColor(context, com.fenteno.carrotweather.core.ui.R.color.colorPrecipitation))
                binding.precipChanceText.setTextColor(
                        ContextCompat.getColor(context, com.fenteno.carrotweather.core.ui.R.color.colorPrecipitationText))
            }
        }
    }
}
