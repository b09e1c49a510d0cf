/*
 * Shared constants: log tags, the default-location key, user-facing error messages and light/dark
 * hex colour pairs per weather condition, plus one mutable process-wide flag.
 */
package com.fenteno.carrotweather.core

// -----=========-----
// -----===Tags===-----
// -----=========-----
const val TAG_A_MAIN = "MainActivity"
const val TAG_B_PARSE = "ParseServer"
const val TAG_B_SECRET = "Secret"
const val TAG_B_RADAR = "Radar"
const val TAG_B_VALIDATION = "ValidationServer"
const val TAG_C_LOCATION = "LocationServices"
const val TAG_C_INTERFACE = "UserInterface"
const val TAG_C_LOCAL_DATA = "ForecastData"

/**
 * A var, not a const: any code can change it, and every reader sees the last write.
 */
var isErrorExecuted = false

/**
 * Server compares location names with this value to choose between setting response.type and
 * setting locationName, and whether to refresh the widget.
 */
const val DEFAULT_LOCATION = "DefaultLocation"


const val ERR_LOCATE = "Unable to detect location."
const val ERR_RETRIEVE = "Unable to retrieve weather data."

// -------========--------
// -----===Colours===-----
// -----========--------
const val COLOR_DAWN_LIGHT = "#F7E99C"
const val COLOR_DAWN_DARK = "#27C1BA"
const val COLOR_DUSK_LIGHT = "#F7AD96"
const val COLOR_DUSK_DARK = "#A35678"
const val COLOR_DAY_LIGHT = "#62CEF5"
const val COLOR_DAY_DARK = "#009ED8"
const val COLOR_NIGHT_LIGHT = "#6E207F"
const val COLOR_NIGHT_DARK = "#18193E"
const val COLOR_FOGGY = "#A6A6A6"
const val COLOR_APOCALYPSE_LIGHT = "#DD6B55"
const val COLOR_APOCALYPSE_DARK = "#E4213A"
const val COLOR_SNOWY_LIGHT = "#C8D4E9"
const val COLOR_SNOWY_DARK = "#9DAFCD"
const val COLOR_CLOUDY_LIGHT = "#0A9CC8"
const val COLOR_CLOUDY_DARK = "#004F67"
