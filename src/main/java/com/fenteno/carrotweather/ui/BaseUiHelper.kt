/*
 * Turns a weather icon string into three kinds of visuals: a drawable id for the icon itself, a
 * scenery drawable paired with a card background colour, and a composable overlay of effect
 * layers. Each mapping first splits on day or night, then matches the icon against fixed string
 * labels, several of which are spelling variants of one condition. The two instance methods log
 * unknown labels through the injected logger and still return a default. The companion composable
 * needs no instance, reads cloud cover to choose its cloud layers, and draws an empty box for
 * unknown labels.
 */
package com.fenteno.carrotweather.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.core.util.isNightTime
import java.time.LocalDateTime
import javax.inject.Inject

/**
 * Maps weather icon names to drawables, scenery and effect overlays.
 */

class BaseUiHelper @Inject constructor(
    private val logger: Logger
) {

    /**
     * Day or night comes from the isNightTime extension on time with the sunrise and sunset
     * bounds. The chosen branch then matches the exact icon string, case and spacing included. A
     * label tied to one half of the day only matches there: "clear-day" at night, or "rain-night"
     * by day, falls to the else branch, which logs and returns that half's mostly-clear drawable.
     */
    fun getDrawableForIcon(
        icon: String,
        time: LocalDateTime = LocalDateTime.MIN,
        sunriseTime: LocalDateTime? = LocalDateTime.MIN,
        sunsetTime: LocalDateTime? = LocalDateTime.MAX ): Int {

        return if (time.isNightTime(sunriseTime, sunsetTime)) {
            // Several labels share a drawable. "thunderstorm" and "thunderstorms" both give the
            // thunderstorm image, and "overcast" reuses the cloudy night image, so a new spelling
            // only needs another label in an existing branch.
            when (icon) {
                "thunderstorm" -> {
                    R.drawable.thunderstorm
                }
                "cloudy" -> {
                    R.drawable.cloudy_night
                }
                "clear-night" -> {
                    R.drawable.clear_night
                }
                "mostly-clear-night", "mostly-clear", "mostly clear" -> {
                    R.drawable.mostly_clear_night
                }
                "partly-cloud", "partly cloudy", "partly-cloudy-night" -> {
                    R.drawable.partly_cloudy_night
                }
                "mostly-cloudy", "mostly cloudy" -> {
                    R.drawable.mostly_cloudy_night
                }
                "rain-night" -> {
                    R.drawable.rain_night
                }
                "light rain", "rain", "showers" -> {
                    // Plain rain labels give the same rain drawable by night and by day; only
                    // "rain-night" and "rain-day" pick the time-specific variants.
                    R.drawable.rain
                }
                "snow" -> {
                    R.drawable.snow
                }
                "sleet" -> {
                    R.drawable.sleet
                }
                "wind", "windy" -> {
                    R.drawable.wind
                }
                "fog" -> {
                    R.drawable.fog
                }
                "haze" -> {
                    R.drawable.haze
                }
                "overcast" -> {
                    R.drawable.cloudy_night
                }
                "thunderstorms" -> {
                    R.drawable.thunderstorm
                }
                else -> {
                    // After logging, the caller still gets a mostly-clear night drawable, so an
                    // unknown label never yields a missing image.
                    logger.e("Unhandled night weather icon for $icon")
                    R.drawable.mostly_clear_night
                }
            }
        } else {
            when (icon) {
                "thunderstorm" -> {
                    R.drawable.thunderstorm
                }
                "cloudy" -> {
                    R.drawable.cloudy_day
                }
                "clear-day" -> {
                    R.drawable.clear_day
                }
                "mostly-clear-day", "mostly-clear", "mostly clear" -> {
                    R.drawable.mostly_clear_day
                }
                "partly-cloud", "partly cloudy", "partly-cloudy-day" -> {
                    R.drawable.partly_cloudy_day
                }
                "mostly-cloudy", "mostly cloudy" -> {
                    R.drawable.mostly_cloudy_day
                }
                "rain-day" -> {
                    R.drawable.rain_day
                }
                "light rain", "rain", "showers" -> {
                    R.drawable.rain
                }
                "snow" -> {
                    R.drawable.snow
                }
                "sleet" -> {
                    R.drawable.sleet
                }
                "wind", "windy" -> {
                    R.drawable.wind
                }
                "fog" -> {
                    R.drawable.fog
                }
                "haze" -> {
                    R.drawable.haze
                }
                "overcast" -> {
                    R.drawable.cloudy_day
                }
                "thunderstorms" -> {
                    R.drawable.thunderstorm
                }

                else -> {
                    // Mirrors the night fallback; for example "clear-night" seen by day logs and
                    // yields the mostly-clear day drawable.
                    logger.e("Unhandled day weather icon for $icon")
                    R.drawable.mostly_clear_day
                }
            }
        }
    }

    /**
     * Provides Pair of Drawable Resource & Background color depending on the icon
     */
    fun getWeatherScenery(icon: String, isNightTime: Boolean): Pair<Int, Color> {
        // Unlike getDrawableForIcon, the caller decides day or night and passes it in. The night
        // branch leaves the function through explicit returns, while the day branch yields its
        // Pair as the value of the outer return.
        return if (isNightTime) {
            when (icon) {
                "thunderstorm" -> {
                    return Pair(R.drawable.scenery_rain, CarrotColor.CARD_BACKGROUND_RAINY)
                }
                "cloudy", "overcast" -> {
                    return Pair(R.drawable.scenery_night, CarrotColor.CARD_BACKGROUND_NIGHT_CLOUDY)
                }
                "clear-night", "mostly-clear-night", "mostly-clear", "mostly clear" -> {
                    return Pair(R.drawable.scenery_night, CarrotColor.CARD_BACKGROUND_NIGHT)
                }
                "partly-cloud", "partly cloudy", "partly-cloudy-night" -> {
                    return Pair(R.drawable.scenery_night, CarrotColor.CARD_BACKGROUND_NIGHT)
                }
                "mostly-cloudy", "mostly cloudy" -> {
                    return Pair(R.drawable.scenery_night, CarrotColor.CARD_BACKGROUND_NIGHT_CLOUDY)
                }
                "light rain", "rain", "rain-night", "showers", "sleet" -> {
                    return Pair(R.drawable.scenery_rain, CarrotColor.CARD_BACKGROUND_RAINY)
                }
                "snow" -> {
                    return Pair(R.drawable.scenery_snow, CarrotColor.CARD_BACKGROUND_SNOW)
                }
                "wind", "windy" -> {
                    // Wind and haze keep the plain night scenery and change only the background
                    // colour, with haze borrowing the fog colour.
                    return Pair(R.drawable.scenery_night, CarrotColor.CARD_BACKGROUND_WIND)
                }
                "fog" -> {
                    return Pair(R.drawable.scenery_fog, CarrotColor.CARD_BACKGROUND_FOG)
                }
                "haze" -> {
                    return Pair(R.drawable.scenery_night, CarrotColor.CARD_BACKGROUND_FOG)
                }
                "thunderstorms" -> {
                    return Pair(R.drawable.scenery_rain, CarrotColor.CARD_BACKGROUND_RAINY)
                }

                else -> {
                    // Gives the same pair as "clear-night" itself.
                    logger.e("Unhandled night weather scene for $icon")
                    return Pair(R.drawable.scenery_night, CarrotColor.CARD_BACKGROUND_NIGHT)
                }
            }
        } else {
            when (icon) {
                "thunderstorm" -> {
                    Pair(R.drawable.scenery_rain, CarrotColor.CARD_BACKGROUND_RAINY)
                }
                "cloudy", "overcast" -> {
                    Pair(R.drawable.scenery_day, CarrotColor.CARD_BACKGROUND_DAY_CLOUDY)
                }
                "clear-day", "mostly-clear-day", "mostly-clear", "mostly clear" -> {
                    Pair(R.drawable.scenery_day, CarrotColor.CARD_BACKGROUND_DAY)
                }
                "partly-cloud", "partly cloudy", "partly-cloudy-day" -> {
                    Pair(R.drawable.scenery_day, CarrotColor.CARD_BACKGROUND_DAY)
                }
                "mostly-cloudy", "mostly cloudy" -> {
                    Pair(R.drawable.scenery_day, CarrotColor.CARD_BACKGROUND_DAY_CLOUDY)
                }
                "light rain", "rain", "rain-day", "showers", "sleet" -> {
                    Pair(R.drawable.scenery_rain, CarrotColor.CARD_BACKGROUND_RAINY)
                }
                "snow" -> {
                    Pair(R.drawable.scenery_snow, CarrotColor.CARD_BACKGROUND_SNOW)
                }
                "wind", "windy" -> {
                    // As at night, wind and haze keep the day scenery with a wind or fog colour;
                    // only "fog" switches to the fog scenery.
                    Pair(R.drawable.scenery_day, CarrotColor.CARD_BACKGROUND_WIND)
                }
                "fog" -> {
                    Pair(R.drawable.scenery_fog, CarrotColor.CARD_BACKGROUND_FOG)
                }
                "haze" -> {
                    Pair(R.drawable.scenery_day, CarrotColor.CARD_BACKGROUND_FOG)
                }
                "thunderstorms" -> {
                    Pair(R.drawable.scenery_rain, CarrotColor.CARD_BACKGROUND_RAINY)
                }

                else -> {
                    logger.e("Unhandled day weather scene for $icon")
                    // Unknown day labels get the clear-day pair; for example "rain-night" passed
                    // with isNightTime false lands here.
                    Pair(R.drawable.scenery_day, CarrotColor.CARD_BACKGROUND_DAY)
                }
            }
        }
    }

    /**
     * Kept in the companion object so composables can call it without an injected instance.
     * Because there is no logger here, unknown labels produce an empty Box that carries the
     * modifier, and nothing is logged.
     */
    companion object {
        /**
         * Most labels map straight to one image that receives the modifier. Only the clear and
         * cloudy groups read cloudCover, testing it against 65 and 10 with strict greater-than
         * comparisons.
         */
        @Composable
        fun WeatherEffectComposable(
            icon: String,
            cloudCover: Double,
            isNightTime: Boolean,
            modifier: Modifier = Modifier) {

            // The night list accepts some labels the day list lacks, such as "thunder", "partly
            // cloud" and "clear"; by day those fall through to the empty Box.
            if (isNightTime) {
                when (icon) {
                    "thunderstorm", "thunder" -> {
                        WeatherImage(R.drawable.effect_rain, modifier)
                    }
                    "cloudy", "overcast" -> {
                        WeatherImage(R.drawable.effect_overcast_night, modifier)
                    }

                    "partly-cloud", "partly cloudy", "partly-cloudy-night", "partly cloud",
                    "clear", "clear-night", "mostly-clear-night", "mostly-clear", "mostly clear",
                    "mostly-cloudy", "mostly cloudy" -> {
                        // The caller's modifier goes to this Box, while the layers inside use the
                        // default Modifier and are aligned to the Box's top-start corner.
                        Box(modifier, contentAlignment = Alignment.TopStart) {
                            if (cloudCover > 65) {
                                WeatherImage(R.drawable.effect_overcast_night)
                            } else if (cloudCover > 10) {
                                WeatherImage(R.drawable.effect_partly_cloudy_night)
                            }

                            // Stars show for cover up to 65.0 inclusive, while the cloud
                            // layers use strict bounds. So 10.0 gives stars with no cloud, 65.0
                            // gives partly cloudy plus stars, 70 gives overcast alone, and 5
                            // gives stars alone.
                            if (cloudCover <= 65.0) {
                                // Drawn after the cloud layer, so inside the Box the stars are
                                // painted on top of it.
                                WeatherImage(R.drawable.effect_stars)
                            }
                        }

                    }
                    "light rain", "rain", "rain-night", "showers", "sleet" -> {
                        WeatherImage(R.drawable.effect_rain, modifier)
                    }
                    "snow" -> {
                        WeatherImage(R.drawable.effect_snow, modifier)
                    }
                    "wind", "windy" -> {
                        WeatherImage(R.drawable.effect_wind, modifier)
                    }
                    "fog" -> {
                        // Fog and haze have no layer of their own at night and reuse the overcast
                        // night layer.
                        WeatherImage(R.drawable.effect_overcast_night, modifier)
                    }
                    "haze" -> {
                        WeatherImage(R.drawable.effect_overcast_night, modifier)
                    }
                    "thunderstorms" -> {
                        WeatherImage(R.drawable.effect_rain, modifier)
                    }
                    else -> {
                        Box(modifier)
                    }
                }
            } else {
                when(icon) {
                    "thunderstorm" -> {
                        WeatherImage(R.drawable.effect_rain, modifier)
                    }
                    "cloudy", "overcast" -> {
                        WeatherImage(R.drawable.effect_overcast_day, modifier)
                    }
                    "clear-day", "mostly-clear-day", "mostly-clear", "mostly clear",
                    "mostly-cloudy", "mostly cloudy" -> {
                        // By day a single layer is shown with no Box. Cover 80 gives overcast, 65
                        // gives partly cloudy because the test is strict, and 10 or less gives an
                        // empty Box, since nothing plays the role of the night stars.
                        if (cloudCover > 65) {
                            WeatherImage(R.drawable.effect_overcast_day, modifier)
                        } else if (cloudCover > 10) {
                            WeatherImage(R.drawable.effect_partly_cloudy_day, modifier)
                        } else {
                            Box(modifier)
                        }
                    }
                    "partly-cloud", "partly cloudy", "partly-cloudy-day" -> {
                        // Uses the same thresholds as the branch above, so a partly-cloudy label
                        // with 90 cover still shows the overcast layer.
                        if (cloudCover > 65) {
                            WeatherImage(R.drawable.effect_overcast_day, modifier)
                        } else if (cloudCover > 10) {
                            WeatherImage(R.drawable.effect_partly_cloudy_day, modifier)
                        } else {
                            Box(modifier)
                        }
                    }
                    "light rain", "rain", "rain-day", "showers", "sleet" -> {
                        WeatherImage(R.drawable.effect_rain, modifier)
                    }
                    "snow" -> {
                        WeatherImage(R.drawable.effect_snow, modifier)
                    }
                    "wind", "windy" -> {
                        WeatherImage(R.drawable.effect_wind, modifier)
                    }
                    "fog" -> {
                        WeatherImage(R.drawable.effect_overcast_day, modifier)
                    }
                    "haze" -> {
                        WeatherImage(R.drawable.effect_overcast_day, modifier)
                    }
                    "thunderstorms" -> {
                        WeatherImage(R.drawable.effect_rain, modifier)
                    }
                    else -> {
                        Box(modifier)
                    }


                }
            }
        }

        /**
         * Renders every effect layer by loading the drawable id through painterResource, so the id
         * must name a drawable resource. ContentScale.Crop fills the bounds while keeping the
         * aspect ratio and cuts off any overflow.
         */
        @Composable
        private fun WeatherImage(drawable: Int, modifier: Modifier = Modifier) {
            Image(
                painterResource(drawable),
                contentDescription = "",
                modifier,
                contentScale = ContentScale.Crop
            )
        }
    }
}
