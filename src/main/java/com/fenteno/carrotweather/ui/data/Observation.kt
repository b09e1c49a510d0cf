/*
 * Builds the ordered list of labelled weather readings shown for one set of conditions.
 * fromWeatherConditions formats each reading through DataMapper or AndroidDataMapper, wraps the
 * text in a DetailType subtype and converts it with toObservation. Each entry is appended to a
 * local mutable list, so the order of the add calls is the display order. Two flags pick the
 * entries: daily lists show high and low temperatures, other lists show current and feels-like
 * temperatures, and hourly lists leave out sunrise, sunset and moon phase.
 */
package com.fenteno.carrotweather.ui.data

import androidx.annotation.StringRes
import com.fenteno.carrotweather.models.AndroidDataMapper
import com.fenteno.carrotweather.models.DataMapper
import com.fenteno.carrotweather.models.domain.WeatherConditions
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

/**
 * One display row: a string resource id for the label, the already formatted value text, and an
 * optional icon value that is null by default.
 */
data class Observation(
    @StringRes val title: Int,
    val content: String,
    val icon: Int? = null,
) {
    companion object {
        /**
         * List length depends on the flags: 2 temperature entries plus 10 shared readings, plus up
         * to 3 sun and moon entries when not hourly. With both flags false and both sun times
         * present that is 2 + 10 + 3 = 15 entries. An hourly list gives 12, and a daily list with
         * no sunrise time gives 14.
         */
        fun fromWeatherConditions(
            conditions: WeatherConditions,
            dataMapper: DataMapper,
            androidDataMapper: AndroidDataMapper,
            isHourly: Boolean = false,
            isDaily: Boolean = false,
        ): ImmutableList<Observation> {
            val observations = mutableListOf<Observation>()

            // isDaily only picks the temperature pair and isHourly only gates the sun and moon
            // block, so the two flags are independent and can both be set.
            if(isDaily) {
                observations.add(
                    DetailType.HighTemperature(
                        content = androidDataMapper.temperatureToString(conditions.temperatureHigh),
                    ).toObservation(),
                )

                observations.add(
                    DetailType.LowTemperature(
                        content = androidDataMapper.temperatureToString(conditions.temperatureLow),
                    ).toObservation(),
                )
            } else {
                observations.add(
                    DetailType.Temperature(
                        content = androidDataMapper.temperatureToString(conditions.temperature),
                    ).toObservation(),
                )

                observations.add(
                    DetailType.FeelsLike(
                        content = androidDataMapper.temperatureToString(
                            conditions.apparentTemperature,
                        ),
                    ).toObservation(),
                )
            }


            observations.add(
                DetailType.PrecipChance(
                    content = dataMapper.precipitationProbabilityToString(
                        conditions.precipProbability,
                    ),
                ).toObservation(),
            )

            observations.add(
                DetailType.PrecipAmount(
                    content = androidDataMapper.precipitationAmountToString(
                        conditions.precipIntensity,
                        showUnits = true,
                    ),
                ).toObservation(),
            )

            observations.add(
                DetailType.WindSpeed(
                    content = androidDataMapper.windSpeedToString(
                        conditions.windSpeed,
                        conditions.windBearing,
                        showUnits = true,
                    ),
                ).toObservation(),
            )

            // Gusts use the same windBearing as the wind speed entry above but pass showUnits as
            // false, while wind speed passes true.
            observations.add(
                DetailType.WindGusts(
                    content = androidDataMapper.windSpeedToString(
                        conditions.windGust,
                        conditions.windBearing,
                        showUnits = false,
                    ),
                ).toObservation(),
            )

            observations.add(
                DetailType.UvIndex(
                    content = dataMapper.uvIndexToString(
                        conditions.uvIndex,
                    ),
                ).toObservation(),
            )

            observations.add(
                DetailType.Humidity(
                    content = dataMapper.humidityToString(
                        conditions.humidity,
                    ),
                ).toObservation(),
            )

            observations.add(
                DetailType.DewPoint(
                    content = androidDataMapper.dewPointToString(
                        conditions.dewPoint,
                    ),
                ).toObservation(),
            )

            observations.add(
                DetailType.Pressure(
                    content = androidDataMapper.pressureToString(
                        conditions.pressure,
                    ),
                ).toObservation(),
            )

            observations.add(
                DetailType.CloudCover(
                    content = androidDataMapper.cloudCoverToString(
                        conditions.cloudCover,
                    ),
                ).toObservation(),
            )

            observations.add(
                DetailType.Visibility(
                    content = androidDataMapper.visibilityToString(
                        conditions.visibility,
                    ),
                ).toObservation(),
            )

            // Sun and moon entries are added only for non-hourly lists, and they always come last.
            if (!isHourly) {
                // The sun times are nullable, so a missing time drops that entry instead of adding
                // empty text, and the list is one entry shorter.
                conditions.sunriseTime?.let {
                    observations.add(
                        DetailType.Sunrise(
                            content = dataMapper.dateToHour(it),
                        ).toObservation(),
                    )
                }

                conditions.sunsetTime?.let {
                    observations.add(
                        DetailType.Sunset(
                            content = dataMapper.dateToHour(it),
                        ).toObservation(),
                    )
                }

                // Moon phase is added for every non-hourly list, even when both sun times are
                // null.
                observations.add(
                    DetailType.MoonPhase(
                        content = dataMapper.moonPhaseToString(
                            conditions.moonPhase,
                        ),
                    ).toObservation(),
                )
            }

            // The mutable builder list is converted to a persistent list to fit the ImmutableList
            // return type.
            return observations.toPersistentList()
        }
    }
}
