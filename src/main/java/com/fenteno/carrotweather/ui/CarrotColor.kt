/*
 * Holds the app's fixed colors in one shared object: card backgrounds, dividers and text colors, a
 * ladder of temperature colors, and color pairs for named conditions. Each value is an ARGB Color
 * whose leading FF makes it fully opaque.
 */
package com.fenteno.carrotweather.ui

import androidx.compose.ui.graphics.Color

object CarrotColor {
    // general colors
    val DEFAULT_BACKGROUND = Color(0xFFEFEFF2)
    val CARD_BACKGROUND_DAY = Color(0xFF0077F8)
    val CARD_BACKGROUND_DAY_CLOUDY = Color(0xFF0045A3)
    val CARD_BACKGROUND_NIGHT = Color(0xFF001986)
    /**
     * NIGHT_CLOUDY, RAINY and DEFAULT form a chain of aliases, so all of them equal
     * CARD_BACKGROUND_NIGHT, and changing that one value recolors all four.
     */
    val CARD_BACKGROUND_NIGHT_CLOUDY = CARD_BACKGROUND_NIGHT
    val CARD_BACKGROUND_RAINY = CARD_BACKGROUND_NIGHT_CLOUDY
    val CARD_BACKGROUND_SNOW = Color(0xFF61A3DE)
    val CARD_BACKGROUND_FOG = Color(0xFF44C5EE)
    val CARD_BACKGROUND_WIND = Color(0xFF0045A2)
    /**
     * Each alias must stay below the value it copies, because an object's properties are
     * initialized from top to bottom.
     */
    val CARD_BACKGROUND_DEFAULT = CARD_BACKGROUND_RAINY
    val DIVIDER = Color(0xFFF0F0F0)
    val DIVIDER_DARK = Color(0xFF2C2C2E)
    val TEMPERATURE_BAR = Color.LightGray
    val DEFAULT_TEXT = Color.Gray
    val TEMPERATURE = Color.Black
    val BLACK = Color.Black
    val BLUE = Color(0xFF0B84FE)
    val BLUE_CTA = Color(0xFF007AFF)
    val ALERT_RED = Color(0xFFF8445A)

    /**
     * Twenty steps named from -60 to 130, ten apart; this object only defines them and does not
     * pick one for a given temperature.
     */
    val TEMP_NEG_60 = Color(0xFF8A01C1)
    val TEMP_NEG_50 = Color(0xFF6F027D)
    val TEMP_NEG_40 = Color(0xFFA50099)
    val TEMP_NEG_30 = Color(0xFFEC02DD)
    val TEMP_NEG_20 = Color(0xFFF589FF)
    val TEMP_NEG_10 = Color(0xFFD3A6FF)
    val TEMP_0 = Color(0xFF9348ED)
    val TEMP_10 = Color(0xFF6F5BF0)
    val TEMP_20 = Color(0xFF9BC6FF)
    val TEMP_30 = Color(0xFF18A5FC)
    val TEMP_40 = Color(0xFF0CB1CC)
    val TEMP_50 = Color(0xFF68FC57)
    val TEMP_60 = Color(0xFFF7D505)
    val TEMP_70 = Color(0xFFE06F00)
    val TEMP_80 = Color(0xFFF23400)
    val TEMP_90 = Color(0xFFD64600)
    val TEMP_100 = Color(0xFFC70003)
    val TEMP_110 = Color(0xFFD3064E)
    val TEMP_120 = Color(0xFFFF539B)
    val TEMP_130 = Color(0xFFFFCBB0)

    /**
     * Most conditions come as a DARK and LIGHT pair, while FOGGY is a single color.
     */
    val DAY_DARK = Color(0xFF009ED8)
    val DAY_LIGHT = Color(0xFF62CEF5)
    val NIGHT_DARK = Color(0xFF18193E)
    val NIGHT_LIGHT = Color(0xFF6E207F)
    val CLOUDY_DARK = Color(0xFF004F67)
    val CLOUDY_LIGHT = Color(0xFF0A9CC8)
    val SNOWY_DARK = Color(0xFF9DAFCD)
    val SNOWY_LIGHT = Color(0xFFC8D4E9)
    val DAWN_LIGHT = Color(0xFFF7E99C)
    val DAWN_DARK = Color(0xFF27C1BA)
    val DUSK_LIGHT = Color(0xFFF7AD96)
    val DUSK_DARK = Color(0xFFA35678)
    val FOGGY = Color(0xFFA6A6A6)
    val APOCALYPSE_LIGHT = Color(0xFFDD6B55)
    val APOCALYPSE_DARK = Color(0xFFE4213A)
}
