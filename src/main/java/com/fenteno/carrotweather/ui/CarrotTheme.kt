/*
 * Wraps content in a Material 3 theme built from one of two fixed color schemes and a shared set
 * of rounded shapes. CarrotTheme picks DarkColors or LightColors from its flag, which defaults to
 * the system dark-mode setting. It then hands the scheme and the shapes to MaterialTheme, so
 * composables inside read them from there.
 */
package com.fenteno.carrotweather.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun CarrotTheme(
    useDarkColors: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Corner radii grow 4, 8, 12, 16 and 24 dp from extraSmall to extraLarge; nothing remembers
    // this object, so it is rebuilt on each recomposition.
    val shapes = Shapes(
        extraSmall = RoundedCornerShape(4.dp),
        small = RoundedCornerShape(8.dp),
        medium = RoundedCornerShape(12.dp),
        large = RoundedCornerShape(16.dp),
        extraLarge = RoundedCornerShape(24.dp),
    )
    MaterialTheme(
        colorScheme = if (useDarkColors) DarkColors else LightColors,
        shapes = shapes,
        content = content,
    )
}

/**
 * Roles not named here keep lightColorScheme's defaults; onSurface is set to the same value as
 * background.
 */
val LightColors: ColorScheme = lightColorScheme(
    primary = CarrotColor.BLACK,
    background = CarrotColor.DEFAULT_BACKGROUND,
    onSurface = CarrotColor.DEFAULT_BACKGROUND,
    onPrimary = Color.Black,
    secondary = Color(0xFF819CA9),
    onSecondary = Color(0xFF4E4E4E),
    tertiary = Color(0xFF00AEED),
    onTertiary = Color(0xFFEAEAEA),
)

/**
 * Sets the same roles as LightColors, with secondary and tertiary identical in both schemes.
 */
val DarkColors: ColorScheme = darkColorScheme(
    primary = Color.White,
    background = Color.Black,
    onSurface = Color.Black,
    onPrimary = Color.White,
    secondary = Color(0xFF819CA9),
    onSecondary = Color(0xFFCCCCCC),
    tertiary = Color(0xFF00AEED),
    onTertiary = Color(0xFF2C2C2E),
)
