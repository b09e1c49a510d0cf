/*
 * Enumerates dialogue condition keys: sky and precipitation states, temperature feel, seasons, and
 * the special RANDOM, TUTORIAL and QUICK entries.
 */
package com.fenteno.carrotweather.model

enum class DialogueCondition{
    CLEAR, CLEAR_DAY, SUN, CLEAR_NIGHT, MOON,
    CLOUDS, PARTLY_CLOUDY, PARTLY_CLOUDY_DAY, PARTLY_CLOUDY_NIGHT, CLOUDY, HAZE,
    BAD_WEATHER, RAIN, SNOW, SLEET, THUNDERSTORM, TORNADO, WIND, FOG,
    HOT, COLD, JUST_RIGHT,
    WINTER, SPRING, SUMMER, FALL,
    RANDOM,
    TUTORIAL,
    QUICK
}
