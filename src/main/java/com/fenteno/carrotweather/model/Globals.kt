/*
 * Holds app-wide top-level values: one mutable flag, a default location key, hex colour pairs for
 * sky themes, fixed error messages and logging tags.
 */
package com.fenteno.carrotweather.model

/**
 * Mutable top-level state shared across the whole process; it starts false, and nothing in this
 * file resets it.
 */
var isErrorExecuted = false
const val DEFAULT_LOCATION = "DefaultLocation"

/**
 * Colours are #RRGGBB strings, mostly in light and dark pairs per theme, while fog has a single
 * value.
 */
const val COLOR_SNOWY_LIGHT = "#C8D4E9"
const val COLOR_SNOWY_DARK = "#9DAFCD"
const val COLOR_CLOUDY_LIGHT = "#0A9CC8"
const val COLOR_CLOUDY_DARK = "#004F67"
const val COLOR_FOGGY = "#A6A6A6"
const val COLOR_DAY_LIGHT = "#62CEF5"
const val COLOR_DAY_DARK = "#009ED8"
const val COLOR_DAWN_LIGHT = "#F7E99C"
const val COLOR_DAWN_DARK = "#27C1BA"
const val COLOR_DUSK_LIGHT = "#F7AD96"
const val COLOR_DUSK_DARK = "#A35678"
const val COLOR_NIGHT_LIGHT = "#6E207F"
const val COLOR_NIGHT_DARK = "#18193E"
const val COLOR_APOCALYPSE_LIGHT = "#DD6B55"
const val COLOR_APOCALYPSE_DARK = "#E4213A"

// Error messages
const val ERR_LOCATE = "Unable to detect location."
/**
 * Fixed messages for a failed location lookup and a failed weather data retrieval.
 */
const val ERR_RETRIEVE = "Unable to retrieve weather data."

// Logging tags
const val TAG_A_MAIN = "MainActivity"
/**
 * Tag strings do not always match the constant names; for example, TAG_M_FORECAST_DATA holds
 * "LocationMapper".
 */
const val TAG_O_BASE = "BaseActivity"
const val TAG_C_LOCATION = "LocationServices"
const val TAG_M_FORECAST_COMMON = "DataMapper"
const val TAG_C_SERVER = "Server"
const val TAG_M_FORECAST_DATA = "LocationMapper"
const val TAG_M_ITEM = "ForecastItemMapper"
const val TAG_C_LOCAL_DATA = "ForecastData"
const val TAG_AD_LIST = "ForecastListAdapter"
const val TAG_C_INTERFACE = "UserInterface"
const val TAG_B_DIALOGUE = "Dialogue"
const val TAG_B_RADAR = "Radar"
const val TAG_B_WIDGET = "Widget"
const val TAG_B_SECRET = "Secret"
const val TAG_B_SERVICE = "Service"
const val TAG_B_PARSE = "ParseServer"
const val TAG_B_VALIDATION = "ValidationServer"
const val TAG_B_WIDGET_CONFIG = "WidgetConfig"
const val TAG_B_PREMIUM = "Premium"
