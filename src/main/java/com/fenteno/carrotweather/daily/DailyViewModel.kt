/*
 * Prepares daily forecast data for display by turning a DomainModel, or the forecast last saved in
 * CarrotPreferences, into a read-only list of DayRowData and by exposing the model's temperature
 * extremes. Each row carries both the stored and the Fahrenheit-converted temperatures, so the
 * view can pick a unit without calling back.
 */
package com.fenteno.carrotweather.daily

import androidx.lifecycle.ViewModel
import com.fenteno.carrotweather.core.util.getDayString
import com.fenteno.carrotweather.daily.ui.DayRowData
import com.fenteno.carrotweather.models.AndroidDataMapper
import com.fenteno.carrotweather.models.DataMapper
import com.fenteno.carrotweather.models.domain.DomainModel
import com.fenteno.carrotweather.pref.CarrotPreferences
import com.fenteno.carrotweather.ui.BaseUiHelper
import com.fenteno.carrotweather.ui.data.Observation
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

class DailyViewModel @Inject constructor(
    private val uiHelper: BaseUiHelper,
    private val dataMapper: DataMapper,
    private val androidDataMapper: AndroidDataMapper,
    private val carrotPreferences: CarrotPreferences,
) : ViewModel() {

    /**
     * Hands the Fahrenheit converter to the DomainModel as a function reference; getMinTemp passes
     * the same converter.
     */
    fun getMaxTemp(domainModel: DomainModel): Float {
        return domainModel.getMaxTemperature(androidDataMapper::convertTempToFahrenheit)
    }

    fun getMinTemp(domainModel: DomainModel): Float {
        return domainModel.getMinTemperature(androidDataMapper::convertTempToFahrenheit)
    }

    fun getRowData(): ImmutableList<DayRowData> {
        // Throws NullPointerException when no forecast has been saved, so this overload must only
        // be used after one is stored.
        return getRowData(carrotPreferences.retrieveLastForecast()!!)
    }

    fun getRowData(domainModel: DomainModel): ImmutableList<DayRowData> {
        // Keeps at most the first seven days, fewer when the forecast is shorter and none when it
        // is empty. Each temperature is rounded with roundToInt, which rounds halves up (21.5
        // becomes 22) and throws on NaN; the converted value comes from the unrounded input, so
        // the two columns are rounded independently.
        return domainModel.daily.data.take(7).map { day ->
            DayRowData(
                day.date,
                day.date.getDayString(),
                uiHelper.getDrawableForIcon(day.icon, day.time),
                day.temperatureLow.roundToInt(),
                androidDataMapper.convertTempToFahrenheit(day.temperatureLow).roundToInt(),
                day.temperatureHigh.roundToInt(),
                androidDataMapper.convertTempToFahrenheit(day.temperatureHigh).roundToInt(),
                day.precipProbability.roundToInt(),
                Observation.fromWeatherConditions(
                    day,
                    dataMapper,
                    androidDataMapper,
                    false,
                    true
                ),
                day.summary
            )
        }.toImmutableList()
    }
}
