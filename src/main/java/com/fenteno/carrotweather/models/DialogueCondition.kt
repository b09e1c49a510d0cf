/*
 * Names the sky, temperature and season states that dialogue can be keyed on, plus three entries
 * set apart at the end.
 */
package com.fenteno.carrotweather.models

enum class DialogueCondition {
    CLEAR,
    CLEAR_DAY,
    SUN,
    CLEAR_NIGHT,
    MOON,
    CLOUDS,
    PARTLY_CLOUDY,
    PARTLY_CLOUDY_DAY,
    PARTLY_CLOUDY_NIGHT,
    CLOUDY,
    HAZE,
    BAD_WEATHER,
    RAIN,
    SNOW,
    SLEET,
    THUNDERSTORM,
    TORNADO,
    WIND,
    FOG,
    HOT,
    COLD,
    JUST_RIGHT,
    WINTER,
    SPRING,
    SUMMER,
    FALL,

    RANDOM,
    TUTORIAL,
    QUICK;

}
