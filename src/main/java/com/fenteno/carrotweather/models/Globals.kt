/*
 * Holds the app-wide constants: light and dark hex color pairs for each sky condition (fog has a
 * single value), log tag strings, error message texts, a default-location identifier, and one
 * mutable top-level error flag, the only non-constant value here.
 */
package com.fenteno.carrotweather.models

// MARK: - Colors
// Apocalypse Colors
const val COLOR_APOCALYPSE_LIGHT: String = "#DD6B55"
/**
 * Each dark shade pairs with the light shade just above it, and both are six-digit hex strings
 * with a leading hash.
 */
const val COLOR_APOCALYPSE_DARK:  String = "#E4213A"

// Dawn Colors
const val COLOR_DAWN_LIGHT: String = "#F7E99C"
const val COLOR_DAWN_DARK:  String = "#27C1BA"

// Day Colors
const val COLOR_DAY_LIGHT: String = "#62CEF5"
const val COLOR_DAY_DARK:  String = "#009ED8"

// Dusk Colors
const val COLOR_DUSK_LIGHT: String = "#F7AD96"
const val COLOR_DUSK_DARK:  String = "#A35678"

// Night Colors
const val COLOR_NIGHT_LIGHT: String = "#6E207F"
const val COLOR_NIGHT_DARK:  String = "#18193E"

// Cloudy Colors
const val COLOR_CLOUDY_LIGHT: String = "#0A9CC8"
const val COLOR_CLOUDY_DARK:  String = "#004F67"

// Foggy Colors
const val COLOR_FOGGY: String = "#A6A6A6"

// Snowy Colors
const val COLOR_SNOWY_LIGHT: String = "#C8D4E9"
const val COLOR_SNOWY_DARK:  String = "#9DAFCD"

// MARK: - Tags
const val TAG_O_BASE:   String = "BaseActivity"
/**
 * These tag values are what appear in log output, so log filters must match the quoted string, not
 * the constant name.
 */
const val TAG_A_MAIN:   String = "MainActivity"
const val TAG_B_SERVICE: String = "Service"
const val TAG_B_DIALOGUE: String = "Dialogue"
const val TAG_B_PREMIUM: String = "Premium"
const val TAG_B_RADAR: String = "Radar"
const val TAG_B_WIDGET: String = "Widget"
const val TAG_B_WIDGET_CONFIG: String = "WidgetConfig"
const val TAG_B_SECRET: String = "Secret"

const val TAG_B_PARSE: String = "ParseServer"
const val TAG_B_VALIDATION: String = "ValidationServer"

const val TAG_C_LOCATION:   String = "LocationServices"
const val TAG_C_LOCAL_DATA: String = "ForecastData"
const val TAG_C_INTERFACE:  String = "UserInterface"
const val TAG_C_SERVER:     String = "Server"

// Adapters
const val TAG_AD_LIST: String = "ForecastListAdapter"

// Mappers
const val TAG_M_FORECAST_DATA:   String = "LocationMapper"
/**
 * Here the string differs from the constant name, so logs show DataMapper rather than anything
 * forecast-named.
 */
const val TAG_M_FORECAST_COMMON: String = "DataMapper"
const val TAG_M_ITEM:            String = "ForecastItemMapper"

// MARK: - Internally-Used Data
// Error Messages
const val ERR_RETRIEVE: String = "Unable to retrieve weather data."
const val ERR_LOCATE:   String = "Unable to detect location."

// Error state flag
var isErrorExecuted: Boolean = false


const val DEFAULT_LOCATION: String = "DefaultLocation"
