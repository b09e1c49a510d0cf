/*
 * Maps weather condition strings to Android drawable resource IDs, so a caller passes a condition
 * such as "clear-night" and gets back an Int to set on an image view. getDrawableForGrass picks a
 * ground picture from either the daily or the hourly set, folding every condition into day, night,
 * snow, fog or a gloomy fallback. getDrawableForIcon picks the main weather symbol, using its two
 * flags to choose small variants and night pictures. The class holds no state and has an empty
 * injectable constructor, so any instance gives the same results and the calls can happen in any
 * order.
 */
package com.fenteno.carrotweather.model

import com.fenteno.carrotweather.R

import javax.inject.Inject

class AndroidHelpers @Inject constructor() {

    /* Get the appropriate drawable for hourly or daily grass image */
    fun getDrawableForGrass(icon: String, daily: Boolean = true): Int {
        // Clear day and partly cloudy day share one picture, as do the two night cases; rain,
        // sleet, wind, thunderstorm, haze, cloudy and any unknown or empty string all reach the
        // gloomy branch.
        return when(icon) {
            "clear-day" -> {
                if(daily) {
                    R.drawable.ic_dailygrass_day
                } else {
                    R.drawable.ic_hourlygrass_day
                }
            }
            "partly-cloudy-day" -> {
                if(daily) {
                    R.drawable.ic_dailygrass_day
                } else {
                    R.drawable.ic_hourlygrass_day
                }
            }
            "clear-night" -> {
                if(daily) {
                    R.drawable.ic_dailygrass_night
                } else {
                    R.drawable.ic_hourlygrass_night
                }
            }
            "partly-cloudy-night" -> {
                if(daily) {
                    R.drawable.ic_dailygrass_night
                } else {
                    R.drawable.ic_hourlygrass_night
                }
            }
            "snow" -> {
                if(daily) {
                    R.drawable.ic_dailygrass_snow
                } else {
                    R.drawable.ic_hourlygrass_snow
                }
            }
            "fog" -> {
                if(daily) {
                    R.drawable.ic_dailygrass_fog
                } else {
                    R.drawable.ic_hourlygrass_fog
                }
            }
            else -> {
                if(daily) {
                    R.drawable.ic_dailygrass_gloomy
                } else {
                    R.drawable.ic_hourlygrass_gloomy
                }
            }
        }
    }

    /**
     * The daily or hourly choice plays no part here; smallSize swaps in the _small variant where
     * one exists, while clear-day, wind and partly-cloudy-day return the same drawable at any
     * size.
     */
    fun getDrawableForIcon(icon: String, widget: Boolean = false, smallSize: Boolean = false): Int {
        return when(icon) {
            "clear-day" -> R.drawable.ic_clear_day
            "clear-night" -> {
                // This condition reduces to widget || smallSize, so with both defaults false a
                // clear night shows ic_clear_day, while widget=true with smallSize=false gives
                // ic_clear_night.
                if((widget && !smallSize) || smallSize) {
                    R.drawable.ic_clear_night
                } else {
                    R.drawable.ic_clear_day
                }
            }
            "rain" -> {
                if(!smallSize) {
                    R.drawable.ic_rain
                } else {
                    R.drawable.ic_rain_small
                }
            }
            "snow" -> {
                if(!smallSize) {
                    R.drawable.ic_snow
                } else {
                    R.drawable.ic_snow_small
                }
            }
            "sleet" ->  {
                if(!smallSize) {
                    R.drawable.ic_sleet
                } else {
                    R.drawable.ic_sleet_small
                }
            }
            "wind" ->  R.drawable.ic_wind
            "fog" -> {
                if(!smallSize) {
                    R.drawable.ic_fog
                } else {
                    R.drawable.ic_fog_small
                }
            }
            "partly-cloudy-day" -> R.drawable.ic_partly_cloudy_day
            "partly-cloudy-night" -> {
                // Partly cloudy night follows the same rule as clear night, so the night picture
                // appears only for widgets or small icons.
                if((widget && !smallSize) || smallSize) {
                    R.drawable.ic_partly_cloudy_night
                } else {
                    R.drawable.ic_partly_cloudy_day
                }
            }
            "thunderstorm" -> {
                if(!smallSize) {
                    R.drawable.ic_thunderstorm
                } else {
                    R.drawable.ic_thunderstorm_small
                }
            }
            "haze" -> {
                // Haze has no picture of its own and reuses the fog drawables at both sizes.
                if(!smallSize) {
                    R.drawable.ic_fog
                } else {
                    R.drawable.ic_fog_small
                }
            }
            else -> {
                R.drawable.ic_cloudy
            }
        }
    }
}
