/*
 * Describes one labelled weather observation. Each subclass fixes the string resource used as its
 * title and carries a caller-supplied value of any type as content. A `when` over this sealed
 * hierarchy can therefore be checked for exhaustiveness. No subclass passes an icon, so icon stays
 * null for every one of them.
 */
package com.fenteno.carrotweather.ui.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fenteno.carrotweather.ui.R

/**
 * Content is typed Any, so turning the value into display text is left to whoever reads it. Title
 * and icon are resource ids, resolved only where a Context or Compose resources are available.
 */
sealed class DetailType(
    @StringRes val title: Int,
    open val content: Any,
    @DrawableRes val icon: Int? = null
) {
    /**
     * As data classes, equals, hashCode and toString use only content, not the title and icon held
     * by the base class.
     */
    data class Temperature(override val content: Any) : DetailType(R.string.observation_temp, content)

    /**
     * Temperature(20) and FeelsLike(20) are not equal, because data class equality also requires
     * the same concrete class.
     */
    data class FeelsLike(override val content: Any) :
        DetailType(R.string.observation_feels_like, content)


    data class DewPoint(override val content: Any) :
        DetailType(R.string.observation_dew_point, content)

    data class HighTemperature(override val content: Any) :
        DetailType(R.string.observation_temp_high, content)


    data class LowTemperature(override val content: Any) :
        DetailType(R.string.observation_temp_low, content)

    data class Humidity(override val content: Any) :
        DetailType(R.string.observation_humidity, content)


    data class Sunrise(override val content: Any) :
        DetailType(R.string.observation_sunrise, content)

    data class Sunset(override val content: Any) :
        DetailType(R.string.observation_sunset, content)


    data class AirQualityIndex(override val content: Any) :
        DetailType(R.string.observation_air_quality, content)


    data class WindSpeed(override val content: Any) :
        DetailType(R.string.observation_wind_speed, content)


    data class WindGusts(override val content: Any) :
        DetailType(R.string.observation_wind_gusts, content)


    data class PrecipAmount(override val content: Any) :
        DetailType(R.string.observation_precip_amount, content)


    data class PrecipChance(override val content: Any) :
        DetailType(R.string.observation_precip_chance, content)

    data class Visibility(override val content: Any) :
        DetailType(R.string.observation_viz, content)


    data class CloudCover(override val content: Any) :
        DetailType(R.string.observation_cloud_cover, content)


    data class UvIndex(override val content: Any) :
        DetailType(R.string.observation_uv, content)

    data class MoonPhase(override val content: Any) :
        DetailType(R.string.observation_moon_phase, content)


    data class Pollen(override val content: Any) :
        DetailType(R.string.observation_pollen, content)


    data class Pressure(override val content: Any) :
        DetailType(R.string.observation_pressure, content)


    data class WetBulb(override val content: Any) :
        DetailType(R.string.observation_web_bulb, content)


}
